/*
 * Checks sharing of breaker boxes against the job32 fixtures. Ticking a row in the share list
 * updates the share count. The code screen then asks the server for a code for a phone number and
 * validates it with the share id the server returned, after which it hands over to a success
 * screen. A pull-to-refresh clears whatever was ticked.
 */
package com.melreza.d3.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.melreza.d3.JobTestBase;
import com.melreza.d3.R;
import com.melreza.d3.wisdomopen.activity.ShareElectricActivity;
import com.melreza.d3.wisdomopen.activity.ShareElectricInputCodeActivity;
import com.melreza.d3.wisdomopen.activity.ShareSuccessActivity;

import org.junit.Test;

public class Job32ShareBoxTest extends JobTestBase {

    @Override
    protected String data() {
        return "job32";
    }

    @Test
    public void aTickedBoxIsSharedWithAPhoneNumberByCode() {
        loggedIn("t32");
        ShareElectricActivity boxes = open(ShareElectricActivity.class);
        await("the boxes", () -> shows(boxes, "客厅电箱(2个设备)"));
        tapText(boxes, "客厅电箱(2个设备)");
        // One ticked box shows a count of 1 on the share button and the box's name in the
        // selection bar.
        assertTrue(shows(boxes, "共享(1)") && shows(boxes, "已添加客厅电箱"));
        click(boxes, R.id.bt_share);
        Intent next = shadowOf(boxes).getNextStartedActivity();
        assertEquals(ShareElectricInputCodeActivity.class.getName(), next.getComponent().getClassName());

        ShareElectricInputCodeActivity code = open(ShareElectricInputCodeActivity.class, next);
        assertTrue(shows(code, "客厅电箱"));
        type(code, R.id.ed_phone_number, "13900000001");
        click(code, R.id.tv_get_code);
        // The box numbers go as a list; with one tick it holds only D100.
        assertEquals("{\"phone_number\":\"13900000001\",\"dtu_sns\":[\"D100\"]}", posted("add-share-device").body());
        await("the code sent", () -> "获取验证码成功".equals(lastToast()));
        type(code, R.id.et_code, "1234");
        click(code, R.id.bt_share);
        // Share id 5 is not entered on screen, so it has to come from the answer to the code
        // request.
        assertEquals("{\"share_id\":5,\"validate_number\":\"1234\"}", posted("validate-share-device").body());
        await("the success screen", () -> code.isFinishing());
        Intent done = shadowOf(code).getNextStartedActivity();
        assertEquals(ShareSuccessActivity.class.getName(), done.getComponent().getClassName());
        assertTrue(shows(open(ShareSuccessActivity.class, done), "已将设备分享给 13900000001"));
    }

    @Test
    public void aPulledListStartsWithNothingTicked() {
        loggedIn("t32");
        ShareElectricActivity boxes = open(ShareElectricActivity.class);
        await("the boxes", () -> shows(boxes, "客厅电箱(2个设备)"));
        tapText(boxes, "客厅电箱(2个设备)");
        assertTrue(shows(boxes, "共享(1)"));
        // After the refresh the count is gone from the share button, and the selected-box text is
        // no longer shown.
        boxes.onRefresh();
        await("the share bar gone, no count", () -> shows(boxes, "共享") && !shows(boxes, "已选电箱"));
    }
}
