/*
 * Holds a result string and a list of banners, each only a picture string. The list reads as null
 * when unset.
 */
package com.obrefen.makeup.net.model;

import java.util.List;

/**
 * Banner images (appMakeupService/getCommercialsByType).
 */
public class LunBoImg {

    private String result;
    private List<ListBean> list;

    public String getResult() {
        return result;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String pic;

        public String getPic() {
            return pic;
        }
    }
}
