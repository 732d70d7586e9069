/*
 * Holds a status code and the list of property categories as id and name pairs. The sample ids are
 * neither sorted nor contiguous: they run 1 to 5, then 11, 6, 9, 10, 22 and onward. Code must
 * therefore find a category by property_id, not by its position in the list.
 */
package com.melreza.d3.entity;

import java.util.List;

public class PropertyIdNameEntity {

    /**
     * code : 200
     * property_id_and_names : [{"property_id":1,"property_name":"商贸"},{"property_id":2,"property_name":"酒店"},{"property_id":3,"property_name":"娱乐"},{"property_id":4,"property_name":"美食"},{"property_id":5,"property_name":"网吧"},{"property_id":11,"property_name":"商贸wwww"},{"property_id":6,"property_name":"教育wwww"},{"property_id":9,"property_name":"信息技术"},{"property_id":10,"property_name":"哈哈"},{"property_id":22,"property_name":"水电"},{"property_id":23,"property_name":"房地产"},{"property_id":24,"property_name":"服饰"},{"property_id":7,"property_name":"科技"},{"property_id":12,"property_name":"金融"},{"property_id":13,"property_name":"餐饮"},{"property_id":14,"property_name":"服务"},{"property_id":15,"property_name":"邮政"},{"property_id":16,"property_name":"教育"},{"property_id":17,"property_name":"文体"},{"property_id":18,"property_name":"健身"},{"property_id":19,"property_name":"交通"},{"property_id":20,"property_name":"农林"},{"property_id":21,"property_name":"酒水"},{"property_id":25,"property_name":"工矿仓储"},{"property_id":26,"property_name":"公共设施"}]
     */

    public int code;
    /**
     * In the sample, index 0 holds id 1 but index 5 holds id 11, so list index and id differ from
     * that point on.
     */
    public List<PropertyIdAndNamesEntity> property_id_and_names;

    public static class PropertyIdAndNamesEntity {
        /**
         * property_id : 1
         * property_name : 商贸
         */

        public int property_id;
        public String property_name;
    }
}
