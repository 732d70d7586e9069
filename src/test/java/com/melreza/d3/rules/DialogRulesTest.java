/*
 * Each test builds one of the app's custom dialogs on a plain Robolectric Activity and shows it.
 * It then presses the dialog's views by id, records what the listeners receive in calls, and
 * checks the list and whether the dialog closed. shown() runs pending main-looper work before
 * taking the latest dialog. tap() does the same before clicking a row of the multi-line lists,
 * because both need the dialog's views to exist. JUnit makes a new instance per test, so calls
 * starts empty each time.
 */
package com.melreza.d3.rules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.text.method.PasswordTransformationMethod;
import android.view.ViewGroup;

import com.melreza.d3.R;
import com.melreza.d3.dialog.ActionSheetDialog;
import com.melreza.d3.dialog.AlertDialog;
import com.melreza.d3.dialog.DuoHuiLuSelectLineDialog;
import com.melreza.d3.dialog.DuoHuiLuSelectThreeLineDialog;
import com.melreza.d3.dialog.PassWordDialog;
import com.melreza.d3.entity.SelectRoundDeviceBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The dialogs' buttons reach their listeners. */
@RunWith(RobolectricTestRunner.class)
public class DialogRulesTest {

    /**
     * A bare Activity, created, started and resumed in setUp, used only as the dialogs' context.
     */
    private Activity activity;
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static Dialog shown() {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void alertButtonsCallTheirListenerAndClose() {
        // The same alert is shown again after the positive press closed it, so one list records
        // both buttons in order.
        AlertDialog alert = new AlertDialog(activity).builder().setTitle("解绑").setMsg("确定解绑？")
                .setPositiveButton("确定", v -> calls.add("pos"))
                .setNegativeButton("取消", v -> calls.add("neg"));
        alert.show();
        shown().findViewById(R.id.alert_btn_pos).performClick();
        assertFalse(alert.isShowing());
        alert.show();
        shown().findViewById(R.id.alert_btn_neg).performClick();
        assertFalse(alert.isShowing());
        assertEquals(Arrays.asList("pos", "neg"), calls);
    }

    @Test
    public void sheetItemsAreNumberedFromOne() {
        ActionSheetDialog sheet = new ActionSheetDialog(activity).builder()
                .addSheetItem("拍照", null, which -> calls.add("photo " + which))
                .addSheetItem("相册", ActionSheetDialog.SheetItemColor.Red, which -> calls.add("album " + which));
        // The second item, child index 1, reports which as 2, because items count from one.
        sheet.show();
        ((ViewGroup) shown().findViewById(R.id.action_sheet_items)).getChildAt(1).performClick();
        assertEquals(Collections.singletonList("album 2"), calls);
        assertFalse(sheet.isShowing());
    }

    @Test
    public void passwordDialogHandsOnTheMaskedPasswordAndCloses() {
        PassWordDialog dialog = new PassWordDialog(activity);
        // The listener goes on the negative button, btn_neg, even though its text is the confirm
        // word. It reads the password field at click time.
        dialog.builder().setTitle("请输入密码")
                .setNegativeButton("确定", v -> calls.add(dialog.getEt_psw().getText().toString()));
        dialog.show();
        Dialog window = shown();
        assertTrue(dialog.getEt_psw().getTransformationMethod() instanceof PasswordTransformationMethod);
        dialog.getEt_psw().setText("8888");
        window.findViewById(R.id.btn_neg).performClick();
        assertEquals(Collections.singletonList("8888"), calls);
        assertFalse(window.isShowing());
    }

    private static List<SelectRoundDeviceBean> lines(int n) {
        List<SelectRoundDeviceBean> lines = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            // The first line gets the main-line name and the rest numbered branch names; none
            // starts ticked.
            lines.add(new SelectRoundDeviceBean(false, i == 0 ? "主线路" : "支路" + i));
        }
        return lines;
    }

    private static void tap(Dialog dialog, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = dialog.findViewById(R.id.duohuilu_line_list);
        // Row holders exist only after layout, which the idle above lets happen. The row's
        // itemView takes the click.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void lineDialogGivesAMaskOfTheTickedLines() {
        DuoHuiLuSelectLineDialog dialog = DuoHuiLuSelectLineDialog.getInstance();
        dialog.setOnCommitClickListener(v -> calls.add("commit " + dialog.getSelectData()));
        dialog.showDialog(activity, lines(3));
        Dialog window = shown();
        // Committing with nothing ticked still calls the listener, with an empty list.
        window.findViewById(R.id.duohuilu_commit).performClick();
        tap(window, 0);
        tap(window, 2);
        window.findViewById(R.id.duohuilu_commit).performClick();
        // With three lines, ticking rows 0 and 2 gives one flag per line: [1, 0, 1].
        assertEquals(Arrays.asList("commit []", "commit [1, 0, 1]"), calls);
    }

    @Test
    public void threeLineDialogRefusesAFourthLine() {
        DuoHuiLuSelectThreeLineDialog dialog = DuoHuiLuSelectThreeLineDialog.getInstance();
        dialog.setOnOpenClickListener(v -> calls.add("open " + dialog.getSelectData()));
        dialog.setOnCloseClickListener(v -> calls.add("close " + dialog.getSelectData()));
        dialog.showDialog(activity, lines(5));
        Dialog window = shown();
        // The fourth tick is refused with the max-three toast, so only rows 0 to 2 stay ticked.
        for (int position : new int[]{0, 1, 2, 3}) {
            tap(window, position);
        }
        assertEquals(activity.getString(R.string.widget_duohuilu_max_three), ShadowToast.getTextOfLatestToast());
        window.findViewById(R.id.duohuilu_open).performClick();
        tap(window, 1);
        tap(window, 4);
        window.findViewById(R.id.duohuilu_close).performClick();
        assertEquals(Arrays.asList("open [1, 2, 3]", "close [1, 3, 5]"), calls);
    }
}
