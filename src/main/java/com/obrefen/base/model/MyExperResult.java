/*
 * Holds one answer listing trial bookings: a result code and, per booking, its picture, name,
 * price, creation date, status and offline order number, all as strings.
 */
package com.obrefen.base.model;

import java.util.List;

/**
 * The merchant's free-trial bookings (appOfflineExperience/getOfflineOrderByBusinessId).
 */
public class MyExperResult {

    private String result;
    private List<ListBean> list;

    public String getResult() {
        return result;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String pic_url;
        private String name;
        private String money;
        private String create_date;
        private String status;
        private String offline_order_no;

        public String getPic_url() {
            return pic_url;
        }

        public String getName() {
            return name;
        }

        public String getMoney() {
            return money;
        }

        public String getCreate_date() {
            return create_date;
        }

        public String getStatus() {
            return status;
        }

        /**
         * The only setter, so a booking's status can be changed on the held object without
         * reloading the list; every other field keeps the value it arrived with.
         */
        public void setStatus(String status) {
            this.status = status;
        }

        public String getOffline_order_no() {
            return offline_order_no;
        }
    }
}
