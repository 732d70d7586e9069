/*
 * Wraps one record_detail, which holds order fields (creation time, invoice id, trade number,
 * total price, rate options, source) and a list of MonitorListBean entries. Each entry carries a
 * name and a list of headpic strings. Nothing here is Parcelable or Serializable, and all access
 * goes through plain getters and setters with no checks.
 */
package com.melreza.d3.entity;

import com.melreza.wisdom.bean.BaseResponse;

import java.util.List;

public class RecordListDetailBean  extends BaseResponse {

    /**
     * Null until setRecord_detail runs, so reading any nested field needs a null check first.
     */
    private RecordDetailBean record_detail;

    public RecordDetailBean getRecord_detail() {
        return record_detail;
    }

    public void setRecord_detail(RecordDetailBean record_detail) {
        this.record_detail = record_detail;
    }

    public static class RecordDetailBean {

        private String create_time;
        private int invoice_id;
        private String out_trade_no;
        /**
         * An int like the totals in the other receipt and record beans, defaulting to 0.
         */
        private int total_price;
        private int type_rate_option;
        private int where_from;
        private int year_rate_option;
        /**
         * May be null or empty; each entry carries only a name and its headpic list.
         */
        private List<MonitorListBean> monitor_list;

        public int getType_rate_option() {
            return type_rate_option;
        }

        public void setType_rate_option(int type_rate_option) {
            this.type_rate_option = type_rate_option;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public int getInvoice_id() {
            return invoice_id;
        }

        public void setInvoice_id(int invoice_id) {
            this.invoice_id = invoice_id;
        }

        public String getOut_trade_no() {
            return out_trade_no;
        }

        public void setOut_trade_no(String out_trade_no) {
            this.out_trade_no = out_trade_no;
        }

        public int getTotal_price() {
            return total_price;
        }

        public void setTotal_price(int total_price) {
            this.total_price = total_price;
        }

        public int getWhere_from() {
            return where_from;
        }

        public void setWhere_from(int where_from) {
            this.where_from = where_from;
        }

        public int getYear_rate_option() {
            return year_rate_option;
        }

        public void setYear_rate_option(int year_rate_option) {
            this.year_rate_option = year_rate_option;
        }

        public List<MonitorListBean> getMonitor_list() {
            return monitor_list;
        }

        public void setMonitor_list(List<MonitorListBean> monitor_list) {
            this.monitor_list = monitor_list;
        }

        public static class MonitorListBean {

            private String name;
            /**
             * A list here, unlike the single headpic string in ReceiptBean.ReceiptList, so a
             * monitor entry can carry several pictures or none.
             */
            private List<String> headpic;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public List<String> getHeadpic() {
                return headpic;
            }

            public void setHeadpic(List<String> headpic) {
                this.headpic = headpic;
            }
        }
    }
}
