/*
 * Carries an expense result: the DataBean pairs a total string with a list of ListBean rows. Each
 * row holds one DCU entry's price, service and receiving details. Data only flows in through
 * setters and out through getters; nothing is computed.
 */
package com.telvano.bingmofang.bean.v3.costCenter;

import com.telvano.bingmofang.bean.BaseMode;

import java.util.List;

public class DcuExpenseMode extends BaseMode {

    /**
     * Null until setData is called.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * total is a String and is not computed from list, so it may differ from list.size(); a
         * caller needing a number must parse it.
         */
        private String total;
        /**
         * getList and setList share the stored reference with the caller, so adding or removing
         * rows through a returned list changes this bean; the list is null until set.
         */
        private List<ListBean> list;

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            private String  dcu_id;
            private String  pv_num;
            private String  system_names;
            /**
             * final_price and price_unit are separate strings that are never combined here; a
             * display such as a price followed by its unit has to join them itself.
             */
            private String final_price;
            private String price_unit;
            private String  service_end_time;
            /**
             * service_status and receive_status read 0 if never set; their codes are not
             * interpreted in this class.
             */
            private int     service_status;
            private int     receive_status;
            private String  receive_company_name;
            private String  receive_contract;

            public String getDcu_id() {
                return dcu_id;
            }

            public void setDcu_id(String dcu_id) {
                this.dcu_id = dcu_id;
            }

            public String getPv_num() {
                return pv_num;
            }

            public void setPv_num(String pv_num) {
                this.pv_num = pv_num;
            }

            public String getSystem_names() {
                return system_names;
            }

            public void setSystem_names(String system_names) {
                this.system_names = system_names;
            }

            public String getFinal_price() {
                return final_price;
            }

            public void setFinal_price(String final_price) {
                this.final_price = final_price;
            }

            public String getPrice_unit() {
                return price_unit;
            }

            public void setPrice_unit(String price_unit) {
                this.price_unit = price_unit;
            }

            public String getService_end_time() {
                return service_end_time;
            }

            public void setService_end_time(String service_end_time) {
                this.service_end_time = service_end_time;
            }

            public int getService_status() {
                return service_status;
            }

            public void setService_status(int service_status) {
                this.service_status = service_status;
            }

            public int getReceive_status() {
                return receive_status;
            }

            public void setReceive_status(int receive_status) {
                this.receive_status = receive_status;
            }

            public String getReceive_company_name() {
                return receive_company_name;
            }

            public void setReceive_company_name(String receive_company_name) {
                this.receive_company_name = receive_company_name;
            }

            public String getReceive_contract() {
                return receive_contract;
            }

            public void setReceive_contract(String receive_contract) {
                this.receive_contract = receive_contract;
            }
        }
    }
}
