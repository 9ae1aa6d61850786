package com.obrefen.makeup.net.model;

/**
 * Answer of following or unfollowing a shop (appMyBusiness/follow).
 */
public class ResultMsg {

    private String result;

    public String getResult() {
        return result;
    }
}
