/*
 * Declares no members of its own; everything it has comes from BaseData.
 */
package com.yn.mini.model.bookmark;

import com.yn.mini.model.BaseData;

public class SynchronizeCollectionDataResponse extends BaseData {
}
