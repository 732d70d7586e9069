/*
 * Carries one conversation of the message list as a plain bean filled through one of three
 * constructors: one for MSG_LIST rows, one for pushed messages, one for EquipmentChatList rows.
 * Any field a constructor does not take stays null for the Integer and String fields and 0 for the
 * two int fields, so readers must null-check before unboxing. Identity rests only on S_Id: equals
 * and hashCode ignore id and every other field. Two rows of one device therefore collapse to one
 * entry in a HashSet or when a list is de-duplicated.
 */
package com.melreza.d3.net.db;

import java.util.Objects;

/**
 * One conversation of the message list: a device (S_Id is its u_id) with its last message and its
 * unread counters. Stored by EquipmentChatListDao (table EquipmentChatList) and MsgListDao (table
 * MSG_LIST). phone_number, code, content, as_alarm and flag travel with a pushed message only and
 * are not stored.
 */
public class MsgList {

    /**
     * Row key. It is not part of equals or hashCode, so rows 1 and 2 with the same S_Id still
     * count as one conversation.
     */
    private Long id;
    /** 聊天ID */
    private String S_Id;
    /** 人名 */
    private String S_name;
    /** 时间 */
    private String S_time;
    /** 聊天的内容 */
    private String S_content;
    /** 是否读过 */
    private String S_read;
    /** 显示图片 */
    private String head_pic;
    /** 当前设备类型 */
    private Integer device_type;
    /** 信息ID */
    private Integer infoId;
    /** 当前报警个数 */
    private Integer alarm_messages_count;
    /** 当前正常消息个数 */
    private Integer normal_messages_count;
    /** 是否有同款设备 */
    private Integer has_tk;
    /** 单位名称 */
    private String unit_name;
    /** 严重警报 */
    private Integer is_serious_alarm;
    /** 报警级别 */
    private Integer level;
    /** 严重报警数量 */
    private Integer serious_alarm_count;
    /** 轻微报警数量 */
    private Integer slight_alarms_count;

    // not stored
    private String phone_number;
    /**
     * A primitive with no constructor parameter: it reads 0 until setCode is called, never null.
     */
    private int code;
    /**
     * Set only through setContent and kept apart from S_content, which holds the stored text.
     */
    private String content;
    /**
     * A primitive like code: it reads 0 until setAs_alarm runs.
     */
    private int as_alarm;
    /**
     * Only the pushed-message constructor sets flag. It is left out of toString, equals and
     * hashCode.
     */
    private Double flag;

    /**
     * Leaves every field null or 0, for filling through the setters.
     */
    public MsgList() {
    }

    /**
     * Sets only id. With a null S_Id, this object equals any other MsgList whose S_Id is null.
     */
    public MsgList(Long id) {
        this.id = id;
    }

    /** The columns of MSG_LIST. */
    public MsgList(Long id, String S_Id, String S_name, String S_time, String S_content, String S_read, String head_pic, Integer device_type, Integer infoId) {
        // Leaves the counters, has_tk, unit_name, level and the serious-alarm fields null, so
        // unboxing them from such a row throws NullPointerException.
        this.id = id;
        this.S_Id = S_Id;
        this.S_name = S_name;
        this.S_time = S_time;
        this.S_content = S_content;
        this.S_read = S_read;
        this.head_pic = head_pic;
        this.device_type = device_type;
        this.infoId = infoId;
    }

    /** A message pushed by the server, with the sender's phone number. */
    public MsgList(Long id, String S_Id, String S_name, String S_time, String S_content, String phone_number, String S_read, String head_pic, Integer device_type, Integer infoId, Integer has_tk, Double flag, String unit_name) {
        // phone_number sits between S_content and S_read here, unlike in the other constructors.
        // Swapping these String arguments still compiles and silently shifts the values.
        this.id = id;
        this.S_Id = S_Id;
        this.S_name = S_name;
        this.S_time = S_time;
        this.S_content = S_content;
        this.phone_number = phone_number;
        this.S_read = S_read;
        this.head_pic = head_pic;
        this.device_type = device_type;
        this.infoId = infoId;
        this.has_tk = has_tk;
        this.flag = flag;
        this.unit_name = unit_name;
    }

