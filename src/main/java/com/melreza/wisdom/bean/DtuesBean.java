/*
 * Response that lists DTUs. dtues holds items that implement Parcelable, so they can be placed in
 * an Intent or a Bundle. Each item carries a serial, a name, a monitor count, a relationship
 * level, a device type and an isSelect flag. The Parcel constructor and writeToParcel must handle
 * the fields in exactly the same order and with matching types. CREATOR is what Android calls to
 * rebuild items and arrays from a Parcel.
 */
package com.melreza.wisdom.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class DtuesBean extends BaseResponse {

    private List<DtuesListBean> dtues;

    public List<DtuesListBean> getDtues() {
        return dtues;
    }

    public void setDtues(List<DtuesListBean> dtues) {
        this.dtues = dtues;
    }

    public static class DtuesListBean implements Parcelable {

        private String dtu_sn;
        private String dtu_name;
        private int monitor_count;
        private int relationship_level;
        /**
         * isSelect is parceled along with the other fields, so a selection made before passing an
         * item survives the trip.
         */
        private boolean isSelect;
        private int device_type;

        /**
         * Reads the fields in the order writeToParcel wrote them: two strings, two ints, one byte,
         * then one int. A new field must be added at the same position in both methods, or the
         * following values shift into the wrong fields.
         */
        protected DtuesListBean(Parcel in) {
            dtu_sn = in.readString();
            dtu_name = in.readString();
            monitor_count = in.readInt();
            relationship_level = in.readInt();
            // The boolean travels as a byte, written as 1 for true and 0 for false. Any nonzero
            // byte reads back as true.
            isSelect = in.readByte() != 0;
            device_type = in.readInt();
        }

        public String getDtu_sn() {
            return dtu_sn;
        }

        public void setDtu_sn(String dtu_sn) {
            this.dtu_sn = dtu_sn;
        }

        public String getDtu_name() {
            return dtu_name;
        }

        public void setDtu_name(String dtu_name) {
            this.dtu_name = dtu_name;
        }

        public int getMonitor_count() {
            return monitor_count;
        }

        public void setMonitor_count(int monitor_count) {
            this.monitor_count = monitor_count;
        }

        public int getRelationship_level() {
            return relationship_level;
        }

        public void setRelationship_level(int relationship_level) {
            this.relationship_level = relationship_level;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public int getDevice_type() {
            return device_type;
        }

        public void setDevice_type(int device_type) {
            this.device_type = device_type;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(dtu_sn);
            dest.writeString(dtu_name);
            dest.writeInt(monitor_count);
            dest.writeInt(relationship_level);
            dest.writeByte((byte) (isSelect ? 1 : 0));
            dest.writeInt(device_type);
        }

        @Override
        public int describeContents() {
            // Returning 0 says that no file descriptors are among the parceled contents.
            return 0;
        }

        public static final Creator<DtuesListBean> CREATOR = new Creator<DtuesListBean>() {
            @Override
            public DtuesListBean createFromParcel(Parcel in) {
                return new DtuesListBean(in);
            }

            @Override
            public DtuesListBean[] newArray(int size) {
                // Returns an array of the given size with every slot null, ready to be filled.
                return new DtuesListBean[size];
            }
        };
    }
}
