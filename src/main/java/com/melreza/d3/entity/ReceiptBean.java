/*
 * Holds receipt totals (length, total price, unit price, cache id) plus a list of ReceiptList
 * rows. Each row is Parcelable so it can be passed between Android components. writeToParcel
 * flattens the row's nine fields in a fixed order, and the protected Parcel constructor, reached
 * through CREATOR, reads them back in that same order. The outer bean is not Parcelable; only the
 * rows travel that way.
 */
package com.melreza.d3.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.melreza.wisdom.bean.BaseResponse;

import java.util.List;

public class ReceiptBean extends BaseResponse {

    private int length;
    private int total_price;
    private int unit_price;
    private int cache_id;
    /**
     * Has no access modifier, so other classes in this package can read and replace it directly as
     * well as through the accessors.
     */
    List<ReceiptList> monitors;

    public List<ReceiptList> getMonitors() {
        return monitors;
    }

    public void setMonitors(List<ReceiptList> monitors) {
        this.monitors = monitors;
    }

    public int getTotal_price() {
        return total_price;
    }

    public void setTotal_price(int total_price) {
        this.total_price = total_price;
    }

    public int getUnit_price() {
        return unit_price;
    }

    public void setUnit_price(int unit_price) {
        this.unit_price = unit_price;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public int getCache_id() {
        return cache_id;
    }

    public void setCache_id(int cache_id) {
        this.cache_id = cache_id;
    }

    public static class ReceiptList implements Parcelable {

        /**
         * Must read in exactly the sequence writeToParcel writes. Swapping two reads of the same
         * type would silently move values between fields, and mixing types would throw off every
         * field after it.
         */
        protected ReceiptList(Parcel in) {
            headpic = in.readString();
            name = in.readString();
            // The flag byte records whether a long follows: 0 means null with nothing more to
            // read, and any other value means a long comes next. For example, bytes 1 then 1700
            // restore 1700.
            if (in.readByte() == 0) {
                server_end_time = null;
            } else {
                server_end_time = in.readLong();
            }
            u_id = in.readString();
            // Any non-zero byte becomes true, matching the 1 or 0 that writeToParcel writes for
            // isSelect.
            isSelect = in.readByte() != 0;
            server_end_date_after_pay = in.readLong();
            connection_type = in.readInt();
            price = in.readString();
            priceHint = in.readString();
        }

        private int connection_type;
        private String price;
        private String headpic;
        private String name;
        private String priceHint;
        private String u_id;
        /**
         * Boxed so it can be null; unboxing a null from getServer_end_time into a long throws
         * NullPointerException.
         */
        private Long server_end_time;
        private long server_end_date_after_pay;
        private boolean isSelect;

        public long getServer_end_date_after_pay() {
            return server_end_date_after_pay;
        }

        public void setServer_end_date_after_pay(long server_end_date_after_pay) {
            this.server_end_date_after_pay = server_end_date_after_pay;
        }

        public int getConnection_type() {
            return connection_type;
        }

        public void setConnection_type(int connection_type) {
            this.connection_type = connection_type;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getHeadpic() {
            return headpic;
        }

        public void setHeadpic(String headpic) {
            this.headpic = headpic;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPriceHint() {
            return priceHint;
        }

        public void setPriceHint(String priceHint) {
            this.priceHint = priceHint;
        }

        public String getU_id() {
            return u_id;
        }

        public void setU_id(String u_id) {
            this.u_id = u_id;
        }

        public Long getServer_end_time() {
            return server_end_time;
        }

        public void setServer_end_time(Long server_end_time) {
            this.server_end_time = server_end_time;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        /**
         * Android looks up this public static field to rebuild rows from a parcel; newArray
         * returns an array of nulls for the caller to fill.
         */
        public static final Creator<ReceiptList> CREATOR = new Creator<ReceiptList>() {
            @Override
            public ReceiptList createFromParcel(Parcel in) {
                return new ReceiptList(in);
            }

            @Override
            public ReceiptList[] newArray(int size) {
                return new ReceiptList[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(headpic);
            dest.writeString(name);
            // Writes a lone 0 for a null server_end_time, or 1 followed by the value, which the
            // constructor's flag check relies on.
            if (server_end_time == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeLong(server_end_time);
            }
            dest.writeString(u_id);
            dest.writeByte((byte) (isSelect ? 1 : 0));
            dest.writeLong(server_end_date_after_pay);
            dest.writeInt(connection_type);
            dest.writeString(price);
            dest.writeString(priceHint);
        }
    }
}
