/*
 * Drives the bookmark screens under Robolectric against the app's database, which is seeded before
 * each test with two kinds and three bookmarks: one in 默认, one in 工作 and one with no kind. Each
 * test opens a screen through the shared helpers and acts on rows, popups and dialogs the way a
 * user would. Between steps it runs the main looper with idle(), so delayed set-up and posted
 * updates land before the next tap. It then checks both the result the screen hands back and what
 * the DAOs now hold. Every opened bookmark screen is recorded, so tearDown can destroy it and its
 * fragments leave the app-wide bus.
 */
package com.yn.mini.bookmark;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.yn.mini.R;
import com.yn.mini.adapter.BookMarkCollectionAdapter;
import com.yn.mini.adapter.HomeBookMarkChoiceAdapter;
import com.yn.mini.db.BookMarkDao;
import com.yn.mini.model.bookmark.BookMark;
import com.yn.mini.view.AddWebsiteActivity;
import com.yn.mini.view.BookMarkActivity;
import com.yn.mini.util.Constant;
import com.yn.mini.view.BookMarkKindActivity;
import com.yn.mini.view.BookMarkKindEditActivity;
import com.yn.mini.view.fragment.BookMarkFragment;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static com.yn.mini.bookmark.BookMarkTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The bookmark tab: list, open, edit, rename and delete kinds, multi-select, the kind screen, adding by hand. */
@RunWith(RobolectricTestRunner.class)
public class BookMarkScreenTest {
    private BookMarkActivity mActivity;
    private RecyclerView mList;

    @Before
    public void setUp() throws Exception {
        // resetStatics must run before seeding, because the singletons it clears would otherwise
        // hand these inserts to a previous test's DAOs.
        BookMarkTestSupport.resetStatics();
        kind("默认");
        kind("工作");
        bookMark("Alpha", "http://alpha.test/", "默认");
        bookMark("Work", "http://work.test/", "工作");
        // Beta's null kind puts it outside every kind, so it is listed at the top level beside
        // Alpha; the first test counts on that.
        bookMark("Beta", "http://beta.test/", null);
    }

    @After
    public void tearDown() {
        closeAll();
    }

    /**
     * Each call adds another screen to the list closeAll destroys. idle() must run before the list
     * is taken, so the delayed set-up has already filled its adapter.
     */
    private void open() {
        mActivity = openBookMarks(null);
        idle();
        mList = tabView(mActivity, BookMarkFragment.class, R.id.list_view);
    }

    @Test
    public void listsKindsThenDefaultBookmarksAndOpensOneOrAKind() {
        open();
        // the kind 工作 and the two bookmarks outside it
        assertEquals(3, rows(mList));
        // Work belongs to 工作, so it shows only inside that kind's screen and never as a top-level
        // row.
        assertNull(row(mList, "Work"));
        View alpha = row(mList, "Alpha");
        View title = alpha.findViewById(R.id.bookMarkTitle);
        // row() has laid the list out at 1080 x 1920, so width and left are real positions; the
        // title must start at or past the tile's right edge.
        assertTrue("title beside the tile", title.getWidth() > 0 && title.getLeft() >= alpha.findViewById(R.id.tv_icon).getRight());
        // Tapping a bookmark sets RESULT_OK and returns its url under the "zxUrl" extra.
        alpha.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(mActivity).getResultCode());
        assertEquals("http://alpha.test/", shadowOf(mActivity).getResultIntent().getStringExtra("zxUrl"));

