// Stand-in for the Umeng share SDK's com.umeng.socialize.bean.SHARE_MEDIA (not served by Maven Central).
package com.umeng.socialize.bean;

/**
 * Share targets: a WeChat chat and the WeChat moments feed.
 */
public enum SHARE_MEDIA {
    /**
     * Only these two platforms are defined in this stub; the Umeng enum lists many more.
     */
    WEIXIN, WEIXIN_CIRCLE
}
