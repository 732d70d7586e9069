/*
 * Holds a list of invoice info entries. Each InvoiceInfoListBean is Parcelable: writeToParcel
 * writes id, identification number, name, type and email in that order. The protected constructor,
 * reached through CREATOR, reads them back in the same order. The outer list and its accessors
 * carry no logic, and the list is null until set.
 */
package com.melreza.d3.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.melreza.wisdom.bean.BaseResponse;

import java.util.List;

public class ReceiptListBean extends BaseResponse {


    private List<InvoiceInfoListBean> invoice_info_list;

    public List<InvoiceInfoListBean> getInvoice_info_list() {
        return invoice_info_list;
    }

    public void setInvoice_info_list(List<InvoiceInfoListBean> invoice_info_list) {
        this.invoice_info_list = invoice_info_list;
    }

    public static class InvoiceInfoListBean  implements Parcelable{

        /**
         * Named plainly id here, unlike invoice_id in the other invoice beans; it defaults to 0
         * when unset.
         */
        private int id;
        private String identification_number;
        private String invoice_name;
        private int invoice_type;
        private String receive_email;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getIdentification_number() {
            return identification_number;
        }

        public void setIdentification_number(String identification_number) {
            this.identification_number = identification_number;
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

        public String getReceive_email() {
            return receive_email;
        }

        public void setReceive_email(String receive_email) {
            this.receive_email = receive_email;
        }

        /**
         * Reads two ints and three strings in the order int, string, string, int, string.
         * Reordering here without the same change in writeToParcel would put values in the wrong
         * fields.
         */
        protected InvoiceInfoListBean(Parcel in) {
            id = in.readInt();
            identification_number = in.readString();
            invoice_name = in.readString();
            invoice_type = in.readInt();
            receive_email = in.readString();
        }

        /**
         * Android reads this public static field to rebuild entries; newArray returns an array of
         * nulls.
         */
        public static final Creator<InvoiceInfoListBean> CREATOR = new Creator<InvoiceInfoListBean>() {
            @Override
            public InvoiceInfoListBean createFromParcel(Parcel in) {
                return new InvoiceInfoListBean(in);
            }

            @Override
            public InvoiceInfoListBean[] newArray(int size) {
                return new InvoiceInfoListBean[size];
            }
        };

        /**
         * Returns 0 because no field holds a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * This order defines the parcel layout that the constructor expects.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(identification_number);
            dest.writeString(invoice_name);
            dest.writeInt(invoice_type);
            dest.writeString(receive_email);
        }
    }
}
