/*
 * Holds a result string and the list of saved addresses. The row class is Serializable, so one
 * address can be stored or handed on whole.
 */
package com.obrefen.makeup.net.model;

import java.io.Serializable;
import java.util.List;

/**
 * The client's delivery addresses (appReceiptAddress/list).
 */
public class MyAddressModel {

    private String result;
    private List<VarListBean> varList;

    public String getResult() {
        return result;
    }

    public List<VarListBean> getVarList() {
        return varList;
    }

    public static class VarListBean implements Serializable {
        private int id;
        private String name;
        private String tel;
        private String province;
        private String city;
        /**
         * Keep the name regoin as written: its getter and anything that fills the field by name
         * depend on that spelling.
         */
        private String regoin;
        private String address;
        /**
         * A string, not a boolean. This class does not define which value marks the default, so
         * compare it the same way its callers do.
         */
        private String is_default_address;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getTel() {
            return tel;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getRegoin() {
            return regoin;
        }

        public String getAddress() {
            return address;
        }

        public String getIs_default_address() {
            return is_default_address;
        }
    }
}
