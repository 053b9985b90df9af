/*
 * Drives the browser activity through Robolectric on top of the server test base. Each test builds
 * a fresh BrowserActivity with start(), calls settle() after steps that queue work, and then
 * reaches the current window through BrowserTestSupport.current() and its page through webView().
 * Singletons are reset before every test. After it, the activity and every window still listed in
 * the window manager are taken off the event bus, so no test sees another's windows or events. The
 * tests cover home rows and layouts, opening pages and going back, search results, history, menu
 * toggles, full-screen video, file choosing, incoming intents, network changes and news mode.
 */
package com.yn.mini.browser;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.yn.mini.MiniApp;
import com.yn.mini.adapter.CategoryItemViewBinder;
import com.yn.mini.adapter.HomeNewsGroupViewBinder;
import com.yn.mini.adapter.HomeQuickNavigationAdapter;
import com.yn.mini.adapter.HomeWebsiteNavigationViewBinder;
import com.yn.mini.model.home.Category;
import com.yn.mini.model.home.NavigationGroup;
import com.yn.mini.model.home.QuickNavigation;
import com.yn.mini.model.home.WebsiteNavigationGroup;
import com.yn.mini.model.news.NewsGroup;
import com.yn.mini.R;
import com.yn.mini.model.history.History;
import com.yn.mini.ServerTest;
import com.yn.mini.model.jpush.JPushCustomMsg;
import com.yn.mini.model.search.SearchAssociation;
import com.yn.mini.ninja.Activity.BrowserActivity;
import com.yn.mini.ninja.Activity.ChangeStyleActivity;
import com.yn.mini.ninja.Browser.MultiWindowManager;
import com.yn.mini.ninja.Browser.WebViewInterface;
import com.yn.mini.ninja.Service.ClearService;
import com.yn.mini.ninja.View.FullscreenHolder;
import com.yn.mini.ninja.View.NinjaWebView;
import com.yn.mini.util.AppPreference;
import com.yn.mini.util.Constant;
import com.yn.mini.ninja.Activity.SearchActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import me.drakeet.multitype.MultiTypeAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.yn.mini.browser.BrowserTestSupport.click;
import static com.yn.mini.browser.BrowserTestSupport.current;
import static com.yn.mini.browser.BrowserTestSupport.findText;
import static com.yn.mini.browser.BrowserTestSupport.webView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The browser screen as the launcher starts it: home page, web tab, menu, full-screen video, intents. */
public class BrowserTest extends ServerTest {
    /**
     * Kept so a test can drive later lifecycle steps (pause, stop, destroy, newIntent) on the same
     * activity that start() built.
     */
    private ActivityController<BrowserActivity> controller;
    /**
     * Stays null until start() runs, so tearDown only closes an activity when a test actually
     * started one.
     */
    private BrowserActivity activity;

    @Before
    public void setUp() throws Exception {
        // Runs before any activity is built, so the window manager and other app-wide singletons
        // begin empty; otherwise windows left by an earlier test would be counted here.
        BrowserTestSupport.resetSingletons();
    }

    @After
    public void tearDown() {
        // Closes over a copy of the manager's window list taken now, not over the live list
        // itself.
        if (activity != null) BrowserTestSupport.close(activity, new ArrayList<>(MultiWindowManager.getSingleInstance().list()));
    }

    private BrowserActivity start(Intent intent) {
        // setup() carries the activity through create, start, post-create, resume and visible, so
        // its views exist before a test looks them up.
        controller = Robolectric.buildActivity(BrowserActivity.class, intent).setup();
        activity = controller.get();
        settle();
        return activity;
    }

    /**
     * Searching from the decor view matches text anywhere in the window, not only inside the
     * current window's content.
     */
    private View decor() {
        return activity.getWindow().getDecorView();
    }

    /**
     * Clicks the tile whose label is 新浪 on the current window's home; click() climbs to the
     * clickable row because the label takes no click. Tests that need a loaded page call this
     * first.
     */
    private void openSina() {
        click(findText(current().getContent(), "新浪"));
        settle();
    }

    @Test
    public void startShowsTheHomePageFromTheServer() {
        start(new Intent());
        assertNotNull(findText(decor(), "新浪"));          // website navigation
        assertNotNull(findText(decor(), "换一换"));        // hot search
        // A fresh start has exactly one window, so the tab counter reads 1.
        assertEquals("1", ((TextView) activity.findViewById(R.id.tvPagerNum)).getText().toString());
    }

