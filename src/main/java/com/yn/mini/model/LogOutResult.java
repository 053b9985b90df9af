package com.yn.mini.model;

/**
 * Answer to logout; carries only the status.
 */
public class LogOutResult extends BaseData {
}
