/*
 * Holds a result string and a list of VarlistBean entries, each carrying an int id and three
 * strings; both classes only store and return values, with no validation or conversion, and every
 * field starts at null or 0 until its setter runs.
 */
package com.obrefen.makeup.net.model;

import java.util.List;

public class BeautyTypeModel {

    private String result;
    private List<VarlistBean> varlist;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public List<VarlistBean> getVarlist() {
        return varlist;
    }

    public void setVarlist(List<VarlistBean> varlist) {
        this.varlist = varlist;
    }

    /**
     * Entry of the varlist; id stays 0 until setId runs, so an entry whose id was never set cannot
     * be told apart from one set to 0.
     */
    public static class VarlistBean {

        private int id;
        private String name;
        private String deleteid;
        private String pic;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDeleteid() {
            return deleteid;
        }

        public void setDeleteid(String deleteid) {
            this.deleteid = deleteid;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }
    }
}
