/*
 * Holds a result string and the message rows, each with a title, content and creation date. All
 * three are strings, so ordering by date compares text unless the date is parsed.
 */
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
        private String title;
        private String content;
        private String create_date;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getCreate_date() {
            return create_date;
        }
    }
}
