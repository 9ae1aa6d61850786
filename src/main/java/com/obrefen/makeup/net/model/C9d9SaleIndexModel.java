/*
 * Declares only the nested SerTypeBean, a picture and a name; the outer class holds no data
 * itself.
 */
package com.obrefen.makeup.net.model;

/**
 * 9.9 sale categories.
 */
public class C9d9SaleIndexModel {

    public static class SerTypeBean {
        private String pic;
        private String name;

        public String getPic() {
            return pic;
        }

        public String getName() {
            return name;
        }
    }
}
