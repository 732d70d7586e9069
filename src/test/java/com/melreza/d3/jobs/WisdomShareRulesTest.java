/*
 * Tests electric-box sharing against the job32 data. A box shared with the user can't be passed
 * on, while tapping an owned box adds it to the share list. The share button is enabled once phone
 * and code are typed, but it still refuses until a code has been requested.
 */
package com.melreza.d3.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.melreza.d3.JobTestBase;
import com.melreza.d3.R;
import com.melreza.d3.wisdomopen.activity.ShareElectricActivity;
import com.melreza.d3.wisdomopen.activity.ShareElectricInputCodeActivity;

import org.junit.Test;

public class WisdomShareRulesTest extends JobTestBase {

    @Override
    protected String data() {
        return "job32";
    }

    @Test
    public void aBoxSharedWithTheUserCannotBeSharedOn() {
        loggedIn("t32");
        ShareElectricActivity boxes = open(ShareElectricActivity.class);
        // Boxes are listed by name with their device count in brackets.
        await("the boxes", () -> shows(boxes, "朋友电箱(1个设备)"));
        tapText(boxes, "朋友电箱(1个设备)");
        assertEquals("您没有权限共享该电箱", lastToast());
        tapText(boxes, "客厅电箱(2个设备)");
        assertTrue(shows(boxes, "共享(1)") && shows(boxes, "已添加客厅电箱"));
    }

    @Test
    public void sharingWantsACodeAskedForFirst() {
        loggedIn("t32");
        ShareElectricInputCodeActivity code = open(ShareElectricInputCodeActivity.class, new Intent());
        assertFalse(code.findViewById(R.id.bt_share).isEnabled());
        type(code, R.id.ed_phone_number, "13900000001");
        type(code, R.id.et_code, "1234");
        assertTrue(code.findViewById(R.id.bt_share).isEnabled());
        click(code, R.id.bt_share);
        assertEquals("请先获取验证码", lastToast());
        // The refusal happens before any network call, so no request at all reached the backend.
        assertTrue(backend.requests().isEmpty());
    }
}
