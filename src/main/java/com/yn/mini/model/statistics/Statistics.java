/*
 * Subclass of BaseData that adds no fields or methods of its own.
 */
package com.yn.mini.model.statistics;

import com.yn.mini.model.BaseData;

public class Statistics extends BaseData {

}
