package com.yn.mini.model.home;

/**
 * 分割线model
 */
public class Divider {
}
