/*
 * Response model for reading one parameter: its data holds a single DataBean with the directive's
 * status and error message, the value read as text, and a collect time.
 */
package com.telvano.bingmofang.bean.v3.remoteControl;

import com.telvano.bingmofang.bean.BaseMode;

public class ReadParameterResultMode extends BaseMode {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Unlike the write result, status is kept here as a String and collect_time as a long.
     */
    public static class DataBean{

        private String directive_status;
        private String directive_errmsg;
        private String parameter_value;
        /**
         * Stored as a long, so it can hold values beyond the int range that the write result's
         * collect_time is limited to.
         */
        private long collect_time;

        public String getDirective_status() {
            return directive_status;
        }

        public void setDirective_status(String directive_status) {
            this.directive_status = directive_status;
        }

        public String getDirective_errmsg() {
            return directive_errmsg;
        }

        public void setDirective_errmsg(String directive_errmsg) {
            this.directive_errmsg = directive_errmsg;
        }

        public String getParameter_value() {
            return parameter_value;
        }

        public void setParameter_value(String parameter_value) {
            this.parameter_value = parameter_value;
        }

        public long getCollect_time() {
            return collect_time;
        }

        public void setCollect_time(long collect_time) {
            this.collect_time = collect_time;
        }
    }
}
