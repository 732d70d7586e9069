/*
 * A single test of the inventory table screen: a new bill opened from the right-hand button is
 * submitted again and again, and each submit must name the first field still missing, the unit
 * name first and, once that is filled in, the service team.
 */
package com.melreza.d3.jobs;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.melreza.d3.JobTestBase;
import com.melreza.d3.R;
import com.melreza.d3.activity.inventory_table.InventoryTableActivity;

import org.junit.Test;

public class InventoryRulesTest extends JobTestBase {

    @Override
    protected String data() {
        return "job23";
    }

    @Test
    public void aNewBillNamesItsFirstMissingField() {
        loggedIn("tok23");
        InventoryTableActivity screen = open(InventoryTableActivity.class);
        click(screen, R.id.tv_right);
        // The new bill is pushed as a second back-stack entry, so its form is the view of the
        // second fragment.
        await("the new bill", () -> screen.getSupportFragmentManager().getBackStackEntryCount() == 2);
        View form = screen.getSupportFragmentManager().getFragments().get(1).getView();
        String[] expected = {"单位名不能为空", "服务团队不能为空"};
        // After each check the unit name is filled in, so the next round expects the next missing
        // field in order.
        for (String message : expected) {
            click(form, R.id.tv_right);
            assertEquals(message, lastToast());
            ((TextView) form.findViewById(R.id.et_unit_name)).setText("Unit N");
        }
    }
}
