/*
 * Holds the statistics result for one parameter: the object carries a single DataBean with names,
 * alarm settings and timing figures. There is no logic here. Each value goes in through a setter
 * and comes back unchanged through its getter, and nothing validates, converts or links one field
 * to another.
 */
package com.telvano.bingmofang.bean.history;

import com.telvano.bingmofang.bean.BaseMode;

public class StatisticInfoMode extends BaseMode {

    /**
     * Null until setData is called; getData then returns the same DataBean instance that was
     * passed in, so changes made through either reference are seen by both.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so a DataBean holds no reference to an enclosing StatisticInfoMode and can be
     * created or kept on its own.
     */
    public static class DataBean {

        /**
         * The text fields default to null when never set, so code that displays them needs its own
         * fallback.
         */
        private String system_name;
        private String project_name;
        private String evap_zone;
        private String param_code;
        private String param_name;
        private String param_status;
        private String param_alias;
        private String limit_desc;
        private String alarm_level_name;

        /**
         * These int fields read 0 when never set, which cannot be told apart from an explicit 0;
         * no value is interpreted in this class.
         */
        private int alarm_level;
        private int param_type;
        private int focus;
        private int enable_alarm;


        private int enable_edit;
        private int receive_push;
        private int upload_interval;

        /**
         * time_period, count, offline_period and avg_timeout are kept as Strings, so any
         * arithmetic or comparison must first parse them and cope with null or non-numeric text.
         */
        private String time_period;
        private String count;
        private String offline_period;
        private String avg_timeout;

        private String update_desc;
        /**
         * value is a String while value_timeout below is an int; they are stored independently and
         * nothing here ties one to the other.
         */
        private String value;

        private int value_timeout;

        public String getTime_period() {
            return time_period;
        }

        public void setTime_period(String time_period) {
            this.time_period = time_period;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getOffline_period() {
            return offline_period;
        }

        public void setOffline_period(String offline_period) {
            this.offline_period = offline_period;
        }

        public String getAvg_timeout() {
            return avg_timeout;
        }

        public void setAvg_timeout(String avg_timeout) {
            this.avg_timeout = avg_timeout;
        }

        public String getUpdate_desc() {
            return update_desc;
        }

        public void setUpdate_desc(String update_desc) {
            this.update_desc = update_desc;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public int getValue_timeout() {
            return value_timeout;
        }

        public void setValue_timeout(int value_timeout) {
            this.value_timeout = value_timeout;
        }

        /**
         * Returns the raw int as set, with no mapping to a boolean, so a caller testing it must
         * decide which values count as enabled.
         */
        public int getEnable_alarm() {
            return enable_alarm;
        }

        public void setEnable_alarm(int enable_alarm) {
            this.enable_alarm = enable_alarm;
        }

        public String getSystem_name() {
            return system_name;
        }

        public void setSystem_name(String system_name) {
            this.system_name = system_name;
        }

        public String getProject_name() {
            return project_name;
        }

        public void setProject_name(String project_name) {
            this.project_name = project_name;
        }

        public String getEvap_zone() {
            return evap_zone;
        }

        public void setEvap_zone(String evap_zone) {
            this.evap_zone = evap_zone;
        }

        public String getParam_name() {
            return param_name;
        }

        public void setParam_name(String param_name) {
            this.param_name = param_name;
        }

        public String getParam_status() {
            return param_status;
        }

        public void setParam_status(String param_status) {
            this.param_status = param_status;
        }

        public String getParam_code() {
            return param_code;
        }

        public void setParam_code(String param_code) {
            this.param_code = param_code;
        }

        public int getParam_type() {
            return param_type;
        }

        public void setParam_type(int param_type) {
            this.param_type = param_type;
        }

        public int getFocus() {
            return focus;
        }

        public void setFocus(int focus) {
            this.focus = focus;
        }

        public int getEnable_edit() {
            return enable_edit;
        }

        public void setEnable_edit(int enable_edit) {
            this.enable_edit = enable_edit;
        }

        public String getLimit_desc() {
            return limit_desc;
        }

        public void setLimit_desc(String limit_desc) {
            this.limit_desc = limit_desc;
        }

        public String getParam_alias() {
            return param_alias;
        }

        public void setParam_alias(String param_alias) {
            this.param_alias = param_alias;
        }

        public int getReceive_push() {
            return receive_push;
        }

        public void setReceive_push(int receive_push) {
            this.receive_push = receive_push;
        }

        public int getUpload_interval() {
            return upload_interval;
        }

        public void setUpload_interval(int upload_interval) {
            this.upload_interval = upload_interval;
        }

        public int getAlarm_level() {
            return alarm_level;
        }

        public void setAlarm_level(int alarm_level) {
            this.alarm_level = alarm_level;
        }

        /**
         * alarm_level_name is held apart from alarm_level, and setting one never updates the
         * other, so the two can disagree if only one is changed.
         */
        public String getAlarm_level_name() {
            return alarm_level_name;
        }

        public void setAlarm_level_name(String alarm_level_name) {
            this.alarm_level_name = alarm_level_name;
        }
    }
}
