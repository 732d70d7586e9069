/*
 * Models an app update reply: the inherited response fields plus a data object holding one APK
 * record. That record has a name, an internal version string, a download URL, an int force-upgrade
 * code and a description. Callers reach it through getters as getData().getApk(). Either level
 * stays null until set, so they must check both before reading the APK fields.
 */
package com.melreza.d3.entity;

import com.melreza.wisdom.bean.BaseResponse;

import java.io.Serializable;

public class UpdateVersion extends BaseResponse implements Serializable{

    private DataBean data;


    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private ApkBean apk;

        public ApkBean getApk() {
            return apk;
        }

        public void setApk(ApkBean apk) {
            this.apk = apk;
        }

        /**
         * Every nesting level implements Serializable because writing UpdateVersion also writes
         * data and apk. A non-null field of a non-serializable type would make that write throw
         * NotSerializableException.
         */
        public static class ApkBean implements Serializable {
            private String apk_name;
            private String version_inside;
            private String apk_url;
            /**
             * Kept as an int code rather than a boolean; the values that count as forced are
             * decided by the code that reads it.
             */
            private int is_force_upgrade;
            private String description;

            public String getApk_name() {
                return apk_name;
            }

            public void setApk_name(String apk_name) {
                this.apk_name = apk_name;
            }

            public String getVersion_inside() {
                return version_inside;
            }

            public void setVersion_inside(String version_inside) {
                this.version_inside = version_inside;
            }

            public String getApk_url() {
                return apk_url;
            }

            public void setApk_url(String apk_url) {
                this.apk_url = apk_url;
            }

            public int getIs_force_upgrade() {
                return is_force_upgrade;
            }

            public void setIs_force_upgrade(int is_force_upgrade) {
                this.is_force_upgrade = is_force_upgrade;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }
        }
    }
}
