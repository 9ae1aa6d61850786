/*
 * Holds a result string and the comments on one post. Each comment nests its replies, giving
 * exactly two levels, since a reply has no list of its own.
 */
package com.obrefen.makeup.net.model;

import java.util.List;

/**
 * Comments of one discover post with their replies (appFind/detail.do).
 */
public class DiscoverDetail {

    private String result;
    private List<ListBean> list;

    public String getResult() {
        return result;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        /**
         * Comments are keyed by ev_id while replies use id, so a lookup must call the getter that
         * matches the level it is searching.
         */
        private int ev_id;
        private String content;
        private String back_name;
        private String name;
        private String busname;
        private String createdate;
        private String evaluate;
        /**
         * Null, not an empty list, when nothing set the replies, so iterate only after a null
         * check.
         */
        private List<ReplyListBean> replyList;

        public int getEv_id() {
            return ev_id;
        }

        public String getContent() {
            return content;
        }

        public String getBack_name() {
            return back_name;
        }

        public String getName() {
            return name;
        }

        public String getBusname() {
            return busname;
        }

        public String getCreatedate() {
            return createdate;
        }

        public String getEvaluate() {
            return evaluate;
        }

        public List<ReplyListBean> getReplyList() {
            return replyList;
        }

        public static class ReplyListBean {
            private int id;
            /**
             * Each reply carries two people, each as a nick name and a name, under the eval_ and
             * br_ prefixes. Any of the four may be null independently of the others.
             */
            private String eval_nick_name;
            private String eval_name;
            private String br_nick_name;
            private String br_name;
            private String content;

            public int getId() {
                return id;
            }

            public String getEval_nick_name() {
                return eval_nick_name;
            }

            public String getEval_name() {
                return eval_name;
            }

            public String getBr_nick_name() {
                return br_nick_name;
            }

            public String getBr_name() {
                return br_name;
            }

            public String getContent() {
                return content;
            }
        }
    }
}
