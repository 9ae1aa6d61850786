/*
 * Holds a result string and the list of shops offering a free experience. Only the row class is
 * Serializable, so a single row can be stored or passed whole, but the outer object cannot.
 */
package com.obrefen.makeup.net.model;

import java.io.Serializable;
import java.util.List;

/**
 * Shops offering a free offline experience (appOfflineExperience/getOfflineBusinessList).
 */
public class ExperienceModel {

    private String result;
    private List<ListBean> list;

    public String getResult() {
        return result;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        private String name;
        private int id;
        private String address;
        private String bus_img_url;

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }

        public String getBus_img_url() {
            return bus_img_url;
        }

        public int getId() {
            return id;
        }
    }
}
