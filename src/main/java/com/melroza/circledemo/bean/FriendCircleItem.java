/*
 * Response holder for the friends' circle feed. Each ListBean describes one post: author, text,
 * publish time, counters and picture list. ListBean and its nested ImgListBean both implement
 * Serializable, so a whole post, pictures included, can be put in an Intent or Bundle as one
 * object. The favor and comment counters are the only fields with setters, so a screen can update
 * them on the item after it is parsed.
 */
package com.melroza.circledemo.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The friends' circle feed (appFriendsCircle/getFriendsCircleList).
 */
public class FriendCircleItem {

    private String result;
    private List<ListBean> list;

    public String getResult() {
        return result;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Every field is a primitive, a String or a List of Serializable ImgListBean, which keeps
     * default serialization working. Any new field of another type must be Serializable too.
     */
    public static class ListBean implements Serializable {
        private int id;
        private String circle_no;
        private String username;
        private String app_pic_url;
        private String content;
        private String publish_time;
        private String publish_user;
        private int favor_count;
        private int comment_count;
        private int favor_num;
        private List<ImgListBean> imgList;

        public int getId() {
            return id;
        }

        public String getCircle_no() {
            return circle_no;
        }

        public String getUsername() {
            return username;
        }

        public String getApp_pic_url() {
            return app_pic_url;
        }

        public String getContent() {
            return content;
        }

        public String getPublish_time() {
            return publish_time;
        }

        public String getPublish_user() {
            return publish_user;
        }

        public int getFavor_count() {
            return favor_count;
        }

        public void setFavor_count(int favor_count) {
            this.favor_count = favor_count;
        }

        public int getComment_count() {
            return comment_count;
        }

        public void setComment_count(int comment_count) {
            this.comment_count = comment_count;
        }

        public int getFavor_num() {
            return favor_num;
        }

        public void setFavor_num(int favor_num) {
            this.favor_num = favor_num;
        }

        public List<ImgListBean> getImgList() {
            return imgList;
        }

        public static class ImgListBean implements Serializable {
            private String pic_url;

            public String getPic_url() {
                return pic_url;
            }
        }
    }
}
