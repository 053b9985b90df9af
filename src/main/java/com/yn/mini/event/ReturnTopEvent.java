/*
 * Signal type with no fields; constructing it requires no arguments.
 */
package com.yn.mini.event;

public class ReturnTopEvent {

    public ReturnTopEvent() {
        // 无参的时候啥都不做
    }
}
