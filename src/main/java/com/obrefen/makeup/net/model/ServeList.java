package com.obrefen.makeup.net.model;

import java.io.Serializable;
import java.util.List;

/**
 * Hot services (appMakeupService/getTopLikedServiceList), one page.
 */
public class ServeList {

    private String result;
    private List<ListBean> list;

    public String getResult() {
        return result;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Serializable, not Parcelable: the old service screen reads its "service" extra with
     * getParcelableExtra as a ServiceListModel.ServiceBean, which gives null for a Serializable
     * extra instead of a failed cast.
     */
    public static class ListBean implements Serializable {
        private int id;
        private int serviceid;
        private String count;
        private String money;
        private String label_money;
        private String name;
        private String content;
        private List<PhotoListBean> photoList;

        public int getId() {
            return id;
        }

        public int getServiceid() {
            return serviceid;
        }

        public String getCount() {
            return count;
        }

        public String getMoney() {
            return money;
        }

        public String getlabel_money() {
            return label_money;
        }

        public String getName() {
            return name;
        }

        public String getContent() {
            return content;
        }

        public List<PhotoListBean> getPhotoList() {
            return photoList;
        }

        public static class PhotoListBean implements Serializable {
            private String pic_url;

            public String getPic_url() {
                return pic_url;
            }
        }
    }
}
