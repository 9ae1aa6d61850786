/*
 * Wraps one service reply: result is the status string and service holds the ServiceBean with its
 * technician, shop fields, photo URLs and guarantee names. ServiceBean and its two nested list
 * types implement Parcelable, so the whole bean, lists included, can travel in an Intent extra.
 * Each type writes its fields in writeToParcel and reads them back in its Parcel constructor,
 * which its CREATOR calls. The read order in each constructor must mirror the write order exactly,
 * because a Parcel holds values by position, not by name.
 */
package com.obrefen.makeup.net.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One service with its technician and shop (appMakeupService/getServiceListByServiceId).
 */
public class ServiceListModel {

    private String result;
    private ServiceBean service;

    public String getResult() {
        return result;
    }

    public ServiceBean getService() {
        return service;
    }

    /**
     * Parcelable: the old service screen reads it from its "service" extra.
     */
    public static class ServiceBean implements Parcelable {
        private int id;
        private String name;
        private String address;
        private String content;
        private String money;
        private String deposit;
        private String count;
        private String tech_name;
        private String tech_img_url;
        /**
         * techid and bus_id are plain ints, so an absent value reads as 0, never as null.
         */
        private int techid;
        private int bus_id;
        private List<PhotoListBean> photoList;
        private List<TypeListBean> typeList;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }

        public String getContent() {
            return content;
        }

        public String getMoney() {
            return money;
        }

        public String getDeposit() {
            return deposit;
        }

        public String getCount() {
            return count;
        }

        public String getTech_name() {
            return tech_name;
        }

        public String getTech_img_url() {
            return tech_img_url;
        }

        public int getTechid() {
            return techid;
        }

        public int getBus_id() {
            return bus_id;
        }

        public List<PhotoListBean> getPhotoList() {
            return photoList;
        }

        public List<TypeListBean> getTypeList() {
            return typeList;
        }

        /**
         * Declared explicitly because adding the Parcel constructor removes Java's implicit
         * no-argument one; it leaves every field at its default.
         */
        public ServiceBean() {
        }

        /**
         * Reads in the exact sequence writeToParcel writes: id, eight strings, techid, bus_id,
         * then the two typed lists through their element CREATORs. A field added to one method but
         * not the other shifts every later value, e.g. a new string written after name but not
         * read here would be taken as address.
         */
        protected ServiceBean(Parcel in) {
            id = in.readInt();
            name = in.readString();
            address = in.readString();
            content = in.readString();
            money = in.readString();
            deposit = in.readString();
            count = in.readString();
            tech_name = in.readString();
            tech_img_url = in.readString();
            techid = in.readInt();
            bus_id = in.readInt();
            // A list written as null by writeTypedList comes back null rather than empty, so
            // callers of getPhotoList and getTypeList still need a null check.
            photoList = in.createTypedArrayList(PhotoListBean.CREATOR);
            typeList = in.createTypedArrayList(TypeListBean.CREATOR);
        }

        @Override
        public int describeContents() {
            // 0 because no field holds a file descriptor.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This order is the contract with the Parcel constructor; change both together or
            // neither.
            dest.writeInt(id);
            dest.writeString(name);
            dest.writeString(address);
            dest.writeString(content);
            dest.writeString(money);
            dest.writeString(deposit);
            dest.writeString(count);
            dest.writeString(tech_name);
            dest.writeString(tech_img_url);
            dest.writeInt(techid);
            dest.writeInt(bus_id);
            dest.writeTypedList(photoList);
            dest.writeTypedList(typeList);
        }

        /**
         * Android finds this public static field by the name CREATOR when the extra is read back;
         * createFromParcel defers to the Parcel constructor and newArray only sizes an array of
         * nulls.
         */
        public static final Creator<ServiceBean> CREATOR = new Creator<ServiceBean>() {
            @Override
            public ServiceBean createFromParcel(Parcel source) {
                return new ServiceBean(source);
            }

            @Override
            public ServiceBean[] newArray(int size) {
                return new ServiceBean[size];
            }
        };

        /**
         * One photo URL, Parcelable so the parent's typed list can carry it; it writes and reads a
         * single string.
         */
        public static class PhotoListBean implements Parcelable {
            private String pic_url;

            public String getPic_url() {
                return pic_url;
            }

            public PhotoListBean() {
            }

            protected PhotoListBean(Parcel in) {
                pic_url = in.readString();
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(pic_url);
            }

            public static final Creator<PhotoListBean> CREATOR = new Creator<PhotoListBean>() {
                @Override
                public PhotoListBean createFromParcel(Parcel source) {
                    return new PhotoListBean(source);
                }

                @Override
                public PhotoListBean[] newArray(int size) {
                    return new PhotoListBean[size];
                }
            };
        }

        /**
         * One service guarantee (服务保障), e.g. 终生免费修复.
         */
        public static class TypeListBean implements Parcelable {
            private String name;

            public String getName() {
                return name;
            }

            public TypeListBean() {
            }

            /**
             * Reads the one string writeToParcel writes.
             */
            protected TypeListBean(Parcel in) {
                name = in.readString();
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(name);
            }

            public static final Creator<TypeListBean> CREATOR = new Creator<TypeListBean>() {
                @Override
                public TypeListBean createFromParcel(Parcel source) {
                    return new TypeListBean(source);
                }

                @Override
                public TypeListBean[] newArray(int size) {
                    return new TypeListBean[size];
                }
            };
        }
    }
}
