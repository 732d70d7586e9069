/*
 * Response shape for one submitted bill. The outer object holds only bill_post_detail, and its
 * nested beans carry the unit, the contacts, the electrician, the pictures, the device ids, the
 * service team and the regions. Every field is private and has only a getter, and no class here
 * has a setter or constructor that fills it. Each value is therefore kept exactly as the reply
 * gave it: strings stay strings and lists stay lists, with no parsing or checking here.
 */
package com.melreza.d3.entity;

import com.melreza.wisdom.bean.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The detail of one submitted bill (bill-post-detail), used to fill the bill form again.
 */
public class BillDetailEntity extends BaseResponse {
    private BillPostDetailBean bill_post_detail;

    public BillPostDetailBean getBill_post_detail() {
        return bill_post_detail;
    }

    public static class BillPostDetailBean {
        private String bill_number;
        private String unit_name;
        private String unit_address;
        /**
         * Longitude and latitude stay as strings, as sent. A caller that needs numbers must parse
         * them itself.
         */
        private String unit_longitude;
        private String unit_latitude;
        private String remarks;
        private String contactperson;
        private String contactnumber;
        private String electrician_name;
        private String electrician_number;
        /**
         * Qiniu keys of the installation pictures.
         */
        private ArrayList<String> install_pictures;
        /**
         * Device u_ids tied to this bill, in the reply's order.
         */
        private List<String> u_ids;
        /**
         * Each contact is a list of [name, phone].
         */
        private List<List<String>> other_users;
        /**
         * The service team the bill is assigned to: its id and its name.
         */
        private ServiceTeamBean service_team;
        /**
         * One entry per region level: 1 province, 2 city, 3 district, 4 street.
         */
        private List<RegionsBean> regions;

        public String getBill_number() {
            return bill_number;
        }

        public String getUnit_name() {
            return unit_name;
        }

        public String getUnit_address() {
            return unit_address;
        }

        public String getUnit_longitude() {
            return unit_longitude;
        }

        public String getUnit_latitude() {
            return unit_latitude;
        }

        public String getRemarks() {
            return remarks;
        }

        public String getContactperson() {
            return contactperson;
        }

        public String getContactnumber() {
            return contactnumber;
        }

        public String getElectrician_name() {
            return electrician_name;
        }

        public String getElectrician_number() {
            return electrician_number;
        }

        /**
         * Returns the field's own list, typed as ArrayList, not a copy. Anything a caller adds or
         * removes changes this object's pictures too.
         */
        public ArrayList<String> getInstall_pictures() {
            return install_pictures;
        }

        public List<String> getU_ids() {
            return u_ids;
        }

        /**
         * Each inner list holds the name first and then the phone, so index 0 is the name and
         * index 1 the phone.
         */
        public List<List<String>> getOther_users() {
            return other_users;
        }

        public ServiceTeamBean getService_team() {
            return service_team;
        }

        public List<RegionsBean> getRegions() {
            return regions;
        }

        public static class ServiceTeamBean {
            private int service_team_id;
            private String service_team_name;

            public int getService_team_id() {
                return service_team_id;
            }

            public String getService_team_name() {
                return service_team_name;
            }
        }

        /**
         * region_level tells which level an entry is (province, city, district or street). Read
         * that field to place an entry instead of relying on its position in the list.
         */
        public static class RegionsBean {
            private int region_level;
            private int region_id;
            private String region_name;

            public int getRegion_level() {
                return region_level;
            }

            public int getRegion_id() {
                return region_id;
            }

            public String getRegion_name() {
                return region_name;
            }
        }
    }
}
