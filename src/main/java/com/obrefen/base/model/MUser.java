/*
 * Carries the merchant login answer: a result code and the shop's id, name and picture url. Only
 * the picture url has a setter, so it is the one field that can be changed after the answer is
 * read.
 */
package com.obrefen.base.model;

/**
 * Merchant login answer (appLand/dl, type 1). Only myBus is kept in the preferences.
 */
public class MUser {

    private String result;
    private MyBusBean myBus;

    public String getResult() {
        return result;
    }

    public MyBusBean getMyBus() {
        return myBus;
    }

    public static class MyBusBean {
        private int id;
        private String name;
        private String bus_img_url;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getBus_img_url() {
            return bus_img_url;
        }

        public void setBus_img_url(String bus_img_url) {
            this.bus_img_url = bus_img_url;
        }
    }
}
