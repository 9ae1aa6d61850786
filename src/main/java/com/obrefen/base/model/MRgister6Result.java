/*
 * Holds one answer listing a shop's technicians: a result code and, per technician, an id, name,
 * description, one picture url and a list of further pictures tagged by img_type. Only getters
 * exist, so these fields get their values from outside this code.
 */
package com.obrefen.base.model;

import java.io.Serializable;
import java.util.List;

/**
 * A shop's technicians (appMyBusiness/getBusTech).
 */
public class MRgister6Result {

    private String result;
    private List<DataListBean> dataList;

    public String getResult() {
        return result;
    }

    public List<DataListBean> getDataList() {
        return dataList;
    }

    /**
     * Serializable together with TechImgBean, since serializing an entry also serializes its
     * techImg list and fails if the element class is not Serializable.
     */
    public static class DataListBean implements Serializable {
        private int id;
        private String name;
        private String content;
        private String tech_img_url;
        private List<TechImgBean> techImg;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getContent() {
            return content;
        }

        public String getTech_img_url() {
            return tech_img_url;
        }

        public List<TechImgBean> getTechImg() {
            return techImg;
        }

        public static class TechImgBean implements Serializable {
            private String img_type;
            private String tech_img_url;

            public String getImg_type() {
                return img_type;
            }

            public String getTech_img_url() {
                return tech_img_url;
            }
        }
    }
}