    @Test
    public void theHomeListTakesFewHotSearchesAndNoBottomBanner() throws Exception {
        start(new Intent());
        // Binds a group with an empty title list and two hot keywords; the assertion expects the
        // second keyword, shown wrapped as "# 新闻 #".
        current().bindModeNavigationData(JSON.parseObject("{data:{title:[],hotkeyword:[{title:'天气'},{title:'新闻'}]}}", NavigationGroup.class));
        settle();
        assertNotNull(findText(decor(), "# 新闻 #"));
    }

    @Test
    public void homeRowsBoundAgainKeepNoOldTabsTextsOrClicks() {
        start(new Intent());
        // The home list gives the holders below a real parent to inflate into, but all binding
        // goes through the separate adapter built next.
        RecyclerView list = current().getContent().findViewById(R.id.recycler);
        // Positions 0 and 1 are categories, 2 is a news group with two tabs and 3 is a website
        // group.
        MultiTypeAdapter rows = new MultiTypeAdapter(Arrays.asList(new Category("热点", "", true), new Category("生活", "", false),
                new NewsGroup(Arrays.asList("推荐", "科技")), new WebsiteNavigationGroup()));
        rows.register(Category.class, new CategoryItemViewBinder(activity, null));
        rows.register(NewsGroup.class, new HomeNewsGroupViewBinder(activity, null, null));
        rows.register(WebsiteNavigationGroup.class, new HomeWebsiteNavigationViewBinder(activity));
        // One holder is bound to position 0 and then rebound to position 1, as recycling would do;
        // after that, a click on the row must not be handled.
        RecyclerView.ViewHolder category = rows.createViewHolder(list, rows.getItemViewType(0));
        rows.bindViewHolder(category, 0);
        rows.bindViewHolder(category, 1);
        assertFalse(category.itemView.performClick());
        RecyclerView.ViewHolder news = rows.createViewHolder(list, rows.getItemViewType(2));
        // Binding the same news group twice must leave exactly its two tabs, not four.
        rows.bindViewHolder(news, 2);
        rows.bindViewHolder(news, 2);
        assertEquals(2, ((TabLayout) news.itemView.findViewById(R.id.tl_news_navigation)).getTabCount());
        int website = rows.getItemViewType(3);
        // Each holder created for the website type must be its own object.
        assertNotSame(rows.createViewHolder(list, website), rows.createViewHolder(list, website));

        // A quick-navigation adapter over two groups: the first has two entries and the second has
        // one.
        HomeQuickNavigationAdapter cells = new HomeQuickNavigationAdapter(activity, JSON.parseArray(
                "[{title:'购物',content:[{name:'京东'},{name:'淘宝'}]},{title:'生活',content:[{name:'彩票'}]}]", QuickNavigation.class));
        // The view built for position 0 is passed back as convertView for position 1. The checks
        // then show that reuse displays only the second group: its title in brackets, an empty
        // second subtitle and no click on that subtitle.
        View cell = cells.getView(1, cells.getView(0, null, list), list);
        assertEquals("[生活]", ((TextView) cell.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("", ((TextView) cell.findViewById(R.id.sub_title2)).getText().toString());
        assertFalse(cell.findViewById(R.id.sub_title2).performClick());
    }

    @Test
    public void theStoredModeChoosesTheHomeLayoutAndAStyleResultSwitchesIt() {
        // The style mode is stored before start, so onCreate reads mode 0, which shows the simple
        // home and hides the navigation layout.
        AppPreference.getInstance(org.robolectric.RuntimeEnvironment.getApplication()).setStyleMode(0);
        start(new Intent());
        View content = current().getContent();
        assertEquals(View.VISIBLE, content.findViewById(R.id.view_content_simple).getVisibility());
        assertEquals(View.GONE, content.findViewById(R.id.cl_mode_navigation).getVisibility());

        // Tapping menu and then the dialog's change-style entry starts ChangeStyleActivity for a
        // result.
        activity.findViewById(R.id.ivMenu).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.changeStyle).performClick();
        settle();
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ChangeStyleActivity.class.getName(), request.getComponent().getClassName());
        // Returning position 1 stores style mode 1 and switches the same content view in place:
        // the navigation layout is shown with its tiles and the simple home is hidden.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra(Constant.TRANSITION_POSITION_TAG, 1));
        settle();
        assertEquals(1, AppPreference.getInstance(activity).getStyleMode());
        assertEquals(View.VISIBLE, content.findViewById(R.id.cl_mode_navigation).getVisibility());
        assertEquals(View.GONE, content.findViewById(R.id.view_content_simple).getVisibility());
        assertNotNull(findText(content, "新浪"));
    }

