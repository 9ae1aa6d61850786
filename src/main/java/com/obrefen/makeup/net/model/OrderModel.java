/*
 * Holds one page of sale orders: a result string, the total page count and the rows. The row's
 * status is the only field in the file with a setter.
 */
package com.obrefen.makeup.net.model;

import java.util.List;

/**
 * The client's 9.9 sale orders (appMyuser/getUserSO).
 */
public class OrderModel {

    private String result;
    private int totalPage;
    private List<SoListBean> soList;

    public String getResult() {
        return result;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public List<SoListBean> getSoList() {
        return soList;
    }

    public static class SoListBean {
        private int id;
        /**
         * id and serviceid are two separate ints, each reading 0 when absent; passing one where
         * the other is expected gives the wrong key.
         */
        private int serviceid;
        private String pic_url;
        private String serName;
        private String money;
        private String createdate;
        private String status;
        private String service_order_no;

        public int getId() {
            return id;
        }

        public int getServiceid() {
            return serviceid;
        }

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
         * Replaces the status with no checks. The change lives only in this object, and nothing in
         * this class sends it anywhere.
         */
        public void setStatus(String status) {
            this.status = status;
        }

        public String getService_order_no() {
            return service_order_no;
        }
    }
}
