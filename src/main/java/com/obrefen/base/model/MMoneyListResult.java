/*
 * Response holder for the merchant wallet: the balance as a string, plus one BusORListBean per
 * entry. Each entry has its date, name, type and amount, all kept as strings.
 */
package com.obrefen.base.model;

import java.util.List;

/**
 * Merchant wallet (appMyBusiness/getBusQB): the balance and its entries.
 */
public class MMoneyListResult {

    private String result;
    private String balance;
    private List<BusORListBean> busORList;

    public String getResult() {
        return result;
    }

    public String getBalance() {
        return balance;
    }

    public List<BusORListBean> getBusORList() {
        return busORList;
    }

    /**
     * Has only getters, so a reflective parser fills the fields by name, and the names must match
     * the response keys.
     */
    public static class BusORListBean {
        private String createdate;
        private String name;
        private String type;
        private String money;

        public String getCreatedate() {
            return createdate;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }

        public String getMoney() {
            return money;
        }
    }
}
