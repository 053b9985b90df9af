/*
 * Models one news entry for display. It holds text fields from the server, a list of images with a
 * separate count, and a local alreadyWatched flag. Each image is a nested Image object holding one
 * url string.
 */
package com.yn.mini.model.news;

import java.util.List;

/**
 * One news item of a channel. createtime is in seconds; createtime and rowkey make the paging
 * cursor.
 */
public class News {
    private String messageid;
    private String title;
    private String origin;
    private String link;
    /**
     * Stored as a string, so ordering two values as text is correct only when they have the same
     * number of digits; for example, "999" sorts after "1000".
     */
    private String createtime;
    private String rowkey;
    /**
     * Nothing here keeps imagesnum equal to images.size(), and the count can be set while images
     * is still null.
     */
    private int imagesnum;
    private List<Image> images;
    /**
     * A new instance starts with false. Only setAlreadyWatched changes it, and nothing else in
     * this class reads it.
     */
    private boolean alreadyWatched;

    public String getMessageid() {
        return messageid;
    }

    public void setMessageid(String messageid) {
        this.messageid = messageid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getRowkey() {
        return rowkey;
    }

    public void setRowkey(String rowkey) {
        this.rowkey = rowkey;
    }

    public int getImagesnum() {
        return imagesnum;
    }

    public void setImagesnum(int imagesnum) {
        this.imagesnum = imagesnum;
    }

    public List<Image> getImages() {
        return images;
    }

    public void setImages(List<Image> images) {
        this.images = images;
    }

    public boolean isAlreadyWatched() {
        return alreadyWatched;
    }

    public void setAlreadyWatched(boolean alreadyWatched) {
        this.alreadyWatched = alreadyWatched;
    }

    public static class Image {
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
