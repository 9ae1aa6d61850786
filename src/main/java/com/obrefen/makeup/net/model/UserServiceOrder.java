/*
 * Holds a result string and a list of ListBean order entries, each with twenty-five fields mixing
 * ints, strings and two java.sql.Date values. No method converts or validates anything: getters
 * return exactly what the setters stored, and unset fields stay 0 or null. The outer list getter
 * returns the stored reference, so changes made by the caller change this model.
 */
package com.obrefen.makeup.net.model;

import java.sql.Date;
import java.util.List;

public class UserServiceOrder {

    private String result;
    private List<ListBean> list;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One order entry; unlike the Parcelable models in this package it has no Parcel support, so
     * passing it between components needs another form of copying.
     */
    public static class ListBean {
        /**
         * Prints every field in declaration order; string fields are quoted, ints and the two Date
         * fields are not, so a null string and the text null print the same. The dates print
         * through java.sql.Date's toString, which shows only year, month and day.
         */
        @Override
        public String toString() {
            return "ListBean{" +
                    "endtime=" + endtime +
                    ", cateid=" + cateid +
                    ", evaluate=" + evaluate +
                    ", bus_id=" + bus_id +
                    ", isback='" + isback + '\'' +
                    ", count=" + count +
                    ", deposit='" + deposit + '\'' +
                    ", status='" + status + '\'' +
                    ", begintime=" + begintime +
                    ", service_isdelete='" + service_isdelete + '\'' +
                    ", liked=" + liked +
                    ", userid=" + userid +
                    ", service_name='" + service_name + '\'' +
                    ", updown='" + updown + '\'' +
                    ", serviceid=" + serviceid +
                    ", id=" + id +
                    ", content='" + content + '\'' +
                    ", service_content='" + service_content + '\'' +
                    ", service_pic_url='" + service_pic_url + '\'' +
                    ", money='" + money + '\'' +
                    ", techid=" + techid +
                    ", order_date='" + order_date + '\'' +
                    ", order_isdelete='" + order_isdelete + '\'' +
                    ", note='" + note + '\'' +
                    ", service_order_no='" + service_order_no + '\'' +
                    '}';
        }

        /**
         * Stored as java.sql.Date while order_date is a String; code that compares or formats the
         * two kinds must convert one of them, and endtime and begintime are null until set.
         */
        private Date endtime;
        private int cateid;
        private int evaluate;
        private int bus_id;
        private String isback;
        private int count;
        private String deposit;
        private String status;
        /**
         * Same type and rules as endtime; nothing checks that begintime comes before endtime.
         */
        private Date begintime;
        private String service_isdelete;
        /**
         * These int fields default to 0, so an unset liked, userid or serviceid reads the same as
         * a real zero.
         */
        private int liked;
        private int userid;
        private String service_name;
        private String updown;
        private int serviceid;
        private int id;
        private String content;
        private String service_content;
        private String service_pic_url;
        private String money;
        private int techid;
        /**
         * Kept as raw text with no parsing, so its format is whatever the setter received.
         */
        private String order_date;
        private String order_isdelete;
        private String note;
        private String service_order_no;

        /**
         * The getter and setter for service_order_no come first, yet toString prints it last,
         * following field order.
         */
        public String getService_order_no() {
            return service_order_no;
        }

        public void setService_order_no(String service_order_no) {
            this.service_order_no = service_order_no;
        }

        public Date getEndtime() {
            return endtime;
        }

        public void setEndtime(Date endtime) {
            this.endtime = endtime;
        }

        public int getCateid() {
            return cateid;
        }

        public void setCateid(int cateid) {
            this.cateid = cateid;
        }

        public int getEvaluate() {
            return evaluate;
        }

        public void setEvaluate(int evaluate) {
            this.evaluate = evaluate;
        }

        public int getBus_id() {
            return bus_id;
        }

        public void setBus_id(int bus_id) {
            this.bus_id = bus_id;
        }

        public String getIsback() {
            return isback;
        }

        public void setIsback(String isback) {
            this.isback = isback;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getDeposit() {
            return deposit;
        }

        public void setDeposit(String deposit) {
            this.deposit = deposit;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public Date getBegintime() {
            return begintime;
        }

        public void setBegintime(Date begintime) {
            this.begintime = begintime;
        }

        public String getService_isdelete() {
            return service_isdelete;
        }

        public void setService_isdelete(String service_isdelete) {
            this.service_isdelete = service_isdelete;
        }

        public int getLiked() {
            return liked;
        }

        public void setLiked(int liked) {
            this.liked = liked;
        }

        public int getUserid() {
            return userid;
        }

        public void setUserid(int userid) {
            this.userid = userid;
        }

        public String getService_name() {
            return service_name;
        }

        public void setService_name(String service_name) {
            this.service_name = service_name;
        }

        public String getUpdown() {
            return updown;
        }

        public void setUpdown(String updown) {
            this.updown = updown;
        }

        public int getServiceid() {
            return serviceid;
        }

        public void setServiceid(int serviceid) {
            this.serviceid = serviceid;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getService_content() {
            return service_content;
        }

        public void setService_content(String service_content) {
            this.service_content = service_content;
        }

        public String getService_pic_url() {
            return service_pic_url;
        }

        public void setService_pic_url(String service_pic_url) {
            this.service_pic_url = service_pic_url;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public int getTechid() {
            return techid;
        }

        public void setTechid(int techid) {
            this.techid = techid;
        }

        public String getOrder_date() {
            return order_date;
        }

        public void setOrder_date(String order_date) {
            this.order_date = order_date;
        }

        public String getOrder_isdelete() {
            return order_isdelete;
        }

        public void setOrder_isdelete(String order_isdelete) {
            this.order_isdelete = order_isdelete;
        }

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }

    }
}
