/*
 * Wraps a single inspection ContentEntity in a Serializable holder; Java serialization of it
 * succeeds only if ContentEntity is serializable too.
 */
package com.melreza.d3.entity;

import java.io.Serializable;

public class RoutingInspectionContent implements Serializable {
    public RoutingInspectionContent(CallVillageBean.RoutingInspectionsEntity.ContentEntity content) {
        this.content = content;
    }

    public CallVillageBean.RoutingInspectionsEntity.ContentEntity content;

}
