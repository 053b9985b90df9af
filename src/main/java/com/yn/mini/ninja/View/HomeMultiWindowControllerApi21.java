/*
 * Declares an empty public class with no fields or methods.
 */
package com.yn.mini.ninja.View;

public class HomeMultiWindowControllerApi21 {
}
