/*
 * Describes a charge standard as a three-level tree. DataBean carries an id, a project_id and an
 * expire_start/expire_end pair of longs. Each DetailsConfigBean groups a month_list of Integers
 * with its own list of PeakLowLevelBean entries, and each entry holds a type, a price, an enable
 * flag and a list of time_section Strings. Fastjson annotations change how two fields map to JSON.
 * Only the innermost class is Parcelable, so entries can go through a Parcel on their own while
 * the outer levels cannot.
 */
package com.telvano.bingmofang.bean.energy;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.telvano.bingmofang.bean.BaseMode;

import java.util.List;

public class ChargeStandardDetailMode extends BaseMode {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Fastjson binds this field to the key unitprice_id rather than id, both when parsing and
         * when writing JSON.
         */
        @JSONField(name = "unitprice_id")
        private int id;
        private String project_id;
        /**
         * Both ends are primitive longs, so a value that is missing becomes 0.
         */
        private long expire_start;
        private long expire_end;
        private List<DetailsConfigBean> details_config;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getProject_id() {
            return project_id;
        }

        public void setProject_id(String project_id) {
            this.project_id = project_id;
        }

        public long getExpire_start() {
            return expire_start;
        }

        public void setExpire_start(long expire_start) {
            this.expire_start = expire_start;
        }

        public long getExpire_end() {
            return expire_end;
        }

        public void setExpire_end(long expire_end) {
            this.expire_end = expire_end;
        }

        public List<DetailsConfigBean> getDetails_config() {
            return details_config;
        }

        public void setDetails_config(List<DetailsConfigBean> details_config) {
            this.details_config = details_config;
        }

        public static class DetailsConfigBean {

            /**
             * idx and the two lists are stored as received; nothing here sorts or checks them.
             */
            private int idx;
            private String display_name;
            private List<Integer> month_list;
            private List<PeakLowLevelBean> peak_low_level;

            public int getIdx() {
                return idx;
            }

            public void setIdx(int idx) {
                this.idx = idx;
            }

            public String getDisplay_name() {
                return display_name;
            }

            public void setDisplay_name(String display_name) {
                this.display_name = display_name;
            }

            public List<Integer> getMonth_list() {
                return month_list;
            }

            public void setMonth_list(List<Integer> month_list) {
                this.month_list = month_list;
            }

            public List<PeakLowLevelBean> getPeak_low_level() {
                return peak_low_level;
            }

            public void setPeak_low_level(List<PeakLowLevelBean> peak_low_level) {
                this.peak_low_level = peak_low_level;
            }

            /**
             * Parcelable so entries can be passed through a Parcel. The Parcel constructor and
             * writeToParcel must keep the same field order (uuid, type, price, enable,
             * time_section), or values land in the wrong fields.
             */
            public static class PeakLowLevelBean implements Parcelable {
                /**
                 * serialize = false keeps uuid out of JSON written by fastjson. writeToParcel
                 * still carries it, so it survives a Parcel round trip but not JSON output.
                 */
                @JSONField(serialize = false)
                private String uuid;
                private int type;
                private String price;
                private int enable;
                private List<String> time_section;

                /**
                 * Fastjson needs a no-argument constructor to build entries while parsing.
                 */
                public PeakLowLevelBean() {
                }

                /**
                 * This constructor is package-private, so code outside this package rebuilds
                 * entries from a Parcel only through CREATOR.
                 */
                PeakLowLevelBean(Parcel in) {
                    uuid = in.readString();
                    type = in.readInt();
                    price = in.readString();
                    enable = in.readInt();
                    // createStringArrayList pairs with writeStringList: a null list is written as
                    // -1 and comes back as null, and an empty list comes back empty.
                    time_section = in.createStringArrayList();
                }

                /**
                 * Parcel looks up this static CREATOR field to rebuild entries; newArray only
                 * allocates slots, all of them null.
                 */
                public static final Creator<PeakLowLevelBean> CREATOR = new Creator<PeakLowLevelBean>() {
                    @Override
                    public PeakLowLevelBean createFromParcel(Parcel in) {
                        return new PeakLowLevelBean(in);
                    }

                    @Override
                    public PeakLowLevelBean[] newArray(int size) {
                        return new PeakLowLevelBean[size];
                    }
                };

                public String getUuid() {
                    return uuid;
                }

                public void setUuid(String uuid) {
                    this.uuid = uuid;
                }

                public int getType() {
                    return type;
                }

                public void setType(int type) {
                    this.type = type;
                }

                public String getPrice() {
                    return price;
                }

                public void setPrice(String price) {
                    this.price = price;
                }

                public int getEnable() {
                    return enable;
                }

                public void setEnable(int enable) {
                    this.enable = enable;
                }

                public List<String> getTime_section() {
                    return time_section;
                }

                public void setTime_section(List<String> time_section) {
                    this.time_section = time_section;
                }

                @Override
                public int describeContents() {
                    // Returns 0 because no file descriptors are written.
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(uuid);
                    dest.writeInt(type);
                    dest.writeString(price);
                    dest.writeInt(enable);
                    dest.writeStringList(time_section);
                }
            }
        }
    }
}
