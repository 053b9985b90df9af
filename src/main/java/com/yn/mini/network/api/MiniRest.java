/*
 * Wraps the MiniApi endpoints as Observables for the rest of the app, mostly by passing arguments
 * straight through. One shared client lives in sInstance. getInstance builds it with an OkHttp
 * client whose interceptor adds the current user id when there is one, and rebuilds it whenever
 * the effective base URL differs from the one it was built with. Statistics and push calls turn
 * named arguments into a form map with fields() and post it to statistics/<name> or push/<name>.
 * The only mutable instance state is the inject script, fetched on an IO thread and read later.
 */
package com.yn.mini.network.api;

import android.util.Log;

import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory;
import com.yn.mini.model.BaseData;
import com.yn.mini.model.LogOutResult;
import com.yn.mini.model.LoginResult;
import com.yn.mini.model.bookmark.BookMarkResponse;
import com.yn.mini.model.bookmark.HomeBookMarkResponse;
import com.yn.mini.model.bookmark.SynchronizeCollectionDataResponse;
import com.yn.mini.model.comment.Comment;
import com.yn.mini.model.home.MoreNavigationGroup;
import com.yn.mini.model.home.NavigationGroup;
import com.yn.mini.model.investigate.Investigatel;
import com.yn.mini.model.mecenter.AddPointBean;
import com.yn.mini.model.mecenter.BindPhoneResponse;
import com.yn.mini.model.mecenter.ChangePasswordResponse;
import com.yn.mini.model.mecenter.LoginResponse;
import com.yn.mini.model.mecenter.MeCenterResponse;
import com.yn.mini.model.mecenter.MessageCodeBean;
import com.yn.mini.model.mecenter.PointSiginResponse;
import com.yn.mini.model.mecenter.PointStatusResponse;
import com.yn.mini.model.mecenter.RegisterResponse;
import com.yn.mini.model.news.NewsChannelResponse;
import com.yn.mini.model.news.NewsResponse;
import com.yn.mini.model.statistics.Statistics;
import com.yn.mini.model.suggest.SearchAdvertisementGroup;
import com.yn.mini.model.weather.Weather;
import com.yn.mini.model.weather.WeatherResponse;
import com.yn.mini.model.weixin.WeChatInfo;
import com.yn.mini.model.weixin.WeChatToken;
import com.yn.mini.util.UserInfoUtil;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * The app server's client. Every request names the signed-in user (if any) in the "userid" header,
 * which is how logout, profile and bookmarks know whose they are. The server's address is
 * getBaseUrl(): the one given to setBaseUrl, else the system property "mini.server", else the app
 * server's host.
 */
public class MiniRest {
    /**
     * Ends in "/" as Retrofit requires of a base URL; getBaseUrl normalises other values to that
     * form too.
     */
    public static final String DEFAULT_BASE_URL = "http://www.app-server.example/";
    /**
     * Name of the header the interceptor sets; it is only set when a user id is known.
     */
    public static final String HEADER_USER_ID = "userid";

    /**
     * Null until setBaseUrl gives a value; it is read and written only under the class lock.
     */
    private static String sBaseUrl;
    /**
     * Rebuilt by getInstance when the effective base URL changes, and dropped by setBaseUrl.
     */
    private static MiniRest sInstance;

    /**
     * The normalised URL this client was built with; getInstance compares against it and
     * getChoiceHotSiteUrl appends paths to it.
     */
    private final String mBaseUrl;
    private final MiniApi mApi;
    /**
     * Volatile because getInjectJs stores it from an RxJava IO thread while other threads read it
     * through getInjectJsText.
     */
    private volatile String mInjectJs;

