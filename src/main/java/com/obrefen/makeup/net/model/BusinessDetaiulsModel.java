/*
 * Describes one shop in full. The outer object carries a result string and one BusBean, which
 * holds the location, counters, a follow flag, a rating and two lists: the shop's services and its
 * technicians. All members are getters over private fields, with no setters or logic.
 */
package com.obrefen.makeup.net.model;

import java.util.List;

/**
 * One shop with its services and technicians (appMyBusiness/getBus).
 */
public class BusinessDetaiulsModel {

    private String result;
    private BusBean bus;

    public String getResult() {
        return result;
    }

    public BusBean getBus() {
        return bus;
    }

    public static class BusBean {
        private String address;
        /**
         * Latitude and longitude are strings. Double.parseDouble must succeed on both before they
         * can serve as coordinates, and it throws on null or non-numeric text.
         */
        private String latitude;
        private String longitude;
        private String name;
        /**
         * An int flag that reads 0 when absent. This class gives its values no meaning of its own.
         */
        private int isfollow;
        private String mark_count;
        private String count;
        private String case_num;
        private String follow;
        /**
         * The only numeric rating in the shop fields. Being a double, it reads 0.0 when absent,
         * which looks the same as a real rating of zero.
         */
        private double star;
        private List<ServiceListBean> serviceList;
        private List<TechListBean> techList;

        public String getAddress() {
            return address;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getName() {
            return name;
        }

        public int getIsfollow() {
            return isfollow;
        }

        public String getMark_count() {
            return mark_count;
        }

        public String getCount() {
            return count;
        }

        public String getCase_num() {
            return case_num;
        }

        public String getFollow() {
            return follow;
        }

        public double getStar() {
            return star;
        }

        public List<ServiceListBean> getServiceList() {
            return serviceList;
        }

        public List<TechListBean> getTechList() {
            return techList;
        }

        /**
         * Has the same six fields as the service rows in ActivityTeacherModel but is a separate
         * class, so neither can be passed where the other is expected without copying.
         */
        public static class ServiceListBean {
            private int id;
            private String count;
            private String money;
            private String name;
            private String content;
            private String pic_url;

            public int getId() {
                return id;
            }

            public String getCount() {
                return count;
            }

            public String getMoney() {
                return money;
            }

            public String getName() {
                return name;
            }

            public String getContent() {
                return content;
            }

            public String getPic_url() {
                return pic_url;
            }
        }

        /**
         * Holds only four fields per technician, an id, a picture, a name and a text. The reviews
         * and service list appear only in ActivityTeacherModel.TechBean.
         */
        public static class TechListBean {
            private int id;
            private String tech_img_url;
            private String name;
            private String content;

            public int getId() {
                return id;
            }

            public String getTech_img_url() {
                return tech_img_url;
            }

            public String getName() {
                return name;
            }

            public String getContent() {
                return content;
            }
        }
    }
}
