/*
 * Robolectric tests for inventory bills and the storehouse. In the first test, a draft bill is
 * listed with bill_post_type=0, opened into a form fragment, switched to edit and sent. Its
 * edit-bill-post JSON is checked for the id, region, devices and extra people. The second test
 * posts an EventBus SEND_LOCATION event, as the map screen would, and checks the coordinates in
 * the sent bill. The third picks a warehouse from the title picker and checks the devices listed
 * for it. Each RecyclerView is measured and laid out by hand before its rows are clicked or read.
 */
package com.melreza.d3.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.melreza.d3.JobTestBase;
import com.melreza.d3.R;
import com.melreza.d3.activity.inventory_table.InventoryTableActivity;
import com.melreza.d3.activity.storehouse.StorehouseActivity;
import com.melreza.d3.event.EventType;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

import de.greenrobot.event.EventBus;

public class Job23InventoryTest extends JobTestBase {

    @Override
    protected String data() {
        return "job23";
    }

    @Test
    public void aDraftBillIsEditedAndSentAgain() {
        loggedIn("tok23");
        InventoryTableActivity screen = open(InventoryTableActivity.class);
        // bill_post_type=0 in the first list request is the filter under which the draft bill is
        // expected.
        assertTrue(request("get-bill-post-list").url().contains("bill_post_type=0"));
        RecyclerView list = screen.findViewById(R.id.rv_recycleview);
        await("the bill row", () -> list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        // findViewHolderForAdapterPosition returns null for a row that has not been laid out,
        // which the layout call above prevents.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(request("bill-post-detail").url().contains("bill_id=7"));
        // The fragment at index 1 is taken as the opened bill form, with the list fragment at
        // index 0.
        View form = screen.getSupportFragmentManager().getFragments().get(1).getView();
        await("the bill's unit", () -> "Unit A".contentEquals(((TextView) form.findViewById(R.id.et_unit_name)).getText()));
        assertEquals("编辑清单", ((TextView) form.findViewById(R.id.tv_title)).getText().toString());
        // The first tap on tv_right only switches the form into edit mode and relabels the button
        // 提交 (submit); the second tap sends the bill.
        click(form, R.id.tv_right);
        assertEquals("提交", ((TextView) form.findViewById(R.id.tv_right)).getText().toString());
        click(form, R.id.tv_right);
        String body = request("edit-bill-post").body();
        // bill_id is sent as the string "7" while region_id is a number, and other_users is a list
        // of name and phone pairs.
        assertTrue(body, body.contains("\"bill_id\":\"7\"") && body.contains("\"region_id\":3")
                && body.contains("\"u_ids\":[\"U100\"]") && body.contains("\"other_users\":[[\"Ma\",\"13700000000\"]]"));
        // One entry on the back stack is the state the test takes as the list being shown again
        // after the save.
        await("the list again", () -> screen.getSupportFragmentManager().getBackStackEntryCount() == 1);
        // the form's region options have no answer here, so their error toast may come after this one
        assertTrue(lastToast(), ShadowToast.showedToast("saved"));
    }

    @Test
    public void aPlaceChosenOnTheMapIsSentWithTheEditedBill() {
        loggedIn("tok23");
        InventoryTableActivity screen = open(InventoryTableActivity.class);
        RecyclerView list = screen.findViewById(R.id.rv_recycleview);
        await("the bill row", () -> list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        request("bill-post-detail");
        View form = screen.getSupportFragmentManager().getFragments().get(1).getView();
        await("the bill's unit", () -> "Unit A".contentEquals(((TextView) form.findViewById(R.id.et_unit_name)).getText()));
        // The form must be in edit mode before the location event arrives, so the event is posted
        // between the two taps.
        click(form, R.id.tv_right);
        // what the map screen (ModifyLocationAcitvity) posts when a place is confirmed
        HashMap<String, String> place = new HashMap<>();
        place.put("latitude", "31.2304");
        place.put("longitude", "121.4737");
        place.put("address", "Road 2");
        // SEND_LOCATION carries latitude, longitude and address as strings, which come back
        // unchanged as unit_latitude and unit_longitude in the bill.
        EventBus.getDefault().post(EventType.SEND_LOCATION.setObject(place));
        click(form, R.id.tv_right);
        String body = request("edit-bill-post").body();
        assertTrue(body, body.contains("\"unit_latitude\":\"31.2304\"") && body.contains("\"unit_longitude\":\"121.4737\""));
    }

    @Test
    public void storehouseShowsTheChosenWarehouseByDeviceType() {
        loggedIn("tok23");
        StorehouseActivity screen = open(StorehouseActivity.class);
        click(screen, R.id.tv_title);
        // The warehouse list request must have been made before the picker is awaited.
        request("get-warehouse-list");
        await("the warehouse picker", () -> shows(screen, "确定"));
        tapText(screen, "确定");
        // Confirming the picker without a change chooses warehouse 3, whose name 仓库3 then becomes
        // the title.
        assertTrue(request("get-monitor-info-by-warehouse-id").url().contains("warehouse_id=3"));
        assertEquals("仓库3", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        await("the devices", () -> list.getAdapter().getItemCount() == 4);
        list.measure(0, 0);
        // The taller 1600 px layout gives room for all four device rows, so shows can find Smoke
        // and 40A.
        list.layout(0, 0, 480, 1600);
        assertTrue(shows(screen, "Smoke") && shows(screen, "40A"));
    }
}
