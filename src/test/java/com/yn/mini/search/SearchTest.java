/*
 * Runs the search screen opened from the browser's search box on a fresh app with the ServerTest
 * server. The tests cover typed suggestions, a picked suggestion stored as history under the
 * default engine's URL, and a history list capped at the newest twenty. They also cover ads on the
 * history header and tapped hot words, the hot-word section when there are fewer than four words,
 * a chosen engine being stored, and a typed address opening as given. Results go back to the
 * browser through the shadow's result delivery, as the system would.
 */
package com.yn.mini.search;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.yn.mini.MiniApp;
import com.yn.mini.R;
import com.yn.mini.news.FreshApp;
import com.yn.mini.news.FreshAppTest;
import com.yn.mini.db.SearchHistoryDao;
import com.yn.mini.adapter.SearchHistoryAdapter;
import com.yn.mini.model.home.HotSearch;
import com.yn.mini.model.home.NavigationGroup;
import com.yn.mini.model.suggest.SearchAdvertisement;
import com.yn.mini.model.search.SearchHistory;
import com.yn.mini.ninja.Activity.BrowserActivity;
import com.yn.mini.ninja.Browser.MultiWindowManager;
import com.yn.mini.ninja.Activity.SearchActivity;
import com.yn.mini.util.AppPreference;

import org.junit.Test;

