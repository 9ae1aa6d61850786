/*
 * Holds a result string and the client's booking rows, each with an int id and strings for
 * picture, name, price, date and status.
 */
package com.obrefen.makeup.net.model;

import java.util.List;

/**
 * The client's experience bookings (appOfflineExperience/getOfflineOrderByUserid).
 */
public class MyExperSerAListModel {

    private String result;
    private List<ListBean> list;

    public String getResult() {
        return result;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int id;
        private String pic_url;
        private String name;
        private String money;
        private String create_date;
        /**
         * Status is an unrestricted string, so a new value from the data source arrives unchanged
         * and callers must handle values they do not know.
         */
        private String status;

        public int getId() {
            return id;
        }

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
    }
}