        // A fresh screen is needed because the first one has already set its result.
        open();
        row(mList, "工作").performClick();
        // A kind row returns no url; it starts BookMarkKindActivity, and that recorded intent is
        // replayed to build the kind screen.
        Intent kindIntent = shadowOf(mActivity).getNextStartedActivity();
        assertEquals(BookMarkKindActivity.class.getName(), kindIntent.getComponent().getClassName());
        BookMarkKindActivity kindScreen = Robolectric.buildActivity(BookMarkKindActivity.class, kindIntent).setup().get();
        idle();
        RecyclerView kindList = kindScreen.findViewById(R.id.rv_list);
        // The kind screen lists only its own bookmark, Work.
        assertEquals(1, rows(kindList));
        row(kindList, "Work").performClick();
        assertEquals("http://work.test/", shadowOf(kindScreen).getResultIntent().getStringExtra("zxUrl"));
    }

    @Test
    public void kindScreenEditsABookmarkOnItsEditScreen() {
        // The kind screen is built directly from an intent that carries the kind title under
        // Constant.KEY_WORD, without going through the bookmark screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookMarkKindActivity.class).putExtra(Constant.KEY_WORD, "工作");
        BookMarkKindActivity kindScreen = Robolectric.buildActivity(BookMarkKindActivity.class, intent).setup().get();
        RecyclerView kindList = kindScreen.findViewById(R.id.rv_list);
        // the menu takes the press: no click follows to return the url
        assertTrue(row(kindList, "Work").performLongClick());
        idle();
        // The long press shows a popup, and its tv_edit entry is reached through the latest popup
        // window recorded for the app.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_edit).performClick();
        Intent editIntent = shadowOf(kindScreen).getNextStartedActivity();
        BookMarkKindEditActivity edit = Robolectric.buildActivity(BookMarkKindEditActivity.class, editIntent).setup().get();
        ((EditText) edit.findViewById(R.id.et_title)).setText("Work 2");
        edit.findViewById(R.id.toolbar_save).performClick();
        assertTrue(edit.isFinishing());
        // The kind title must stay 工作, so editing a bookmark's title does not move it to another
        // kind.
        assertEquals("Work 2", work().getTitle());
        assertEquals("工作", work().getKindTitle());
    }

    @Test
    public void renamingAKindMovesItsBookmarks() {
        open();
        // The edit entry of a kind row shows an et_title field on the bookmark screen itself; the
        // new name is committed by the back key, so the check waits for onKeyDown and idle().
        menu("工作", R.id.tv_edit);
        ((EditText) mActivity.findViewById(R.id.et_title)).setText("项目");
        mActivity.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        idle();
        // The renamed kind keeps its place after 默认.
        assertEquals(Arrays.asList("默认", "项目"), kindTitles());
        assertEquals("项目", work().getKindTitle());
    }

    @Test
    public void deletingAKindDeletesItsBookmarks() {
        open();
        // Delete asks first through a platform AlertDialog, which ShadowAlertDialog finds.
        menu("工作", R.id.tv_delete);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Arrays.asList("默认"), kindTitles());
        assertNull(work());
        // Three bookmarks less Work leaves 2 in the table, and the list drops the 工作 row, leaving
        // Alpha and Beta.
        assertEquals(2, db().getBookMarkDao().count());
        assertEquals(2, rows(mList));
    }

    @Test
    public void multiSelectChoosesAllAndDeletes() {
        open();
        // tv_gross_operation switches the list into multi-select and shows the ll_bottom_edit bar.
        menu("Beta", R.id.tv_gross_operation);
        View bar = mActivity.findViewById(R.id.ll_bottom_edit);
        assertEquals(View.VISIBLE, bar.getVisibility());
        bar.findViewById(R.id.tv_choose_all).performClick();
        idle();
        bar.findViewById(R.id.tv_del).performClick();
        idle();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        idle();
        // everything listed goes, the kind's bookmark with its kind; the default kind stays
        assertEquals(0, db().getBookMarkDao().count());
        assertEquals(Arrays.asList("默认"), kindTitles());
        assertEquals(0, rows(mList));
    }

    @Test
    public void classifyPopupCreatesAKindAndMovesTheChosenBookmarks() {
        open();
        menu("Beta", R.id.tv_gross_operation);
        // In select mode a tap marks Beta as chosen instead of returning its url.
        row(mList, "Beta").performClick();
        idle();
        // tv_classify opens a popup of kind tags for the chosen bookmarks.
        mActivity.findViewById(R.id.tv_classify).performClick();
        idle();
        View window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        TagFlowLayout tags = window.findViewById(R.id.id_flowlayout);
        // the tags: 默认 (shown once more, unstored), 默认, 工作 and the add tag
        assertEquals(4, tags.getChildCount());
        // Index 3 is the last tag, the add tag, and its first child is the view that takes the
        // touch.
        View add = ((ViewGroup) tags.getChildAt(3)).getChildAt(0);
        // The add tag answers a raw ACTION_UP touch rather than a click, so one is dispatched with
        // zero times and position.
        add.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        ((EditText) window.findViewById(R.id.et_input)).setText("阅读");
        // tv_make_true stores the typed kind and moves the chosen bookmarks into it.
        window.findViewById(R.id.tv_make_true).performClick();
        idle();

        // Only Beta was chosen, so Alpha keeps 默认, and the new kind is listed after the two seeded
        // ones.
        assertEquals(Arrays.asList("默认", "工作", "阅读"), kindTitles());
        assertEquals("阅读", db().getBookMarkDao().queryBuilder().where(BookMarkDao.Properties.Title.eq("Beta")).unique().getKindTitle());
        assertEquals("默认", db().getBookMarkDao().queryBuilder().where(BookMarkDao.Properties.Title.eq("Alpha")).unique().getKindTitle());
    }

    @Test
    public void addWebsiteStoresABookmarkOnlyWithTitleAndUrl() {
        // The screen is built on its own, and the three seeded bookmarks give the baseline count.
        AddWebsiteActivity add = Robolectric.buildActivity(AddWebsiteActivity.class).setup().get();
        ((EditText) add.findViewById(R.id.websiteTitle)).setText("Gamma");
        add.findViewById(R.id.toolbar_save).performClick();
        // A title without a url is refused with a toast and nothing is inserted, so the count
        // stays 3.
        assertEquals("标题不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(3, db().getBookMarkDao().count());

        ((EditText) add.findViewById(R.id.websiteUrl)).setText("http://gamma.test/");
        // With both fields set, save inserts the bookmark and finishes the screen.
        add.findViewById(R.id.toolbar_save).performClick();
        assertTrue(add.isFinishing());
        assertEquals("http://gamma.test/",
                db().getBookMarkDao().queryBuilder().where(BookMarkDao.Properties.Title.eq("Gamma")).unique().getUrl());
    }

    @Test
    public void aBookmarkWithAnIconShowsItInPlaceOfTheLetter() {
        open();
        // Icon is never inserted; the adapters are handed the list directly.
        BookMark icon = new BookMark(null, "Icon", "http://icon.test/", null);
        icon.setIcon(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        // Both adapters are checked on the same item, and mList serves only as the parent for
        // inflation, while its own adapter is untouched.
        for (RecyclerView.Adapter adapter : new RecyclerView.Adapter[]{
                new BookMarkCollectionAdapter(mActivity, Arrays.asList(icon)), new HomeBookMarkChoiceAdapter(mActivity, Arrays.asList(icon))}) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(mList, 1);
            adapter.bindViewHolder(holder, 0);
            // With a bitmap set, the image view shows and the letter tile tv_icon is gone.
            assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.iv_book_mark_kind).getVisibility());
            assertEquals(View.GONE, holder.itemView.findViewById(R.id.tv_icon).getVisibility());
        }
    }

    /** Long-presses a row (the menu takes the press, no click follows) and taps an entry of the popup it opens. */
    private void menu(String title, int entry) {
        // performLongClick returns true only when a listener consumed the press, so the assertion
        // proves the popup handler took it.
        assertTrue(row(mList, title).performLongClick());
        idle();
        // The app's latest popup window is the one this long press just opened.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(entry).performClick();
        idle();
    }

    private static BookMark work() {
        // Work is looked up by its url, which no test changes, so it is still found after a title
        // edit or a kind rename; the lookup gives null once the bookmark is deleted.
        return db().getBookMarkDao().queryBuilder().where(BookMarkDao.Properties.Url.eq("http://work.test/")).unique();
    }
}
