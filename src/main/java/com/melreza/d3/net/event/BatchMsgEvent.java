/*
 * Mutable event that pairs an int type code with a BatchCommandBean. The constructor sets both,
 * and the setters can replace either one afterwards.
 */
package com.melreza.d3.net.event;

import com.melreza.d3.entity.BatchCommandBean;

public class BatchMsgEvent {
    private BatchCommandBean mBatchCommandBean;
    private int type;

    public BatchMsgEvent(int type,BatchCommandBean bean) {
        this.type = type;
        this.mBatchCommandBean = bean;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public BatchCommandBean getBatchCommandBean() {
        return mBatchCommandBean;
    }

    public void setBatchCommandBean(BatchCommandBean batchCommandBean) {
        mBatchCommandBean = batchCommandBean;
    }
}
