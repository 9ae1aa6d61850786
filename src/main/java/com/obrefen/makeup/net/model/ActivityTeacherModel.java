/*
 * Models one technician as a small tree. The outer object holds a single TechBean, which carries
 * profile strings and two lists: the services offered and the customer reviews. Nothing here
 * computes or validates. Every getter returns its field as stored, so a caller sees null for any
 * list or string that was never filled and 0 for numeric fields.
 */
package com.obrefen.makeup.net.model;

import java.util.List;

/**
 * One technician with services and reviews (appMyBusTech/getTechId).
 */
public class ActivityTeacherModel {

    private TechBean tech;

    public TechBean getTech() {
        return tech;
    }

    public static class TechBean {
        private String tech_img_url;
        private String name;
        private String busname;
        /**
         * Both counts are kept as strings, so a caller wanting a number must parse them, and
         * Integer.parseInt throws NumberFormatException on non-numeric text.
         */
        private String service_count;
        private String count;
        private String content;
        /**
         * Both list getters return the very reference this model holds, not a copy, so a caller
         * that adds or removes items changes the model. Each list is null, not empty, when nothing
         * set it.
         */
        private List<ServiceListBean> serviceList;
        private List<MarkListBean> markList;

        public String getTech_img_url() {
            return tech_img_url;
        }

        public String getName() {
            return name;
        }

        public String getBusname() {
            return busname;
        }

        public String getService_count() {
            return service_count;
        }

        public String getCount() {
            return count;
        }

        public String getContent() {
            return content;
        }

        public List<ServiceListBean> getServiceList() {
            return serviceList;
        }

        public List<MarkListBean> getMarkList() {
            return markList;
        }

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

        public static class MarkListBean {
            private String nick_name;
            /**
             * Stored as a float, unlike the double or String star ratings in the other models, so
             * code shared between those screens must convert.
             */
            private float star;
            private String createdate;
            private String content;
            private String path;
            /**
             * Each review carries up to three picture paths in fixed fields rather than a list, so
             * a caller checks path, path1 and path2 for null one by one.
             */
            private String path1;
            private String path2;

            public String getNick_name() {
                return nick_name;
            }

            public float getStar() {
                return star;
            }

            public String getCreatedate() {
                return createdate;
            }

            public String getContent() {
                return content;
            }

            public String getPath() {
                return path;
            }

            public String getPath1() {
                return path1;
            }

            public String getPath2() {
                return path2;
            }
        }
    }
}
