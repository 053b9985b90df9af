/*
 * Search screen: SearchController builds the UI in R.id.ll_main and hands back whichever item the
 * user picks. Advertisements, associations, history entries and hot searches are each put under
 * SEARCH_RETURN as the RESULT_OK extra before the screen pops back, and three of the four also
 * send a click statistic. Page entry is counted once in onCreate. On every resume the controller
 * is shown again and analytics page timing restarts.
 */
package com.yn.mini.ninja.Activity;

import android.content.Intent;
import android.os.Bundle;

import com.umeng.analytics.MobclickAgent;
import com.yn.mini.R;
import com.yn.mini.base.BaseActivity;
import com.yn.mini.base.OnItemClickListener3;
import com.yn.mini.model.home.HotSearch;
import com.yn.mini.model.search.SearchAssociation;
import com.yn.mini.model.search.SearchHistory;
import com.yn.mini.model.suggest.SearchAdvertisement;
import com.yn.mini.model.suggest.SearchAdvertisementBrother;
import com.yn.mini.mvp.presenters.StatisticsManager;
import com.yn.mini.ninja.View.SearchController;
import com.yn.mini.util.IntentUtils;
import com.yn.mini.util.LogUtils;

public class SearchActivity extends BaseActivity  {

    /**
     * Extra key under which the chosen item is returned to the caller.
     */
    public static final String SEARCH_RETURN = "search_return";

    SearchController mSearchController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        mSearchController = new SearchController(this,R.id.ll_main);
        mSearchController.setOnItemClickListener(new OnItemClickListener3<Object>() {
            @Override
            public void click(Object o) {
                // An item of any other type matches no branch and is ignored, leaving the screen
                // open.
                if(o instanceof SearchAdvertisement){
                    SearchAdvertisement searchAdvertisement = (SearchAdvertisement) o;
                    Intent intent = new Intent();
                    // The advertisement is wrapped in SearchAdvertisementBrother, and that
                    // wrapper, not the advertisement itself, goes into the result.
                    SearchAdvertisementBrother searchAdvertisementBrother = new SearchAdvertisementBrother(searchAdvertisement);
                    intent.putExtra(SEARCH_RETURN,searchAdvertisementBrother);
                    // The result is set before popping so it is already in place when the screen
                    // closes.
                    setResult(RESULT_OK,intent);
                    IntentUtils.popPreviousActivity(SearchActivity.this);
                    // For an advertisement the statistic key is its own name, whereas history
                    // entries and hot searches use fixed keys.
                    StatisticsManager.getInstance().clickStatistics(searchAdvertisement.getName());
                }else if(o instanceof SearchAssociation){
                    // Associations return a result but send no click statistic.
                    SearchAssociation searchAssociation = (SearchAssociation) o;
                    Intent intent = new Intent();
                    intent.putExtra(SEARCH_RETURN,searchAssociation);
                    setResult(RESULT_OK,intent);
                    IntentUtils.popPreviousActivity(SearchActivity.this);
                }else if(o instanceof SearchHistory){
                    SearchHistory searchHistory= (SearchHistory) o;
                    Intent intent = new Intent();
                    intent.putExtra(SEARCH_RETURN,searchHistory);
                    setResult(RESULT_OK,intent);
                    IntentUtils.popPreviousActivity(SearchActivity.this);
                    StatisticsManager.getInstance().clickStatistics("1005-3");
                }else if(o instanceof HotSearch){
                    HotSearch hotSearch= (HotSearch) o;
                    Intent intent = new Intent();
                    intent.putExtra(SEARCH_RETURN,hotSearch);
                    setResult(RESULT_OK,intent);
                    IntentUtils.popPreviousActivity(SearchActivity.this);
                    StatisticsManager.getInstance().clickStatistics("1005-2");
                }
            }
        });

        StatisticsManager.getInstance().clickStatistics("1005-0");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so the controller is shown again after the
        // user returns from another screen.
        mSearchController.show();
        // Page timing starts here and ends in onPause. Both calls must use the same page name.
        MobclickAgent.onPageStart("搜索");
        LogUtils.log("MobclickAgent 搜索开始");
    }
    @Override
    protected void onPause() {
        super.onPause();
        LogUtils.log("MobclickAgent 搜索结束");
        MobclickAgent.onPageEnd("搜索");

    }

}
