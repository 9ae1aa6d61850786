/*
 * Holds a paged list result: a result string, a message, three int paging counters and a list of
 * SpListBean entries, each of which may in turn hold a list of SerImgBean entries. Only the two
 * nested classes implement Parcelable, so an SpListBean, together with its image list, can be
 * passed as one Parcel without the outer wrapper. Each Parcelable class writes its fields in a
 * fixed order in writeToParcel and reads them back in that same order in its Parcel constructor.
 * Both methods must change together whenever a field is added, removed or reordered.
 */
package com.obrefen.makeup.net.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class M9d9SaleModel {

    /**
     * Builds a debug string from every field; string fields are wrapped in single quotes, and
     * spList is printed by the list's own toString, which in turn prints each SpListBean's
     * toString.
     */
    @Override
    public String toString() {
        return "M9d9SaleModel{" +
                "result='" + result + '\'' +
                ", totalResult=" + totalResult +
                ", showCount=" + showCount +
                ", currentPage=" + currentPage +
                ", msg='" + msg + '\'' +
                ", spList=" + spList +
                '}';
    }

    /**
     * The three int counters default to 0, so a value never set reads the same as a real zero;
     * nothing here checks that currentPage or showCount stays within totalResult.
     */
    private String result;
    private int totalResult;
    private int showCount;
    private int currentPage;
    private String msg;
    private List<SpListBean> spList;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public int getTotalResult() {
        return totalResult;
    }

    public void setTotalResult(int totalResult) {
        this.totalResult = totalResult;
    }

    public int getShowCount() {
        return showCount;
    }

    public void setShowCount(int showCount) {
        this.showCount = showCount;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Returns the stored list itself rather than a copy, so changes made by the caller change this
     * model; it is null until setSpList runs.
     */
    public List<SpListBean> getSpList() {
        return spList;
    }

    public void setSpList(List<SpListBean> spList) {
        this.spList = spList;
    }

    /**
     * One entry of spList, holding nine int fields, thirteen String fields and a list of
     * SerImgBean. The public no-argument constructor leaves every field at 0 or null, while the
     * protected Parcel constructor fills them from a Parcel written by writeToParcel.
     */
    public static class SpListBean implements Parcelable {
        /**
         * Prints all twenty-three fields; a null string prints as 'null' inside quotes, which
         * reads the same as the literal text null, and serImg is printed through the list's
         * toString.
         */
        @Override
        public String toString() {
            return "SpListBean{" +
                    "mm=" + mm +
                    ", cateid=" + cateid +
                    ", hp=" + hp +
                    ", bus_id=" + bus_id +
                    ", count=" + count +
                    ", deposit='" + deposit + '\'' +
                    ", createdate='" + createdate + '\'' +
                    ", dName='" + dName + '\'' +
                    ", isdelete='" + isdelete + '\'' +
                    ", updown='" + updown + '\'' +
                    ", rd=" + rd +
                    ", pic_url='" + pic_url + '\'' +
                    ", id=" + id +
                    ", content='" + content + '\'' +
                    ", price='" + price + '\'' +
                    ", buy_count=" + buy_count +
                    ", end_time='" + end_time + '\'' +
                    ", dType='" + dType + '\'' +
                    ", name='" + name + '\'' +
                    ", money='" + money + '\'' +
                    ", start_time='" + start_time + '\'' +
                    ", techid=" + techid +
                    ", serImg=" + serImg +
                    '}';
        }

        /**
         * Int fields, including mm, hp and rd, default to 0, which cannot be told apart from a
         * real zero once written to or read from a Parcel.
         */
        private int mm;
        private int cateid;
        private int hp;
        private int bus_id;
        private int count;
        private String deposit;
        private String createdate;
        private String dName;
        private String isdelete;
        private String updown;
        private int rd;
        private String pic_url;
        private int id;
        private String content;
        private String price;
        private int buy_count;
        private String end_time;
        private String dType;
        private String name;
        private String money;
        private String start_time;
        private int techid;
        /**
         * Null until set; it is written with writeTypedList and rebuilt with createTypedArrayList,
         * so a non-null list is rebuilt as a new list.
         */
        private List<SerImgBean> serImg;

        public int getMm() {
            return mm;
        }

        public void setMm(int mm) {
            this.mm = mm;
        }

        public int getCateid() {
            return cateid;
        }

        public void setCateid(int cateid) {
            this.cateid = cateid;
        }

        public int getHp() {
            return hp;
        }

        public void setHp(int hp) {
            this.hp = hp;
        }

        public int getBus_id() {
            return bus_id;
        }

        public void setBus_id(int bus_id) {
            this.bus_id = bus_id;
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

        public String getCreatedate() {
            return createdate;
        }

        public void setCreatedate(String createdate) {
            this.createdate = createdate;
        }

        public String getDName() {
            return dName;
        }

        public void setDName(String dName) {
            this.dName = dName;
        }

        public String getIsdelete() {
            return isdelete;
        }

        public void setIsdelete(String isdelete) {
            this.isdelete = isdelete;
        }

        public String getUpdown() {
            return updown;
        }

        public void setUpdown(String updown) {
            this.updown = updown;
        }

        public int getRd() {
            return rd;
        }

        public void setRd(int rd) {
            this.rd = rd;
        }

        public String getPic_url() {
            return pic_url;
        }

        public void setPic_url(String pic_url) {
            this.pic_url = pic_url;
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

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public int getBuy_count() {
            return buy_count;
        }

        public void setBuy_count(int buy_count) {
            this.buy_count = buy_count;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public String getDType() {
            return dType;
        }

        public void setDType(String dType) {
            this.dType = dType;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public int getTechid() {
            return techid;
        }

        public void setTechid(int techid) {
            this.techid = techid;
        }

        public List<SerImgBean> getSerImg() {
            return serImg;
        }

        public void setSerImg(List<SerImgBean> serImg) {
            this.serImg = serImg;
        }

        /**
         * Android looks up this public static final field named CREATOR to rebuild SpListBean
         * objects; createFromParcel passes the Parcel to the protected constructor, which reads
         * fields from the Parcel's current position.
         */
        public static final Parcelable.Creator<SpListBean> CREATOR = new Parcelable.Creator<SpListBean>() {
            @Override
            public SpListBean createFromParcel(Parcel source) {
                return new SpListBean(source);
            }

            @Override
            public SpListBean[] newArray(int size) {
                return new SpListBean[size];
            }
        };

        /**
         * Returns 0 because no field holds a file descriptor or other special object.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The Parcel keeps no field names, only values in sequence, so the order here is the
         * layout. If a new int were written between hp and bus_id without the same change in the
         * constructor, bus_id would receive the new value and every later field would shift by
         * one. The order is nine ints and thirteen strings, interleaved as listed, then the image
         * list.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.mm);
            dest.writeInt(this.cateid);
            dest.writeInt(this.hp);
            dest.writeInt(this.bus_id);
            dest.writeInt(this.count);
            dest.writeString(this.deposit);
            dest.writeString(this.createdate);
            dest.writeString(this.dName);
            dest.writeString(this.isdelete);
            dest.writeString(this.updown);
            dest.writeInt(this.rd);
            dest.writeString(this.pic_url);
            dest.writeInt(this.id);
            dest.writeString(this.content);
            dest.writeString(this.price);
            dest.writeInt(this.buy_count);
            dest.writeString(this.end_time);
            dest.writeString(this.dType);
            dest.writeString(this.name);
            dest.writeString(this.money);
            dest.writeString(this.start_time);
            dest.writeInt(this.techid);
            // Writes the list length followed by each SerImgBean through its own writeToParcel; a
            // null list is written as a length of -1, which createTypedArrayList reads back as
            // null.
            dest.writeTypedList(this.serImg);
        }

        /**
         * Needed so code can create an empty entry and fill it through setters; the Parcelable
         * path uses the protected constructor instead.
         */
        public SpListBean() {
        }

        /**
         * Reads each field in exactly the sequence writeToParcel wrote it, five ints, five
         * strings, an int, a string, an int, two strings, an int, four strings, an int, then the
         * list; any mismatch in type or position corrupts every field after it.
         */
        protected SpListBean(Parcel in) {
            this.mm = in.readInt();
            this.cateid = in.readInt();
            this.hp = in.readInt();
            this.bus_id = in.readInt();
            this.count = in.readInt();
            this.deposit = in.readString();
            this.createdate = in.readString();
            this.dName = in.readString();
            this.isdelete = in.readString();
            this.updown = in.readString();
            this.rd = in.readInt();
            this.pic_url = in.readString();
            this.id = in.readInt();
            this.content = in.readString();
            this.price = in.readString();
            this.buy_count = in.readInt();
            this.end_time = in.readString();
            this.dType = in.readString();
            this.name = in.readString();
            this.money = in.readString();
            this.start_time = in.readString();
            this.techid = in.readInt();
            // Uses SerImgBean.CREATOR to rebuild each element, so SerImgBean's own write and read
            // order must also agree.
            this.serImg = in.createTypedArrayList(SerImgBean.CREATOR);
        }

        /**
         * Image record attached to a sale entry: two int ids and four strings. Its fields travel
         * inside the parent's Parcel through writeTypedList.
         */
        public static class SerImgBean implements Parcelable {
            /**
             * Example: with service_id 3, id 7 and all strings null, the result is
             * SerImgBean{service_id=3, id=7, status='null', createdate='null', isdelete='null',
             * pic_url='null'}.
             */
            @Override
            public String toString() {
                return "SerImgBean{" +
                        "service_id=" + service_id +
                        ", id=" + id +
                        ", status='" + status + '\'' +
                        ", createdate='" + createdate + '\'' +
                        ", isdelete='" + isdelete + '\'' +
                        ", pic_url='" + pic_url + '\'' +
                        '}';
            }

            private int service_id;
            private int id;
            private String status;
            private String createdate;
            private String isdelete;
            private String pic_url;

            public int getService_id() {
                return service_id;
            }

            public void setService_id(int service_id) {
                this.service_id = service_id;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getCreatedate() {
                return createdate;
            }

            public void setCreatedate(String createdate) {
                this.createdate = createdate;
            }

            public String getIsdelete() {
                return isdelete;
            }

            public void setIsdelete(String isdelete) {
                this.isdelete = isdelete;
            }

            public String getPic_url() {
                return pic_url;
            }

            public void setPic_url(String pic_url) {
                this.pic_url = pic_url;
            }

            /**
             * Found by name through the parent's createTypedArrayList call; createFromParcel
             * delegates to the protected constructor.
             */
            public static final Parcelable.Creator<SerImgBean> CREATOR = new Parcelable.Creator<SerImgBean>() {
                @Override
                public SerImgBean createFromParcel(Parcel source) {
                    return new SerImgBean(source);
                }

                @Override
                public SerImgBean[] newArray(int size) {
                    return new SerImgBean[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes two ints and then four strings; the protected constructor below must read
             * them back in this same sequence.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.service_id);
                dest.writeInt(this.id);
                dest.writeString(this.status);
                dest.writeString(this.createdate);
                dest.writeString(this.isdelete);
                dest.writeString(this.pic_url);
            }

            public SerImgBean() {
            }

            /**
             * Reads service_id, id and then the four strings in the order writeToParcel wrote
             * them.
             */
            protected SerImgBean(Parcel in) {
                this.service_id = in.readInt();
                this.id = in.readInt();
                this.status = in.readString();
                this.createdate = in.readString();
                this.isdelete = in.readString();
                this.pic_url = in.readString();
            }
        }
    }
}
