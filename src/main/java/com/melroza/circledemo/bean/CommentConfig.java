/*
 * Holds where a comment is being written in the circle list and, for replies, which user and reply
 * are being answered; the presenter passes it to the view when the comment input box opens and
 * uses its circlePosition to place the new comment.
 */
package com.melroza.circledemo.bean;

public class CommentConfig {

    public  enum  Type{
        PUBLIC("public"), REPLY("reply");
        private String value;
        private Type(String value){
            this.value =value;
        }

    }
    public int circlePosition;
    public int commentPosition;
    public Type commentType;
    public String replyUserName;
    public int replyUserId;
    public String replyNo;
    @Override
    public String toString() {
        return "circlePosition = "+circlePosition +"; commentPosition = "+commentPosition+"; commentType ＝ "+commentType+"; replyUser = "+replyUserId+"; replyUserName = "+replyUserName;
    }
}
