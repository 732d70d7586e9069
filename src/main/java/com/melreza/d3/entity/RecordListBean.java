/*
 * Holds a list of service pay records. Each ServicePayRecordListBean is Parcelable, so records can
 * be passed between Android components. Its parcel carries the twelve data fields, the isSelect
 * flag and the unit_ids list, written and read in one shared order. The outer bean only wraps the
 * list and is not Parcelable itself.
 */
package com.melreza.d3.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.melreza.wisdom.bean.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class RecordListBean extends BaseResponse {

    /**
     * Null until set, so callers iterating it should check first.
     */
    private List<ServicePayRecordListBean> service_pay_record_list;

    public List<ServicePayRecordListBean> getService_pay_record_list() {
        return service_pay_record_list;
    }

    public void setService_pay_record_list(List<ServicePayRecordListBean> service_pay_record_list) {
        this.service_pay_record_list = service_pay_record_list;
    }

    public static class ServicePayRecordListBean implements Parcelable {

        private String create_time;
        /**
         * have_canceled and have_paid are ints, not booleans, and are stored as given with no
         * range check.
         */
        private int have_canceled;
        private int have_paid;
        /**
         * id and invoice_id are separate ints, and both default to 0 when absent.
         */
        private int id;
        private int invoice_id;
        private String order_description;
        private String out_trade_no;
        private int total_price;
        /**
         * type_rate_option and year_rate_option are plain ints; nothing here maps them to any rate
         * value.
         */
        private int type_rate_option;
        /**
         * A single string kept as is, with no splitting; unit_ids, by contrast, is a typed list of
         * Integers.
         */
        private String u_ids;
        private int where_from;
        private int year_rate_option;
        /**
         * Defaults to false and changes only through setSelect or when read from a parcel.
         */
        private boolean isSelect;
        /**
         * The getter and setter pass this exact list reference, so changes a caller makes after
         * set or get are seen by the bean.
         */
        private  ArrayList<Integer> unit_ids;

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public int getHave_canceled() {
            return have_canceled;
        }

        public void setHave_canceled(int have_canceled) {
            this.have_canceled = have_canceled;
        }

        public int getHave_paid() {
            return have_paid;
        }

        public void setHave_paid(int have_paid) {
            this.have_paid = have_paid;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getInvoice_id() {
            return invoice_id;
        }

        public void setInvoice_id(int invoice_id) {
            this.invoice_id = invoice_id;
        }

        public String getOrder_description() {
            return order_description;
        }

        public void setOrder_description(String order_description) {
            this.order_description = order_description;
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

        public int getType_rate_option() {
            return type_rate_option;
        }

        public void setType_rate_option(int type_rate_option) {
            this.type_rate_option = type_rate_option;
        }

        public String getU_ids() {
            return u_ids;
        }

        public void setU_ids(String u_ids) {
            this.u_ids = u_ids;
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

        public ArrayList<Integer> getUnit_ids() {
            return unit_ids;
        }

        public void setUnit_ids(ArrayList<Integer> unit_ids) {
            this.unit_ids = unit_ids;
        }


        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        /**
         * Reads twelve fields in writeToParcel's order, then the selection byte and the unit id
         * list. Any non-zero byte means selected.
         */
        protected ServicePayRecordListBean(Parcel in) {
            create_time = in.readString();
            have_canceled = in.readInt();
            have_paid = in.readInt();
            id = in.readInt();
            invoice_id = in.readInt();
            order_description = in.readString();
            out_trade_no = in.readString();
            total_price = in.readInt();
            type_rate_option = in.readInt();
            u_ids = in.readString();
            where_from = in.readInt();
            year_rate_option = in.readInt();
            isSelect = in.readByte() != 0;
            // Reads the list that writeList stored last, passing Integer's class loader to resolve
            // its elements. It must stay the final read to match the write order.
            unit_ids = in.readArrayList(Integer.class.getClassLoader());
        }

        /**
         * Field order here defines the parcel layout: create_time, have_canceled, have_paid, id,
         * invoice_id, order_description, out_trade_no, total_price, type_rate_option, u_ids,
         * where_from, year_rate_option, then isSelect as 0 or 1, then unit_ids. The constructor
         * must read them back in the same sequence.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(create_time);
            dest.writeInt(have_canceled);
            dest.writeInt(have_paid);
            dest.writeInt(id);
            dest.writeInt(invoice_id);
            dest.writeString(order_description);
            dest.writeString(out_trade_no);
            dest.writeInt(total_price);
            dest.writeInt(type_rate_option);
            dest.writeString(u_ids);
            dest.writeInt(where_from);
            dest.writeInt(year_rate_option);
            dest.writeByte((byte) (isSelect ? 1 : 0));
            dest.writeList(unit_ids);
        }

        /**
         * Returns 0 because no field is a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Android finds this public static field by name to rebuild records. newArray returns a
         * null-filled array of the requested size; for example, size 3 gives three null slots.
         */
        public static final Creator<ServicePayRecordListBean> CREATOR = new Creator<ServicePayRecordListBean>() {
            @Override
            public ServicePayRecordListBean createFromParcel(Parcel in) {
                return new ServicePayRecordListBean(in);
            }

            @Override
            public ServicePayRecordListBean[] newArray(int size) {
                return new ServicePayRecordListBean[size];
            }
        };
    }

}
