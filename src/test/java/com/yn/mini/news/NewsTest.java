/*
 * Runs the news feed against the ServerTest server on a fresh app. The browser stores four
 * channels at first launch. A GO_NEWS intent shows the news page with a tab per channel. Its first
 * list holds 20 items, then 24 after scrolling to the end, and a tapped item opens its link in the
 * web tab and is marked watched. A separate check binds a four-image row directly through
 * NewsAdapter.
 */
package com.yn.mini.news;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSON;
import com.yn.mini.MiniApp;
import com.yn.mini.R;
import com.yn.mini.adapter.NewsAdapter;
import com.yn.mini.base.BaseRecyclerViewHolder;
import com.yn.mini.db.NewsChannelDao;
import com.yn.mini.model.news.News;
import com.yn.mini.model.news.NewsChannel;
import com.yn.mini.ninja.Activity.BrowserActivity;
import com.yn.mini.ninja.Browser.MultiWindowManager;
import com.yn.mini.util.Constant;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NewsTest extends FreshAppTest {

    /**
     * Keeps only the News items of the adapter's data, in adapter order, skipping every other item
     * type.
     */
    private static List<News> news(RecyclerView list) {
        List<News> news = new ArrayList<>();
        for (Object o : ((com.yn.mini.base.BaseRecyclerAdapter<?>) list.getAdapter()).getData()) {
            if (o instanceof News) {
                news.add((News) o);
            }
        }
        return news;
    }

    /**
     * Scrolls, then forces a measure and layout at a fixed 1080x1920 so the rows near that
     * position get view holders, then settles so any load they trigger completes.
     */
    private static void show(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        settle();
    }

    @Test
    public void moreNewsShowsTheStoredChannelsAndAPagedListThatOpensInAWebTab() {
        ActivityController<BrowserActivity> controller = FreshApp.open(BrowserActivity.class, null);
        settle();
        BrowserActivity browser = controller.get();
        List<NewsChannel> stored = MiniApp.getInstance().getDaoSession().getNewsChannelDao().queryBuilder().orderAsc(NewsChannelDao.Properties.Id).list();
        assertEquals(4, stored.size());
        assertEquals("recommend", stored.get(0).getChannel());

        // GO_NEWS arrives as a new intent to the running browser.
        controller.newIntent(new Intent(browser, BrowserActivity.class).putExtra("action", Constant.GO_NEWS));
        settle();
        View page = MultiWindowManager.getSingleInstance().currentHomeContentController().getNewsController().getContentView();
        assertTrue(page.isAttachedToWindow());
        TabLayout tabs = page.findViewById(R.id.tlUCNewsTab);
        assertEquals(4, tabs.getTabCount());
        assertEquals("推荐", tabs.getTabAt(0).getText().toString());

        ViewPager pager = page.findViewById(R.id.vp_news);
        RecyclerView list = pager.getChildAt(0).findViewById(R.id.list_view);
        assertEquals(20, news(list).size());
        // Scrolling to the last adapter item loads the next page.
        show(list, list.getAdapter().getItemCount() - 1);
        List<News> all = news(list);
        assertEquals(24, all.size());
        // A set of the same size shows the second page repeats none of the first page's items, by
        // News equality.
        assertEquals(24, new HashSet<>(all).size());
        // the next page starts after the oldest item of the first one
        for (int i = 20; i < 24; i++) {
            assertTrue(Long.parseLong(all.get(i).getCreatetime()) <= Long.parseLong(all.get(19).getCreatetime()));
        }

        // The adapter position differs from the News index because other item types sit among the
        // news.
        int first = ((com.yn.mini.base.BaseRecyclerAdapter<?>) list.getAdapter()).getData().indexOf(all.get(0));
        show(list, first);
        list.findViewHolderForAdapterPosition(first).itemView.findViewById(R.id.ll_content).performClick();
        settle();
        WebView web = MultiWindowManager.getSingleInstance().currentHomeContentController().getHomeWebController().getWebView();
        // The tapped item's link is what the home web view last loaded.
        assertEquals(all.get(0).getLink(), shadowOf(web).getLastLoadedUrl());
        assertTrue(all.get(0).isAlreadyWatched());
    }

    @Test
    public void aNewsRowWithFourImagesShowsItsTexts() {
        // fastjson accepts the unquoted keys and single quotes; imagesnum 4 with four empty image
        // objects selects the four-image row type.
        News four = JSON.parseObject("{title:'四图',origin:'报',createtime:'1500000000',imagesnum:4,images:[{},{},{},{}]}", News.class);
        NewsAdapter adapter = new NewsAdapter(RuntimeEnvironment.getApplication(), Arrays.asList(four), null);
        // The holder is created for the item's own view type and then bound, as RecyclerView would
        // do.
        BaseRecyclerViewHolder row = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), adapter.getItemViewType(0));
        adapter.onBindViewHolder(row, 0);
        assertEquals("四图", row.getTextView(R.id.information_title).getText().toString());
        assertEquals("报", row.getTextView(R.id.origin).getText().toString());
    }
}
