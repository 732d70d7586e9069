/*
 * Holds invoice records: a single invoice_detail and a list, invoice_list, both of the
 * InvoiceListBean type. InvoiceListBean is Parcelable. Its writeToParcel emits eleven fields in
 * declaration order, and the protected Parcel constructor, invoked by CREATOR, reads them back in
 * that identical order, so the two must change together. The outer bean adds only accessors and is
 * not itself Parcelable.
 */
package com.melreza.d3.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.melreza.wisdom.bean.BaseResponse;

import java.util.List;

public class ReceiptHistoryBean extends BaseResponse {

    /**
     * Shares its type with the list entries, so the same code can handle a detail object and a
     * list entry; either may be null if never set.
     */
    private InvoiceListBean invoice_detail;
    private List<InvoiceListBean> invoice_list;

    public List<InvoiceListBean> getInvoice_list() {
        return invoice_list;
    }

    public void setInvoice_list(List<InvoiceListBean> invoice_list) {
        this.invoice_list = invoice_list;
    }

    public InvoiceListBean getInvoice_detail() {
        return invoice_detail;
    }

    public void setInvoice_detail(InvoiceListBean invoice_detail) {
        this.invoice_detail = invoice_detail;
    }

    /**
     * Stores times and the email as plain strings with no parsing. Price, period, counts and ids
     * are ints that default to 0 when not set.
     */
    public static class InvoiceListBean implements Parcelable {

        private String create_time;
        private String identification_number;
        private String img_url;
        private int invoice_id;
        private String invoice_name;
        private int invoice_type;
        private int period;
        private String receive_email;
        private String set_invoice_time;
        private int total_price;
        /**
         * Declared last and also written and read last. A new field keeps the existing sequence
         * intact as long as both methods append it at the end.
         */
        private int record_count;

        public int getRecord_count() {
            return record_count;
        }

        public void setRecord_count(int record_count) {
            this.record_count = record_count;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getIdentification_number() {
            return identification_number;
        }

        public void setIdentification_number(String identification_number) {
            this.identification_number = identification_number;
        }

        public String getImg_url() {
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public int getInvoice_id() {
            return invoice_id;
        }

        public void setInvoice_id(int invoice_id) {
            this.invoice_id = invoice_id;
        }

        public String getInvoice_name() {
            return invoice_name;
        }

        public void setInvoice_name(String invoice_name) {
            this.invoice_name = invoice_name;
        }

        public int getInvoice_type() {
            return invoice_type;
        }

        public void setInvoice_type(int invoice_type) {
            this.invoice_type = invoice_type;
        }

        public int getPeriod() {
            return period;
        }

        public void setPeriod(int period) {
            this.period = period;
        }

        public String getReceive_email() {
            return receive_email;
        }

        public void setReceive_email(String receive_email) {
            this.receive_email = receive_email;
        }

        public String getSet_invoice_time() {
            return set_invoice_time;
        }

        public void setSet_invoice_time(String set_invoice_time) {
            this.set_invoice_time = set_invoice_time;
        }

        public int getTotal_price() {
            return total_price;
        }

        public void setTotal_price(int total_price) {
            this.total_price = total_price;
        }

        /**
         * Reads in the same order writeToParcel writes: six strings interleaved with five ints. A
         * mismatch in order or type would shift every later value into the wrong field.
         */
        protected InvoiceListBean(Parcel in) {
            create_time = in.readString();
            identification_number = in.readString();
            img_url = in.readString();
            invoice_id = in.readInt();
            invoice_name = in.readString();
            invoice_type = in.readInt();
            period = in.readInt();
            receive_email = in.readString();
            set_invoice_time = in.readString();
            total_price = in.readInt();
            record_count = in.readInt();
        }

        /**
         * Required public static field that Android uses to recreate InvoiceListBean objects and
         * arrays from a parcel.
         */
        public static final Creator<InvoiceListBean> CREATOR = new Creator<InvoiceListBean>() {
            @Override
            public InvoiceListBean createFromParcel(Parcel in) {
                return new InvoiceListBean(in);
            }

            @Override
            public InvoiceListBean[] newArray(int size) {
                return new InvoiceListBean[size];
            }
        };

        /**
         * Returns 0 because no field is a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Fields go out in declaration order, and the constructor above mirrors it.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(create_time);
            dest.writeString(identification_number);
            dest.writeString(img_url);
            dest.writeInt(invoice_id);
            dest.writeString(invoice_name);
            dest.writeInt(invoice_type);
            dest.writeInt(period);
            dest.writeString(receive_email);
            dest.writeString(set_invoice_time);
            dest.writeInt(total_price);
            dest.writeInt(record_count);
        }
    }

}
