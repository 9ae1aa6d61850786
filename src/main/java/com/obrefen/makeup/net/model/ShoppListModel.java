/*
 * Holds the cart reply: result is the status string and varList has one VarListBean per cart line
 * with product name, image, unit price and quantity. Only product_num has a setter, so the
 * quantity is the one value callers can change after parsing.
 */
package com.obrefen.makeup.net.model;

import java.util.List;

/**
 * The client's cart (appBuycar/getAppbuycar).
 */
public class ShoppListModel {

    private String result;
    private List<VarListBean> varList;

    public String getResult() {
        return result;
    }

    public List<VarListBean> getVarList() {
        return varList;
    }

    public static class VarListBean {
        private int id;
        private String product_name;
        private String product_show_img;
        private double sale_price;
        private int product_num;

        public int getId() {
            return id;
        }

        public String getProduct_name() {
            return product_name;
        }

        public String getProduct_show_img() {
            return product_show_img;
        }

        public double getSale_price() {
            return sale_price;
        }

        public int getProduct_num() {
            return product_num;
        }

        /**
         * Changes only this object; nothing here sends the new count to the server.
         */
        public void setProduct_num(int product_num) {
            this.product_num = product_num;
        }
    }
}
