/*
 * Holds an energy detail result. DataBean carries the total energy and the total fee, each with a
 * ringratio and a unit String, plus a peak_low_level breakdown and a list of subitems.
 * PeakLowLevelBean gives an energy value and a rate for each of four tiers. Each SubitemsBean
 * gives a name, value, unit and rate for one bizobj_id. All figures are Strings stored as set, so
 * display code must parse them and treat null as missing.
 */
package com.telvano.bingmofang.bean.energy;

import com.telvano.bingmofang.bean.BaseMode;

import java.util.List;

public class EnergyDetailMode extends BaseMode {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * end_str is kept as text and is not parsed or checked here.
         */
        private String end_str;
        /**
         * perm and notice_status are primitive ints, so values that were never set read as 0 and
         * cannot be told apart from an explicit 0.
         */
        private int perm;
        private int notice_status;
        private String sum_energy;
        /**
         * Each total comes as a value, a ringratio and a unit; these are three independent
         * Strings, and nothing here keeps them consistent.
         */
        private String sum_energy_ringratio;
        private String sum_energy_unit;
        /**
         * This is a single object here, not a list; it is null until set, so callers must check it
         * before reading any tier.
         */
        private PeakLowLevelBean peak_low_level;
        private String sum_fee;
        private String sum_fee_ringratio;
        private String sum_fee_unit;
        /**
         * This list is null until set, and its elements keep the order they were given in.
         */
        private List<SubitemsBean> subitems;

        public String getEnd_str() {
            return end_str;
        }

        public void setEnd_str(String end_str) {
            this.end_str = end_str;
        }

        public int getPerm() {
            return perm;
        }

        public void setPerm(int perm) {
            this.perm = perm;
        }

        public int getNotice_status() {
            return notice_status;
        }

        public void setNotice_status(int notice_status) {
            this.notice_status = notice_status;
        }

        public String getSum_energy() {
            return sum_energy;
        }

        public void setSum_energy(String sum_energy) {
            this.sum_energy = sum_energy;
        }

        public String getSum_energy_ringratio() {
            return sum_energy_ringratio;
        }

        public void setSum_energy_ringratio(String sum_energy_ringratio) {
            this.sum_energy_ringratio = sum_energy_ringratio;
        }

        public String getSum_energy_unit() {
            return sum_energy_unit;
        }

        public void setSum_energy_unit(String sum_energy_unit) {
            this.sum_energy_unit = sum_energy_unit;
        }

        public String getSum_fee() {
            return sum_fee;
        }

        public void setSum_fee(String sum_fee) {
            this.sum_fee = sum_fee;
        }

        public String getSum_fee_ringratio() {
            return sum_fee_ringratio;
        }

        public void setSum_fee_ringratio(String sum_fee_ringratio) {
            this.sum_fee_ringratio = sum_fee_ringratio;
        }

        public String getSum_fee_unit() {
            return sum_fee_unit;
        }

        public void setSum_fee_unit(String sum_fee_unit) {
            this.sum_fee_unit = sum_fee_unit;
        }

        public PeakLowLevelBean getPeak_low_level() {
            return peak_low_level;
        }

        public void setPeak_low_level(PeakLowLevelBean peak_low_level) {
            this.peak_low_level = peak_low_level;
        }

        /**
         * Returns the stored list, not a copy, so changes made through it affect this DataBean.
         */
        public List<SubitemsBean> getSubitems() {
            return subitems;
        }

        public void setSubitems(List<SubitemsBean> subitems) {
            this.subitems = subitems;
        }

        /**
         * This shares its simple name with the PeakLowLevelBean nested in
         * ChargeStandardDetailMode, but it is a separate class with no price, no type and no
         * Parcelable support, so imports must pick the right one.
         */
        public static class PeakLowLevelBean {

            /**
             * Each tier's energy is paired with its rate; there are no fee values here, unlike in
             * TendencyBean.
             */
            private String high_energy;
            private String high_energy_rate;
            private String peak_energy;
            private String peak_energy_rate;
            private String level_energy;
            private String level_energy_rate;
            private String low_energy;
            private String low_energy_rate;

            public String getPeak_energy() {
                return peak_energy;
            }

            public void setPeak_energy(String peak_energy) {
                this.peak_energy = peak_energy;
            }

            public String getPeak_energy_rate() {
                return peak_energy_rate;
            }

            public void setPeak_energy_rate(String peak_energy_rate) {
                this.peak_energy_rate = peak_energy_rate;
            }

            public String getHigh_energy() {
                return high_energy;
            }

            public void setHigh_energy(String high_energy) {
                this.high_energy = high_energy;
            }

            public String getHigh_energy_rate() {
                return high_energy_rate;
            }

            public void setHigh_energy_rate(String high_energy_rate) {
                this.high_energy_rate = high_energy_rate;
            }

            public String getLevel_energy() {
                return level_energy;
            }

            public void setLevel_energy(String level_energy) {
                this.level_energy = level_energy;
            }

            public String getLevel_energy_rate() {
                return level_energy_rate;
            }

            public void setLevel_energy_rate(String level_energy_rate) {
                this.level_energy_rate = level_energy_rate;
            }

            public String getLow_energy() {
                return low_energy;
            }

            public void setLow_energy(String low_energy) {
                this.low_energy = low_energy;
            }

            /**
             * Getters return the field as it is, so a tier that was never set yields null.
             */
            public String getLow_energy_rate() {
                return low_energy_rate;
            }

            public void setLow_energy_rate(String low_energy_rate) {
                this.low_energy_rate = low_energy_rate;
            }
        }

        /**
         * One sub-item row; its rate is a String with no stated scale.
         */
        public static class SubitemsBean {

            /**
             * Unlike the int bizobj_id in EnergyPoint, this one is a String, so linking a sub-item
             * to a point needs a conversion.
             */
            private String bizobj_id;
            private String name;
            private String unit;
            private String value;
            private String rate;

            public String getBizobj_id() {
                return bizobj_id;
            }

            public void setBizobj_id(String bizobj_id) {
                this.bizobj_id = bizobj_id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            /**
             * Returns null when no rate was set; nothing supplies a default.
             */
            public String getRate() {
                return rate;
            }

            public void setRate(String rate) {
                this.rate = rate;
            }
        }
    }
}
