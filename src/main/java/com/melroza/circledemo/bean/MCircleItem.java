/*
 * Nested holders for a post's comments. ListcommentBean carries only the comment text, with a
 * getter and a setter.
 */
package com.melroza.circledemo.bean;

/**
 * A circle post with its comments.
 */
public class MCircleItem {

    public static class ListBean {
        public static class ListcommentBean {
            private String content;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }
    }
}
