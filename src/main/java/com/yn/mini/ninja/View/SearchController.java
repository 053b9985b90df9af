/*
 * Runs a search screen inside an existing activity layout: it binds the views under the given
 * layout id, fills the history list from the local search-history table, shows up to four random
 * hot keywords, and lets the user pick a search engine. Each text edit asks the presenter for
 * suggestions and, for input that is not purely ASCII letters and digits, for ads; the presenter
 * answers through the two onLoad callbacks, which swap the main content for the suggestion list.
 * Every choice the user makes (hot keyword, suggestion, ad, history entry or typed query) goes to
 * the single listener set by setOnItemClickListener. The constructor's call order matters, since
 * later setup steps use views and adapters created by earlier ones.
 */
package com.yn.mini.ninja.View;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bilibili.magicasakura.utils.ThemeUtils;
import com.pelvelio.www.utillibrary.BaseRecyclerAdapter;
import com.pelvelio.www.utillibrary.KeyboardUtil;
import com.pelvelio.www.utillibrary.LogUtil;
import com.pelvelio.www.utillibrary.MathUtil;
import com.pelvelio.www.utillibrary.StringUtil;
import com.pelvelio.www.utillibrary.ToastUtil;
import com.yn.mini.MiniApp;
import com.yn.mini.R;
import com.yn.mini.adapter.SearchAssociationAdapter;
import com.yn.mini.adapter.SearchEngineAdapter;
import com.yn.mini.adapter.SearchHistoryAdapter;
import com.yn.mini.base.OnItemClickListener1;
import com.yn.mini.base.OnItemClickListener3;
import com.yn.mini.db.SearchHistoryDao;
import com.yn.mini.model.home.HotSearch;
import com.yn.mini.model.home.NavigationGroup;
import com.yn.mini.model.search.SearchAssociation;
import com.yn.mini.model.search.SearchAssociationGroup;
import com.yn.mini.model.search.SearchEngine;
import com.yn.mini.model.search.SearchHistory;
import com.yn.mini.model.suggest.SearchAdvertisement;
import com.yn.mini.model.suggest.SearchAdvertisementGroup;
import com.yn.mini.mvp.presenters.HomeSearchPresenter;
import com.yn.mini.mvp.presenters.StatisticsManager;
import com.yn.mini.mvp.views.HomeSearchView;
import com.yn.mini.ninja.Browser.MultiWindowManager;
import com.yn.mini.util.AppPreference;
import com.yn.mini.util.Constant;
import com.yn.mini.util.GlideImageLoader;
import com.yn.mini.util.IntentUtils;
import com.yn.mini.util.RecyclerViewUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

public class SearchController implements HomeSearchView {
    @BindView(R.id.iv_choose_search_engine)
    ImageView iv_choose_search_engine;
    /**
     * Receives every selection made on this screen; while it is null those clicks do nothing
     * beyond their local view changes.
     */
    private OnItemClickListener3 mOnItemClickListener;

    @BindView(R.id.ll_search_engine_options)
    View ll_search_engine_options;

    @BindView(R.id.ll_content_main)
    LinearLayout ll_content_main;

    @BindView(R.id.searchEngine)
    EditText searchEngine;
    @BindView(R.id.iv_delete_input)
    ImageView iv_delete_input;
    @BindView(R.id.cancel)
    TextView cancel;

    @BindView(R.id.rc_search_engine)
    RecyclerView rc_search_engine;

    /**
     * 热搜区域
     */
    @BindView(R.id.layout_hot_search)
    ViewGroup layout_hot_search;

    /**
     * 搜索历史记录
     */
    @BindView(R.id.rv_history)
    RecyclerView rv_history;
    @BindView(R.id.rv_think_about)
    RecyclerView rv_think_about;

    @BindView(R.id.history_title)
    View history_title;

    /**
     * Shares one list with the history adapter, so removals here must be followed by
     * notifyDataSetChanged.
     */
    private List<SearchHistory> histories;
    private SearchHistoryAdapter mSearchHistoryAdapter;
    private SearchAssociationAdapter mSearchAssociationAdapter;
    /**
     * Backing list of the suggestion adapter; it is cleared and refilled in place on each
     * presenter result.
     */
    private List<SearchAssociation> mSearchAssociations;
    private HomeSearchPresenter mHomeSearchPresenter;
    private HomeHotSearchController mHomeHotSearchController;

    private View mContent;
    /**
     * Caps how many history rows are read; it is public and not final, so changing it elsewhere
     * changes the query window.
     */
    public static int MAX_HISTORY_SIZE = 20;
    private Context mContext;

    public SearchController(Context context, int layoutId) {
        this.mContext = context;
        // The context must be an Activity, because the content view is looked up in it.
        mContent = ((Activity) context).findViewById(layoutId);
        // Views must be bound before initData, which touches them straight away.
        initElement();
        initData();
    }