import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SearchTest extends FreshAppTest {

    /**
     * Tapping the box leaves a start-for-result request queued on the browser's shadow.
     */
    private BrowserActivity startBrowserAndTapTheSearchBox() {
        BrowserActivity browser = FreshApp.start(BrowserActivity.class);
        settle();
        browser.findViewById(R.id.search_box).performClick();
        return browser;
    }

    private SearchActivity openSearch(BrowserActivity browser) {
        // peek leaves the request queued, so a later getNextStartedActivityForResult can take it
        // to deliver the result.
        Intent request = shadowOf(browser).peekNextStartedActivityForResult().intent;
        assertEquals(SearchActivity.class.getName(), request.getComponent().getClassName());
        SearchActivity search = FreshApp.open(SearchActivity.class, request).get();
        settle();
        return search;
    }

    @Test
    public void typedWordShowsSuggestionsAndAdsAndAPickIsSearchedAndKept() {
        BrowserActivity browser = startBrowserAndTapTheSearchBox();
        SearchActivity search = openSearch(browser);
        ((EditText) search.findViewById(R.id.searchEngine)).setText("天气");
        settle();
        View suggestions = search.findViewById(R.id.rv_think_about);
        assertEquals(View.VISIBLE, suggestions.getVisibility());
        assertNotNull(find(suggestions, "天气通"));
        ((EditText) search.findViewById(R.id.searchEngine)).setText("zzqx");   // no suggestions
        settle();
        // A word with no suggestions leaves the earlier ones off the list.
        assertNull(find(suggestions, "天气预报15天"));
        ((EditText) search.findViewById(R.id.searchEngine)).setText("天气");
        settle();
        find(suggestions, "天气预报15天").performClick();
        // Picking a suggestion finishes the screen with RESULT_OK.
        assertTrue(search.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());

        // Takes the queued request and hands the search result to the browser, as the system would
        // on return.
        Intent request = shadowOf(browser).getNextStartedActivityForResult().intent;
        shadowOf(browser).receiveResult(request, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        settle();
        List<SearchHistory> rows = MiniApp.getInstance().getDaoSession().getSearchHistoryDao().loadAll();
        // Exactly one history row, for the picked suggestion.
        assertEquals(1, rows.size());
        // the default engine's search URL for the word
        assertEquals("http://search.example/baidu?wd=天气预报15天", rows.get(0).getUrl());
    }

    @Test
    public void historyShowsTheNewestTwentyNewestFirst() {
        SearchHistoryDao dao = MiniApp.getInstance().getDaoSession().getSearchHistoryDao();
        // Ids 1 to 25, so word25 is the newest and word5 is older than the newest twenty (word6 to
        // word25).
        for (int i = 1; i <= 25; i++) {
            dao.insert(new SearchHistory((long) i, "word" + i + " - 百度", "http://search.example/baidu?wd=word" + i));
        }
        SearchActivity search = openSearch(startBrowserAndTapTheSearchBox());
        ViewGroup history = search.findViewById(R.id.rv_history);
        // header, 20 rows, bottom row
        assertEquals(22, ((RecyclerView) history).getAdapter().getItemCount());
        assertNotNull(find(history, "word25 - 百度"));
        // word5 is not among the rows found in the list.
        assertEquals(null, find(history, "word5 - 百度"));
        assertTrue(find(history, "word25 - 百度").performLongClick());   // consumed: no click follows

        // ads handed to the history list before its header row is bound show once it is
        SearchHistoryAdapter adapter = new SearchHistoryAdapter(search, null);
        SearchAdvertisement ad = new SearchAdvertisement();
        ad.setName("天气通");
        adapter.setSuggests(Collections.singletonList(ad));
        // The header holder is created for position 0's view type and bound, as the list would.
        RecyclerView.ViewHolder header = adapter.createViewHolder(history, adapter.getItemViewType(0));
        adapter.bindViewHolder(header, 0);
        assertNotNull(find(header.itemView, "天气通"));

        // four of the home page's hot words; a tapped one is searched for
        View hot = search.findViewById(R.id.layout_hot_search);
        assertEquals(View.VISIBLE, hot.getVisibility());
        View word = null;
        String title = null;
        // The four hot words shown can be any of these; the loop keeps the first candidate found,
        // labelled "# word #", and if none is shown word stays null and the click throws.
        for (String t : new String[]{"天气预报", "世界杯", "高考分数线", "火车票", "新款手机", "电影排行", "股市行情", "美食做法"}) {
            if (word == null && find(hot, "# " + t + " #") != null) {
                word = find(hot, "# " + t + " #");
                title = t;
            }
        }
        word.performClick();
        assertTrue(search.isFinishing());
        // The result carries the tapped HotSearch, with its title, under SEARCH_RETURN.
        assertTrue(shadowOf(search).getResultIntent().getParcelableExtra(SearchActivity.SEARCH_RETURN) instanceof HotSearch);
        assertEquals(title, ((HotSearch) shadowOf(search).getResultIntent().getParcelableExtra(SearchActivity.SEARCH_RETURN)).getTitle());
    }

    @Test
    public void fewerThanFourHotWordsStillOpenTheSearchPage() {
        BrowserActivity browser = startBrowserAndTapTheSearchBox();
        List<HotSearch> words = NavigationGroup.getInstance().getData().getHotkeyword();
        // Cuts the hot words loaded with the browser down to the first three, before the search
        // screen is built.
        words.subList(3, words.size()).clear();
        assertEquals(View.VISIBLE, openSearch(browser).findViewById(R.id.layout_hot_search).getVisibility());
    }

    @Test
    public void theChosenEngineIsKeptAndAnAddressOpensAsItIs() {
        BrowserActivity browser = startBrowserAndTapTheSearchBox();
        SearchActivity search = openSearch(browser);
        // Opens the engine options.
        search.findViewById(R.id.iv_choose_search_engine).performClick();
        View engines = search.findViewById(R.id.rc_search_engine);
        // The list is measured with an AT_MOST height and laid out at its measured height so its
        // engine items exist as children for find().
        engines.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        engines.layout(0, 0, 1080, engines.getMeasuredHeight());
        find(engines, "搜狗").performClick();
        // Choosing an engine stores its URL prefix as the default and hides the options.
        assertEquals("http://search.example/sogou?query=", AppPreference.getInstance(search).getDefaultEngineUrl());
        assertEquals(View.GONE, search.findViewById(R.id.ll_search_engine_options).getVisibility());

        EditText input = search.findViewById(R.id.searchEngine);
        input.setText("");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Searching with empty input leaves the screen open.
        assertFalse(search.isFinishing());   // nothing to search for
        // An address with no scheme.
        input.setText("www.example.com");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(search.isFinishing());

        Intent request = shadowOf(browser).getNextStartedActivityForResult().intent;
        shadowOf(browser).receiveResult(request, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        settle();
        WebView web = MultiWindowManager.getSingleInstance().currentHomeContentController().getHomeWebController().getWebView();
        assertEquals("http://www.example.com", shadowOf(web).getLastLoadedUrl());
    }

    /**
     * Depth-first search for the first TextView with exactly this text. It climbs to the nearest
     * clickable ancestor, or to the topmost View reached if none is clickable, and returns null
     * when nothing matches.
     */
    static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            View v = view;
            while (!v.isClickable() && v.getParent() instanceof View) {
                v = (View) v.getParent();
            }
            return v;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
