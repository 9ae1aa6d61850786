/*
 * Holds one answer listing a shop's services: a result code and, per service, its name,
 * description, price, deposit, technician, pictures, count and category, all money values kept as
 * strings. The class has only getters, so nothing here sets these fields, and the list or any
 * nested list stays null when nothing fills it.
 */
package com.obrefen.base.model;

import java.io.Serializable;
import java.util.List;

/**
 * A shop's services (appMyBusiness/getBusSer).
 */
public class MRgister4Result {

    private String result;
    private List<DataListBean> dataList;

    public String getResult() {
        return result;
    }

    public List<DataListBean> getDataList() {
        return dataList;
    }

    /**
     * Serializable so a single service can be written by Java serialization; its serImg list is
     * written with it, which is why SerImgBean must be Serializable too, or writing fails with
     * NotSerializableException.
     */
    public static class DataListBean implements Serializable {
        private int id;
        private String SerName;
        private String content;
        private String money;
        private String deposit;
        private String techName;
        private String techid;
        private String tech_img_url;
        private String pic_url;
        private String count;
        private String cateName;
        private List<SerImgBean> serImg;

        public int getId() {
            return id;
        }

        public String getSerName() {
            return SerName;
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

        public String getTechName() {
            return techName;
        }

        public String getTechid() {
            return techid;
        }

        public String getTech_img_url() {
            return tech_img_url;
        }

        public String getPic_url() {
            return pic_url;
        }

        public String getCount() {
            return count;
        }

        public String getCateName() {
            return cateName;
        }

        public List<SerImgBean> getSerImg() {
            return serImg;
        }

        public static class SerImgBean implements Serializable {
            private String pic_url;

            public String getPic_url() {
                return pic_url;
            }
        }
    }
}
