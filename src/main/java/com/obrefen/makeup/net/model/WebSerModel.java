/*
 * Holds the services listed under one activity page: result is the status string, type a second
 * string from the reply, and csList has one CsListBean per service with category id, buy count,
 * two price strings, name, text and its pictures. Each SerImgBean wraps one picture URL.
 */
package com.obrefen.makeup.net.model;

import java.util.List;

/**
 * Services under an activity page (appMyBusSer/getCommId).
 */
public class WebSerModel {

    private String result;
    private String type;
    private List<CsListBean> csList;

    public String getResult() {
        return result;
    }

    public String getType() {
        return type;
    }

    public List<CsListBean> getCsList() {
        return csList;
    }

    public static class CsListBean {
        private int id;
        private int cateid;
        private int buy_count;
        /**
         * May hold several pictures or none; a caller showing one cover checks for null and an
         * empty list first.
         */
        private List<SerImgBean> serImg;
        /**
         * money and price are separate strings, neither parsed here.
         */
        private String money;
        private String price;
        private String name;
        private String content;

        public int getId() {
            return id;
        }

        public int getCateid() {
            return cateid;
        }

        public int getBuy_count() {
            return buy_count;
        }

        public List<SerImgBean> getSerImg() {
            return serImg;
        }

        public String getMoney() {
            return money;
        }

        public String getPrice() {
            return price;
        }

        public String getName() {
            return name;
        }

        public String getContent() {
            return content;
        }

        public static class SerImgBean {
            private String pic_url;

            public String getPic_url() {
                return pic_url;
            }
        }
    }
}
