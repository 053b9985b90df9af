/*
 * Empty type whose instances hold no state to read.
 */
package com.yn.mini.event;

public class FullScreenModelChangedEvent {
}
