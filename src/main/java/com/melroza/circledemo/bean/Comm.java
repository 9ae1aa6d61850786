/*
 * Response holder for a post's comment list. Callers can only read result and list. Each ListBean
 * carries the commenter's picture path and the comment text that commentsAdapter binds into a row.
 */
package com.melroza.circledemo.bean;

import java.util.List;

/**
 * Comments of a circle post (appFriendsCircle/getFriendsCircleCommentList).
 */
public class Comm {

    private String result;
    private List<ListBean> list;

    public String getResult() {
        return result;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String app_pic_url;
        private String content;

        public String getApp_pic_url() {
            return app_pic_url;
        }

        public void setApp_pic_url(String app_pic_url) {
            this.app_pic_url = app_pic_url;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
