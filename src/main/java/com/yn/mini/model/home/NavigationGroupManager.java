/*
 * Keeps one NavigationGroup in memory, backed by a NavigationGroupRecord row that stores it as
 * JSON text. getNavigationGroup fills the cache from the last stored record and asks the
 * registered callback to reload whenever the cache is empty. saveDataToDb accepts only successful
 * responses, caching each one and replacing the stored record.
 */
package com.yn.mini.model.home;

import com.alibaba.fastjson.JSON;
import com.pelvelio.www.utillibrary.LogUtil;
import com.yn.mini.MiniApp;
import com.yn.mini.db.NavigationGroupRecordDao;

import java.util.List;

/**
 * 单例模式获取接口数据
 * 使用前调用{@link #setOnGotoLoadNavigationGroup(OnGotoLoadNavigationGroup)}:
 * 当内存中不存在数据时,先读取数据库,再请求服务器
 */
public class NavigationGroupManager {

    /**
     * Lazily created under a double-checked lock; volatile, so no thread sees a partly built
     * instance.
     */
    private static volatile NavigationGroupManager mSingleInstance;

    /**
     * Fetched when the singleton is built, so MiniApp must already have its DaoSession at that
     * point.
     */
    private NavigationGroupRecordDao mNavigationGroupRecordDao = MiniApp.getInstance().getDaoSession().getNavigationGroupRecordDao();

    private NavigationGroup mNavigationGroup;

    private OnGotoLoadNavigationGroup mOnGotoLoadNavigationGroup;

    public NavigationGroup getNavigationGroup() {
        if (mNavigationGroup == null) {
            // Takes the last record returned; after saveDataToDb the table holds only that one
            // record.
            List<NavigationGroupRecord> lNavigationGroupRecords = mNavigationGroupRecordDao.loadAll();
            if (lNavigationGroupRecords.size() > 0) {
                LogUtil.i(getClass().getSimpleName(), "getNavigationGroup:从数据库中获取数据:" + lNavigationGroupRecords.get(lNavigationGroupRecords.size() - 1).getMJsonStringData());
                mNavigationGroup = JSON.parseObject(lNavigationGroupRecords.get(lNavigationGroupRecords.size() - 1).getMJsonStringData(), NavigationGroup.class);
            }

            // Runs on every call made while the cache is empty, even when the database supplied
            // data, so a restored copy still gets refreshed; if no callback is set, nothing
            // reloads.
            if (mOnGotoLoadNavigationGroup != null) {
                LogUtil.i(getClass().getSimpleName(), "getNavigationGroup:从网络中获取数据");
                mOnGotoLoadNavigationGroup.gotoLoad();
            }
        } else {
            LogUtil.i(getClass().getSimpleName(), "getNavigationGroup:从内存中获取数据");
        }
        // Read after the callback returns, so a callback that saves synchronously is reflected
        // here; otherwise the value is the database copy or null.
        return mNavigationGroup;
    }

    public void saveDataToDb(NavigationGroup aNavigationGroup) {
        // Example: a response with status 0, or with status 1 but null data, is dropped and leaves
        // both memory and the database unchanged.
        if (aNavigationGroup != null && aNavigationGroup.getData() != null && aNavigationGroup.getStatus() == 1) {
            //保存数据
            this.mNavigationGroup = aNavigationGroup;

            // Deleting before inserting keeps at most one row, which the read path's last-record
            // lookup relies on.
            mNavigationGroupRecordDao.deleteAll();
            mNavigationGroupRecordDao.insert(new NavigationGroupRecord(JSON.toJSONString(aNavigationGroup)));
            LogUtil.i(getClass().getSimpleName(), "saveDataToDb");
        }
    }

    public NavigationGroupManager setOnGotoLoadNavigationGroup(OnGotoLoadNavigationGroup aOnGotoLoadNavigationGroup) {
        mOnGotoLoadNavigationGroup = aOnGotoLoadNavigationGroup;
        return this;
    }

    public static NavigationGroupManager getInstance() {
        if (mSingleInstance == null) {
            synchronized (NavigationGroupManager.class) {
                if (mSingleInstance == null) {
                    mSingleInstance = new NavigationGroupManager();
                }
            }
        }
        return mSingleInstance;
    }

    public interface OnGotoLoadNavigationGroup {
        void gotoLoad();
    }

}
