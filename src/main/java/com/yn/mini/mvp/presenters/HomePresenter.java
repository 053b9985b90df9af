/*
 * Drives the home screen. Each request method asks MiniRest for a call and registers it with
 * addSubscription. Every reply comes back through success, which dispatches on the runtime type to
 * the matching HomeView callback. Navigation, news channels, weather, comments and hot news reach
 * the view, while statistics, generic BaseData and plain String replies stop here with at most a
 * log line. Many methods only report events such as clicks, searches, pushes and news views, and
 * detachView ends the registered subscriptions through unSubscribe.
 */
package com.yn.mini.mvp.presenters;

import com.pelvelio.www.utillibrary.LogUtil;
import com.yn.mini.model.BaseData;
import com.yn.mini.model.comment.Comment;
import com.yn.mini.model.home.HotNews;
import com.yn.mini.model.home.NavigationGroup;
import com.yn.mini.model.news.NewsChannelResponse;
import com.yn.mini.model.news.NewsResponse;
import com.yn.mini.model.statistics.Statistics;
import com.yn.mini.model.suggest.SearchAdvertisementBrother;
import com.yn.mini.model.weather.Weather;
import com.yn.mini.mvp.views.BaseView;
import com.yn.mini.mvp.views.HomeView;
import com.yn.mini.network.api.MiniRest;
import com.yn.mini.util.LogUtils;

public class HomePresenter extends BasePresenter {
    private HomeView homeView;

    public HomePresenter(HomeView homeView) {
        this.homeView = homeView;
    }

    public void getHomePageInfo() {
        addSubscription(MiniRest.getInstance().getHomePageInfo());
    }

    /**
     * The returned value is discarded rather than passed to addSubscription, unlike the other
     * requests here.
     */
    public void getInjectJs() {
        MiniRest.getInstance().getInjectJs();
    }

    public void getHomeChannel() {
        addSubscription(MiniRest.getInstance().getHomePanelDefaultWebsites());
    }

    public void getWeather(String location, String city) {
        addSubscription(MiniRest.getInstance().getWeatherInfo(location, city));
    }

    public void getNewsChannel() {
        addSubscription(MiniRest.getInstance().getNewsChannel());
    }

    /**
     * Forwards directly to clickStatistics with the same name.
     */
    public void clickEvent(String name){
        clickStatistics(name);
    }

    public void searchRecord(String keyword){
        addSubscription(MiniRest.getInstance().searchRecord(keyword));
    }
    public void activeRecord(){
        addSubscription(MiniRest.getInstance().appActive());
    }

    /**
     * Returns the URL synchronously from MiniRest instead of through success.
     */
    public String getChoiceHotSiteUrl(String siteName){
       return MiniRest.getInstance().getChoiceHotSiteUrl(siteName);
    }
    public void sendComment(String newsId,
                            String content,
                            String userId,
                            String avatar,
                            String nickname) {
        addSubscription(MiniRest.getInstance().sendComment(newsId, content,
                userId, avatar, nickname));
    }
    public void newsItemClick(String newsId){
        addSubscription(MiniRest.getInstance().newsItemClickEvent(newsId));
    }

    public void pushRecord(String type,String messageId){
        addSubscription(MiniRest.getInstance().pushRecord(type,messageId));
    }

    @Override
    public BaseView getBaseView() {
        return homeView;
    }

    /**
     * Checks run top to bottom and only the first match runs; Statistics results are matched
     * before the BaseData branch and ignored.
     */
    @Override
    public void success(Object object) {
        if (object instanceof NavigationGroup) {
            NavigationGroup navigationGroup = (NavigationGroup) object;
            LogUtils.log("Status=" + navigationGroup.getStatus());
            homeView.onLoadedNavigation(navigationGroup);
        } else if (object instanceof NewsChannelResponse) {
            NewsChannelResponse response = (NewsChannelResponse) object;
            // A channel reply with null data is dropped without notifying the view.
            if (response.getData() != null) {
                homeView.onLoadedNewsChannel(response.getData());
            }
        }else if(object instanceof Weather){
            Weather weather = (Weather) object;
            homeView.onLoadedWeather(weather);
        }
        else if (object instanceof Comment) {
            Comment comment= (Comment) object;
            homeView.onComment(comment);
        }else if(object instanceof NewsResponse){
            NewsResponse newsResponse= (NewsResponse) object;
            homeView.onHotNewsLoaded(newsResponse);
        }else if(object instanceof Statistics){

        }else if(object instanceof BaseData){
            BaseData baseData= (BaseData) object;
            LogUtils.log("status==" +baseData.getStatus());
        }else if(object instanceof String){
           String s= (String) object;
        }
    }

    @Override
    public void detachView() {
        unSubscribe();
    }

    /**
     * Requests the next page of the given channel; a null hotNews sends nothing. The third
     * argument is the current time in whole seconds as a string, e.g. 12,345,678 ms gives "12345",
     * and the last argument is an empty string.
     */
    public void loadHotNews(HotNews hotNews) {
        LogUtil.i(getClass().getSimpleName(),"loadHotNews1");
        if (hotNews != null) {
            LogUtil.i(getClass().getSimpleName(),"loadHotNews2");
            addSubscription(MiniRest.getInstance().getHotNewsList(
                    HomePresenter.TYPE_LOAD_MORE,
                    hotNews.getChannelid(),
                    String.valueOf(System.currentTimeMillis() / 1000), ""));
        }
    }

    public void newsDetailStatistics(String newsid) {
        addSubscription(MiniRest.getInstance().newsDetailStatistics(newsid));
    }

    public void searchStatistics(String keyword) {
        // Uses TYPE_REFRESH (2), not TYPE_LOAD_MORE (1).
        addSubscription(MiniRest.getInstance().searchStatistics(HomePresenter.TYPE_REFRESH, keyword));
    }

    /**
     * advertisementBrother must be non-null; only its name is sent, together with TYPE_REFRESH.
     */
    public void searchAdvertisementStatistic(SearchAdvertisementBrother advertisementBrother) {
        addSubscription(MiniRest.getInstance()
                .searchAdvertisementStatistics(advertisementBrother.getName(),
                        HomePresenter.TYPE_REFRESH));
    }

    public void clickStatistics(String buttonClickType) {
        addSubscription(MiniRest.getInstance().clickStatistics(buttonClickType));
    }

    /**
     * Codes passed to MiniRest as the type argument: loadHotNews uses TYPE_LOAD_MORE, and both
     * search statistics calls use TYPE_REFRESH.
     */
    private static final int TYPE_LOAD_MORE = 1;
    private static final int TYPE_REFRESH = 2;
}
