/*
 * Stored browsing-history entry with a Long key, a page title and a URL; the no-argument
 * constructor lets greenDAO build it, and the three-argument one lets callers set all fields.
 */
package com.yn.mini.model.history;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 浏览历史，id为访问时间（毫秒），按天分组时按id比较
 */
@Entity
public class History {
    @Id
    private Long id;
    private String title;
    private String url;

    /**
     * Takes the id from the caller; a null id leaves the key for the database to assign on insert.
     */
    public History(Long id, String title, String url) {
        this.id = id;
        this.title = title;
        this.url = url;
    }

    public History() {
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

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
