/*
 * Parses a suggestion reply shaped as a JSON array: element 0 is the keyword and element 1 is an
 * array of strings. For example, ["ab",["abc","abd"]] gives keyword "ab" and two SearchAssociation
 * entries.
 */
package com.yn.mini.model.search;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class SearchAssociationGroup {
    private String keyword;
    private List<SearchAssociation> data;

    public List<SearchAssociation> getData() {
        return data;
    }

    public SearchAssociationGroup(String json) {
        try {
            JSONArray array = new JSONArray(json);
            keyword = array.getString(0);
            JSONArray suggestions = array.getJSONArray(1);
            data = new ArrayList<>();
            for (int i = 0; i < suggestions.length(); i++) {
                data.add(new SearchAssociation(suggestions.getString(i)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getKeyword() {
        return keyword;
    }
}
