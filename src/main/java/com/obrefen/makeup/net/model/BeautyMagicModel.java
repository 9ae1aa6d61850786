/*
 * Holds a result string and a list of tips articles, each an int id plus display strings, as
 * read-only data.
 */
package com.obrefen.makeup.net.model;

import java.util.List;

/**
 * Beauty tips articles (appMessage/list.do).
 */
public class BeautyMagicModel {

    private String result;
    private List<ListBean> list;

    public String getResult() {
        return result;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int id;
        /**
         * love and count are strings, not numbers: showing them needs no parsing, but any
         * arithmetic on them does.
         */
        private String love;
        private String title;
        private String name;
        private String createtime;
        private String count;

        public int getId() {
            return id;
        }

        public String getLove() {
            return love;
        }

        public String getTitle() {
            return title;
        }

        public String getName() {
            return name;
        }

        public String getCreatetime() {
            return createtime;
        }

        public String getCount() {
            return count;
        }
    }
}