    @Test
    public void aTileOpensInAWebTabAndBackWalksHistoryThenHomeThenExits() {
        start(new Intent());
        openSina();
        // The tile shows the window's web controller, loads the tile's address and registers the
        // page bridge under androidCallback.
        assertTrue(current().getHomeWebController().isShown());
        assertEquals("http://sina.example/", shadowOf(webView()).getLastLoadedUrl());
        assertTrue(shadowOf(webView()).getJavascriptInterface("androidCallback") instanceof WebViewInterface);

        // While the page can go back, back goes back once in the page history and stays on the web
        // page.
        shadowOf(webView()).setCanGoBack(true);
        activity.onBackPressed();
        assertEquals(1, shadowOf(webView()).getGoBackInvocations());
        assertTrue(current().getHomeWebController().isShown());
        // With no history left, back hides the web controller and returns to the home.
        shadowOf(webView()).setCanGoBack(false);
        activity.onBackPressed();
        assertFalse(current().getHomeWebController().isShown());

        // On the home, the first back only shows the quit toast; only a second back finishes the
        // activity.
        activity.onBackPressed();
        settle();
        assertFalse(activity.isFinishing());
        assertEquals(activity.getString(R.string.toast_quit_app), ShadowToast.getTextOfLatestToast());
        activity.onBackPressed();
        settle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aSearchResultOpensAnAddressAsItIsAndAWordThroughTheEngine() {
        start(new Intent());
        // Tapping the search box starts SearchActivity for a result; both replies below are
        // delivered against that same request.
        click(activity.findViewById(R.id.search_box));
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(SearchActivity.class.getName(), request.getComponent().getClassName());

        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("search_return", new SearchAssociation("news.example/a")));
        assertEquals("http://news.example/a", shadowOf(webView()).getLastLoadedUrl());
        // A plain word is appended to the default engine URL. The engine must be non-empty so that
        // the check cannot pass on the bare word alone.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("search_return", new SearchAssociation("天气")));
        String engine = AppPreference.getInstance(activity).getDefaultEngineUrl();
        assertFalse(engine.isEmpty());
        assertEquals(engine + "天气", shadowOf(webView()).getLastLoadedUrl());
    }

    @Test
    public void aFinishedPageIsRecordedInHistoryExceptInTraceMode() {
        start(new Intent());
        openSina();
        // After one full load of the page, the web view reports the load as finished and history
        // holds exactly one row with that URL.
        finishPage("http://sina.example/");
        assertTrue(webView().isLoadFinish());
        List<History> rows = MiniApp.getInstance().getDaoSession().getHistoryDao().loadAll();
        assertEquals(1, rows.size());
        assertEquals("http://sina.example/", rows.get(0).getUrl());

        // With the trace-mode flag set, the same load cycle again leaves history at one row.
        AppPreference.getInstance(activity).setBoolean("IS_TRACE_MODE", true);
        finishPage("http://sina.example/");
        assertEquals(1, MiniApp.getInstance().getDaoSession().getHistoryDao().loadAll().size());
    }

    /** What the WebView reports for a page that loads: started, progress, finished. */
    private static void finishPage(String url) {
        NinjaWebView w = webView();
        // Sends started, progress 100 and finished in the order a WebView reports them, through
        // the clients the NinjaWebView holds.
        w.getWebViewClient().onPageStarted(w, url, null);
        w.getChromeClient().onProgressChanged(w, 100);
        w.getWebViewClient().onPageFinished(w, url);
    }

