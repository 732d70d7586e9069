/*
 * Drives the home screen's message list against job07 data. home() logs in, opens the host and
 * broadcasts a connectivity change, then waits for both distribution-box rows. One test opens a
 * row by swiping, deletes it, and checks both the read-message request and the row's scroll. The
 * other rewrites the local message store and checks the first tab's unread count and dot after
 * each refresh event.
 */
package com.melreza.d3.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.melreza.d3.JobTestBase;
import com.melreza.d3.R;
import com.melreza.d3.activity.MainHostActivity;
import com.melreza.d3.event.EventType;
import com.melreza.d3.net.db.DBInterface;
import com.melreza.d3.net.db.MsgList;
import com.melreza.d3.widget.ListItemDelete;

import org.junit.Test;

import java.time.Duration;
import java.util.Arrays;

import de.greenrobot.event.EventBus;

/** The home's device message list (jobs 7 and 9): its tab badge and its swipe-to-delete rows. */
public class MessageListRulesTest extends JobTestBase {

    @Override
    protected String data() {
        return "job07";
    }

    private MainHostActivity home() {
        loggedIn("t07");
        MainHostActivity main = open(MainHostActivity.class);
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        await("the device rows", () -> shows(main, "1号配电箱") && shows(main, "2号配电箱"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // a frame lays the rows out
        return main;
    }

    @Test
    public void deletingASwipedRowMarksItReadAndClosesTheRow() {
        MainHostActivity main = home();
        ListView rows = main.findViewById(R.id.mListView);
        // The row view is cast straight to ListItemDelete, so the swipe widget is the list's child
        // view itself.
        ListItemDelete first = (ListItemDelete) rows.getChildAt(0);
        String name = ((TextView) first.findViewById(R.id.tv_name)).getText().toString();
        first.showMore();
        // showMore slides the row sideways to reveal its delete action, so a positive scrollX
        // proves the row is open before the click.
        assertTrue(first.getScrollX() > 0);
        first.findViewById(R.id.tv_delete).performClick();
        // Which box comes first is not fixed, so the unit id follows the visible name: a name
        // starting with "2号" maps to the ...12 unit, any other to ...11.
        String uId = name.startsWith("2号") ? "860100000000012" : "860100000000011";
        // The delete must send a read-message request whose body names that unit.
        await("the read mark", () -> backend.requests().stream().anyMatch(r -> r.path().endsWith("read-message") && r.body().contains(uId)));
        await("the row gone", () -> !shows(main, name));
        // Whatever row now sits at position 0 must be scrolled back to 0, so no row is left open
        // after the delete.
        assertEquals(0, rows.getChildAt(0).getScrollX());
    }

    @Test
    public void messageTabCountsAlarmsUpTo99AndShowsADotForSlightOnes() {
        MainHostActivity main = home();
        View tab = main.getmTabHost().getTabWidget().getChildTabViewAt(0);
        TextView count = tab.findViewById(R.id.unread_msg_number);
        View dot = tab.findViewById(R.id.tv_normal_point);
        // With the job07 data the badge starts at "1".
        assertEquals("1", count.getText().toString());

        DBInterface.instance().emptyChatLisAlltMessage();
        // 60 + 40 = 100 alarms over two rows is more than 99, so the badge must read "99+". With
        // both slight counts at 0, the dot must stay hidden.
        DBInterface.instance().insertOrReplaceAllChatListDao(Arrays.asList(row("a", 60, 0), row("b", 40, 0)));
        // The assertions follow this post directly, with no await or looper idle.
        EventBus.getDefault().post(EventType.REFRESH_MAIN_PAGE_POSITION);
        assertEquals("99+", count.getText().toString());
        assertFalse(dot.isShown());

        DBInterface.instance().emptyChatLisAlltMessage();
        // No alarms and 2 slight messages: the count text must be empty and the dot shown instead.
        DBInterface.instance().insertOrReplaceAllChatListDao(Arrays.asList(row("a", 0, 2)));
        EventBus.getDefault().post(EventType.REFRESH_MAIN_PAGE_POSITION);
        assertEquals("", count.getText().toString());
        assertTrue(dot.isShown());
        DBInterface.instance().emptyChatLisAlltMessage(); // the store outlives the test
    }

    /**
     * The id fills both the second and third arguments, the alarm count is the tenth argument and
     * the slight count the last; every other field is fixed.
     */
    private static MsgList row(String id, int alarms, int slight) {
        return new MsgList(null, id, id, "2024-06-03 10:00:00", "", "1", "", 1, 1, alarms, 0, 0, "", 0, 1, 0, slight);
    }
}
