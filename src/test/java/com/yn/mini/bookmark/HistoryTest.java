/*
 * Tests the history tab of the bookmark screen, which opens on that tab when the intent carries
 * TYPE 2. Five visits are stored around the starts of today and yesterday, so each lands in a
 * known day group. The groups come from a query on a background thread that posts back, so the
 * tests wait with settle() instead of idle() alone. Each day group nests a ListView, so the
 * helpers rebuild every group from the adapters and read its date and title views, instead of
 * depending on which RecyclerView rows are laid out.
 */
package com.yn.mini.bookmark;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.pelvelio.www.utillibrary.DateUtils;
import com.yn.mini.R;
import com.yn.mini.adapter.BookMarkHistoryGroupAdapter;
import com.yn.mini.db.BookMarkDao;
import com.yn.mini.model.history.History;
import com.yn.mini.view.BookMarkActivity;
import com.yn.mini.view.fragment.BookMarkHistoryFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.yn.mini.bookmark.BookMarkTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The history tab: day groups, open, delete one, star one into bookmarks, clear all. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {
    private BookMarkActivity mActivity;
    private RecyclerView mList;

    @Before
    public void setUp() throws Exception {
        BookMarkTestSupport.resetStatics();
        // Both values are the start of a day in milliseconds.
        long morning = DateUtils.getTimesMorning();
        long yesterday = DateUtils.getTimesYesterdayMorning();
        // a row's id is the time it was visited
        add(morning + 1, "Today");
        // This row is stored at exactly the start of today, yet the expected groups put it under
        // 昨天; likewise Old, at exactly yesterday's start, falls under 以前.
        add(morning, "Midnight");
        add(yesterday + 1, "Yesterday");
        add(yesterday, "Old");
        // Three days of 86,400,000 ms each before yesterday's start.
        add(yesterday - 3 * 86400000L, "Older");
    }

    @After
    public void tearDown() {
        closeAll();
    }

    private static void add(long time, String title) {
        db().getHistoryDao().insert(new History(time, title, "http://" + title.toLowerCase() + ".test/"));
    }

    private void open() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookMarkActivity.class).putExtra("TYPE", 2);
        mActivity = openBookMarks(intent);
        mList = tabView(mActivity, BookMarkHistoryFragment.class, R.id.list_view);
        // settle() is used because the groups arrive from a background thread.
        settle();
    }

    @Test
    public void groupsRowsByDayAndOpensOne() throws Exception {
        open();
        // Groups go today, yesterday, earlier; inside a group the rows run from the earliest time,
        // e.g. Yesterday (yesterday + 1) comes before Midnight (morning).
        assertEquals(Arrays.asList("今天:Today", "昨天:Yesterday,Midnight", "以前:Older,Old"), groups());
        layOut(mList);
        // After layOut, child 0 of the first group's nested ListView is Today's row with a real
        // position.
        View today = ((ListView) mList.getChildAt(0).findViewById(R.id.lv_history)).getChildAt(0);
        View title = today.findViewById(R.id.websiteTitle);
        assertTrue("title beside the tile", title.getWidth() > 0 && title.getLeft() >= today.findViewById(R.id.tv_icon).getRight());
        // A history row returns its url the way the bookmarks tab does, under "zxUrl".
        row("昨天", "Yesterday").performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(mActivity).getResultCode());
        assertEquals("http://yesterday.test/", shadowOf(mActivity).getResultIntent().getStringExtra("zxUrl"));
    }

    @Test
    public void starAddsABookmarkAndLongPressDeletesTheRow() throws Exception {
        open();
        // The follow view stars the row, inserting a bookmark with the row's url.
        row("今天", "Today").findViewById(R.id.follow).performClick();
        assertNotNull(db().getBookMarkDao().queryBuilder().where(BookMarkDao.Properties.Url.eq("http://today.test/")).unique());

        // the dialog takes the press: no click follows to open the row
        assertTrue(row("以前", "Old").performLongClick());
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // The deletion requeries on the background thread, so settle() waits for it.
        settle();
        // One of five rows is gone, and the 以前 group keeps only Older.
        assertEquals(4, db().getHistoryDao().count());
        assertEquals("以前:Older", groups().get(2));
    }

    @Test
    public void clearFromTheMenuEmptiesHistory() throws Exception {
        open();
        // clickMenuItem fires the activity's options item with id clear.
        shadowOf(mActivity).clickMenuItem(R.id.clear);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        settle();
        assertEquals(0, db().getHistoryDao().count());
        assertEquals(0, groups().size());
        // An empty history shows the iv_tip view.
        assertEquals(View.VISIBLE, tabView(mActivity, BookMarkHistoryFragment.class, R.id.iv_tip).getVisibility());
    }

    @Test
    public void groupsReachTheListOnTheMainThreadAndARecycledGroupShowsItsRows() throws Exception {
        // The adapter starts its query when created. After 300 ms the thread has finished, but the
        // result is posted to the main looper, so the count stays 0 until idle() runs it.
        BookMarkHistoryGroupAdapter groups = new BookMarkHistoryGroupAdapter(RuntimeEnvironment.getApplication());
        Thread.sleep(300);
        assertEquals(0, groups.getItemCount());
        idle();
        assertEquals(3, groups.getItemCount());

        open();
        // One holder is bound to group 0 and then rebound to group 1, as recycling would do; its
        // ListView must then show group 1's first row, Yesterday, not Today.
        RecyclerView.ViewHolder holder = mList.getAdapter().createViewHolder(mList, 0);
        ListView rows = holder.itemView.findViewById(R.id.lv_history);
        mList.getAdapter().bindViewHolder(holder, 0);
        layOut(holder.itemView);
        mList.getAdapter().bindViewHolder(holder, 1);
        layOut(holder.itemView);
        assertEquals("Yesterday", ((TextView) rows.getChildAt(0).findViewById(R.id.websiteTitle)).getText().toString());
    }

    /** "date:title,title" per group, as the list shows them. */
    private List<String> groups() {
        List<String> groups = new ArrayList<>();
        for (List<View> group : shown()) {
            StringBuilder text = new StringBuilder();
            // Date and titles are joined with commas, and the first comma then becomes a colon,
            // e.g. 今天 and Today give "今天,Today" and then "今天:Today".
            for (View row : group) text.append(text.length() == 0 ? "" : ",").append(((TextView) row).getText());
            groups.add(text.toString().replaceFirst(",", ":"));
        }
        return groups;
    }

    /**
     * The group is found by its date view and the row by its title among that group's rows; the
     * returned item is the title's parent.
     */
    private View row(String date, String title) {
        for (List<View> group : shown()) {
            if (!date.equals(((TextView) group.get(0)).getText().toString())) continue;
            for (View row : group.subList(1, group.size())) {
                if (!title.equals(((TextView) row).getText().toString())) continue;
                View item = (View) row.getParent();
                new FrameLayout(mActivity).addView(item);    // a long press asks the parent for a menu
                return item;
            }
        }
        // A missing group or title fails the test.
        throw new AssertionError("no row " + title);
    }

    /** Per group: its date view, then the title view of each of its rows. */
    private List<List<View>> shown() {
        RecyclerView.Adapter adapter = mList.getAdapter();
        List<List<View>> groups = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Every group gets a freshly created and bound holder, so the result does not depend
            // on which rows the RecyclerView has laid out.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(mList, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            List<View> group = new ArrayList<>();
            group.add(holder.itemView.findViewById(R.id.tv_date));
            ListView rows = holder.itemView.findViewById(R.id.lv_history);
            for (int j = 0; j < rows.getAdapter().getCount(); j++) {
                // A null convertView makes the adapter inflate a new row each time.
                group.add(rows.getAdapter().getView(j, null, rows).findViewById(R.id.websiteTitle));
            }
            groups.add(group);
        }
        return groups;
    }
}
