/*
 * Checks the channel editor on a fresh app built from three stored channels. Tapping a channel
 * moves it between the "my" and "more" lists, and the order is kept in the database. Leaving the
 * screen posts a single EditTabIteratorEvent and sets RESULT_OK. The test registers itself on the
 * bus to count those events.
 */
package com.yn.mini.news;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.squareup.otto.Subscribe;
import com.yn.mini.MiniApp;
import com.yn.mini.R;
import com.yn.mini.db.NewsChannelDao;
import com.yn.mini.event.EditTabIteratorEvent;
import com.yn.mini.model.news.NewsChannel;
import com.yn.mini.util.BusProvider;
import com.yn.mini.view.NewsChannelActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewsChannelTest {

    /**
     * Same reset and cleanup as FreshAppTest, without the ServerTest base.
     */
    @Before
    public void freshApp() throws Exception {
        FreshApp.reset();
    }

    @After
    public void closeScreens() throws Exception {
        FreshApp.closeAll();
    }
    /**
     * Number of EditTabIteratorEvents received while registered.
     */
    private int edited;

    @Subscribe
    public void onEdited(EditTabIteratorEvent event) {
        edited++;
    }

    /**
     * Collects each child's label in order; every child is cast to TextView, so any other child
     * type throws.
     */
    private static List<String> names(ViewGroup group) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            names.add(((TextView) group.getChildAt(i)).getText().toString());
        }
        return names;
    }

    @Test
    public void anAddedChannelGoesLastAndLeavingRefreshesTheTabs() {
        NewsChannelDao dao = MiniApp.getInstance().getDaoSession().getNewsChannelDao();
        dao.insert(new NewsChannel(1, true, "推荐", "recommend"));
        dao.insert(new NewsChannel(2, false, "科技", "tech"));
        dao.insert(new NewsChannel(3, true, "体育", "sports"));
        // Registered inside try/finally so a failing assertion still unregisters the test.
        BusProvider.getInstance().register(this);
        try {
            ActivityController<NewsChannelActivity> controller = FreshApp.open(NewsChannelActivity.class, null);
            NewsChannelActivity activity = controller.get();
            ViewGroup mine = activity.findViewById(R.id.ll_my_channels);
            ViewGroup more = activity.findViewById(R.id.ll_more_channels);
            // Only the channels inserted with true are in "my" list, in id order.
            assertEquals("[推荐, 体育]", names(mine).toString());
            // Tapping a "more" channel appends it to the end of "my" list.
            more.getChildAt(0).performClick();
            assertEquals("[推荐, 体育, 科技]", names(mine).toString());
            // Tapping a "my" channel moves it to "more".
            mine.getChildAt(0).performClick();
            assertEquals("[体育, 科技]", names(mine).toString());
            assertEquals("[推荐]", names(more).toString());

            // Ordered by id, tech comes last, so the added channel was stored with the highest id.
            List<NewsChannel> stored = dao.queryBuilder().orderAsc(NewsChannelDao.Properties.Id).list();
            assertEquals("tech", stored.get(stored.size() - 1).getChannel());
            // Nothing is posted while editing; finish() posts exactly one event and sets the
            // result.
            assertEquals(0, edited);
            activity.finish();
            assertEquals(1, edited);
            assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        } finally {
            BusProvider.getInstance().unregister(this);
        }
    }
}
