/*
 * Pairs a DownloadData with an int action code taken from the ACTION_ON_* constants 0 to 6, so a
 * receiver can branch on getAction and read the data.
 */
package com.yn.mini.event;

import com.othershe.dutil.data.DownloadData;

public class DownloadEvent {
    /**
     * These are static but not final, so they are not compile-time constants and cannot serve as
     * switch case labels.
     */
    public static int ACTION_ON_START = 0;
    public static int ACTION_ON_PROGRESS = 1;
    public static int ACTION_ON_PAUSE = 2;
    public static int ACTION_ON_CANCEL = 3;
    public static int ACTION_ON_FINISH = 4;
    public static int ACTION_ON_WAIT = 5;
    public static int ACTION_ON_ERROR = 6;

    private DownloadData mDownloadData;
    private int mAction;

    public DownloadEvent(DownloadData downloadData, int action){
        mDownloadData = downloadData;
        mAction = action;
    }

    public void setDownloadData(DownloadData downloadData){
        mDownloadData = downloadData;
    }

    public DownloadData getDownloadData(){
        return mDownloadData;
    }

    public void setAction(int action){
        mAction = action;
    }

    public int getAction(){
        return mAction;
    }
}
