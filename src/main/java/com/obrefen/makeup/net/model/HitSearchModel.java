/*
 * Holds a list of tag rows, each only a name string. It has no result field, unlike most models
 * here.
 */
package com.obrefen.makeup.net.model;

import java.util.List;

/**
 * Hot search tags (appMyBusSer/getSerType2).
 */
public class HitSearchModel {

    private List<SerTypeBean> serType;

    public List<SerTypeBean> getSerType() {
        return serType;
    }

    public static class SerTypeBean {
        private String name;

        public String getName() {
            return name;
        }
    }
}
