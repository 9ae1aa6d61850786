/*
 * Holds one answer listing appointments made with the merchant: a result code and, per
 * appointment, its id, status, the client's picture and name, the service, price, date, a note and
 * attached photos. Only getters exist, so the fields are set from outside this code and stay null
 * when nothing fills them.
 */
package com.obrefen.base.model;

import java.io.Serializable;
import java.util.List;

/**
 * The merchant's appointments (appMakeupService/getOrderListByBusinessId).
 */
public class YuyueListResult {

    private String result;
    private List<ListBean> list;

    public String getResult() {
        return result;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Serializable along with PhotoListBean so one appointment, photos included, can be written by
     * Java serialization; a non-Serializable element class would make that fail.
     */
    public static class ListBean implements Serializable {
        private int id;
        private String status;
        private String app_pic_url;
        private String username;
        private String service_name;
        private String money;
        private String order_date;
        private String note;
        private List<PhotoListBean> photoList;

        public int getId() {
            return id;
        }

        public String getStatus() {
            return status;
        }

        public String getApp_pic_url() {
            return app_pic_url;
        }

        public String getUsername() {
            return username;
        }

        public String getService_name() {
            return service_name;
        }

        public String getMoney() {
            return money;
        }

        public String getOrder_date() {
            return order_date;
        }

        public String getNote() {
            return note;
        }

        public List<PhotoListBean> getPhotoList() {
            return photoList;
        }

        public static class PhotoListBean implements Serializable {
            private String pic_url;

            public String getPic_url() {
                return pic_url;
            }
        }
    }
}
