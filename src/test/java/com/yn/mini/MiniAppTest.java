/*
 * Checks under Robolectric that the running application is the instance MiniApp exposes, and that
 * a bookmark written through its greenDAO session can be read back by a query on its kind title.
 */
package com.yn.mini;

import com.yn.mini.db.BookMarkDao;
import com.yn.mini.model.bookmark.BookMark;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class MiniAppTest {

    @Test
    public void appStartsAndItsDatabaseStoresRows() {
        assertSame(RuntimeEnvironment.getApplication(), MiniApp.getInstance());
        BookMarkDao dao = MiniApp.getInstance().getDaoSession().getBookMarkDao();
        dao.insert(new BookMark(null, "Example", "http://example.com/", "默认"));
        // Clearing the session empties its identity cache, so the query below reads the row from
        // the database instead of handing back the object just inserted.
        MiniApp.getInstance().getDaoSession().clear();
        List<BookMark> rows = dao.queryBuilder().where(BookMarkDao.Properties.KindTitle.eq("默认")).list();
        assertEquals(1, rows.size());
        assertEquals("http://example.com/", rows.get(0).getUrl());
    }
}
