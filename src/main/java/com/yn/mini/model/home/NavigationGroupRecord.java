package com.yn.mini.model.home;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * 首页导航数据的数据库记录
 */
@Entity
public class NavigationGroupRecord {
    @Id
    private Long id;
    private String mJsonStringData;//JSON字符串类型的NavigationGroup数据

    public NavigationGroupRecord(String aJsonStringData) {
        setMJsonStringData(aJsonStringData);
    }

    @Generated(hash = 447992047)
    public NavigationGroupRecord(Long id, String mJsonStringData) {
        this.id = id;
        this.mJsonStringData = mJsonStringData;
    }

    @Generated(hash = 1152145287)
    public NavigationGroupRecord() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMJsonStringData() {
        return this.mJsonStringData;
    }

    public void setMJsonStringData(String mJsonStringData) {
        this.mJsonStringData = mJsonStringData;
    }
}
