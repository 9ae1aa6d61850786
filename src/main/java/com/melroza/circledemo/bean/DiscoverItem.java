/*
 * Response holder for the discover endpoints, where one ListBean type serves both barlist and
 * list. ListBean is Parcelable so a whole post can travel in an Intent. writeToParcel writes its
 * fifteen fields in a fixed order, and the Parcel constructor reads them back in exactly that
 * order through CREATOR. Only liked, comment_count and love have setters, so those are the only
 * values a screen can change on an item after it is built.
 */
package com.melroza.circledemo.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The discover feed (appFind/search.do, items in barlist) and the posts a user replied to
 * (appFind/back.do, items in list).
 */
public class DiscoverItem {

    private String result;
    private List<ListBean> barlist;
    private List<ListBean> list;

    public String getResult() {
        return result;
    }

    public List<ListBean> getBarlist() {
        return barlist;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Parcelable: the detail screen gets the whole item as the "data" extra.
     */
    public static class ListBean implements Parcelable {
        private int id;
        private String nick_name;
        private String app_pic_url;
        private String content;
        private String createdate;
        private int liked;
        private int comment_count;
        /** The review's stars. */
        private String evaluate;
        private String name;
        /**
         * Kept as a double and carried through the Parcel with writeDouble and readDouble, so the
         * value arrives unchanged on the other screen.
         */
        private double distance;
        private String love;
        private String path;
        private String busname;
        private int userid;
        private int serviceid;

        public int getId() {
            return id;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getApp_pic_url() {
            return app_pic_url;
        }

        public String getContent() {
            return content;
        }

        public String getCreatedate() {
            return createdate;
        }

        public int getLiked() {
            return liked;
        }

        public void setLiked(int liked) {
            this.liked = liked;
        }

        public int getComment_count() {
            return comment_count;
        }

        public void setComment_count(int comment_count) {
            this.comment_count = comment_count;
        }

        public String getEvaluate() {
            return evaluate;
        }

        public String getName() {
            return name;
        }

        public double getDistance() {
            return distance;
        }

        public String getLove() {
            return love;
        }

        public void setLove(String love) {
            this.love = love;
        }

        public String getPath() {
            return path;
        }

        public String getBusname() {
            return busname;
        }

        public int getUserid() {
            return userid;
        }

        public int getServiceid() {
            return serviceid;
        }

        /**
         * No-argument constructor for building items outside a Parcel, such as by a JSON parser.
         */
        public ListBean() {
        }

        /**
         * Reads fields in the same order writeToParcel writes them. A new field must go at the
         * same position in both methods; otherwise every later field is read from the wrong slot,
         * for example an int read where a String was written.
         */
        protected ListBean(Parcel in) {
            id = in.readInt();
            nick_name = in.readString();
            app_pic_url = in.readString();
            content = in.readString();
            createdate = in.readString();
            liked = in.readInt();
            comment_count = in.readInt();
            evaluate = in.readString();
            name = in.readString();
            distance = in.readDouble();
            love = in.readString();
            path = in.readString();
            busname = in.readString();
            userid = in.readInt();
            serviceid = in.readInt();
        }

        @Override
        public int describeContents() {
            // Returns zero because no field holds a file descriptor.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(nick_name);
            dest.writeString(app_pic_url);
            dest.writeString(content);
            dest.writeString(createdate);
            dest.writeInt(liked);
            dest.writeInt(comment_count);
            dest.writeString(evaluate);
            dest.writeString(name);
            dest.writeDouble(distance);
            dest.writeString(love);
            dest.writeString(path);
            dest.writeString(busname);
            dest.writeInt(userid);
            dest.writeInt(serviceid);
        }

        /**
         * Android looks up this static field by name to rebuild items from a Parcel, so it must
         * stay public static final and keep the name CREATOR.
         */
        public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel source) {
                return new ListBean(source);
            }

            @Override
            public ListBean[] newArray(int size) {
                // Returns an array of nulls of the requested size for the framework to fill when
                // it unparcels several items.
                return new ListBean[size];
            }
        };
    }
}