    private void initData() {
        // Created before initSearchEngineData sets the initial text, because that text fires the
        // watcher, which calls the presenter.
        mHomeSearchPresenter = new HomeSearchPresenter(this);
        iv_delete_input.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchEngine.setText("");
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtil.closeKeyboard(cancel);
                // Waits 400 ms after asking the keyboard to close before leaving the screen.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        IntentUtils.popPreviousActivity((Activity) mContext);
                    }
                }, 400);

            }
        });

        initSearchHistoryAdapter();
        // Must run before initSearchEngineData, because the watcher fired by the initial setText
        // calls setKeywordBase on this adapter.
        initSearchAssociationAdapter();
        initSearchEngineData();
        initHotSearchData();
    }

    private void initHotSearchData() {
        List<HotSearch> hotSearches = new ArrayList<>();
        try {
            // Picks random hot keywords until four distinct ones are collected, or all of them when
            // there are fewer, which leave the last slots empty. An empty list or missing data throw
            // instead, which hides the area.
            while (true) {
                HotSearch hotSearch = NavigationGroup.getInstance().getData().getHotkeyword().get(MathUtil.getRandomNumber(NavigationGroup.getInstance().getData().getHotkeyword().size() - 1, 0));
                if (!hotSearches.contains(hotSearch)) {
                    hotSearches.add(hotSearch);
                }
                if (hotSearches.size() < 4 && hotSearches.size() < NavigationGroup.getInstance().getData().getHotkeyword().size()) {
                    continue;
                } else {
                    break;
                }
            }
            layout_hot_search.setVisibility(View.VISIBLE);
            mHomeHotSearchController = new HomeHotSearchController(layout_hot_search);
            // Only the data reaches the listener; the position is dropped.
            mHomeHotSearchController.setOnItemClickListener1(new OnItemClickListener1() {
                @Override
                public void click(Object data, int position) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.click(data);
                    }
                }
            });
            mHomeHotSearchController.setTryChangeVisible(false);
            mHomeHotSearchController.assign(hotSearches);
        } catch (Exception e) {
            layout_hot_search.setVisibility(View.GONE);
        }

    }

    private void initSearchAssociationAdapter() {
        mSearchAssociations = new ArrayList<>();
        mSearchAssociationAdapter = new SearchAssociationAdapter(mContext, mSearchAssociations);
        mSearchAssociationAdapter.setOnItemClickListener(new OnItemClickListener3() {
            @Override
            public void click(Object data) {
                // The suggestion list is hidden before the click is forwarded, so it is gone
                // whatever the listener does next.
                rv_think_about.setVisibility(View.GONE);
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.click(data);
                }
            }
        });

        rv_think_about.setLayoutManager(new LinearLayoutManager(mContext));
        rv_think_about.setAdapter(mSearchAssociationAdapter);
        rv_think_about.setVisibility(View.GONE);
    }

    private void initSearchHistoryAdapter() {
        SearchHistoryDao searchHistoryDao = MiniApp.getInstance().getDaoSession().getSearchHistoryDao();
        int total = searchHistoryDao.loadAll().size();
        // Reads the last MAX_HISTORY_SIZE rows of the query; with 50 stored rows the offset is 30
        // and rows 31 to 50 are loaded.
        histories = searchHistoryDao.queryBuilder().offset(total - MAX_HISTORY_SIZE).limit(MAX_HISTORY_SIZE).build().list();
        // Reversing puts the row fetched last at the top, so in the 50-row example row 50 is shown
        // first.
        Collections.reverse(histories);
        showOrHideHistoryTitle();
        mSearchHistoryAdapter = new SearchHistoryAdapter(mContext, histories);
        mSearchHistoryAdapter.setOnItemClickListener(new SearchHistoryAdapter.OnItemClickListener() {
            @Override
            public void onHeardItemClick(SearchAdvertisement searchAdvertisement, int pos) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.click(searchAdvertisement);
                }
            }

            @Override
            public void onBottomClick() {
                new MaterialDialog.Builder(getContext())
                        .title(R.string.dialog_tips)
                        .content("确定清空搜索历史么?")
                        .canceledOnTouchOutside(false)
                        .negativeText(R.string.cancel)
                        .positiveText(R.string.ok)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // Empties the whole table and the shared list, then refreshes the
                                // adapter and hides the title because the list is now empty.
                                MiniApp.getInstance().getDaoSession().getSearchHistoryDao().deleteAll();
                                histories.clear();
                                mSearchHistoryAdapter.notifyDataSetChanged();
                                showOrHideHistoryTitle();
                            }
                        })
                        .show();
            }

            @Override
            public void onItemClick(SearchHistory searchHistory) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.click(searchHistory);
                }
            }

            @Override
            public void onItemLongClick(View view, final SearchHistory searchHistory) {
                new MaterialDialog.Builder(getContext())
                        .title(R.string.dialog_tips)
                        .content("是否确认删除当前历史？")
                        .canceledOnTouchOutside(false)
                        .negativeText(R.string.cancel)
                        .positiveText(R.string.ok)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // Deletes the row from the database and from the shared in-memory
                                // list, so the screen and the stored history stay in step.
                                MiniApp.getInstance().getDaoSession().getSearchHistoryDao().delete(searchHistory);
                                histories.remove(searchHistory);
                                mSearchHistoryAdapter.notifyDataSetChanged();
                                showOrHideHistoryTitle();
                            }
                        })
                        .show();
            }
        });

        rv_history.setLayoutManager(new LinearLayoutManager(mContext));
        RecyclerViewUtil.setDecoration(rv_history);
        rv_history.setAdapter(mSearchHistoryAdapter);
        // The list itself stays visible even when empty; only the title is toggled.
        rv_history.setVisibility(View.VISIBLE);
    }

    private void showOrHideHistoryTitle() {
        // The title shows only when there is at least one entry, and stays hidden if the list was
        // never loaded.
        if (histories != null && histories.size() > 0) {
            history_title.setVisibility(View.VISIBLE);
        } else {
            history_title.setVisibility(View.GONE);
        }
    }

    private void initElement() {
        ButterKnife.bind(this, mContent);
        // The engine picker starts hidden and is opened only by the engine icon.
        ll_search_engine_options.setVisibility(View.GONE);
        searchEngine.setHintTextColor(ThemeUtils.getColorById(mContext, R.color.theme_color_primary_light));
    }

    public void show() {
        mContent.setVisibility(View.VISIBLE);
    }

    public void hide() {
        mContent.setVisibility(View.GONE);
    }


    public void setOnItemClickListener(OnItemClickListener3 onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Ads are requested only for non-empty text that is not entirely ASCII letters and
            // digits: "abc123" asks for none, while "天气" or "ab c" do.
            if (!TextUtils.isEmpty(editable)) {
                if (!isAllChar(editable.toString())) {
                    LogUtil.i(getClass().getSimpleName(), "getSearchAdvertisement:" + editable.toString());
                    mHomeSearchPresenter.getSearchAdvertisement(editable.toString());
                }
            }
            // Suggestions are requested for any non-empty text, and the keyword is passed to the
            // adapter along with the request.
            if (!StringUtil.isEmpty(editable.toString())) {
                mHomeSearchPresenter.getSearchAssociation(editable.toString());
                mSearchAssociationAdapter.setKeywordBase(editable.toString());
                iv_delete_input.setVisibility(View.VISIBLE);
            } else {
                // Empty input hides the suggestions and the clear button and brings the main
                // content back.
                rv_think_about.setVisibility(View.GONE);
                iv_delete_input.setVisibility(View.GONE);
                ll_content_main.setVisibility(View.VISIBLE);
            }

        }
    };

    /**
     * True only when the whole string is one or more ASCII letters or digits; an empty string
     * gives false.
     */
    private boolean isAllChar(String result) {
        String regex = "^[A-Za-z0-9]+$";
        return Pattern.compile(regex).matcher(result).matches();
    }

    public void initSearchEngineData() {
        // The watcher is added before setText, so an initial keyword triggers suggestion and ad
        // requests at once.
        searchEngine.addTextChangedListener(watcher);
        String keyWord;
        // The starting text is the real URL of the current window's web page when that page is
        // shown; otherwise it is the keyword passed in the launching intent.
        if (MultiWindowManager.getSingleInstance().currentHomeContentController().getHomeWebController().isShown()) {
            keyWord = MultiWindowManager.getSingleInstance().currentHomeContentController().getHomeWebController().getRealUrl();
        } else {
            keyWord = ((Activity) mContext).getIntent().getStringExtra(Constant.KEY_WORD);
        }
        searchEngine.setText(keyWord);
        if (!StringUtil.isEmpty(keyWord)) {
            // Selecting the whole keyword lets the first keystroke replace it.
            searchEngine.setSelection(0, keyWord.length());
        }

        // With no navigation data, none of the submit, engine-picker or icon handlers are set up.
        if (NavigationGroup.getInstance().getData() != null) {
            final List<SearchEngine> searchEngineGroup = NavigationGroup.getInstance().getData().getSearchbar();

            searchEngine.addTextChangedListener(watcher);
            searchEngine.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        // The trimmed text is submitted as a SearchAssociation; whitespace-only
                        // input counts as empty.
                        final String searchContent = searchEngine.getText().toString().trim();
                        if (!TextUtils.isEmpty(searchContent)) {
                            if (mOnItemClickListener != null) {
                                mOnItemClickListener.click(new SearchAssociation(searchContent));
                                // Returning false leaves the editor action unconsumed, so the
                                // default handling still runs.
                                return false;
                            }
                        } else {
                            // Empty input shows a toast and puts focus back on the field 400 ms
                            // later.
                            ToastUtil.showShort(mContext, "请输入字符");
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    searchEngine.requestFocus();
                                }
                            }, 400);
                        }
                    }
                    return false;
                }
            });
            iv_choose_search_engine.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StatisticsManager.getInstance().clickStatistics("1005-1");
                    // An empty engine list leaves the picker closed.
                    if (!searchEngineGroup.isEmpty()) {
                        ll_search_engine_options.setVisibility(View.VISIBLE);
                        showSearchEngineOptions(searchEngineGroup);
                    }
                }
            });
            // Any touch that reaches the picker panel closes it; returning false leaves the event
            // unconsumed.
            ll_search_engine_options.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    ll_search_engine_options.setVisibility(View.GONE);
                    return false;
                }
            });
            // The icon reflects the stored default engine, not the first entry of the navigation
            // list.
            GlideImageLoader.load(AppPreference.getInstance(mContext).getDefaultEngineIcon(), iv_choose_search_engine);
            AppPreference.getInstance(mContext).setDefaultEngineUrl(AppPreference.getInstance(mContext).getDefaultEngineUrl());
        }
    }


    private void showSearchEngineOptions(final List<SearchEngine> searchEngineGroup) {
        // A new adapter is built each time the picker opens, so it always shows the list captured
        // when the handlers were set up.
        SearchEngineAdapter searchEngineAdapter = new SearchEngineAdapter(mContext, searchEngineGroup);
        searchEngineAdapter.setOnItemClickCallBack(new BaseRecyclerAdapter.OnItemClickCallBack() {
            @Override
            public void clickItem(Object data) {
                // This local variable hides the EditText field of the same name inside this
                // callback, so searchEngine here is the chosen engine.
                SearchEngine searchEngine = (SearchEngine) data;
                GlideImageLoader.load(searchEngine.getIcon(), iv_choose_search_engine);
                // The chosen engine is saved as the new default, and the icon is updated to match.
                AppPreference.getInstance(mContext).updateSearchEngine(mContext, searchEngine);
                // The first name that matches picks the statistics code; an engine whose name
                // matches none of the four is saved without a click record.
                if (searchEngine.getName().contains("搜狗")) {
                    StatisticsManager.getInstance().clickStatistics("1005-1-1");
                } else if (searchEngine.getName().contains("360")) {
                    StatisticsManager.getInstance().clickStatistics("1005-1-2");
                } else if (searchEngine.getName().contains("百度")) {
                    StatisticsManager.getInstance().clickStatistics("1005-1-3");
                } else if (searchEngine.getName().contains("谷歌")) {
                    StatisticsManager.getInstance().clickStatistics("1005-1-4");
                }
                ll_search_engine_options.setVisibility(View.GONE);

            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rc_search_engine.setLayoutManager(linearLayoutManager);
        rc_search_engine.setAdapter(searchEngineAdapter);
    }

    @Override
    public Activity getContext() {
        // Callers of this view interface get the host activity, cast from the constructor's
        // context.
        return (Activity) mContext;
    }

    @Override
    public void onLoadSearchAdvertisementGroup(SearchAdvertisementGroup searchAdvertisementGroup) {
        // Only a non-empty ad group replaces the adapter's ads and switches to the suggestion
        // list; an empty one changes nothing.
        if (searchAdvertisementGroup.getData() != null && searchAdvertisementGroup.getData().size() > 0) {
            mSearchAssociationAdapter.setSearchAdvertisementGroup(searchAdvertisementGroup);
            // Hides the engine picker and the main content so the suggestion list takes the space.
            ll_search_engine_options.setVisibility(View.GONE);
            ll_content_main.setVisibility(View.GONE);
            rv_think_about.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onLoadSearchAssociationGroup(SearchAssociationGroup searchAssociationGroup) {
        // Old suggestions are cleared first, and the adapter is notified either way, so an empty
        // result takes the old rows off the list.
        mSearchAssociations.clear();
        // Non-empty data also closes the picker and swaps the main content for the suggestion
        // list; an empty result leaves the current layout as it is.
        if (searchAssociationGroup.getData() != null && searchAssociationGroup.getData().size() > 0) {
            mSearchAssociations.addAll(searchAssociationGroup.getData());
            ll_search_engine_options.setVisibility(View.GONE);
            ll_content_main.setVisibility(View.GONE);
            rv_think_about.setVisibility(View.VISIBLE);
        }
        mSearchAssociationAdapter.notifyDataSetChanged();
    }

    public boolean isShowing() {
        // Reflects only the content view's own visibility as set by show and hide.
        return mContent.getVisibility() == View.VISIBLE;
    }
}
