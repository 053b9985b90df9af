/*
 * Holds a single boolean flag, fixed at construction and changeable later through setNewsModel.
 */
package com.yn.mini.event;

public class NewsModelChangeEvent {

    private boolean isNewsModel;

    public NewsModelChangeEvent(boolean isNewsModel){
        this.isNewsModel = isNewsModel;
    }

    public boolean isNewsModel() {
        return isNewsModel;
    }

    public void setNewsModel(boolean newsModel) {
        isNewsModel = newsModel;
    }
}