    /** The columns of EquipmentChatList. */
    public MsgList(Long id, String S_Id, String S_name, String S_time, String S_content, String S_read, String head_pic, Integer device_type, Integer infoId, Integer alarm_messages_count, Integer normal_messages_count, Integer has_tk, String unit_name, Integer is_serious_alarm, Integer level, Integer serious_alarm_count, Integer slight_alarms_count) {
        // The only constructor that fills the alarm and message counters. phone_number and flag
        // stay null.
        this.id = id;
        this.S_Id = S_Id;
        this.S_name = S_name;
        this.S_time = S_time;
        this.S_content = S_content;
        this.S_read = S_read;
        this.head_pic = head_pic;
        this.device_type = device_type;
        this.infoId = infoId;
        this.alarm_messages_count = alarm_messages_count;
        this.normal_messages_count = normal_messages_count;
        this.has_tk = has_tk;
        this.unit_name = unit_name;
        this.is_serious_alarm = is_serious_alarm;
        this.level = level;
        this.serious_alarm_count = serious_alarm_count;
        this.slight_alarms_count = slight_alarms_count;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getS_Id() {
        return S_Id;
    }

    public void setS_Id(String S_Id) {
        this.S_Id = S_Id;
    }

    public String getS_name() {
        return S_name;
    }

    public void setS_name(String S_name) {
        this.S_name = S_name;
    }

    public String getS_time() {
        return S_time;
    }

    public void setS_time(String S_time) {
        this.S_time = S_time;
    }

    public String getS_content() {
        return S_content;
    }

    public void setS_content(String S_content) {
        this.S_content = S_content;
    }

    public String getS_read() {
        return S_read;
    }

    public void setS_read(String S_read) {
        this.S_read = S_read;
    }

    public String getHead_pic() {
        return head_pic;
    }

    public void setHead_pic(String head_pic) {
        this.head_pic = head_pic;
    }

    public Integer getDevice_type() {
        return device_type;
    }

    public void setDevice_type(Integer device_type) {
        this.device_type = device_type;
    }

    public Integer getInfoId() {
        return infoId;
    }

    public void setInfoId(Integer infoId) {
        this.infoId = infoId;
    }

    public Integer getAlarm_messages_count() {
        // May return null, for example for a row built by the MSG_LIST constructor, so assign it
        // to an int only after a null check.
        return alarm_messages_count;
    }

    public void setAlarm_messages_count(Integer alarm_messages_count) {
        this.alarm_messages_count = alarm_messages_count;
    }

    public Integer getNormal_messages_count() {
        return normal_messages_count;
    }

    public void setNormal_messages_count(Integer normal_messages_count) {
        this.normal_messages_count = normal_messages_count;
    }

    public Integer getHas_tk() {
        return has_tk;
    }

    public void setHas_tk(Integer has_tk) {
        this.has_tk = has_tk;
    }

    public String getUnit_name() {
        return unit_name;
    }

    public void setUnit_name(String unit_name) {
        this.unit_name = unit_name;
    }

    public Integer getIs_serious_alarm() {
        return is_serious_alarm;
    }

    public void setIs_serious_alarm(Integer is_serious_alarm) {
        this.is_serious_alarm = is_serious_alarm;
    }

    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public Integer getSerious_alarm_count() {
        return serious_alarm_count;
    }

    public void setSerious_alarm_count(Integer serious_alarm_count) {
        this.serious_alarm_count = serious_alarm_count;
    }

    public Integer getSlight_alarms_count() {
        return slight_alarms_count;
    }

    public void setSlight_alarms_count(Integer slight_alarms_count) {
        this.slight_alarms_count = slight_alarms_count;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public int getCode() {
        // Returns 0 when setCode was never called, since no constructor sets code.
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getAs_alarm() {
        return as_alarm;
    }

    public void setAs_alarm(int as_alarm) {
        this.as_alarm = as_alarm;
    }

    /**
     * One conversation per device: rows of the same device (S_Id) are equal, as the message list's
     * de-duplication (SwipeAdapter.quchong) expects.
     */
    @Override
    public boolean equals(Object o) {
        // instanceof is false for null, so equals(null) is false. Objects.equals makes two null
        // S_Ids equal, and a subclass instance with the same S_Id also compares equal.
        return o instanceof MsgList && Objects.equals(S_Id, ((MsgList) o).S_Id);
    }

    @Override
    public int hashCode() {
        // Hashes the same field equals compares, which HashSet and HashMap need to hold one entry
        // per device. A null S_Id hashes to 0.
        return Objects.hashCode(S_Id);
    }

    @Override
    public String toString() {
        // Prints only the identifying and alarm-level fields. head_pic, the counters, has_tk,
        // phone_number and the unstored fields do not appear.
        return "MsgList{" +
                "id=" + id +
                ", S_Id='" + S_Id + '\'' +
                ", S_name='" + S_name + '\'' +
                ", S_time='" + S_time + '\'' +
                ", S_content='" + S_content + '\'' +
                ", S_read='" + S_read + '\'' +
                ", device_type=" + device_type +
                ", infoId=" + infoId +
                ", level=" + level +
                ", is_serious_alarm=" + is_serious_alarm +
                ", unit_name='" + unit_name + '\'' +
                '}';
    }
}
