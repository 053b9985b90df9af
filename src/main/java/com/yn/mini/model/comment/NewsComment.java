/*
 * Plain bean of five strings describing a news comment and what to share for it: a message id, a
 * comment path, and a share link, title and image. Every field starts null, and the accessors
 * store and return values unchanged, with no checks.
 */
package com.yn.mini.model.comment;

public class NewsComment {
    private String messageid;
    private String commentpath;
    private String sharelink;
    private String sharetitle;
    private String shareimage;

    public String getMessageid() {
        return messageid;
    }

    public void setMessageid(String messageid) {
        this.messageid = messageid;
    }

    public String getCommentpath() {
        return commentpath;
    }

    public void setCommentpath(String commentpath) {
        this.commentpath = commentpath;
    }

    public String getSharelink() {
        return sharelink;
    }

    public void setSharelink(String sharelink) {
        this.sharelink = sharelink;
    }

    public String getSharetitle() {
        return sharetitle;
    }

    public void setSharetitle(String sharetitle) {
        this.sharetitle = sharetitle;
    }

    public String getShareimage() {
        return shareimage;
    }

    public void setShareimage(String shareimage) {
        this.shareimage = shareimage;
    }
}
