package com.yn.mini.model.home;

/**
 * 顶部图片; no screen reads its content.
 */
public class Banner {
}