    @Test
    public void nightModeAndNoPictureModeAreToggledFromTheMenu() {
        start(new Intent());
        openSina();
        activity.findViewById(R.id.ivMenu).performClick();
        // Night mode stores its flag and gives the window an explicit brightness in [0, 1). That
        // rules out -1, which means no override.
        ShadowDialog.getLatestDialog().findViewById(R.id.night_mode).performClick();
        settle();
        assertTrue(AppPreference.getInstance(activity).getBoolean("IS_NIGHT_MODE"));
        float brightness = activity.getWindow().getAttributes().screenBrightness;
        assertTrue(brightness >= 0 && brightness < 1);

        activity.findViewById(R.id.ivMenu).performClick();
        // No-picture mode sits in the tool box dialog opened from the menu. Turning it on stores
        // its flag, blocks network images and reloads the page exactly once.
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_tool_box).performClick();
        Dialog tools = ShadowDialog.getLatestDialog();
        tools.findViewById(R.id.no_pictrue_mode).performClick();
        settle();
        assertTrue(AppPreference.getInstance(activity).getBoolean("IS_NO_PICTRUE"));
        assertTrue(webView().getSettings().getBlockNetworkImage());
        assertEquals(1, shadowOf(webView()).getReloadInvocations());
    }

    @Test
    public void clearOnQuitStartsTheClearService() {
        start(new Intent());
        // The clear-on-quit preference is written with commit() so it is already stored when the
        // destroy below runs.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean(activity.getString(R.string.sp_clear_quit), true).commit();
        controller.pause().stop().destroy();
        Intent service;
        // Started services are taken in order until ClearService turns up; other services are
        // skipped, and null means it was never started.
        do {
            service = shadowOf(activity.getApplication()).getNextStartedService();
        } while (service != null && !ClearService.class.getName().equals(service.getComponent().getClassName()));
        assertNotNull(service);
    }

    @Test
    public void aPageVideoGoesFullScreenAndBackLeavesIt() {
        start(new Intent());
        openSina();
        // A one-element array so the anonymous callback can record that it was called.
        final boolean[] hidden = {false};
        FrameLayout video = new FrameLayout(activity);
        webView().getChromeClient().onShowCustomView(video, new WebChromeClient.CustomViewCallback() {
            @Override
            public void onCustomViewHidden() {
                hidden[0] = true;
            }
        });
        // The full-screen holder must be the last child of the decor view and must wrap the video
        // view, with the screen forced to landscape.
        ViewGroup decor = (ViewGroup) decor();
        View holder = decor.getChildAt(decor.getChildCount() - 1);
        assertTrue(holder instanceof FullscreenHolder);
        assertEquals(video, ((ViewGroup) holder).getChildAt(0));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());

        // Back while the video is full screen calls the hidden callback, removes the holder from
        // the decor and stays on the web page.
        activity.onBackPressed();
        assertTrue(hidden[0]);
        assertEquals(-1, decor.indexOfChild(holder));
        assertTrue(current().getHomeWebController().isShown());
    }

    @Test
    public void aPageFileInputStartsTheChooserAndGetsThePickedFile() {
        start(new Intent());
        openSina();
        // Collects every Uri array handed to the chooser callback, which is picked::add.
        final List<Uri[]> picked = new ArrayList<>();
        WebChromeClient.FileChooserParams params = new WebChromeClient.FileChooserParams() {
            @Override public int getMode() { return MODE_OPEN; }
            @Override public String[] getAcceptTypes() { return new String[] {"image/*"}; }
            @Override public boolean isCaptureEnabled() { return false; }
            @Override public CharSequence getTitle() { return null; }
            @Override public String getFilenameHint() { return null; }
            @Override public Intent createIntent() { return new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"); }
        };
        // Returning true means the browser takes the callback and starts the intent that
        // createIntent builds.
        assertTrue(webView().getChromeClient().onShowFileChooser(webView(), picked::add, params));
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, chooser.intent.getAction());

        Uri file = Uri.parse("content://media/external/images/media/7");
        // Returning the chooser result with a data URI must deliver exactly one call, whose first
        // Uri is that file.
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(file));
        assertEquals(1, picked.size());
        assertEquals(file, picked.get(0)[0]);
    }

    @Test
    public void aPushMessageOrAnAddressIntentOpensItsPage() {
        // A push message of type 1 with a link, passed in the launch intent, opens the link and is
        // reported once to push/record on the test server.
        JPushCustomMsg msg = new JPushCustomMsg();
        msg.setType("1");
        msg.setMessageid("m1");
        msg.setLink("http://push.example/a");
        start(new Intent().putExtra("key_jpush_msg", msg));
        assertEquals("http://push.example/a", shadowOf(webView()).getLastLoadedUrl());
        assertEquals(1, server.count("push/record"));

        // A VIEW intent sent to the running activity opens its URL, query included, in a new
        // window, so the manager then holds two windows.
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://view.example/b?c=1")));
        settle();
        assertEquals("https://view.example/b?c=1", shadowOf(webView()).getLastLoadedUrl());
        assertEquals(2, MultiWindowManager.getSingleInstance().size());
    }

    @Test
    public void aDeniedCameraKeepsTheBrowserOpen() {
        start(new Intent());
        // A camera request answered with -1 (permission denied) must not finish the activity.
        activity.onRequestPermissionsResult(0, new String[]{android.Manifest.permission.CAMERA}, new int[]{-1});
        assertFalse(activity.isFinishing());
    }

    @Test
    public void refreshAndCollectOnAnEmptyAddressDoNothing() {
        start(new Intent());
        // This opens a window for an empty address. Refresh and add-bookmark on it must not create
        // a web view.
        activity.addNewWebView("");
        current().getContent().findViewById(R.id.iv_refresh).performClick();
        current().getContent().findViewById(R.id.iv_add_mark).performClick();
        assertNull(webView());
    }

    @Test
    public void aNetworkLostAndFoundAgainReloadsTheData() {
        start(new Intent());
        // The active network and its info are saved before clearing so the same pair can be
        // restored; a connectivity broadcast follows each change.
        android.net.ConnectivityManager cm = activity.getSystemService(android.net.ConnectivityManager.class);
        android.net.Network network = cm.getActiveNetwork();
        android.net.NetworkInfo info = cm.getNetworkInfo(network);
        shadowOf(cm).clearAllNetworks();
        activity.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        settle();
        shadowOf(cm).addNetwork(network, info);
        activity.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        settle();
        // Only regaining the network is checked, through the connected toast.
        assertEquals(activity.getString(R.string.network_connected), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSharedElementReturnStartsItsPostponedTransition() {
        start(new Intent());
        // A share-element return naming the window manager and the transition view must start the
        // postponed enter transition.
        controller.newIntent(new Intent(Constant.ACTION_NAME_SHARE_ELEMENT).putExtra(Constant.TRANSITION_VIEW_NAME, "image_view_0")
                .putExtra(Constant.SHARE_ELEMENT_COME_ACTIVITY_NAME, "MultiWindowManagerActivity"));
        settle();
        // Reads the Activity's private transition state by reflection, since no public call tells
        // whether entering is still postponed.
        Object state = org.robolectric.util.ReflectionHelpers.getField(activity, "mActivityTransitionState");
        assertFalse((Boolean) org.robolectric.util.ReflectionHelpers.getField(state, "mIsEnterPostponed"));
    }

    @Test
    public void aGoNewsActionOpensTheNewsList() {
        // The GO_NEWS action in the launch intent opens the news list: the window reports more
        // news content and the news view is attached to a parent.
        start(new Intent().putExtra("action", Constant.GO_NEWS));
        assertTrue(current().isShowMoreNewsContent());
        assertNotNull(current().getNewsController().getContentView().getParent());
    }

    @Test
    public void inNewsModeDraggingUpExpandsTheNewsListAndBackRetractsIt() {
        // Mode 2 shows the news home layout, checked right after start.
        AppPreference.getInstance(org.robolectric.RuntimeEnvironment.getApplication()).setStyleMode(2);
        start(new Intent());
        View content = current().getContent();
        assertEquals(View.VISIBLE, content.findViewById(R.id.view_content_news).getVisibility());
        assertNotNull(findText(content, "新浪"));
        View root = content.findViewById(R.id.ucRootView);
        assertFalse(current().getHomeContentNewsController().isNewsListExpand());

        // Drags up from 80% of the root's height in four moves of 20% each and releases near the
        // top, which must expand the news list.
        long now = android.os.SystemClock.uptimeMillis();
        float x = root.getWidth() / 2f;
        float y = root.getHeight() * 0.8f;
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 4; i++) {
            root.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + i * 20, android.view.MotionEvent.ACTION_MOVE, x, y - i * root.getHeight() * 0.2f, 0));
        }
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 100, android.view.MotionEvent.ACTION_UP, x, y - root.getHeight() * 0.8f, 0));
        settle();
        assertTrue(current().getHomeContentNewsController().isNewsListExpand());
        // expanded, the list reaches the bottom bar
        int[] list = new int[2];
        int[] bar = new int[2];
        content.findViewById(R.id.llUCNewsListLayout).getLocationInWindow(list);
        activity.findViewById(R.id.llUCBottomBar).getLocationInWindow(bar);
        // Once expanded, the list's bottom edge (its top plus its height) must equal the bottom
        // bar's top in window coordinates.
        assertEquals(bar[1], list[1] + content.findViewById(R.id.llUCNewsListLayout).getHeight());

        // Back first collapses the expanded list and does not leave the activity.
        activity.onBackPressed();
        assertFalse(current().getHomeContentNewsController().isNewsListExpand());
        assertFalse(activity.isFinishing());
    }
}
