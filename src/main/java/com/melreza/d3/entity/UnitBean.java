/*
 * Reply listing the units whose service can be renewed. Each UnitsBean carries the server's counts
 * of devices that are normal, about to expire and expired. It also carries two flags for selection
 * on the screen. Only those two flags have setters, so the screen can change them while the
 * server's values stay read-only.
 */
package com.melreza.d3.entity;

import com.melreza.wisdom.bean.BaseResponse;

import java.util.List;

/**
 * The units whose service can be renewed, with their device counts by service state.
 */
public class UnitBean extends BaseResponse {
    private List<UnitsBean> units;

    public List<UnitsBean> getUnits() {
        return units;
    }

    public static class UnitsBean {
        private int unit_id;
        private String unit_name;
        private int count_normal;
        private int count_will_overdue;
        private int count_overdue;
        /**
         * Set on the screen, not sent by the server.
         */
        private boolean isSelect;
        /**
         * selectMode, like isSelect, is false until its setter is called.
         */
        private boolean selectMode;

        public int getUnit_id() {
            return unit_id;
        }

        public String getUnit_name() {
            return unit_name;
        }

        public int getCount_normal() {
            return count_normal;
        }

        public int getCount_will_overdue() {
            return count_will_overdue;
        }

        public int getCount_overdue() {
            return count_overdue;
        }

        public boolean isSelect() {
            return isSelect;
        }

        /**
         * This setter writes the isSelect field, and isSelect() reads the same field back.
         */
        public void setSelect(boolean select) {
            isSelect = select;
        }

        public boolean isSelectMode() {
            return selectMode;
        }

        public void setSelectMode(boolean selectMode) {
            this.selectMode = selectMode;
        }
    }
}
