/*
 * Holds a result string, the product rows and a separate list of pictures. Nothing in this class
 * ties a picture to a particular product.
 */
package com.obrefen.makeup.net.model;

import java.io.Serializable;
import java.util.List;

/**
 * Products of the points mall and the beauty shop (appProduct/appGetProductList).
 */
public class CreditShopListModel {

    private String result;
    private List<ProductListBean> productList;
    private List<ProductPicBean> productPic;

    public String getResult() {
        return result;
    }

    public List<ProductListBean> getProductList() {
        return productList;
    }

    public List<ProductPicBean> getProductPic() {
        return productPic;
    }

    /**
     * Serializable with no serialVersionUID, so the JVM derives the version from the class's
     * shape. Adding or removing a field makes copies serialized earlier fail to read back.
     */
    public static class ProductListBean implements Serializable {
        private int id;
        private String product_name;
        private String product_show_img;
        private String integrate;
        /**
         * sale_price is a double but real_price is a string, so comparing the two prices means
         * parsing real_price first.
         */
        private double sale_price;
        private String real_price;
        private String inventory;

        public int getId() {
            return id;
        }

        public String getProduct_name() {
            return product_name;
        }

        public String getProduct_show_img() {
            return product_show_img;
        }

        public String getIntegrate() {
            return integrate;
        }

        public double getSale_price() {
            return sale_price;
        }

        public String getReal_price() {
            return real_price;
        }

        public String getInventory() {
            return inventory;
        }
    }

    public static class ProductPicBean {
        private String pic;

        public String getPic() {
            return pic;
        }
    }
}
