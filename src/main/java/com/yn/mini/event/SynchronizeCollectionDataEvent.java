/*
 * Wraps one mutable int status code; nothing here checks its range, so any int passes through
 * unchanged.
 */
package com.yn.mini.event;

public class SynchronizeCollectionDataEvent {

    private int mSynchronizeStatus ;

    public SynchronizeCollectionDataEvent(int synchronizeStatus){
        mSynchronizeStatus = synchronizeStatus ;
    }

    public void setSynchronizeStatus(int synchronizeStatus){
        mSynchronizeStatus = synchronizeStatus ;
    }

    public int getSynchronizeStatus(){
        return mSynchronizeStatus ;
    }
}
