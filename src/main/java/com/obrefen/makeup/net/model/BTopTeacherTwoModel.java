/*
 * Wraps a result string and a list of technician rows, and both endpoints share this one ListBean
 * shape. A field that one endpoint leaves out stays null, or 0 for the ints.
 */
package com.obrefen.makeup.net.model;

import java.util.List;

/**
 * Technicians: the ranking (appMyBusTech/getSemiPermanentTech) and the keyword search
 * (appMyBusTech/searchTech).
 */
public class BTopTeacherTwoModel {

    private String result;
    private List<ListBean> list;

    public String getResult() {
        return result;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        /**
         * A primitive int, so a missing id reads as 0 rather than null and cannot be told apart
         * from a real id of 0.
         */
        private int id;
        private String tech_img_url;
        private String tech_name;
        private String busname;
        private String service_name;
        private int fwgs;

        public int getId() {
            return id;
        }

        public String getTech_img_url() {
            return tech_img_url;
        }

        public String getTech_name() {
            return tech_name;
        }

        public String getBusname() {
            return busname;
        }

        public String getService_name() {
            return service_name;
        }

        public int getFwgs() {
            return fwgs;
        }
    }
}
