/*
 * Declares a class in this package with no fields or methods.
 */
package com.yn.mini.adapter;

public class MultiWindowAdapter {
}
