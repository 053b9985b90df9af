/*
 * Models the survey reply as the inherited BaseData fields plus one data payload. DataBean splits
 * that payload into a list of YearBean age choices and a list of LikeBean interests.
 */
package com.yn.mini.model.investigate;

import com.yn.mini.model.BaseData;

import java.util.List;

/**
 * The first-run survey: the age ranges and the interests to choose from.
 */
public class Investigatel extends BaseData {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<YearBean> year;
        /**
         * Interests use the Parcelable LikeBean type, so a chosen entry can be written to a Parcel
         * as it is.
         */
        private List<LikeBean> like;

        public List<YearBean> getYear() {
            return year;
        }

        public void setYear(List<YearBean> year) {
            this.year = year;
        }

        public List<LikeBean> getLike() {
            return like;
        }

        public void setLike(List<LikeBean> like) {
            this.like = like;
        }

        /**
         * One age-range choice. id stays 0 and year stays null until their setters run.
         */
        public static class YearBean {
            private int id;
            private String year;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getYear() {
                return year;
            }

            public void setYear(String year) {
                this.year = year;
            }
        }
    }
}
