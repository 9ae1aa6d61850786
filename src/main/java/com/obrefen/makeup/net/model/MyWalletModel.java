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

    public static class DataListBean {
    }
}
