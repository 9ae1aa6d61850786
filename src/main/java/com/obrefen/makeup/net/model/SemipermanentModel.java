package com.obrefen.makeup.net.model;

import java.util.List;

/**
 * Three rows of semi-permanent services, eyebrows (15), eyes (16) and lips (17)
 * (appMyBusTech/searchTech).
 */
public class SemipermanentModel {

    private String result;
    private List<List15Bean> list15;
    private List<List16Bean> list16;
    private List<List17Bean> list17;

    public String getResult() {
        return result;
    }

    public List<List15Bean> getList15() {
        return list15;
    }

    public List<List16Bean> getList16() {
        return list16;
    }

    public List<List17Bean> getList17() {
        return list17;
    }

    public static class List15Bean {
        private int id;
        private String pic_url;
        private String shortname;
        private String name;
        private String money;
        private String label_money;

        public int getId() {
            return id;
        }

        public String getPic_url() {
            return pic_url;
        }

        public String getShortname() {
            return shortname;
        }

        public String getName() {
            return name;
        }

        public String getMoney() {
            return money;
        }

        public String getLabel_money() {
            return label_money;
        }
    }

    /** A row of the second part, with the fields of List15Bean. */
    public static class List16Bean extends List15Bean {
    }

    /** A row of the third part, with the fields of List15Bean. */
    public static class List17Bean extends List15Bean {
    }
}
