/*
 * A plain data holder for one piece of equipment: a numeric id, a string identifier, a name, a
 * position, an image reference and integer values for online, communication, group, signal and
 * device type. equals and hashCode both walk the same ten fields in the same order, treating null
 * as a value of its own, so equal instances always produce equal hashes. The nine-argument
 * constructor leaves device_type null, so callers that need it set it afterwards through
 * setDevice_type.
 */
package com.melreza.d3.net.db;

public class Equipment {

    /**
     * Nullable like every field here; the one-argument constructor sets only this, so such an
     * instance equals another only if all other fields of both are also null.
     */
    private Long id;
    /** 设备id */
    private String eId;
    /** 设备名称 */
    private String equipment_name;
    /** 设备位置 */
    private String equipment_position;
    /** 是否在线 */
    private Integer equipment_online;
    /**
     * Boxed Integer rather than int so a missing value can stay null; equals, hashCode and
     * toString all accept null here as for every other field.
     */
    private Integer equipment_communication;
    /** 当前设备组 */
    private Integer equipment_group;
    /** 设备信号 */
    private Integer equipment_signal;
    /** 图片 */
    private String head_pic;
    /** 当前设备类型 */
    private Integer device_type;

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and numbers are not; string concatenation
        // prints a null as the text null, so an unset name shows as equipment_name='null' and an
        // unset group as equipment_group=null.
        return "Equipment{" +
                "id=" + id +
                ", eId='" + eId + '\'' +
                ", equipment_name='" + equipment_name + '\'' +
                ", equipment_position='" + equipment_position + '\'' +
                ", equipment_online=" + equipment_online +
                ", equipment_communication=" + equipment_communication +
                ", equipment_group=" + equipment_group +
                ", equipment_signal=" + equipment_signal +
                ", head_pic='" + head_pic + '\'' +
                ", device_type=" + device_type +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass() instead of using instanceof means an instance of a subclass never
        // equals a plain Equipment, which keeps equals symmetric.
        if (o == null || getClass() != o.getClass()) return false;

        Equipment equipment = (Equipment) o;

        // Each line uses the same null-safe test: if this field is non-null it must equal the
        // other's, otherwise the other's must also be null; for example null against null passes
        // on to the next field, while null against 5 returns false.
        if (id != null ? !id.equals(equipment.id) : equipment.id != null) return false;
        if (eId != null ? !eId.equals(equipment.eId) : equipment.eId != null) return false;
        if (equipment_name != null ? !equipment_name.equals(equipment.equipment_name) : equipment.equipment_name != null)
            return false;
        if (equipment_position != null ? !equipment_position.equals(equipment.equipment_position) : equipment.equipment_position != null)
            return false;
        if (equipment_online != null ? !equipment_online.equals(equipment.equipment_online) : equipment.equipment_online != null)
            return false;
        if (equipment_communication != null ? !equipment_communication.equals(equipment.equipment_communication) : equipment.equipment_communication != null)
            return false;
        if (equipment_group != null ? !equipment_group.equals(equipment.equipment_group) : equipment.equipment_group != null)
            return false;
        if (equipment_signal != null ? !equipment_signal.equals(equipment.equipment_signal) : equipment.equipment_signal != null)
            return false;
        if (head_pic != null ? !head_pic.equals(equipment.head_pic) : equipment.head_pic != null)
            return false;
        // The last field's test is returned directly, so reaching it means the first nine fields
        // all matched.
        return device_type != null ? device_type.equals(equipment.device_type) : equipment.device_type == null;

    }

    @Override
    public int hashCode() {
        // Null fields contribute 0, and each further field is folded in as 31 * result + hash in
        // declaration order; an instance with every field null hashes to 0, and int overflow
        // simply wraps.
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (eId != null ? eId.hashCode() : 0);
        result = 31 * result + (equipment_name != null ? equipment_name.hashCode() : 0);
        result = 31 * result + (equipment_position != null ? equipment_position.hashCode() : 0);
        result = 31 * result + (equipment_online != null ? equipment_online.hashCode() : 0);
        result = 31 * result + (equipment_communication != null ? equipment_communication.hashCode() : 0);
        result = 31 * result + (equipment_group != null ? equipment_group.hashCode() : 0);
        result = 31 * result + (equipment_signal != null ? equipment_signal.hashCode() : 0);
        result = 31 * result + (head_pic != null ? head_pic.hashCode() : 0);
        result = 31 * result + (device_type != null ? device_type.hashCode() : 0);
        return result;
    }

    public Integer getDevice_type() {
        return device_type;
    }

    public void setDevice_type(Integer device_type) {
        this.device_type = device_type;
    }

    /**
     * Leaves every field null.
     */
    public Equipment() {
    }

    public Equipment(Long id) {
        this.id = id;
    }

    /**
     * device_type is not set by this constructor and stays null.
     */
    public Equipment(Long id, String eId, String equipment_name, String equipment_position, Integer equipment_online, Integer equipment_communication, Integer equipment_group, Integer equipment_signal, String head_pic) {
        this.id = id;
        this.eId = eId;
        this.equipment_name = equipment_name;
        this.equipment_position = equipment_position;
        this.equipment_online = equipment_online;
        this.equipment_communication = equipment_communication;
        this.equipment_group = equipment_group;
        this.equipment_signal = equipment_signal;
        this.head_pic = head_pic;
    }

    /**
     * Sets all ten fields, including device_type.
     */
    public Equipment(Long id, String eId, String equipment_name, String equipment_position, Integer equipment_online, Integer equipment_communication, Integer equipment_group, Integer equipment_signal, String head_pic, Integer device_type) {
        this.id = id;
        this.eId = eId;
        this.equipment_name = equipment_name;
        this.equipment_position = equipment_position;
        this.equipment_online = equipment_online;
        this.equipment_communication = equipment_communication;
        this.equipment_group = equipment_group;
        this.equipment_signal = equipment_signal;
        this.head_pic = head_pic;
        this.device_type = device_type;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getEId() {
        return eId;
    }

    public void setEId(String eId) {
        this.eId = eId;
    }

    public String getEquipment_name() {
        return equipment_name;
    }

    public void setEquipment_name(String equipment_name) {
        this.equipment_name = equipment_name;
    }

    public String getEquipment_position() {
        return equipment_position;
    }

    public void setEquipment_position(String equipment_position) {
        this.equipment_position = equipment_position;
    }

    public Integer getEquipment_online() {
        return equipment_online;
    }

    public void setEquipment_online(Integer equipment_online) {
        this.equipment_online = equipment_online;
    }

    public Integer getEquipment_communication() {
        return equipment_communication;
    }

    public void setEquipment_communication(Integer equipment_communication) {
        this.equipment_communication = equipment_communication;
    }

    public Integer getEquipment_group() {
        return equipment_group;
    }

    public void setEquipment_group(Integer equipment_group) {
        this.equipment_group = equipment_group;
    }

    public Integer getEquipment_signal() {
        return equipment_signal;
    }

    public void setEquipment_signal(Integer equipment_signal) {
        this.equipment_signal = equipment_signal;
    }

    public String getHead_pic() {
        return head_pic;
    }

    public void setHead_pic(String head_pic) {
        this.head_pic = head_pic;
    }

}
