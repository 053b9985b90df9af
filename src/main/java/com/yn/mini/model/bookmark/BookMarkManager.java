/*
 * A lazily created singleton that reads and writes bookmarks and bookmark groups through two
 * greenDAO DAOs, and holds upload and download status codes in memory. setBookMarkData splits
 * stored data, newest first, into bookmarks that are ungrouped or in a default group and a list of
 * the other groups, while getBookMarks lists one group's bookmarks. insertAll merges incoming
 * bookmarks, skipping any already stored with the same title and URL and creating a missing group
 * so each bookmark has a group to appear under. Most lookups load a whole table and scan it in
 * memory.
 */
package com.yn.mini.model.bookmark;

import com.pelvelio.www.utillibrary.StringUtil;
import com.yn.mini.MiniApp;
import com.yn.mini.db.BookMarkDao;
import com.yn.mini.db.BookMarkKindDao;
import com.yn.mini.model.home.HomeBookMark;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BookMarkManager {

    /*上传成功*/
    public static final int SYNCHRONIZE_STATUS_UPLOAD_SUCCESS = 1;
    /*上传失败*/
    public static final int SYNCHRONIZE_STATUS_UPLOAD_FAILURE = 2;
    /*上传中*/
    public static final int SYNCHRONIZE_STATUS_UPLOADING = 3;
    /*开始上传*/
    public static final int SYNCHRONIZE_STATUS_UPLOAD_START = 0;
    /*上传完成*/
    public static final int SYNCHRONIZE_STATUS_UPLOAD_FINISHED = 4;

    /*开始下载*/
    public static final int SYNCHRONIZE_STATUS_DOWNLOAD_START = 5;
    /*下载完成*/
    public static final int SYNCHRONIZE_STATUS_DOWNLOAD_FINISHED = 9;
    /*下载中*/
    public static final int SYNCHRONIZE_STATUS_DOWNLOADING = 6;
    /*下载成功*/
    public static final int SYNCHRONIZE_STATUS_DOWNLOAD_SUCCESS = 8;
    /*下载失败*/
    public static final int SYNCHRONIZE_STATUS_DOWNLOAD_FAILURE = 7;

    // 上传的状态
    private int uploadStatus = SYNCHRONIZE_STATUS_UPLOAD_FINISHED;

    // 下载的状态
    private int downloadStatus = SYNCHRONIZE_STATUS_DOWNLOAD_FINISHED;

    /**
     * Both DAOs are fetched when the instance is built, so MiniApp's DaoSession must already exist
     * before the first getInstance call.
     */
    private BookMarkDao mBookMarkDao = MiniApp.getInstance().getDaoSession().getBookMarkDao();
    private BookMarkKindDao mBookMarkKindDao = MiniApp.getInstance().getDaoSession().getBookMarkKindDao();

    private static BookMarkManager mInstance;

    public int getUploadStatus() {
        return uploadStatus;
    }

    public void setUploadStatus(int uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

    public void setDownloadStatus(int downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    /**
     * Builds the instance on the first call; later calls return that same object.
     */
    public static BookMarkManager getInstance() {
        if (mInstance == null) {
            synchronized (BookMarkManager.class) {
                if (mInstance == null) {
                    mInstance = new BookMarkManager();
                }
            }
        }
        return mInstance;
    }

    public void setBookMarkData(List<BookMarkKind> bookMarkKinds, List<BookMark> bookMarks) {
        List<BookMark> marks = MiniApp.getInstance().getDaoSession().getBookMarkDao().loadAll();
        /*为了让最新添加的数据显示在最上面*/
        Collections.reverse(marks);
        for (BookMark mark : marks) {
            // getBookMarkKind reloads the group table for every bookmark, so 50 bookmarks mean 50
            // full group loads.
            BookMarkKind bookMarkKind = getBookMarkKind(mark.getKindTitle());
            // 只取未分组或属于默认分组的书签，其他分组单独列出
            if (null == bookMarkKind || bookMarkKind.getTitle().contains("默认")) {
                // Clears any selection left over from an earlier delete-selection, so the list
                // starts with nothing checked.
                mark.setSelected(false);
                bookMarks.add(mark);
            }
        }
        List<BookMarkKind> kinds = MiniApp.getInstance().getDaoSession().getBookMarkKindDao().loadAll();
        for (BookMarkKind kind : kinds) {
            // A group whose title contains "默认" anywhere, such as "默认分组", is left out of this
            // list, while its bookmarks were added to the flat list above.
            if (!(kind.getTitle().contains("默认"))) {
                kind.setSelected(false);
                bookMarkKinds.add(kind);
            }
        }
    }

    /**
     * Matches titles exactly and returns the first match, or null when no group has that title,
     * including when kindTitle is null.
     */
    public BookMarkKind getBookMarkKind(String kindTitle) {
        List<BookMarkKind> bookMarkKinds = mBookMarkKindDao.loadAll();
        for (BookMarkKind bookMarkKind : bookMarkKinds) {
            if (bookMarkKind.getTitle().equals(kindTitle)) {
                return bookMarkKind;
            }
        }
        return null;
    }

    public List<BookMark> getBookMarks(BookMarkKind kind) {
        List<BookMark> bookMarks = new ArrayList<>();
        /*为了让最新添加的数据显示在最上面*/
        List<BookMark> marks = MiniApp.getInstance().getDaoSession().getBookMarkDao().loadAll();
        Collections.reverse(marks);
        for (BookMark mark : marks) {
            // Bookmarks with a null kindTitle never match, because equals(null) is false.
            if (kind.getTitle().equals(mark.getKindTitle())) {
                bookMarks.add(mark);
            }
        }
        return bookMarks;
    }

    public List<BookMark> getAllBookMarks() {
        return mBookMarkDao.loadAll();
    }

    public List<BookMarkKind> getAllBookMarkKinds() {
        return mBookMarkKindDao.loadAll();
    }

    public List<BookMark> getBookMarksByKind(String kindTitle) {
        // Filters in SQL on the KindTitle column, and unlike getBookMarks it leaves the order as
        // the query returns it.
        return mBookMarkDao.queryBuilder().where(BookMarkDao.Properties.KindTitle.eq(kindTitle)).build().list();
    }

    public void update(BookMark bookMark) {
        mBookMarkDao.update(bookMark);
    }

    public int getDownloadStatus() {
        return downloadStatus;
    }

    public void save(HomeBookMark bookMark) {

    }

    /*添加一些书签数据*/
    public void insertAll(List<BookMark> bookMarks) {
        // A null list does nothing; an empty one also inserts nothing.
        if (bookMarks == null) {
            return;
        }
        for (BookMark bookMark : bookMarks) {
            // Each insert happens before the next item is checked, so a second identical entry in
            // the same list is found and skipped.
            if (!isInserted(bookMark)) {
                // Clearing the id lets SQLite assign a fresh rowid instead of reusing the incoming
                // id, which could clash with an existing row.
                bookMark.setId(null);
                mBookMarkDao.insert(bookMark);
            }
            /*避免因为分组不存在，导致书签不显示*/
            if (!isInsertedMarkKind(bookMark) && !StringUtil.isEmpty(bookMark.getKindTitle())) {
                // This check runs even when the bookmark itself was a duplicate, so a stored
                // bookmark whose group is missing gets that group back; an empty group title never
                // creates a group.
                BookMarkKind kind = new BookMarkKind();
                kind.setId(null);
                kind.setTitle(bookMark.getKindTitle());
                mBookMarkKindDao.insert(kind);
            }
        }
    }

    /*用于判断是否已经通过同步数据加入过了相同数据*/
    public boolean isInserted(BookMark bookMark) {
        // Uses BookMark.equals(BookMark), so a bookmark with the same title and URL counts as
        // inserted even if it sits in another group.
        for (BookMark item : getAllBookMarks()) {
            if (item.equals(bookMark)) {
                return true;
            }
        }
        return false;
    }

    /*用于判断是否已经加入过了分组*/
    public boolean isInsertedMarkKind(BookMark bookMark) {
        for (BookMarkKind item : getAllBookMarkKinds()) {
            // Groups with empty titles are skipped, and a non-empty title must equal the
            // bookmark's kindTitle exactly.
            if (!StringUtil.isEmpty(item.getTitle()) && item.getTitle().equals(bookMark.getKindTitle())) {
                return true;
            }
        }
        return false;
    }
}
