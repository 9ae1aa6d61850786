/*
 * Holds one page of circle articles: a result string, the page number and the rows. Unlike most
 * models here, the row class has setters as well as getters, so a caller can edit rows after they
 * have been filled.
 */
package com.obrefen.makeup.net.model;

import java.util.List;

/**
 * Articles of one circle (appMessage/messageList), one page.
 */
public class BeautyListModel {

    private String result;
    /**
     * A primitive int, so an absent page number reads as 0 rather than null.
     */
    private int currentPage;
    private List<DataBean> data;

    public String getResult() {
        return result;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Field names are upper case and must keep exactly that spelling if values are matched to
         * them by name. All seven fields are strings, MSG_ID included, so an id comparison is a
         * string comparison.
         */
        private String ENTRY_TIME;
        private String MSG_ID;
        private String MSG_PICTUREPATH;
        private String MSG_STATE;
        private String MSG_TOPIC;
        private String MSG_TYPE;
        private String NAME;

        public String getENTRY_TIME() {
            return ENTRY_TIME;
        }

        /**
         * Each setter writes its field directly with no checks, so null or any string is accepted
         * and replaces whatever was read in.
         */
        public void setENTRY_TIME(String ENTRY_TIME) {
            this.ENTRY_TIME = ENTRY_TIME;
        }

        public String getMSG_ID() {
            return MSG_ID;
        }

        public void setMSG_ID(String MSG_ID) {
            this.MSG_ID = MSG_ID;
        }

        public String getMSG_PICTUREPATH() {
            return MSG_PICTUREPATH;
        }

        public void setMSG_PICTUREPATH(String MSG_PICTUREPATH) {
            this.MSG_PICTUREPATH = MSG_PICTUREPATH;
        }

        public String getMSG_STATE() {
            return MSG_STATE;
        }

        public void setMSG_STATE(String MSG_STATE) {
            this.MSG_STATE = MSG_STATE;
        }

        public String getMSG_TOPIC() {
            return MSG_TOPIC;
        }

        public void setMSG_TOPIC(String MSG_TOPIC) {
            this.MSG_TOPIC = MSG_TOPIC;
        }

        public String getMSG_TYPE() {
            return MSG_TYPE;
        }

        public void setMSG_TYPE(String MSG_TYPE) {
            this.MSG_TYPE = MSG_TYPE;
        }

        public String getNAME() {
            return NAME;
        }

        public void setNAME(String NAME) {
            this.NAME = NAME;
        }
    }
}
