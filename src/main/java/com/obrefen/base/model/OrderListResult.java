/*
 * Holds one page of service orders: a result code, the total page count and the orders of this
 * page, each with picture, service name, price, creation date, status and order number.
 */
package com.obrefen.base.model;

import java.util.List;

/**
 * The merchant's service orders (appMyBusiness/getBusSO), one page.
 */
public class OrderListResult {

    private String result;
    /**
     * An int, so it stays 0 when nothing sets it.
     */
    private int totalPage;
    private List<BusSOListBean> busSOList;

    public String getResult() {
        return result;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public List<BusSOListBean> getBusSOList() {
        return busSOList;
    }

    public static class BusSOListBean {
        private String pic_url;
        private String serName;
        private String money;
        private String createdate;
        private String status;
        private String service_order_no;

        public String getPic_url() {
            return pic_url;
        }

        public String getSerName() {
            return serName;
        }

        public String getMoney() {
            return money;
        }

        public String getCreatedate() {
            return createdate;
        }

        public String getStatus() {
            return status;
        }

        /**
         * Lets an entry's status be changed in place; it is the only field of an order with a
         * setter.
         */
        public void setStatus(String status) {
            this.status = status;
        }

        public String getService_order_no() {
            return service_order_no;
        }
    }
}
