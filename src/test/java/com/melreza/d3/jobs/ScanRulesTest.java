/*
 * Covers scanner flows with job22 data. scan() opens ScanningActivity with a given intent and
 * feeds it a code through ScanInput, so the format and the intent's extras choose the path. A
 * CODE_128 code is checked for permission and opens its device. A QR code with no device opens a
 * web entry form. A scan started with UserCard 1 and a uid binds the code to that device. Other
 * tests bind a scanned device to a searched booth, and open and search maintenance records.
 */
package com.melreza.d3.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.google.zxing.BarcodeFormat;
import com.melreza.d3.JobTestBase;
import com.melreza.d3.R;
import com.melreza.d3.activity.EmergencyStairsInfoActivity;
import com.melreza.d3.activity.ScanningActivity;
import com.melreza.d3.activity.ScanningWebActivity;
import com.melreza.d3.activity.exhibition.BindingDeviceActivity;
import com.melreza.d3.activity.exhibition.maintenance.ExhibitionMaintenanceActivity;
import com.melreza.d3.activity.exhibition.maintenance.ExhibitionMaintenanceDetailActivity;
import com.melreza.d3.activity.exhibition.maintenance.SearchExhibitionMaintenanceActivity;

import org.junit.Test;

import java.util.List;

public class ScanRulesTest extends JobTestBase {

    @Override
    protected String data() {
        return "job22";
    }

    private static ScanningActivity scan(Intent intent, String code, BarcodeFormat format) throws Exception {
        ScanningActivity scan = open(ScanningActivity.class, intent);
        // The code is fed right after the activity opens, through its own fragment manager.
        ScanInput.decoded(scan.getSupportFragmentManager(), code, format);
        return scan;
    }

    @Test
    public void aBarcodeOpensItsDeviceAndAQrCodeOfNoDeviceOpensTheEntryForm() throws Exception {
        loggedIn("tk22");
        ScanningActivity barcode = scan(new Intent(), "EQ01", BarcodeFormat.CODE_128);
        // A barcode is checked for permission with the scanned text as u_id.
        assertTrue(request("check-have-permission-in-scan").url().endsWith("u_id=EQ01"));
        // peek leaves the intent queued, so getNextStartedActivity below still returns it.
        await("the device screen", () -> shadowOf(barcode).peekNextStartedActivity() != null);
        Intent device = shadowOf(barcode).getNextStartedActivity();
        assertEquals(EmergencyStairsInfoActivity.class.getName(), device.getComponent().getClassName());
        // The device screen gets the scanned code in its UserCard extra.
        assertEquals("EQ01", device.getStringExtra("UserCard"));
        ScanningActivity qr = scan(new Intent(), "QR01", BarcodeFormat.QR_CODE);
        // A QR code is looked up through qr-scan-a with the code as qr_code.
        assertTrue(request("qr-scan-a").url().endsWith("qr_code=QR01"));
        await("the entry form", () -> shadowOf(qr).peekNextStartedActivity() != null);
        ScanningWebActivity form = open(ScanningWebActivity.class, shadowOf(qr).getNextStartedActivity());
        click(form, R.id.tv_enter);
        // Submitting the blank entry form is refused with an incomplete-information toast.
        assertEquals("信息填写不完整!", lastToast());
    }

    @Test
    public void aScanFromTheDeviceEditorBindsTheCodeToThatDevice() throws Exception {
        loggedIn("tk22");
        // UserCard 1 with uid U9 turns the scan into a bind of the code to U9.
        ScanningActivity scan = scan(new Intent().putExtra("UserCard", 1).putExtra("uid", "U9"), "QR01", BarcodeFormat.QR_CODE);
        // Both the code and the uid travel in the URL, in this order.
        assertTrue(request("bind-b").url().endsWith("qr_code=QR01&u_id=U9"));
        await("the scanner to close", scan::isFinishing);
        assertEquals("bound", lastToast());
    }

    @Test
    public void aScannedDeviceIsBoundToAFoundBooth() throws Exception {
        loggedIn("tk22");
        BindingDeviceActivity bind = open(BindingDeviceActivity.class);
        // The binding screen hosts its own scanner, so the code is fed through that screen's
        // fragment manager.
        ScanInput.decoded(bind.getSupportFragmentManager(), "SN0002", BarcodeFormat.QR_CODE);
        assertTrue(request("get-device-info-in-exhibition").url().endsWith("u_id=SN0002"));
        click(bind, R.id.tv_binding);
        // The idle lets the step fragment added by the binding click attach before the fragment
        // list is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        List<Fragment> steps = bind.getSupportFragmentManager().getFragments();
        // The newest fragment is the location step; its view holds the booth search.
        View location = steps.get(steps.size() - 1).getView();
        ((EditText) location.findViewById(R.id.et_emp_id)).setText("Booth");
        location.findViewById(R.id.tv_search).performClick();
        await("the booths", () -> shows(bind, "Booth 7"));
        tapText(bind, "Booth 7");
        location.findViewById(R.id.tv_enter).performClick();
        // The body pairs exhibition_id 31, the found booth's id in this data, with the scanned
        // u_id.
        assertEquals("{\"exhibition_id\":31,\"u_id\":\"SN0002\"}", request("bind-device-in-exhibition").body());
        await("the bind screen to close", bind::isFinishing);
    }

    @Test
    public void maintenanceRecordsOpenAndAreSearched() {
        loggedIn("tk22");
        ExhibitionMaintenanceActivity records = open(ExhibitionMaintenanceActivity.class);
        await("the records", () -> shows(records, "Tightened terminals"));
        tapText(records, "Tightened terminals");
        ExhibitionMaintenanceDetailActivity detail = open(ExhibitionMaintenanceDetailActivity.class, shadowOf(records).getNextStartedActivity());
        assertTrue(shows(detail, "Breaker 3"));
        // The search is started from the records screen, which still starts activities while the
        // detail is open.
        click(records, R.id.tv_search);
        SearchExhibitionMaintenanceActivity search = open(SearchExhibitionMaintenanceActivity.class, shadowOf(records).getNextStartedActivity());
        EditText box = search.findViewById(R.id.filter_edit);
        box.setText("Breaker");
        // The search runs from the keyboard's search action, not from a button.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(request("search-maintain-records-in-exhibition").url().contains("search_text=Breaker"));
        await("the found record", () -> shows(search, "Tightened terminals"));
    }
}
