/*
 * Describes a parameter group. The payload holds a list of DataBean entries, each with
 * identifiers, display settings, a current value and alarm state. Values move in through setters
 * and out through getters with no conversion.
 */
package com.telvano.bingmofang.bean.v3.monitorCenter;

import com.telvano.bingmofang.bean.BaseMode;

import java.util.List;

public class ParamGroupMode extends BaseMode {

    /**
     * data is a List rather than one bean; it is null until setData is called, and getData returns
     * the same list instance, so callers should check for null and will see changes others make to
     * it.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String parameter_id;
        /**
         * display_idx and order are both ints that read 0 when unset; no sorting is done here, so
         * a caller ordering entries must pick one field and handle ties, for example two entries
         * both left at 0.
         */
        private int display_idx;
        private String unit;
        private String display_name;
        private String type_parameter;
        private String parameter_code;
        private String alias;
        private int order;
        /**
         * period, like expire below, is an int with no range checked; unset it reads 0.
         */
        private int period;
        /**
         * v holds the value as a String, so numeric display or comparison needs parsing and must
         * cope with null.
         */
        private String v;
        private String parameter_name;
        /**
         * enable_alarm and alarm_status are separate ints, and neither setter affects the other.
         */
        private int enable_alarm;
        private int alarm_status;
        private String alarm_setting_desc;
        private int expire;

        public String getParameter_id() {
            return parameter_id;
        }

        public void setParameter_id(String parameter_id) {
            this.parameter_id = parameter_id;
        }

        public int getDisplay_idx() {
            return display_idx;
        }

        public void setDisplay_idx(int display_idx) {
            this.display_idx = display_idx;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getDisplay_name() {
            return display_name;
        }

        public void setDisplay_name(String display_name) {
            this.display_name = display_name;
        }

        public String getType_parameter() {
            return type_parameter;
        }

        public void setType_parameter(String type_parameter) {
            this.type_parameter = type_parameter;
        }

        public String getParameter_code() {
            return parameter_code;
        }

        public void setParameter_code(String parameter_code) {
            this.parameter_code = parameter_code;
        }

        public String getAlias() {
            return alias;
        }

        public void setAlias(String alias) {
            this.alias = alias;
        }

        public int getOrder() {
            return order;
        }

        public void setOrder(int order) {
            this.order = order;
        }

        public int getPeriod() {
            return period;
        }

        public void setPeriod(int period) {
            this.period = period;
        }

        public String getV() {
            return v;
        }

        public void setV(String v) {
            this.v = v;
        }

        public String getParameter_name() {
            return parameter_name;
        }

        public void setParameter_name(String parameter_name) {
            this.parameter_name = parameter_name;
        }

        public int getEnable_alarm() {
            return enable_alarm;
        }

        public void setEnable_alarm(int enable_alarm) {
            this.enable_alarm = enable_alarm;
        }

        public int getAlarm_status() {
            return alarm_status;
        }

        public void setAlarm_status(int alarm_status) {
            this.alarm_status = alarm_status;
        }

        public String getAlarm_setting_desc() {
            return alarm_setting_desc;
        }

        public void setAlarm_setting_desc(String alarm_setting_desc) {
            this.alarm_setting_desc = alarm_setting_desc;
        }

        public int getExpire() {
            return expire;
        }

        public void setExpire(int expire) {
            this.expire = expire;
        }

    }
}
