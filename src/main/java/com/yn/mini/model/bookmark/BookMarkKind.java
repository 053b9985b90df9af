/*
 * Stored bookmark group with a Long key and a title. Only id and title are persisted; the two
 * @Transient fields hold screen state that greenDAO does not store, so they return to their
 * defaults whenever a group is loaded again.
 */
package com.yn.mini.model.bookmark;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Transient;

/**
 * 书签分组，书签通过kindTitle与分组的title关联
 */
@Entity
public class BookMarkKind {
    /**
     * Boxed Long so a group built from a title alone has no id until it is stored.
     */
    @Id
    private Long id;
    private String title;

    /*在进行分组选择删除时，这个字段表示该分组是否已经被选中*/
    @Transient
    private boolean isSelected = false;
    /*重命名时输入的新标题，确认后才写入title*/
    @Transient
    private String cacheTitle;

    /**
     * Leaves id null and sets only the title.
     */
    public BookMarkKind(String title) {
        this.title = title;
    }

    public BookMarkKind(Long id, String title) {
        this.id = id;
        this.title = title;
    }

    public BookMarkKind() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getCacheTitle() {
        return cacheTitle;
    }

    public void setCacheTitle(String cacheTitle) {
        this.cacheTitle = cacheTitle;
    }
}
