/*
 * Response tree for a unit's devices: a status code, child units, and a MonitorsEntity holding two
 * device lists plus a PaddingEntity. Every nested class is Serializable, so the whole tree can go
 * through Java serialization. MonitorsMEntity is also Parcelable: it writes its thirteen declared
 * fields into a Parcel and reads them back through the protected Parcel constructor that CREATOR
 * calls.
 */
package com.melreza.d3.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class FristEquipment implements Serializable {

    public int code;
    public MonitorsEntity monitors;
    public List<ChildrenUnitsEntity> children_units;

    /**
     * Extends Entity, so each child unit also carries typeItem and titleName; its own fields match
     * those of EnterpriseInfo.UnitEntity.
     */
    public static class ChildrenUnitsEntity extends Entity implements Serializable {

        public String address;
        public String contact_number;
        public String contact_person;
        public String device_operation_password;
        public boolean has_next_monitors;
        public boolean has_next_unit;
        public String latitude;
        public String longitude;
        public String name;
        public String rc_group_name;
        public int unit_id;
    }

    public static class MonitorsEntity implements Serializable {

        public PaddingEntity padding;
        public List<MonitorsMEntity> monitors_l;
        public List<MonitorsMEntity> monitors_m;

        /**
         * These two strings share names with the lists in MonitorsEntity but are separate fields,
         * and nothing here links them.
         */
        public static class PaddingEntity implements Serializable {
            public String monitors_l;
            public String monitors_m;
        }

        /**
         * Implements both Serializable and Parcelable. The Parcel path covers only the thirteen
         * fields declared here, so typeItem and titleName inherited from Entity come back as 0 and
         * null after a parcel round trip, while Java serialization keeps them.
         */
        public static class MonitorsMEntity extends Entity implements Parcelable, Serializable {

            public int device_type;
            public String headpic;
            public String inner_communication;
            public String join_time;
            public String latitude;
            public String longitude;
            public int monitor_id;
            public String name;
            public int online;
            public String phone_num;
            public String position;
            public int signal_strength_level;
            public String u_id;

            /**
             * Lists the thirteen declared fields, without typeItem or titleName.
             */
            @Override
            public String toString() {
                return "MonitorsMEntity{" +
                        "device_type=" + device_type +
                        ", headpic='" + headpic + '\'' +
                        ", inner_communication='" + inner_communication + '\'' +
                        ", join_time='" + join_time + '\'' +
                        ", latitude='" + latitude + '\'' +
                        ", longitude='" + longitude + '\'' +
                        ", monitor_id=" + monitor_id +
                        ", name='" + name + '\'' +
                        ", online=" + online +
                        ", phone_num='" + phone_num + '\'' +
                        ", position='" + position + '\'' +
                        ", signal_strength_level=" + signal_strength_level +
                        ", u_id='" + u_id + '\'' +
                        '}';
            }

            /**
             * Returns 0 because no field holds a file descriptor.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * A Parcel stores values without names, so this write order must match the reads in
             * MonitorsMEntity(Parcel) one for one. If the headpic and inner_communication writes
             * are swapped only here, both are still strings, so the two values silently trade
             * places on read; moving an int past a string shifts every later field.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.device_type);
                dest.writeString(this.headpic);
                dest.writeString(this.inner_communication);
                dest.writeString(this.join_time);
                dest.writeString(this.latitude);
                dest.writeString(this.longitude);
                dest.writeInt(this.monitor_id);
                dest.writeString(this.name);
                dest.writeInt(this.online);
                dest.writeString(this.phone_num);
                dest.writeString(this.position);
                dest.writeInt(this.signal_strength_level);
                dest.writeString(this.u_id);
            }

            /**
             * Declaring the Parcel constructor removes Java's implicit default one, so this empty
             * constructor is needed to create instances without a Parcel.
             */
            public MonitorsMEntity() {
            }

            /**
             * Reads values in exactly the order writeToParcel wrote them; readString gives back
             * null where null was written, so null strings survive the round trip.
             */
            protected MonitorsMEntity(Parcel in) {
                this.device_type = in.readInt();
                this.headpic = in.readString();
                this.inner_communication = in.readString();
                this.join_time = in.readString();
                this.latitude = in.readString();
                this.longitude = in.readString();
                this.monitor_id = in.readInt();
                this.name = in.readString();
                this.online = in.readInt();
                this.phone_num = in.readString();
                this.position = in.readString();
                this.signal_strength_level = in.readInt();
                this.u_id = in.readString();
            }

            /**
             * Android rebuilds Parcelable objects through a static field named CREATOR.
             * createFromParcel delegates to the Parcel constructor, and newArray sizes arrays for
             * bulk reads.
             */
            public static final Parcelable.Creator<MonitorsMEntity> CREATOR = new Parcelable.Creator<MonitorsMEntity>() {
                @Override
                public MonitorsMEntity createFromParcel(Parcel source) {
                    return new MonitorsMEntity(source);
                }

                @Override
                public MonitorsMEntity[] newArray(int size) {
                    return new MonitorsMEntity[size];
                }
            };
        }
    }
}
