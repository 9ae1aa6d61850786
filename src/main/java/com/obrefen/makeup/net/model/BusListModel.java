/*
 * Holds one page of nearby shops. Each shop row nests its own short service list with only a name
 * and a price, which is a separate, smaller class than the service rows in the other models.
 */
package com.obrefen.makeup.net.model;

import java.util.List;

/**
 * Nearby shops (appMyBusiness/getBusList), one page.
 */
public class BusListModel {

    private String result;
    private List<DataListBean> dataList;

    public String getResult() {
        return result;
    }

    public List<DataListBean> getDataList() {
        return dataList;
    }

    public static class DataListBean {
        private int id;
        private String bus_img_url;
        private String name;
        private List<ServiceListBean> serviceList;
        /**
         * Rating, count and distance all arrive as strings. Sorting shops by the raw distance text
         * compares characters, so "10" sorts before "9". The values must be parsed to numbers
         * first.
         */
        private String star;
        private String address;
        private String count;
        private String distance;

        public int getId() {
            return id;
        }

        public String getBus_img_url() {
            return bus_img_url;
        }

        public String getName() {
            return name;
        }

        public List<ServiceListBean> getServiceList() {
            return serviceList;
        }

        public String getStar() {
            return star;
        }

        public String getAddress() {
            return address;
        }

        public String getCount() {
            return count;
        }

        public String getDistance() {
            return distance;
        }

        public static class ServiceListBean {
            private String name;
            private String money;

            public String getName() {
                return name;
            }

            public String getMoney() {
                return money;
            }
        }
    }
}
