/*
 * Holds a trend result as a DataBean with a notice_status code and a tendency list, where each
 * TendencyBean describes one date for one bizobj_id. Each entry splits its sums into peak, high,
 * level and low tiers, and for each tier carries an energy value, a fee value and a rate for each
 * of the two. No value is converted or checked here. All figures stay Strings exactly as set, so
 * any chart or table built from them has to parse them and handle null itself.
 */
package com.telvano.bingmofang.bean.energy;

import com.telvano.bingmofang.bean.BaseMode;

import java.util.List;

public class ElectricTrendMode extends BaseMode {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * This is a primitive int, so it reads 0 when it was never set; nothing here restricts
         * which codes may appear.
         */
        private int notice_status;
        /**
         * This list is null until set, so callers must null-check it before iterating; entries
         * keep the order they were given in.
         */
        private List<TendencyBean> tendency;

        public int getNotice_status() {
            return notice_status;
        }

        public void setNotice_status(int notice_status) {
            this.notice_status = notice_status;
        }

        /**
         * Returns the stored list itself, not a copy, so adding or removing entries through it
         * changes this DataBean.
         */
        public List<TendencyBean> getTendency() {
            return tendency;
        }

        public void setTendency(List<TendencyBean> tendency) {
            this.tendency = tendency;
        }

        public static class TendencyBean {

            /**
             * bizobj_id is a String here but an int in EnergyPoint, so matching a trend entry to a
             * selected point needs a conversion.
             */
            private String bizobj_id;
            /**
             * date is kept as text and never parsed. Comparing two dates as Strings orders them by
             * characters, which matches calendar order only if the format is fixed-width.
             */
            private String date;
            /**
             * notice_type is a String while notice_status on DataBean is an int, and the two are
             * set independently.
             */
            private String notice_type;
            /**
             * These are the totals for the entry; nothing here checks that they equal the sum of
             * the four tiers below.
             */
            private String sum_energy;
            private String sum_fee;
            /**
             * Per-tier energy figures, in the order peak, high, level, low; the fee and rate
             * groups below use the same four tiers.
             */
            private String peak_energy;
            private String high_energy;
            private String level_energy;
            private String low_energy;
            private String peak_fee;
            private String high_fee;
            private String level_fee;
            private String low_fee;
            /**
             * Rates for each tier, first for energy and then for fee, all as Strings; this class
             * does not fix whether they are fractions or percentages.
             */
            private String peak_energy_rate;
            private String high_energy_rate;
            private String level_energy_rate;
            private String low_energy_rate;
            private String peak_fee_rate;
            private String high_fee_rate;
            private String level_fee_rate;
            private String low_fee_rate;

            public String getBizobj_id() {
                return bizobj_id;
            }

            /**
             * Every setter in this class accepts null, which simply clears the value.
             */
            public void setBizobj_id(String bizobj_id) {
                this.bizobj_id = bizobj_id;
            }

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public String getNotice_type() {
                return notice_type;
            }

            public void setNotice_type(String notice_type) {
                this.notice_type = notice_type;
            }

            public String getSum_energy() {
                return sum_energy;
            }

            public void setSum_energy(String sum_energy) {
                this.sum_energy = sum_energy;
            }

            public String getSum_fee() {
                return sum_fee;
            }

            public void setSum_fee(String sum_fee) {
                this.sum_fee = sum_fee;
            }

            public String getPeak_energy() {
                return peak_energy;
            }

            public void setPeak_energy(String peak_energy) {
                this.peak_energy = peak_energy;
            }

            public String getHigh_energy() {
                return high_energy;
            }

            public void setHigh_energy(String high_energy) {
                this.high_energy = high_energy;
            }

            public String getLevel_energy() {
                return level_energy;
            }

            public void setLevel_energy(String level_energy) {
                this.level_energy = level_energy;
            }

            public String getLow_energy() {
                return low_energy;
            }

            public void setLow_energy(String low_energy) {
                this.low_energy = low_energy;
            }

            public String getPeak_fee() {
                return peak_fee;
            }

            public void setPeak_fee(String peak_fee) {
                this.peak_fee = peak_fee;
            }

            public String getHigh_fee() {
                return high_fee;
            }

            public void setHigh_fee(String high_fee) {
                this.high_fee = high_fee;
            }

            public String getLevel_fee() {
                return level_fee;
            }

            public void setLevel_fee(String level_fee) {
                this.level_fee = level_fee;
            }

            public String getLow_fee() {
                return low_fee;
            }

            public void setLow_fee(String low_fee) {
                this.low_fee = low_fee;
            }

            public String getPeak_energy_rate() {
                return peak_energy_rate;
            }

            public void setPeak_energy_rate(String peak_energy_rate) {
                this.peak_energy_rate = peak_energy_rate;
            }

            public String getHigh_energy_rate() {
                return high_energy_rate;
            }

            public void setHigh_energy_rate(String high_energy_rate) {
                this.high_energy_rate = high_energy_rate;
            }

            public String getLevel_energy_rate() {
                return level_energy_rate;
            }

            public void setLevel_energy_rate(String level_energy_rate) {
                this.level_energy_rate = level_energy_rate;
            }

            public String getLow_energy_rate() {
                return low_energy_rate;
            }

            public void setLow_energy_rate(String low_energy_rate) {
                this.low_energy_rate = low_energy_rate;
            }

            public String getPeak_fee_rate() {
                return peak_fee_rate;
            }

            public void setPeak_fee_rate(String peak_fee_rate) {
                this.peak_fee_rate = peak_fee_rate;
            }

            public String getHigh_fee_rate() {
                return high_fee_rate;
            }

            public void setHigh_fee_rate(String high_fee_rate) {
                this.high_fee_rate = high_fee_rate;
            }

            public String getLevel_fee_rate() {
                return level_fee_rate;
            }

            public void setLevel_fee_rate(String level_fee_rate) {
                this.level_fee_rate = level_fee_rate;
            }

            public String getLow_fee_rate() {
                return low_fee_rate;
            }

            public void setLow_fee_rate(String low_fee_rate) {
                this.low_fee_rate = low_fee_rate;
            }
        }
    }
}
