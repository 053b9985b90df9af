/*
 * Tests the home page's tile grid adapter and the edit window it opens, working against the seeded
 * kinds and bookmarks and the HomeBookMark table. AddWebsiteActivity serves only as a themed host
 * for inflating views. Each tile is created through the adapter's getView and given a parent, so
 * clicks and long presses act as they would in the grid. A tile click that opens a site reaches
 * the listener, which records the item in mOpened.
 */
package com.yn.mini.bookmark;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.yn.mini.R;
import com.yn.mini.ServerTest;
import com.yn.mini.adapter.WebsiteHomeBookMarkAdapter;
import com.yn.mini.base.OnItemClickListener1;
import com.yn.mini.model.home.HomeBookMark;
import com.yn.mini.view.AddWebsiteActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static com.yn.mini.bookmark.BookMarkTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Home bookmark tiles: the home grid's adapter, its edit window (HomeBookMarkViewController). */
public class HomeBookMarkTest extends ServerTest {
    private Activity mHost;
    private WebsiteHomeBookMarkAdapter mTiles;
    private final List<Object> mOpened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        BookMarkTestSupport.resetStatics();
        kind("默认");
        kind("工作");
        bookMark("Alpha", "http://alpha.test/", "默认");
        bookMark("Work", "http://work.test/", "工作");
    }

    /** The home grid as the home page builds it, in a themed activity of the app. */
    private void home() {
        mHost = Robolectric.buildActivity(AddWebsiteActivity.class).setup().get();
        // The listener keeps the clicked item, so a test can read the url of the tile that was
        // opened.
        mTiles = new WebsiteHomeBookMarkAdapter(mHost).setOnItemClickListener(new OnItemClickListener1() {
            @Override
            public void click(Object item, int position) {
                mOpened.add(item);
            }
        });
    }

    @Test
    public void addATileFromAKindsBookmarkAndOpenItFromHome() {
        home();
        // the bookmarks tile and the add tile
        assertEquals(2, mTiles.getCount());
        // With no home bookmarks, position 1 is the add tile, and its click opens the edit window
        // popup.
        tile(1).performClick();
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView bookMarks = window.getContentView().findViewById(R.id.rv_book_mark);
        // Tapping the kind row shows its bookmarks inside the popup, and tapping Work then chooses
        // it.
        row(bookMarks, "工作").performClick();
        row(bookMarks, "Work").performClick();
        GridView chosen = window.getContentView().findViewById(R.id.gv_content);
        assertEquals(2, chosen.getAdapter().getCount());
        // tv_complete finishes the edit, and idle() lets the stored tile reach the adapter.
        window.getContentView().findViewById(R.id.tv_complete).performClick();
        idle();

        assertEquals("Work", db().getHomeBookMarkDao().loadAll().get(0).getTitle());
        // Work's tile now sits at position 1, before the add tile, and clicking it passes its
        // HomeBookMark to the listener.
        assertEquals(3, mTiles.getCount());
        tile(1).performClick();
        idle();
        assertEquals("http://work.test/", ((HomeBookMark) mOpened.get(0)).getUrl());
    }

    @Test
    public void twelveTilesAtMostAndATileIsDeletedAfterTheDialog() {
        // Eleven stored tiles plus the bookmarks tile reach the limit of twelve.
        for (int i = 0; i < 11; i++) db().getHomeBookMarkDao().insert(new HomeBookMark(null, "Site" + i, "http://site" + i + ".test/"));
        home();
        // eleven tiles and the bookmarks tile: no add tile any more
        assertEquals(12, mTiles.getCount());
        // the edit window takes the press: no click follows to open the tile
        assertTrue(tile(1).performLongClick());
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Choosing one more bookmark is refused with a toast and nothing is stored, so the count
        // stays 11.
        row(window.getContentView().<RecyclerView>findViewById(R.id.rv_book_mark), "Alpha").performClick();
        assertEquals("首页书签数量已达上限", ShadowToast.getTextOfLatestToast());
        assertEquals(11, db().getHomeBookMarkDao().count());

        GridView chosen = window.getContentView().findViewById(R.id.gv_content);
        // Index 1 of the chosen grid holds Site0, the first stored tile.
        View site0 = chosen.getAdapter().getView(1, null, chosen);
        assertEquals("Site0", ((TextView) site0.findViewById(R.id.tv_title)).getText().toString());
        // The delete mark asks first, and only the dialog's positive button removes the row,
        // taking the count from 11 to 10.
        site0.findViewById(R.id.iv_tag_delete).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(10, db().getHomeBookMarkDao().count());
        // Alpha is still offered in the popup's bookmark list after the deletion.
        assertNotNull(row(window.getContentView().<RecyclerView>findViewById(R.id.rv_book_mark), "Alpha"));
    }

    private View tile(int position) {
        // The tile gets a FrameLayout parent, which a long press needs; rl_content is returned
        // because it is the view that handles the presses.
        FrameLayout parent = new FrameLayout(mHost);
        View tile = mTiles.getView(position, null, parent);
        parent.addView(tile);
        return tile.findViewById(R.id.rl_content);
    }
}
