/*
 * Server answer to a posted comment: the status inherited from BaseData plus a nested Data record.
 * Every Data field is a String, including the ids and the creation time, so nothing here parses
 * numbers or dates.
 */
package com.yn.mini.model.comment;

import com.yn.mini.model.BaseData;

/**
 * Answer to a sent comment: the comment as the server stored it. The page receives it as JSON.
 */
public class Comment extends BaseData {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        /**
         * Ids are strings, so they must be compared with equals, and a numeric id from elsewhere
         * has to be converted first.
         */
        private String id;
        private String newsid;
        private String content;
        private String userid;
        private String nickname;
        private String avatar;
        /**
         * Kept as the text received; any formatting or date handling happens wherever it is read.
         */
        private String createtime;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getNewsid() {
            return newsid;
        }

        public void setNewsid(String newsid) {
            this.newsid = newsid;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }
    }
}
