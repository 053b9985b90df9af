/*
 * One task entry, used as the element type of both the novice_task and every_day_task lists in
 * PointTaskResponse. Every field is a String with no initial value, so each getter returns null
 * until its setter runs. Any arithmetic or comparison on a value therefore needs parsing and a
 * null check first. The class only stores values and does no validation or conversion.
 */
package com.yn.mini.model.mecenter;

/**
 * 新手任务和每天任务子项
 * PointBean
 */
public class PointBean {
    private String point_type_id;

    /**
     * These fields are set and read independently, and no method relates one to another, so
     * keeping them consistent is up to whoever fills the object.
     */
    private String need_how_many_days;
    private String is_only_once;
    private String need_how_many_times;
    private String need_how_long;
    private String point;
    private String is_chose_pic;
    private String no_chose_pic;
    private String do_times;
    private String action_name;
    private String point_name;

    public String getPoint_type_id() {
        return point_type_id;
    }

    public void setPoint_type_id(String point_type_id) {
        this.point_type_id = point_type_id;
    }

    public String getPoint_name() {
        return point_name;
    }

    public void setPoint_name(String point_name) {
        this.point_name = point_name;
    }

    public String getNeed_how_many_days() {
        return need_how_many_days;
    }

    public void setNeed_how_many_days(String need_how_many_days) {
        this.need_how_many_days = need_how_many_days;
    }

    public String getIs_only_once() {
        return is_only_once;
    }

    public void setIs_only_once(String is_only_once) {
        this.is_only_once = is_only_once;
    }

    public String getNeed_how_many_times() {
        return need_how_many_times;
    }

    public void setNeed_how_many_times(String need_how_many_times) {
        this.need_how_many_times = need_how_many_times;
    }

    public String getNeed_how_long() {
        return need_how_long;
    }

    public void setNeed_how_long(String need_how_long) {
        this.need_how_long = need_how_long;
    }

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public String getIs_chose_pic() {
        return is_chose_pic;
    }

    public void setIs_chose_pic(String is_chose_pic) {
        this.is_chose_pic = is_chose_pic;
    }

    public String getNo_chose_pic() {
        return no_chose_pic;
    }

    public void setNo_chose_pic(String no_chose_pic) {
        this.no_chose_pic = no_chose_pic;
    }

    public String getDo_times() {
        return do_times;
    }

    public void setDo_times(String do_times) {
        this.do_times = do_times;
    }

    public String getAction_name() {
        return action_name;
    }

    public void setAction_name(String action_name) {
        this.action_name = action_name;
    }
}
