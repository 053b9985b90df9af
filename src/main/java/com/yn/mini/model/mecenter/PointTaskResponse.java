/*
 * Payload of MeCenterResponse: two String values plus three lists, two of PointBean and one of
 * ExChangeBean. Setters store the given list reference and getters return it directly. Changes a
 * caller makes to a returned list are therefore seen by every other holder of this object.
 */
package com.yn.mini.model.mecenter;

import java.util.List;

/**
 * PointTaskResponse
 */
public class PointTaskResponse {

    private String oneday_max_point;
    private String shop_url;
    /**
     * An unset list reads back as null, not empty, so iterating it needs a null check.
     */
    private List<PointBean> novice_task;
    private List<PointBean> every_day_task;
    private List<ExChangeBean> exchange_thing_list;

    public String getShop_url() {
        return shop_url;
    }

    public void setShop_url(String shop_url) {
        this.shop_url = shop_url;
    }

    public String getOneday_max_point() {
        return oneday_max_point;
    }

    public void setOneday_max_point(String oneday_max_point) {
        this.oneday_max_point = oneday_max_point;
    }

    public List<ExChangeBean> getExchange_thing_list() {
        return exchange_thing_list;
    }

    public void setExchange_thing_list(List<ExChangeBean> exchange_thing_list) {
        this.exchange_thing_list = exchange_thing_list;
    }

    public List<PointBean> getNovice_task() {
        return novice_task;
    }

    public void setNovice_task(List<PointBean> novice_task) {
        this.novice_task = novice_task;
    }

    public List<PointBean> getEvery_day_task() {
        return every_day_task;
    }

    public void setEvery_day_task(List<PointBean> every_day_task) {
        this.every_day_task = every_day_task;
    }


}
