/*
 * Maps numeric gender ids to display labels: id 1 gives MALE's label and id 2 gives FEMALE's,
 * while getGenderType returns an empty string for any other id.
 */
package com.yn.mini.model.constant;

public enum GenderType {
    MALE(1, "男"), FEMALE(2, "女");

    private int id;

    private String gender;

    GenderType(int id, String gender) {
        this.id = id;
        this.gender = gender;
    }

    public static String getGenderType(int aId) {
        String result = "";
        for (GenderType lGenderType : values()) {
            if (lGenderType.id == aId) {
                result = lGenderType.gender;
                break;
            }
        }
        return result;
    }
}
