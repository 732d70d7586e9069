/*
 * Checks how the app's custom views react to taps, typed text and swipes, each test building one
 * view on a bare Robolectric activity and asserting what it shows or reports. show() lays a view
 * out at a fixed size and runs pending main-thread work, so assertions see settled state. find()
 * locates keys and buttons by their label. row() and swipe() build swipe-to-delete rows and feed
 * them synthetic touch gestures. dots() reads how many digits the password pad currently displays.
 */
package com.melreza.d3.rules;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melreza.d3.R;
import com.melreza.d3.widget.CommonPasswordView;
import com.melreza.d3.widget.ContainsEmojiEditText;
import com.melreza.d3.widget.ListItemDelete;
import com.melreza.d3.widget.PullableListView;
import com.melreza.d3.widget.ScrollListviewDelete;
import com.melreza.d3.widget.phonecode.FocusPhoneCode;
import com.melreza.d3.wisdomopen.view.SwipeRecyclerView;
import com.melreza.wisdom.view.SwitchButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** What the team's views decide. */
@RunWith(RobolectricTestRunner.class)
public class WidgetRulesTest {

    /**
     * A new bare Activity for each test, used as the views' context and as the window that show()
     * fills.
     */
    private Activity activity;

    @Before
    public void setUp() {
        // setup() drives the activity through create, start and resume, so setContentView and
        // layout behave as on a visible screen.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Used again after data changes, because only a fresh measure, layout and looper idle make
     * lists rebuild rows and fire posted callbacks.
     */
    private void show(View view) {
        activity.setContentView(view);
        // Exact 320 by 400 pixel specs make row positions fixed: 50-pixel rows put row 0 at y 0–50
        // and row 1 at y 50–100.
        view.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 320, 400);
        // Runs tasks the view posted to the main looper, such as scroll or load callbacks, before
        // the test asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search that returns the first TextView, Button included, whose text equals the
     * label exactly, or null when none matches.
     */
    private static View find(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static int dots(CommonPasswordView view) {
        // Expects the pad's second child to be the row of digit cells; summing their text lengths
        // counts the digits entered.
        ViewGroup row = (ViewGroup) view.getChildAt(1);
        int n = 0;
        for (int i = 0; i < row.getChildCount(); i++) {
            n += ((TextView) row.getChildAt(i)).length();
        }
        return n;
    }

    @Test
    public void passwordPadTakesFourDigitsThenSends() {
        CommonPasswordView pad = new CommonPasswordView(activity);
        // Trace: 1, 2 and 3 fill three cells, the 删除 key removes the 3, and the last 3 refills it,
        // leaving three.
        for (String key : new String[]{"1", "2", "3", "删除", "3"}) {
            find(pad, key).performClick();
        }
        assertEquals(3, dots(pad));
        find(pad, "4").performClick();
        assertEquals(4, dots(pad));
        // The fourth digit sent the old password: the pad is shut until the server answers.
        find(pad, "5").performClick();
        find(pad, "删除").performClick();
        assertEquals(4, dots(pad));
    }

    @Test
    public void phoneCodeCallsBackOnTheFourthDigit() {
        FocusPhoneCode code = new FocusPhoneCode(activity);
        // A one-element array, because the lambda may only capture effectively final locals yet
        // must count calls.
        int[] told = {0};
        code.setCallBack(() -> told[0]++);
        // Expects child 1 to be the input that takes typed digits and child 0 to be the row of
        // cells that displays them.
        EditText input = (EditText) code.getChildAt(1);
        for (char c : "12345".toCharArray()) {
            input.append(String.valueOf(c));
            // For 1, 2 and 3 the count stays 0; the 4 makes it 1, and the 5 neither calls back
            // again nor joins the code.
            assertEquals(c >= '4' ? 1 : 0, told[0]);
        }
        assertEquals("1234", code.getPhoneCode());
        assertEquals("4", ((TextView) ((ViewGroup) code.getChildAt(0)).getChildAt(3)).getText().toString());
    }

    @Test
    public void emojiAreDroppedWithANotice() {
        ContainsEmojiEditText field = new ContainsEmojiEditText(activity,
                Robolectric.buildAttributeSet().addAttribute(android.R.attr.maxLength, "3").build());
        field.setText("中文");
        // Plain CJK text is not refused, so no toast appears.
        assertEquals(0, ShadowToast.shownToastCount());
        field.setText("a\uD83D\uDE00b\u2764");
        assertEquals("ab", field.getText().toString());
        assertEquals(activity.getString(R.string.widget_emoji_refused), ShadowToast.getTextOfLatestToast());
        // The layout's own length limit still applies after the emoji are gone.
        field.setText("a\uD83D\uDE00bcd");
        // Trace: after the surrogate pair is dropped, "abcd" remains, and the limit cuts it to
        // "abc".
        assertEquals("abc", field.getText().toString());
    }

    private static ListItemDelete row(Context context, String text) {
        // The delete button is 100 pixels wide, so an open row is scrolled by exactly 100.
        ListItemDelete row = new ListItemDelete(context);
        TextView content = new TextView(context);
        content.setText(text);
        row.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 50));
        Button delete = new Button(context);
        delete.setText("删除");
        row.addView(delete, new LinearLayout.LayoutParams(100, 50));
        return row;
    }

