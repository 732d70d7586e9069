/*
 * Builds the push SDK's two templates in plain JUnit and checks the action chains they produce,
 * written out as id:type->next steps. A transmission template goes from the entry step to a
 * start-app step and then to the end step 100. A start-activity template adds the given style's
 * notification step and then a step carrying the intent string, and every chain ends at step 100.
 * setIntent accepts only an intent: string of bounded length and keeps the last value it accepted.
 */
package com.melreza.d3.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.gexin.rp.sdk.dto.GtReq;
import com.gexin.rp.sdk.dto.GtReq.ActionChain.Type;
import com.gexin.rp.sdk.template.StartActivityTemplate;
import com.gexin.rp.sdk.template.TransmissionTemplate;
import com.gexin.rp.sdk.template.style.AbstractNotifyStyle;

import org.junit.Test;

import java.util.List;
import java.util.stream.Collectors;

/** The two push templates and the action chains they build (plain JUnit: no Android involved). */
public class Job35PushTemplatesTest {

    /**
     * An intent URI naming one component; both tests use it as the accepted value.
     */
    private static final String INTENT = "intent:#Intent;component=com.melreza.d3/.activity.StartActivity;end";

    /** The notification step a style supplies: action 10000, going on to 10010. */
    private static final AbstractNotifyStyle STYLE = new AbstractNotifyStyle() {
        @Override
        public GtReq.ActionChain getActionChain() {
            return GtReq.ActionChain.newBuilder().setActionId(10000).setType(Type.mmsinbox2).setStype("notification").setNext(10010).build();
        }
    };

    /**
     * Renders each step as id:type->next separated by spaces, for example 100:eoa->0 for the end
     * step.
     */
    private static String steps(List<GtReq.ActionChain> chain) {
        return chain.stream().map(a -> a.getActionId() + ":" + a.getType() + "->" + a.getNext()).collect(Collectors.joining(" "));
    }

    @Test
    public void bothTemplatesBuildTheChainsTheirCodeSets() {
        // The anonymous subclass only exposes the protected getActionChain so the chain can be
        // inspected.
        var transmission = new TransmissionTemplate() {
            List<GtReq.ActionChain> chain() {
                return getActionChain();
            }
        };
        transmission.setTransmissionType(1);
        transmission.setTransmissionContent("{\"u_id\":\"M1\"}");
        assertEquals("TransmissionMsg", transmission.getPushType());
        List<GtReq.ActionChain> chain = transmission.chain();
        // Steps 1 -> 10030 -> 100: the start-app step hands over to the end step 100.
        assertEquals("1:Goto->10030 10030:startapp->100 100:eoa->0", steps(chain));
        assertTrue(chain.get(1).getAutostart());
        // If starting the app fails, the chain also jumps to 100.
        assertEquals(100, chain.get(1).getFailedAction());

        var start = new StartActivityTemplate() {
            List<GtReq.ActionChain> chain() {
                return getActionChain();
            }
        };
        start.setStyle(STYLE);
        assertTrue(start.setIntent(INTENT));
        assertEquals("NotifyMsg", start.getPushType());
        chain = start.chain();
        // The chain runs through STYLE's notification step 10000 and its next 10010, then on to
        // 11220, the step that opens the intent, and ends at 100.
        assertEquals("1:Goto->10000 10000:mmsinbox2->10010 10010:Goto->11220 11220:mmsinbox2->100 100:eoa->0", steps(chain));
        GtReq.ActionChain open = chain.get(3);
        assertEquals("startmyactivity", open.getStype());
        assertEquals(INTENT, open.getFieldList().get(0).getVal());
        // The open step's second field sends a failure to step 100 as well.
        assertEquals("do_failed=100", open.getFieldList().get(1).getKey() + "=" + open.getFieldList().get(1).getVal());
    }

    @Test
    public void anIntentOutsideTheFormIsRefusedAndTheLastOneKept() {
        StartActivityTemplate start = new StartActivityTemplate();
        assertTrue(start.setIntent(INTENT));
        // A plain http URL is refused because it is not in the intent: form.
        assertFalse(start.setIntent("http://app.example/open"));
        // A well-formed intent with a 1000-character body is refused as too long.
        assertFalse(start.setIntent("intent:#Intent;" + "x".repeat(1000) + ";end"));
        start.setStyle(STYLE);
        // toString still shows the first intent, so refused calls leave the stored value
        // unchanged.
        assertTrue(start.toString(), start.toString().contains("val=" + INTENT));
    }
}
