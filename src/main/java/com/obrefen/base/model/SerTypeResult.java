/*
 * Holds one answer with two lists of id and name pairs: the service categories and the guarantees
 * a service may list. Both bean classes have the same shape but stay separate types; either list
 * stays null when nothing fills it.
 */
package com.obrefen.base.model;

import java.util.List;

/**
 * Service categories and the guarantees a service can offer (appMyBusSer/getSerType).
 */
public class SerTypeResult {

    private String result;
    private List<SerTypeBean> serType;
    private List<ServiceExplainBean> serviceExplain;

    public String getResult() {
        return result;
    }

    public List<SerTypeBean> getSerType() {
        return serType;
    }

    public List<ServiceExplainBean> getServiceExplain() {
        return serviceExplain;
    }

    public static class SerTypeBean {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    public static class ServiceExplainBean {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
