/*
 * Maps the integer ids 1 and 2 to the label strings held by MALE and FEMALE.
 */
package com.yn.mini.network.model.constant;

public enum GenderType {
    MALE(1, "男"),
    FEMALE(2, "女"),
    ;

    private int id;
    private String gender;

    GenderType(int id, String gender) {
        this.id = id;
        this.gender = gender;
    }

    /**
     * Scans values() in declaration order and returns the first label whose id matches.
     */
    public static String getGenderType(int id) {
        for (GenderType genderType : GenderType.values()) {
            if (genderType.id == id) {
                return genderType.gender;
            }
        }
        // Any id other than 1 or 2, for example 0, gets an empty string rather than null.
        return "";
    }
}
