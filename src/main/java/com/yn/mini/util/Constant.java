/*
 * Holds shared string keys and fixed values used across screens. They cover Intent extras, the
 * shared-element transition, the home page style names and modes, full-screen settings, news
 * paging and the bookmark escape marker. shareType and uid are mutable statics, so any screen that
 * writes them changes what every other screen reads, with no synchronization.
 */
package com.yn.mini.util;

/**
 * 常量
 */
public class Constant {
    /*页面跳转时intent携带参数的key*/
    public static final String KEY_ID = "key_id";
    public static final String KEY_WORD = "key_word";
    public static final String KEY_WORD_ANOTHER = "key_word_another";
    public static final String KEY_OBJECT = "key_object";
    public static final String KEY_CODE = "key_code";

    /*共享元素转场：action、转场view的名称、选中的位置、来源页面*/
    public static final String ACTION_NAME_SHARE_ELEMENT = "com.yn.mini.action.SHARE_ELEMENT";
    /**
     * The three transition keys travel together in one intent: the view name, the selected
     * position and the name of the activity the transition started from.
     */
    public static final String TRANSITION_VIEW_NAME = "transition_view_name";
    public static final String TRANSITION_POSITION_TAG = "transition_position_tag";
    public static final String SHARE_ELEMENT_COME_ACTIVITY_NAME = "share_element_come_activity_name";

    /*首页风格名称，下标即风格：0:搜索为先，1:导航为先，2:资讯为先*/
    public static final String[] MODE_NAME = {"搜索为先", "导航为先", "资讯为先"};

    /*打开首页时intent的"action"参数：跳到资讯、跳到搜索*/
    public static final String GO_NEWS = "go_news";
    public static final String GO_SEARCH = "go_search";

    /*全屏模式的设置key*/
    public static final String IS_FULLSCREEN = "IS_FULLSECREEN";

    /*资讯每页条数*/
    public static final int PAGE_SIZE = 20;

    /*上传书签时JSON里的"&"替换成这个标记，下载后再换回来*/
    public static final String BOOK_MARK_REPLACE = "#AND#";

    /*分享类型：1 网页，2 应用*/
    public static String shareType = "1";

    /*当前登录用户的id*/
    public static long uid;
}
