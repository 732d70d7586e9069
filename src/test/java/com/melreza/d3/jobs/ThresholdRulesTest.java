package com.melreza.d3.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.melreza.d3.JobTestBase;
import com.melreza.d3.R;
import com.melreza.d3.activity.MotifyEquipmentInfoActivity;

import org.junit.Test;

import java.time.Duration;

/** The water-level thresholds of the device editor (job 10): what it refuses to send. */
public class ThresholdRulesTest extends JobTestBase {

    @Override
    protected String data() {
        return "job10";
    }

    @Test
    public void waterLevelsMustBeFilledAndHighAboveLow() {
        loggedIn("t10");
        Intent device = new Intent().putExtra("UserCard", "860100000000041").putExtra("device_type", 3);
        MotifyEquipmentInfoActivity editor = open(MotifyEquipmentInfoActivity.class, device);
        EditText high = editor.findViewById(R.id.et_high_water);
        EditText low = editor.findViewById(R.id.et_low_level);
        await("the stored levels", () -> "80".equals(high.getText().toString()));

        high.setText("");
        submit(editor);
        assertEquals("数据不能为空", lastToast());
        high.setText("20");
        submit(editor);
        assertEquals("高水位报警必须比低水位大报警!", lastToast());
        low.setText("-1");
        high.setText("50");
        submit(editor);
        assertEquals("数值超出范围", lastToast());
        assertFalse(backend.requests().stream().anyMatch(r -> "POST".equals(r.method())));
    }

    /** A tap a second after the last: the editor drops taps on one button within a second. */
    private static void submit(MotifyEquipmentInfoActivity editor) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        click(editor, R.id.btn_warning_conmit_water_level);
    }
}
