/*
 * Reply listing past leakage self-tests. history_data has one entry per test, giving its time and
 * whether it was started manually or automatically. The fields are read only through getters.
 */
package com.melreza.d3.entity;

import com.melreza.wisdom.bean.BaseResponse;

import java.util.List;

/**
 * The history of leakage self-tests.
 */
public class LeakageHistoryBean extends BaseResponse {
    private List<HistoryDataBean> history_data;

    public List<HistoryDataBean> getHistory_data() {
        return history_data;
    }

    public static class HistoryDataBean {
        private String create_time;
        /**
         * 0 manual, 1 automatic.
         */
        private int trigger_type;

        public String getCreate_time() {
            return create_time;
        }

        /**
         * Returns the stored number as is. Any value other than 0 or 1 passes through unchanged.
         */
        public int getTrigger_type() {
            return trigger_type;
        }
    }
}
