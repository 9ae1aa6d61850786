/*
 * Holds one answer with a result code and the list of article categories as id and name pairs; the
 * list stays null when nothing fills it.
 */
package com.obrefen.base.model;

import java.util.List;

/**
 * Article categories for the merchant's image-and-text posts (appMessage/messageType.do).
 */
public class messageType {

    private String result;
    private List<VarlistBean> varlist;

    public String getResult() {
        return result;
    }

    public List<VarlistBean> getVarlist() {
        return varlist;
    }

    public static class VarlistBean {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
