/*
 * Holds one page of product orders: a result string, the total page count and the order rows. Each
 * row nests the products in that order.
 */
package com.obrefen.makeup.net.model;

import java.io.Serializable;
import java.util.List;

/**
 * The client's product orders (appOrder/appGetMyOrder), one page.
 */
public class MyOrderModel {

    private String result;
    /**
     * An int that reads 0 when absent, so a paging check such as page < totalPage then stops at
     * once.
     */
    private int totalPage;
    private List<ResultListBean> resultList;

    public String getResult() {
        return result;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public List<ResultListBean> getResultList() {
        return resultList;
    }

    public static class ResultListBean {
        private String order_no;
        private String create_date;
        /**
         * order_count and order_price are kept as given and are never recomputed from
         * orderProductList, so they can differ from a sum over the products.
         */
        private String order_count;
        private String order_price;
        private String order_state;
        private List<OrderProductListBean> orderProductList;

        public String getOrder_no() {
            return order_no;
        }

        public String getCreate_date() {
            return create_date;
        }

        public String getOrder_count() {
            return order_count;
        }

        public String getOrder_price() {
            return order_price;
        }

        public String getOrder_state() {
            return order_state;
        }

        public List<OrderProductListBean> getOrderProductList() {
            return orderProductList;
        }

        /**
         * Only the product row is Serializable, not the order row that holds it, so single
         * products, not whole orders, can go through Java serialization.
         */
        public static class OrderProductListBean implements Serializable {
            private String product_name;
            private String product_show_img;
            private String product_price;
            private String product_num;

            public String getProduct_name() {
                return product_name;
            }

            public String getProduct_show_img() {
                return product_show_img;
            }

            public String getProduct_price() {
                return product_price;
            }

            public String getProduct_num() {
                return product_num;
            }
        }
    }
}