    private MiniRest(String baseUrl) {
        mBaseUrl = baseUrl;
        // Both timeouts are 15 seconds; a slower connect or read fails with an IOException, which
        // SubscriberCallBack reports as CODE_NETWORK.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // Read on every request rather than when the client is built, so a login
                        // or logout changes the header on the next call without a rebuild.
                        long uid = UserInfoUtil.getUid();
                        Request request = chain.request();
                        // A negative uid sends no header, while zero and above do, e.g. uid 42
                        // gives "userid: 42". header() replaces any userid header already on the
                        // request instead of adding a second one.
                        if (uid >= 0) {
                            request = request.newBuilder()
                                    .header(HEADER_USER_ID, String.valueOf(uid)).build();
                        }
                        return chain.proceed(request);
                    }
                })
                .build();
        // Scalars comes first, so String-typed endpoints get the raw body text and fastjson parses
        // every other type. The RxJava2 adapter makes each method return an Observable that
        // performs the call when subscribed.
        mApi = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(Retrofit2ConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(MiniApi.class);
    }

    public static synchronized MiniRest getInstance() {
        String baseUrl = getBaseUrl();
        if (sInstance == null || !sInstance.mBaseUrl.equals(baseUrl)) {
            sInstance = new MiniRest(baseUrl);
        }
        return sInstance;
    }

    /**
     * Points the client at another server, e.g. the stand-in on localhost (null: back to the
     * property or the default); the next getInstance() builds a client for it.
     */
    public static synchronized void setBaseUrl(String baseUrl) {
        sBaseUrl = baseUrl;
        // Dropping the instance forces a rebuild even when the new URL equals the current one.
        sInstance = null;
    }

    public static synchronized String getBaseUrl() {
        // A value from setBaseUrl wins over the property; only null falls through to it.
        String baseUrl = sBaseUrl != null ? sBaseUrl : System.getProperty("mini.server", DEFAULT_BASE_URL);
        return baseUrl.endsWith("/") ? baseUrl : baseUrl + "/";
    }

    // ---------------- user ----------------

    public Observable<MessageCodeBean> sendMessageCode(String type, String mobile, String username,
                                                       String appVersion, String sign) {
        return mApi.sendMessageCode(type, mobile, username, appVersion, sign);
    }

    public Observable<RegisterResponse> getPhoneRegister(String mobile, String vCode, String password,
                                                         String recommendCode, String type, int level) {
        return mApi.register(mobile, vCode, password, recommendCode, type, level);
    }

    public Observable<LoginResponse> getPhoneLogin(String mobile, String vCode, String recommendCode,
                                                   String type, String password, int level) {
        return mApi.login(mobile, vCode, recommendCode, type, password, level);
    }

    public Observable<ChangePasswordResponse> getChangePassword(String mobile, String password,
                                                                String username, String appVersion,
                                                                String token, String vCode) {
        return mApi.changePassword(mobile, password, username, appVersion, token, vCode);
    }

    public Observable<BindPhoneResponse> bindPhone(String userId, String type, String mobile, String password,
                                                   String username, String appVersion, String sign, String vCode) {
        return mApi.bindPhone(userId, type, mobile, password, username, appVersion, sign, vCode);
    }

    public Observable<WeChatToken> getWechatToken(String appid) {
        return mApi.getWechatToken(appid);
    }

    public Observable<WeChatInfo> getWeChatInfo(String accessToken, String openid) {
        return mApi.getWeChatInfo(accessToken, openid);
    }

    public Observable<LoginResult> loginWX(String openid, String unionid, String loginType, String token,
                                           String headImgUrl, String nickname, int fromSource) {
        return mApi.loginWX(openid, unionid, loginType, token, headImgUrl, nickname, fromSource);
    }

    public Observable<LogOutResult> logOut() {
        return mApi.logOut();
    }

    public Observable<LoginResult> updateUserProfile(RequestBody body) {
        return mApi.updateProfile(body);
    }

    /**
     * The int login type becomes text, e.g. 2 posts logintype=2 to statistics/login.
     */
    public Observable<Statistics> loginStatistics(int loginType) {
        return mApi.statistics("login", fields("logintype", loginType));
    }

    // ---------------- points and survey ----------------

    public Observable<MeCenterResponse> getPointTask(String userId, String appVersion, String username,
                                                     String token) {
        return mApi.getPointTask(userId, appVersion, username, token);
    }

    /**
     * userId travels in the query as well as in the header the interceptor adds.
     */
    public Observable<PointStatusResponse> getPointSignStatus(String userId) {
        return mApi.getPointSignStatus(userId);
    }

    public Observable<PointSiginResponse> clickGetPoint(String userId, String username, String appVersion,
                                                        String sign) {
        return mApi.clickGetPoint(userId, username, appVersion, sign);
    }

    public Observable<AddPointBean> addPoint(String userId, String taskId, String username, String appVersion,
                                             String sign) {
        return mApi.addPoint(userId, taskId, username, appVersion, sign);
    }

    public Observable<Investigatel> getInvestigatel() {
        return mApi.getInvestigatel();
    }

    public Observable<BaseData> addLike(MultipartBody body) {
        return mApi.addLike(body);
    }

    // ---------------- home, news, weather, search ----------------

    public Observable<NavigationGroup> getHomePageInfo() {
        return mApi.getHomePageInfo();
    }

    public Observable<HomeBookMarkResponse> getHomePanelDefaultWebsites() {
        return mApi.getHomePanelDefaultWebsites();
    }

    public Observable<MoreNavigationGroup> getMoreNavigations() {
        return mApi.getMoreNavigations();
    }

    /**
     * Fetches the script pages get injected with, in the background, and keeps it.
     */
    public void getInjectJs() {
        // subscribeOn(io) moves the request off the calling thread, and with no observeOn both
        // consumers run on that IO thread too. Every call starts a fresh request. A later success
        // overwrites the stored script, and a failure only logs, leaving any earlier script in
        // place.
        mApi.getInjectJs().subscribeOn(Schedulers.io()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String js) {
                mInjectJs = js;
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                Log.w("MiniRest", "inject js: " + throwable);
            }
        });
    }

    /**
     * The script getInjectJs() fetched, or null before it arrived.
     */
    public String getInjectJsText() {
        return mInjectJs;
    }

    /**
     * The address that opens the hot site of that name (the server counts the visit and redirects).
     */
    public String getChoiceHotSiteUrl(String siteName) {
        try {
            // URLEncoder applies form encoding, so a space becomes "+": "my site" gives
            // <base>home/hotsite?name=my+site.
            return mBaseUrl + "home/hotsite?name=" + URLEncoder.encode(siteName, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this branch only turns the checked
            // exception into an unchecked one.
            throw new IllegalStateException(e);
        }
    }

    public Observable<Weather> getWeatherInfo(String location, String city) {
        return mApi.getWeatherInfo(location, city);
    }

    /**
     * The forecast for the place of the last getWeatherInfo request.
     */
    public Observable<WeatherResponse> getWeatherDetail() {
        return mApi.getWeatherDetail();
    }

    public Observable<NewsChannelResponse> getNewsChannel() {
        return mApi.getNewsChannel();
    }

    /**
     * type 2 refreshes (dateline: the newest time the list has, or now), type 1 loads the page
     * older than the item at dateline/lastModified (its createtime and rowkey).
     */
    public Observable<NewsResponse> getNewsList(int type, String channelId, String dateline,
                                                String lastModified) {
        return mApi.getNewsList(type, channelId, dateline, lastModified);
    }

    public Observable<NewsResponse> getHotNewsList(int type, String channelId, String dateline,
                                                   String lastModified) {
        return mApi.getHotNewsList(type, channelId, dateline, lastModified);
    }

    public Observable<Comment> sendComment(String newsId, String content, String userId, String avatar,
                                           String nickname) {
        return mApi.sendComment(newsId, content, userId, avatar, nickname);
    }

    public Observable<SearchAdvertisementGroup> getSearchAdvertisement(String keyword) {
        return mApi.getSearchAdvertisement(keyword);
    }

    /**
     * The raw suggestion array, e.g. ["we",["weather","web"]].
     */
    public Observable<String> getSearchAssociation(String keyword) {
        return mApi.getSearchAssociation(keyword);
    }

    // ---------------- bookmarks ----------------

    public Observable<BookMarkResponse> getBookMarks() {
        return mApi.getBookMarks();
    }

    public Observable<SynchronizeCollectionDataResponse> updateBookMarks(String token, String data) {
        return mApi.updateBookMarks(token, data);
    }

    // ---------------- statistics and push ----------------

    public Observable<Statistics> clickStatistics(String type) {
        // A null type is dropped by fields(), leaving an empty form posted to statistics/click.
        return mApi.statistics("click", fields("type", type));
    }

    public Observable<Statistics> newlyAddedStatistics() {
        // With an empty map, the event name in the path and the userid header are all the server
        // receives.
        return mApi.statistics("newuser", fields());
    }

    public Observable<Statistics> durationStatistics(long seconds) {
        // The long becomes text through String.valueOf, e.g. 90 gives duration=90.
        return mApi.statistics("duration", fields("duration", seconds));
    }

    public Observable<Statistics> advertisementClickStatistics(int type, String position, String adType,
                                                               String adId, String deliveryType) {
        // The int type is always sent; each of position, adType, adId and deliveryType is left out
        // when null.
        return mApi.statistics("adclick", fields("type", type, "position", position, "adtype", adType,
                "adid", adId, "deliverytype", deliveryType));
    }

    public Observable<Statistics> advertisementRequestStatistics(int type, int showType, String position,
                                                                 String adType, String adId,
                                                                 String deliveryType) {
        // Sends the same fields as adclick plus showtype, which is also always sent since it is an
        // int.
        return mApi.statistics("adrequest", fields("type", type, "showtype", showType, "position", position,
                "adtype", adType, "adid", adId, "deliverytype", deliveryType));
    }

    public Observable<Statistics> advertisementSkipStatistics(int type, String position, String adId,
                                                              String deliveryType) {
        // Like adclick, without adtype.
        return mApi.statistics("adskip", fields("type", type, "position", position, "adid", adId,
                "deliverytype", deliveryType));
    }

    public Observable<Statistics> searchRecord(String keyword) {
        return mApi.statistics("searchrecord", fields("keyword", keyword));
    }

    public Observable<Statistics> appActive() {
        // Posts an empty form to statistics/active, like newlyAddedStatistics under a different
        // name.
        return mApi.statistics("active", fields());
    }

    public Observable<Statistics> newsItemClickEvent(String newsId) {
        return mApi.statistics("newsclick", fields("newsid", newsId));
    }

    public Observable<Statistics> newsDetailStatistics(String newsId) {
        return mApi.statistics("newsdetail", fields("newsid", newsId));
    }

    public Observable<Statistics> searchStatistics(int type, String keyword) {
        // type is always sent; a null keyword drops only the keyword field.
        return mApi.statistics("search", fields("type", type, "keyword", keyword));
    }

    public Observable<Statistics> searchAdvertisementStatistics(String name, int type) {
        // name is a String and is dropped when null; type is always sent.
        return mApi.statistics("searchad", fields("name", name, "type", type));
    }

    public Observable<Statistics> shareStatistics(int type, String typeId, int status) {
        // type and status are ints and always sent; typeId is dropped when null.
        return mApi.statistics("share", fields("type", type, "typeid", typeId, "status", status));
    }

    public Observable<Statistics> modeChangeStatistics(int type, int mode) {
        return mApi.statistics("mode", fields("type", type, "mode", mode));
    }

    public Observable<Statistics> newsChannelClickAndKeptStatistics(String channelId, int type) {
        return mApi.statistics("channel", fields("channelid", channelId, "type", type));
    }

    public Observable<Statistics> pushRecord(String type, String messageId) {
        // Goes through push, whose name keeps slashes; here the path is simply push/record.
        return mApi.push("record", fields("type", type, "messageid", messageId));
    }

    public Observable<Statistics> openWeatherPush() {
        // The slash in the name survives, so this posts an empty form to push/weather/open.
        return mApi.push("weather/open", fields());
    }

    public Observable<Statistics> closeWeatherPush() {
        return mApi.push("weather/close", fields());
    }

    /**
     * Form fields from name/value pairs; null values are left out.
     */
    private static Map<String, String> fields(Object... namesAndValues) {
        // Arguments alternate name and value, so the loop steps by two. Callers must pass an even
        // count and String names, or the read past the end or the cast throws. A repeated name
        // keeps its later value, e.g. fields("type", 3, "adid", null, "type", 4) gives {type=4}.
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            if (namesAndValues[i + 1] != null) {
                // String.valueOf turns numbers into decimal text; only a null value is skipped,
                // while an empty string is still sent.
                map.put((String) namesAndValues[i], String.valueOf(namesAndValues[i + 1]));
            }
        }
        return map;
    }
}
