/*
 * Holds a result string and a list of ListBean entries, each with two strings and four int fields.
 * The classes only store and return what their setters receive; ints default to 0 and strings and
 * the list to null until set.
 */
package com.obrefen.makeup.net.model;

import java.util.List;

public class TopTeacher {

    private String result;
    private List<ListBean> list;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    /**
     * Returns the stored list reference, so changes made by the caller change this model.
     */
    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One entry of the list; the getters and setters are in a different order from the fields, but
     * the field declarations fix what toString prints. fwgs and yycs are plain ints with no range
     * check.
     */
    public static class ListBean {

        private String tech_name;
        private int bus_id;
        private String tech_img_url;
        private int techid;
        private int fwgs;
        private int yycs;

        public String getTech_img_url() {
            return tech_img_url;
        }

        public void setTech_img_url(String tech_img_url) {
            this.tech_img_url = tech_img_url;
        }

        public String getTech_name() {
            return tech_name;
        }

        public void setTech_name(String tech_name) {
            this.tech_name = tech_name;
        }

        public int getBus_id() {
            return bus_id;
        }

        public void setBus_id(int bus_id) {
            this.bus_id = bus_id;
        }

        public int getTechid() {
            return techid;
        }

        public void setTechid(int techid) {
            this.techid = techid;
        }

        public int getFwgs() {
            return fwgs;
        }

        public void setFwgs(int fwgs) {
            this.fwgs = fwgs;
        }

        public int getYycs() {
            return yycs;
        }

        public void setYycs(int yycs) {
            this.yycs = yycs;
        }

        /**
         * Prints all six fields, quoting only the two strings; for example techid 5 with a null
         * name prints tech_name='null', techid=5 among the other fields.
         */
        @Override
        public String toString() {
            return "ListBean{" +
                    "tech_name='" + tech_name + '\'' +
                    ", bus_id=" + bus_id +
                    ", tech_img_url='" + tech_img_url + '\'' +
                    ", techid=" + techid +
                    ", fwgs=" + fwgs +
                    ", yycs=" + yycs +
                    '}';
        }
    }
}
