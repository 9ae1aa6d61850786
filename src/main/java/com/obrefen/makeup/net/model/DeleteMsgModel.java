package com.obrefen.makeup.net.model;

/**
 * Answer of clearing the messages (appPush/deletePush.do).
 */
public class DeleteMsgModel {

    private String result;

    public String getResult() {
        return result;
    }
}