    private static void swipe(View list, float y, float dx) {
        // All three events share the down time t; the finger starts at x 250 and ends at 250 − dx,
        // so a negative dx moves it right.
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 250, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 250 - dx, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 250 - dx, y, 0));
    }

    @Test
    public void rowSwipedPastHalfOpensAndLessCloses() {
        List<ListItemDelete> rows = Arrays.asList(row(activity, "a"), row(activity, "b"));
        ScrollListviewDelete list = new ScrollListviewDelete(activity);
        // Returns the prebuilt rows and ignores convertView, so the test keeps references to the
        // exact views it checks.
        list.setAdapter(new BaseAdapter() {
            public int getCount() {
                return rows.size();
            }

            public Object getItem(int position) {
                return rows.get(position);
            }

            public long getItemId(int position) {
                return position;
            }

            public View getView(int position, View convertView, ViewGroup parent) {
                return rows.get(position);
            }
        });
        show(list);
        // y 25 lies in row 0; 60 pixels is more than half the 100-pixel button, so the row opens
        // fully.
        swipe(list, 25, 60);
        assertEquals(100, rows.get(0).getScrollX());
        // Less than half closes; touching another row closes the open one.
        swipe(list, 75, 40);
        assertEquals(0, rows.get(1).getScrollX());
        assertEquals(0, rows.get(0).getScrollX());
    }

    @Test
    public void rightButtonTellsItsRowAndCloses() {
        List<ListItemDelete> rows = Arrays.asList(row(activity, "a"), row(activity, "b"));
        SwipeRecyclerView list = new SwipeRecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
                // Using the position as the view type gives each position its own holder and
                // prebuilt row, so no row is reused for another position.
                ListItemDelete row = rows.get(type);
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 50));
                return new RecyclerView.ViewHolder(row) {
                };
            }

            // Nothing to bind, because each row already carries its text.
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            public int getItemViewType(int position) {
                return position;
            }

            public int getItemCount() {
                return rows.size();
            }
        });
        List<String> clicks = new ArrayList<>();
        // The listener receives the row's position and the tapped button's text, which gives "1
        // 删除".
        list.setRightClickListener((position, name) -> clicks.add(position + " " + name));
        show(list);
        // Opens row 1 without a gesture, then taps its second child, the delete button.
        rows.get(1).showMore();
        rows.get(1).getChildAt(1).performClick();
        assertEquals(Arrays.asList("1 删除"), clicks);
        assertEquals(0, rows.get(1).getScrollX());
    }

    @Test
    public void listLoadsOnceWhenItsLastRowShows() {
        PullableListView list = new PullableListView(activity);
        int[] loads = {0};
        list.setOnLoadListener(l -> loads[0]++);
        List<String> items = new ArrayList<>();
        ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, items);
        list.setAdapter(adapter);
        show(list);
        // With no rows there is no last row to show, so nothing loads.
        assertEquals("empty list", 0, loads[0]);
        for (int i = 0; i < 30; i++) {
            items.add("row " + i);
        }
        adapter.notifyDataSetChanged();
        show(list);
        assertEquals("last row not shown", 0, loads[0]);
        // Selecting row 29 brings the last row into view; the next layout triggers the single
        // load.
        list.setSelection(29);
        show(list);
        assertEquals(1, loads[0]);
        // While a load is pending, another layout does not start a second one.
        show(list);
        assertEquals("still loading", 1, loads[0]);
        // finishLoading re-arms the list, and since the last row is still visible, the next layout
        // loads again, making 2.
        list.finishLoading();
        show(list);
        assertEquals(2, loads[0]);
        list.setHasMoreData(false);
        show(list);
        assertEquals("no more data", 2, loads[0]);
    }

    @Test
    public void switchTapFlipsAndCallsOpenOrClose() {
        SwitchButton button = new SwitchButton(activity);
        List<String> calls = new ArrayList<>();
        button.setOnSwitchListener(new SwitchButton.OnSwitchListener() {
            public void openbutton() {
                calls.add("open");
            }

            public void closebutton() {
                calls.add("close");
            }
        });
        // Neither call reaches the listener, so only the two taps are recorded: the first opens
        // from closed, the second closes.
        button.setOpen();
        button.setClose();
        button.performClick();
        button.performClick();
        assertEquals(Arrays.asList("open", "close"), calls);
    }

    @Test
    public void switchPressedThenLeftByTheFingerNoLongerClaimsTheRowTap() {
        SwitchButton button = new SwitchButton(activity);
        // Gives the button a real size and window, so a touch that starts inside it and then
        // leaves it can be tracked.
        show(button);
        swipe(button, 10, -200);
        // No click happened, so a later tap on the row must open the row.
        assertEquals(false, button.isClick);
    }
}
