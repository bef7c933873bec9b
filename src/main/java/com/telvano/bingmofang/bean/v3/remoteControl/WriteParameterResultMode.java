/*
 * Response model for writing parameters: data is a list of DataBean entries, each tying a
 * parameter id to the directive's status, error message, value and collect time.
 */
package com.telvano.bingmofang.bean.v3.remoteControl;

import com.telvano.bingmofang.bean.BaseMode;

import java.util.List;

/**
 * 写参数Bean
 */
public class WriteParameterResultMode extends BaseMode {

    /**
     * A list rather than the single DataBean of the read result, so one response can report
     * several parameters; it stays null until set.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private int parameter_id;
        /**
         * Held as an int here, while the read result keeps its status as a String.
         */
        private int directive_status;
        private String directive_errmsg;
        private String parameter_value;
        /**
         * An int, so it cannot hold values past 2147483647 that the read result's long
         * collect_time could.
         */
        private int collect_time;

        public int getParameter_id() {
            return parameter_id;
        }

        public void setParameter_id(int parameter_id) {
            this.parameter_id = parameter_id;
        }

        public int getDirective_status() {
            return directive_status;
        }

        public void setDirective_status(int directive_status) {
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

        public int getCollect_time() {
            return collect_time;
        }

        public void setCollect_time(int collect_time) {
            this.collect_time = collect_time;
        }
    }

}
