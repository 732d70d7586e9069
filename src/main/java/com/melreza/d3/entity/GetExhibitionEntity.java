package com.melreza.d3.entity;

import com.melreza.wisdom.bean.BaseResponse;

import java.util.List;

/**
 * The options of an exhibition booth: usage types and electricity types, each a label to show
 * and the value to send.
 */
public class GetExhibitionEntity extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<UsageTypeBean> usage_type;
        private List<ElectricityTypeBean> electricity_type;

        public List<UsageTypeBean> getUsage_type() {
            return usage_type;
        }

        public List<ElectricityTypeBean> getElectricity_type() {
            return electricity_type;
        }

        public static class UsageTypeBean {
            private String label;
            private String value;

            public String getLabel() {
                return label;
            }

            public String getValue() {
                return value;
            }
        }

        public static class ElectricityTypeBean {
            private String label;
            private String value;
        }
    }
}
