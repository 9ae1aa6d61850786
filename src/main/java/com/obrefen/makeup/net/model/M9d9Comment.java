/*
 * Holds a list of review rows, each a content text, a nick name and a picture string, with no
 * result field and no page number.
 */
package com.obrefen.makeup.net.model;

import java.util.List;

/**
 * Reviews of a 9.9 sale item (appMyBusSer/getPL).
 */
public class M9d9Comment {

    private List<PlListBean> plList;

    public List<PlListBean> getPlList() {
        return plList;
    }

    public static class PlListBean {
        private String content;
        private String nick_name;
        private String app_pic_url;

        public String getContent() {
            return content;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getApp_pic_url() {
            return app_pic_url;
        }
    }
}
