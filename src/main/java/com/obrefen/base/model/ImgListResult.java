/*
 * Holds a result string plus a list of entries, each a flat record of strings and ints. There is
 * no logic: every getter returns its field as stored and every setter replaces it, with no copying
 * or checks. The nested ListBean carries an id, a count, a category id, a title, a name, a
 * creation time kept as text, eight numbered image strings and seven numbered text strings. Field
 * names are the keys a reflective JSON mapper would match, so renaming a field changes which input
 * key fills it.
 */
package com.obrefen.base.model;

import java.util.List;

public class ImgListResult {

    /**
     * Kept as the raw string received; nothing here checks or interprets its value.
     */
    private String result;
    /**
     * Null until set; the getter hands back the same list object, so changes made by callers show
     * up here.
     */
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
     * Static nested class, so entries can be created without an outer ImgListResult.
     */
    public static class ListBean {

        /**
         * Held as a String, not a number, so any text is accepted.
         */
        private String cateid;
        private String infroTxt1;
        /**
         * The numbered image fields run from 1 to 8 but are declared out of order; the order of
         * declaration has no effect on getters or setters.
         */
        private String inforImg8;
        /**
         * Stays 0 when never set, as ints cannot be null.
         */
        private int count;
        private String inforImg7;
        private String inforImg4;
        private String inforImg3;
        private String inforImg6;
        private String inforImg5;
        private String inforImg2;
        private String inforImg1;
        /**
         * Also defaults to 0, so 0 cannot be told apart from an unset id.
         */
        private int id;
        /**
         * Stored as text; no date parsing or format checking happens in this class.
         */
        private String createtime;
        private String title;
        private String name;
        private String infroTxt5;
        private String infroTxt4;
        private String infroTxt3;
        private String infroTxt2;
        private String infroTxt8;
        private String infroTxt6;

        public String getCateid() {
            return cateid;
        }

        public void setCateid(String cateid) {
            this.cateid = cateid;
        }

        public String getInfroTxt1() {
            return infroTxt1;
        }

        public void setInfroTxt1(String infroTxt1) {
            this.infroTxt1 = infroTxt1;
        }

        public String getInforImg8() {
            return inforImg8;
        }

        public void setInforImg8(String inforImg8) {
            this.inforImg8 = inforImg8;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getInforImg7() {
            return inforImg7;
        }

        public void setInforImg7(String inforImg7) {
            this.inforImg7 = inforImg7;
        }

        public String getInforImg4() {
            return inforImg4;
        }

        public void setInforImg4(String inforImg4) {
            this.inforImg4 = inforImg4;
        }

        public String getInforImg3() {
            return inforImg3;
        }

        public void setInforImg3(String inforImg3) {
            this.inforImg3 = inforImg3;
        }

        public String getInforImg6() {
            return inforImg6;
        }

        public void setInforImg6(String inforImg6) {
            this.inforImg6 = inforImg6;
        }

        public String getInforImg5() {
            return inforImg5;
        }

        public void setInforImg5(String inforImg5) {
            this.inforImg5 = inforImg5;
        }

        public String getInforImg2() {
            return inforImg2;
        }

        public void setInforImg2(String inforImg2) {
            this.inforImg2 = inforImg2;
        }

        public String getInforImg1() {
            return inforImg1;
        }

        public void setInforImg1(String inforImg1) {
            this.inforImg1 = inforImg1;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getInfroTxt5() {
            return infroTxt5;
        }

        public void setInfroTxt5(String infroTxt5) {
            this.infroTxt5 = infroTxt5;
        }

        public String getInfroTxt4() {
            return infroTxt4;
        }

        public void setInfroTxt4(String infroTxt4) {
            this.infroTxt4 = infroTxt4;
        }

        public String getInfroTxt3() {
            return infroTxt3;
        }

        public void setInfroTxt3(String infroTxt3) {
            this.infroTxt3 = infroTxt3;
        }

        public String getInfroTxt2() {
            return infroTxt2;
        }

        public void setInfroTxt2(String infroTxt2) {
            this.infroTxt2 = infroTxt2;
        }

        public String getInfroTxt8() {
            return infroTxt8;
        }

        public void setInfroTxt8(String infroTxt8) {
            this.infroTxt8 = infroTxt8;
        }

        public String getInfroTxt6() {
            return infroTxt6;
        }

        public void setInfroTxt6(String infroTxt6) {
            this.infroTxt6 = infroTxt6;
        }
    }
}
