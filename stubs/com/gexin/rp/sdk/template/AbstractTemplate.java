/*
 * Stand-in for the Getui server SDK's template base, written from the two templates that extend
 * it (StartActivityTemplate, TransmissionTemplate). A template names its push type and content and
 * builds its action chain; toString prints the template with that chain, step by step.
 * Nothing is sent.
 */
package com.gexin.rp.sdk.template;

import com.gexin.rp.sdk.dto.GtReq;

import java.util.List;

public abstract class AbstractTemplate {

    protected abstract List<GtReq.ActionChain> getActionChain();

    public abstract String getTransmissionContent();

    public abstract String getPushType();

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(getClass().getSimpleName())
                .append("{pushType=").append(getPushType())
                .append(", transmissionContent=").append(getTransmissionContent())
                .append(", actionChain=[");
        for (GtReq.ActionChain chain : getActionChain()) {
            sb.append("\n  ").append(chain);
        }
        return sb.append("\n]}").toString();
    }
}
