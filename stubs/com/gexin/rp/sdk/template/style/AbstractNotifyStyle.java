/*
 * Stand-in for the Getui server SDK's notification style base, written from its caller
 * (StartActivityTemplate): a style supplies the chain step that shows the notification, which the
 * template places as action 10000, going on to 10010.
 */
package com.gexin.rp.sdk.template.style;

import com.gexin.rp.sdk.dto.GtReq;

public abstract class AbstractNotifyStyle {

    public abstract GtReq.ActionChain getActionChain();
}
