/*
 * Holds two EntranceContent slots, alert_top_right and top; the JSON binder fills them through the
 * underscore setters, and either slot stays null if it is never set.
 */
package com.yn.mini.model.home;

public class Entrance {
    private EntranceContent alert_top_right;
    private EntranceContent top;

    public void setAlert_top_right(EntranceContent alert_top_right) {
        this.alert_top_right = alert_top_right;
    }

    public EntranceContent getAlert_top_right() {
        return alert_top_right;
    }

    public void setTop(EntranceContent top) {
        this.top = top;
    }

    public EntranceContent getTop() {
        return top;
    }
}
