package com.obrefen.makeup.net.model;

import java.util.List;

/**
 * The client's messages (appPush/list.do).
 */
public class MessageModel {

    private String result;
    private List<ListBean> list;

    public String getResult() {
        return result;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
    }
}
