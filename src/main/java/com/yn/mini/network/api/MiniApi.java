/*
 * Declares the server's endpoints for Retrofit. The interface is package-private, so code in this
 * package such as MiniRest calls it, and MiniRest forwards to every method here, including the
 * shared statistics and push methods. Each method returns an RxJava Observable. Form posts put
 * their arguments in a url-encoded body under the @Field names, and GETs put them in the query
 * string. The profile and survey posts send a body the caller builds. String answers come back as
 * raw text, and other types are parsed from JSON by the converters MiniRest installs.
 */
package com.yn.mini.network.api;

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

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import java.util.Map;

/**
 * The app server's REST paths, relative to MiniRest's base URL.
 */
interface MiniApi {
    // user
    @FormUrlEncoded
    @POST("user/code")
    Observable<MessageCodeBean> sendMessageCode(@Field("type") String type, @Field("mobile") String mobile,
                                                @Field("username") String username,
                                                @Field("appversion") String appVersion,
                                                @Field("sign") String sign);

    /**
     * The verification code travels in the "code" field, and the int level is written as its
     * decimal text, e.g. level 1 sends level=1.
     */
    @FormUrlEncoded
    @POST("user/register")
    Observable<RegisterResponse> register(@Field("mobile") String mobile, @Field("code") String vCode,
                                          @Field("password") String password,
                                          @Field("recommendcode") String recommendCode,
                                          @Field("type") String type, @Field("level") int level);

    /**
     * Both code and password fields are declared, but Retrofit leaves a field out of the form when
     * its argument is null, so a caller can send only one of them.
     */
    @FormUrlEncoded
    @POST("user/login")
    Observable<LoginResponse> login(@Field("mobile") String mobile, @Field("code") String vCode,
                                    @Field("recommendcode") String recommendCode, @Field("type") String type,
                                    @Field("password") String password, @Field("level") int level);

    /**
     * Password, token and code are all form fields, so they travel in the POST body rather than in
     * the URL.
     */
    @FormUrlEncoded
    @POST("user/password")
    Observable<ChangePasswordResponse> changePassword(@Field("mobile") String mobile,
                                                      @Field("password") String password,
                                                      @Field("username") String username,
                                                      @Field("appversion") String appVersion,
                                                      @Field("token") String token,
                                                      @Field("code") String vCode);

    /**
     * userId is sent as a form field, separate from the userid header the client adds; the two are
     * not compared in this code.
     */
    @FormUrlEncoded
    @POST("user/bindphone")
    Observable<BindPhoneResponse> bindPhone(@Field("userid") String userId, @Field("type") String type,
                                            @Field("mobile") String mobile,
                                            @Field("password") String password,
                                            @Field("username") String username,
                                            @Field("appversion") String appVersion,
                                            @Field("sign") String sign, @Field("code") String vCode);

    /**
     * fromSource is an int, so it is always sent; each String field is dropped when its argument
     * is null.
     */
    @FormUrlEncoded
    @POST("user/wxlogin")
    Observable<LoginResult> loginWX(@Field("openid") String openid, @Field("unionid") String unionid,
                                    @Field("logintype") String loginType, @Field("token") String token,
                                    @Field("headimgurl") String headImgUrl,
                                    @Field("nickname") String nickname, @Field("fromsource") int fromSource);

    /**
     * Declared with no parameters and no form encoding, so Retrofit sends a POST with an empty
     * body.
     */
    @POST("user/logout")
    Observable<LogOutResult> logOut();

    /**
     * The caller's RequestBody, with its own content type, is sent unchanged as the whole POST
     * body.
     */
    @POST("user/profile")
    Observable<LoginResult> updateProfile(@Body RequestBody body);

    @GET("wechat/token")
    Observable<WeChatToken> getWechatToken(@Query("appid") String appid);

    /**
     * Both values are query parameters, so after Retrofit's URL encoding they appear in the
     * request URL.
     */
    @GET("wechat/userinfo")
    Observable<WeChatInfo> getWeChatInfo(@Query("access_token") String accessToken,
                                         @Query("openid") String openid);

    // points
    @GET("point/tasks")
    Observable<MeCenterResponse> getPointTask(@Query("userid") String userId,
                                              @Query("appversion") String appVersion,
                                              @Query("username") String username,
                                              @Query("token") String token);

