/*
 * Holds the list of activity banners, each an int id and a picture string, as read-only data: the
 * outer and nested classes have only private fields and getters.
 */
package com.obrefen.makeup.net.model;

import java.util.List;

/**
 * Activity banners (appActivity/getActivity).
 */
public class ActivityModel {

    private List<DataListBean> dataList;

    public List<DataListBean> getDataList() {
        return dataList;
    }

    public static class DataListBean {
        private int id;
        private String pic;

        public int getId() {
            return id;
        }

        public String getPic() {
            return pic;
        }
    }
}
