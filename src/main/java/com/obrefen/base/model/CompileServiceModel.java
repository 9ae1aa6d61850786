/*
 * Response holder for one service as the merchant edits it: names, prices, category, description
 * and pictures. Money values and the category id arrive as strings, so callers convert them when
 * they need numbers. The cover is a single PhotoListBean kept apart from photoList, and both read
 * the picture from pic_url.
 */
package com.obrefen.base.model;

import java.util.List;

/**
 * One service as the merchant edits it (appMakeupService/getServiceListByServiceId).
 */
public class CompileServiceModel {

    private String result;
    private ServiceBean service;

    public String getResult() {
        return result;
    }

    public ServiceBean getService() {
        return service;
    }

    /**
     * Has only getters, so a reflective JSON parser such as Gson fills its fields by name.
     * Renaming a field stops it being filled.
     */
    public static class ServiceBean {
        private String name;
        private String shortname;
        private String label_money;
        private String cateid;
        private String money;
        private String deposit;
        private String tech_name;
        private String content;
        private List<PhotoListBean> photoList;
        private PhotoListBean cover;

        public String getName() {
            return name;
        }

        public String getShortname() {
            return shortname;
        }

        public String getLabel_money() {
            return label_money;
        }

        public String getCateid() {
            return cateid;
        }

        public String getMoney() {
            return money;
        }

        public String getDeposit() {
            return deposit;
        }

        public String getTech_name() {
            return tech_name;
        }

        public String getContent() {
            return content;
        }

        public List<PhotoListBean> getPhotoList() {
            return photoList;
        }

        public PhotoListBean getCover() {
            return cover;
        }

        public static class PhotoListBean {
            private String pic_url;

            public String getPic_url() {
                return pic_url;
            }
        }
    }
}
