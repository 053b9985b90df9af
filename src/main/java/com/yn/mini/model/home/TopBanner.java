package com.yn.mini.model.home;

/**
 * 顶部幻灯片
 */
public class TopBanner {
}