    @GET("point/status")
    Observable<PointStatusResponse> getPointSignStatus(@Query("userid") String userId);

    /**
     * sign is forwarded as given; no signature is computed at this layer.
     */
    @FormUrlEncoded
    @POST("point/sign")
    Observable<PointSiginResponse> clickGetPoint(@Field("userid") String userId,
                                                 @Field("username") String username,
                                                 @Field("appversion") String appVersion,
                                                 @Field("sign") String sign);

    /**
     * Adds the task id to the same user, username, version and sign fields that point/sign takes.
     */
    @FormUrlEncoded
    @POST("point/add")
    Observable<AddPointBean> addPoint(@Field("userid") String userId, @Field("taskid") String taskId,
                                      @Field("username") String username,
                                      @Field("appversion") String appVersion, @Field("sign") String sign);

    // survey
    @GET("survey/questions")
    Observable<Investigatel> getInvestigatel();

    @POST("survey/answer")
    Observable<BaseData> addLike(@Body MultipartBody body);

    // home, news, weather, search
    @GET("home/info")
    Observable<NavigationGroup> getHomePageInfo();

    @GET("home/websites")
    Observable<HomeBookMarkResponse> getHomePanelDefaultWebsites();

    @GET("home/more")
    Observable<MoreNavigationGroup> getMoreNavigations();

    /**
     * The String return type makes the Scalars converter hand back the body text unparsed.
     */
    @GET("home/injectjs")
    Observable<String> getInjectJs();

    /**
     * A null location or city is left out of the query rather than sent as text.
     */
    @GET("weather/now")
    Observable<Weather> getWeatherInfo(@Query("location") String location, @Query("city") String city);

    @GET("weather/detail")
    Observable<WeatherResponse> getWeatherDetail();

    @GET("news/channels")
    Observable<NewsChannelResponse> getNewsChannel();

    /**
     * dateline and lastModified are strings, so they reach the URL exactly as the caller formats
     * them.
     */
    @GET("news/list")
    Observable<NewsResponse> getNewsList(@Query("type") int type, @Query("channelid") String channelId,
                                         @Query("dateline") String dateline,
                                         @Query("lastmodified") String lastModified);

    /**
     * Takes the same query as news/list and sends it to the hot-news path.
     */
    @GET("news/hot")
    Observable<NewsResponse> getHotNewsList(@Query("type") int type, @Query("channelid") String channelId,
                                            @Query("dateline") String dateline,
                                            @Query("lastmodified") String lastModified);

    /**
     * The comment text and the commenter's details are all form fields in the body.
     */
    @FormUrlEncoded
    @POST("comment/send")
    Observable<Comment> sendComment(@Field("newsid") String newsId, @Field("content") String content,
                                    @Field("userid") String userId, @Field("avatar") String avatar,
                                    @Field("nickname") String nickname);

    @GET("search/ads")
    Observable<SearchAdvertisementGroup> getSearchAdvertisement(@Query("keyword") String keyword);

    /**
     * Returned as raw text; decoding the suggestion array is left to the caller.
     */
    @GET("search/association")
    Observable<String> getSearchAssociation(@Query("keyword") String keyword);

    // bookmarks of the signed-in user
    @GET("bookmark/list")
    Observable<BookMarkResponse> getBookMarks();

    /**
     * data is a single form field, so a bookmark set must already be serialised to one string.
     */
    @FormUrlEncoded
    @POST("bookmark/update")
    Observable<SynchronizeCollectionDataResponse> updateBookMarks(@Field("token") String token,
                                                                  @Field("data") String data);

    // statistics and push: statistics/<name> and push/<name> with the event's fields
    @FormUrlEncoded
    @POST("statistics/{name}")
    Observable<Statistics> statistics(@Path("name") String name, @FieldMap Map<String, String> fields);

    /**
     * Unlike statistics, name is marked encoded, so a slash stays a path separator. "weather/open"
     * posts to push/weather/open, whereas statistics would send the slash escaped as %2F.
     */
    @FormUrlEncoded
    @POST("push/{name}")
    Observable<Statistics> push(@Path(value = "name", encoded = true) String name, @FieldMap Map<String,
                                String> fields);
}
