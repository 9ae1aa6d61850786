/*
 * Holds one page of a category's services from a server reply: result carries the reply's status
 * string and list holds one ListBean per service. With no setters, only code that writes the
 * private fields directly can fill it.
 */
package com.obrefen.makeup.net.model;

import java.util.List;

/**
 * Services of one category, sorted (appMyBusTech/searchTech), one page.
 */
public class ServerlistModel {

    private String result;
    private List<ListBean> list;

    public String getResult() {
        return result;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One service of the page; money, label_money and count stay strings, so callers parse them
     * before any arithmetic.
     */
    public static class ListBean {
        private int id;
        private String pic_url;
        private String count;
        private String money;
        private String label_money;
        private String name;
        private String content;

        public int getId() {
            return id;
        }

        public String getPic_url() {
            return pic_url;
        }

        public String getCount() {
            return count;
        }

        public String getMoney() {
            return money;
        }

        public String getLabel_money() {
            return label_money;
        }

        public String getName() {
            return name;
        }

        public String getContent() {
            return content;
        }
    }
}
