/*
 * Describes one monitored item by name, id string and branch type code, plus a selection flag
 * changed through setSelect. It implements Parcelable so Android can pass it between components.
 * writeToParcel writes the four fields in a fixed order. The protected Parcel constructor, reached
 * through CREATOR, reads them back in that same order.
 */
package com.melreza.d3.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 智享控制监控子项
 */
public class WisdomMonitorEntity implements Parcelable {
    private String monitor_name;
    private String u_id;
    private int branch_type;
    private boolean isSelect;//是否选择状态

    /**
     * Leaves isSelect at its default false, so newly built items start unselected.
     */
    public WisdomMonitorEntity(String monitor_name, String u_id, int branch_type) {
        this.monitor_name = monitor_name;
        this.u_id = u_id;
        this.branch_type = branch_type;
    }

    public String getMonitor_name() {
        return monitor_name;
    }

    public void setMonitor_name(String monitor_name) {
        this.monitor_name = monitor_name;
    }

    public String getU_id() {
        return u_id;
    }

    public void setU_id(String u_id) {
        this.u_id = u_id;
    }

    public int getBranch_type() {
        return branch_type;
    }

    public void setBranch_type(int branch_type) {
        this.branch_type = branch_type;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    @Override
    public int describeContents() {
        // Returns 0 because only strings, an int and a byte are written, with no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.monitor_name);
        dest.writeString(this.u_id);
        dest.writeInt(this.branch_type);
        // The flag travels as one byte, 1 for true and 0 for false; the reader maps any nonzero
        // byte back to true.
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads must mirror writeToParcel exactly: string, string, int, byte. Adding or reordering a
     * field in only one of the two methods shifts every later read.
     */
    protected WisdomMonitorEntity(Parcel in) {
        this.monitor_name = in.readString();
        this.u_id = in.readString();
        this.branch_type = in.readInt();
        this.isSelect = in.readByte() != 0;
    }

    /**
     * Android finds this field by the name CREATOR when unparceling, so it must stay public static
     * final.
     */
    public static final Parcelable.Creator<WisdomMonitorEntity> CREATOR = new Parcelable.Creator<WisdomMonitorEntity>() {
        @Override
        public WisdomMonitorEntity createFromParcel(Parcel source) {
            return new WisdomMonitorEntity(source);
        }

        @Override
        public WisdomMonitorEntity[] newArray(int size) {
            return new WisdomMonitorEntity[size];
        }
    };

    @Override
    public String toString() {
        // Prints only the name, so two items with different ids or types look alike in the output.
        return "monitor_name:" + monitor_name;
    }
}
