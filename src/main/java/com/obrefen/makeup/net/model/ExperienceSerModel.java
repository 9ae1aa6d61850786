/*
 * Nests the service list two levels deep, from the outer object to OfflineBean to the list. A
 * caller must therefore check both getOffline() and getServiceList() for null before reading any
 * rows.
 */
package com.obrefen.makeup.net.model;

import java.io.Serializable;
import java.util.List;

/**
 * A shop's experience services (appOfflineExperience/getOfflineServiceList).
 */
public class ExperienceSerModel {

    private OfflineBean offline;

    public OfflineBean getOffline() {
        return offline;
    }

    public static class OfflineBean {
        private List<ServiceListBean> serviceList;

        public List<ServiceListBean> getServiceList() {
            return serviceList;
        }

        /**
         * Only this row class is Serializable, not the holders above it, so single rows but not
         * whole answers can go through Java serialization.
         */
        public static class ServiceListBean implements Serializable {
            private int id;
            private String name;
            private String money;
            /**
             * deposit and money are separate strings, and any sum or difference between them is
             * left to the caller.
             */
            private String deposit;
            private String count;
            private String content;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getMoney() {
                return money;
            }

            public String getDeposit() {
                return deposit;
            }

            public String getCount() {
                return count;
            }

            public String getContent() {
                return content;
            }
        }
    }
}
