package com.obrefen.makeup.net.model;

import java.util.List;

/**
 * The client's balance and its entries (appMyuser/getUB).
 */
public class MyWalletModel {

    private String result;
    private String balance;
    private List<DataListBean> dataList;

    public String getResult() {
        return result;
    }

    public String getBalance() {
        return balance;
    }

    public List<DataListBean> getDataList() {
        return dataList;
    }

    /**
     * One entry: type "+" is money in (a recharge), anything else money out.
     */
    public static class DataListBean {
        private String create_date;
        private String name;
        private String type;
        private String money;

        public String getCreate_date() {
            return create_date;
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
