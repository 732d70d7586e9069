/*
 * Response combining a status code, the root unit, a list of child units and a list of contact
 * men. The last two reuse nested types of UnitInfo, so their shape follows that class.
 * RootUnitEntity carries has_next_contact where other unit classes here carry has_next_unit.
 */
package com.melreza.d3.entity;

import java.util.List;

public class FirstContact {

    public int code;
    public RootUnitEntity root_unit;
    public List<UnitInfo.ChildrenUnitsEntity> children_units;  //下属单位信息
    public List<UnitInfo.ChildrenUnitsEntity.ContactMenEntity> contact_men;   //第一次联系人的信息存入

    public static class RootUnitEntity {

        public String address;
        public String contact_number;
        public String contact_person;
        public boolean has_next_monitors;
        public boolean has_next_contact;
        public String latitude;
        public String longitude;
        public String name;
        public String rc_group_name;
        public int unit_id;
    }
}
