/*
 * Tests the device editor's thresholds with job10 data. The water-level test submits bad values
 * through submit() and checks each toast and that no POST is made. The three-phase and
 * smart-breaker tests replace the monitor-detail answer and connect the IM socket. They then press
 * 获取 and push a 2017 threshold message whose values fill the fields. After an edit they submit,
 * confirm and inspect the posted JSON. The main-circuit test refuses an out-of-range
 * under-voltage.
 */
package com.melreza.d3.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.melreza.d3.JobTestBase;
import com.melreza.d3.R;
import com.melreza.d3.activity.MotifyEquipmentInfoActivity;
import com.melreza.d3.activity.threshold.activity.DuoHuiLuZhuLuThresholdActivity;

import org.junit.Test;

import java.time.Duration;

import MelrezaProto.Melreza;

/**
 * The thresholds of the device editor (job 10): what it refuses to send of the water levels, and
 * that a three-phase device sends each phase, and a smart breaker each power, from its own field.
 */
public class ThresholdRulesTest extends JobTestBase {

    @Override
    protected String data() {
        return "job10";
    }

    @Test
    public void waterLevelsMustBeFilledAndHighAboveLow() {
        loggedIn("t10");
        // With device_type 3 the editor shows the water-level fields.
        Intent device = new Intent().putExtra("UserCard", "860100000000041").putExtra("device_type", 3);
        MotifyEquipmentInfoActivity editor = open(MotifyEquipmentInfoActivity.class, device);
        EditText high = editor.findViewById(R.id.et_high_water);
        EditText low = editor.findViewById(R.id.et_low_level);
        // A stored high level of 80 marks the load as done.
        await("the stored levels", () -> "80".equals(high.getText().toString()));

        // The checks run in order: an empty field, then a high level of 20 that the editor finds
        // not above the low level, then a low of -1 with a high of 50 out of range.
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
        // None of the three submits may reach the backend as a POST.
        assertFalse(backend.requests().stream().anyMatch(r -> "POST".equals(r.method())));
    }

    @Test
    public void aThreePhaseDeviceSendsEachPhaseFromItsOwnField() throws Exception {
        loggedIn("t10");
        // A fault-arc device (three phases): the backend answers its details for this test only.
        answer("api/v3650/monitor-detail.json", "{\"code\":1,\"monitor\":{\"u_id\":\"860100000000050\",\"name\":\"故障电弧\","
                + "\"branch_type\":50,\"qr_codes\":[]}}");
        // No device_type extra is given; the panel awaited below appears with this answer's
        // branch_type 50.
        MotifyEquipmentInfoActivity arc = open(MotifyEquipmentInfoActivity.class, new Intent().putExtra("UserCard", "860100000000050"));
        // The socket is connected before 获取 because the thresholds come back as a pushed message.
        connectIm();
        // The panel's button is looked up until it exists, since the panel is built only after the
        // details load.
        await("the three-phase panel", () -> arc.findViewById(R.id.btn_warning_conmit_dtu_50) != null);
        assertFalse(arc.findViewById(R.id.et_low_level).isShown()); // a water-level device's only
        click(arc, R.id.btn_warning_conmit_dtu_50); // 获取
        // The network dialog raised by 获取 is looked up before the reply is pushed.
        dialogWith(R.id.network_message);
        // All three phases carry equal values, so only the edit of phase A can tell the fields
        // apart in the sent body.
        backend.push(2017, Melreza.Monitor_threshold_s.newBuilder().setUId("860100000000050")
                .setElectricA(10).setElectricB(10).setElectricC(10).setVoltHighA(250).setVoltHighB(250).setVoltHighC(250)
                .setVoltLowA(170).setVoltLowB(170).setVoltLowC(170).setTemp1(80).setBaojing(20).build());
        EditText highA = arc.findViewById(R.id.et_guoya_dtu_a_50);
        await("the read thresholds", () -> "250".equals(highA.getText().toString()));
        highA.setText("260");
        // The same one-second wait as submit(), so the tap on 提交 is not dropped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tapText(arc, "提交");
        tapText(dialogWith(R.id.alert_title).getWindow().getDecorView(), "确定");
        String sent = posted("threshold").body();
        // A at 260 while C stays 250 proves each phase is read from its own field.
        assertTrue(sent, sent.contains("\"volt_high_A\":260") && sent.contains("\"volt_high_C\":250"));
    }

    @Test
    public void aSmartBreakerSendsEachPowerThresholdUnderItsOwnKey() throws Exception {
        loggedIn("t10");
        answer("api/v3650/monitor-detail.json", "{\"code\":1,\"monitor\":{\"u_id\":\"860100000000097\",\"name\":\"智能断路器\","
                + "\"device_type\":35,\"branch_type\":97,\"qr_codes\":[]}}");
        MotifyEquipmentInfoActivity breaker = open(MotifyEquipmentInfoActivity.class,
                new Intent().putExtra("UserCard", "860100000000097").putExtra("device_type", 35));
        connectIm();
        await("the breaker panel", () -> breaker.findViewById(R.id.btn_wisdom_commit) != null);
        click(breaker, R.id.btn_wisdom_commit); // 获取
        dialogWith(R.id.network_message);
        // Warning 300 and trip 400 differ, so swapped keys would show in the body.
        backend.push(2017, Melreza.Monitor_threshold_s.newBuilder().setUId("860100000000097")
                .setPowerWarningData(300).setPowerTripData(400).build());
        // The trip value is shown in this field, so 400 there marks the read as done.
        EditText trip = breaker.findViewById(R.id.et_electric_leak);
        await("the read power thresholds", () -> "400".equals(trip.getText().toString()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tapText(breaker, "提交");
        tapText(dialogWith(R.id.alert_title).getWindow().getDecorView(), "确定");
        String sent = posted("threshold").body();
        assertTrue(sent, sent.contains("\"power_trip_data\":400") && sent.contains("\"power_warning_data\":300"));
    }

    @Test
    public void theMainCircuitRefusesAnUnderVoltageBelowItsRange() {
        loggedIn("t10");
        // The extras prefill the current thresholds, with the ratio as an int.
        DuoHuiLuZhuLuThresholdActivity main = open(DuoHuiLuZhuLuThresholdActivity.class, new Intent().putExtra("u_id", "860100000000043")
                .putExtra("electric", "100").putExtra("temp", "60").putExtra("volt_high", "260").putExtra("electric_leak", "500")
                .putExtra("ratio", 5).putExtra("volt_low", "170"));
        type(main, R.id.under_voltage_read, "50"); // 欠压 100-187
        click(main, R.id.bt_commit);
        assertEquals("数值超出范围", lastToast());
        // The refused value sends no POST.
        assertFalse(backend.requests().stream().anyMatch(r -> "POST".equals(r.method())));
    }

    /** A tap a second after the last: the editor drops taps on one button within a second. */
    private static void submit(MotifyEquipmentInfoActivity editor) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        click(editor, R.id.btn_warning_conmit_water_level);
    }
}
