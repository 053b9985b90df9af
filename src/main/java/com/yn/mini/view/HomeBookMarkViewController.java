/*
 * Drives a popup for editing home-page bookmarks. The grid shows the home bookmarks held by
 * HomeBookMarkAdapter, and the list shows bookmark kinds and the bookmarks in
 * mDefaultKindBookMarks, both filled from BookMarkManager. Picking a kind drills into its
 * bookmarks and shows the back arrow. Picking an unselected bookmark inserts it into the database
 * and the grid, and tapping a grid entry deletes it after confirmation. Each listed bookmark's
 * selected flag mirrors whether the grid holds an equal entry, and every change notifies both
 * adapters.
 */
package com.yn.mini.view;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.pelvelio.www.utillibrary.ToastUtil;
import com.yn.mini.MiniApp;
import com.yn.mini.R;
import com.yn.mini.adapter.HomeBookMarkChoiceAdapter;
import com.yn.mini.adapter.HomeBookMarkAdapter;
import com.yn.mini.base.OnClickListener;
import com.yn.mini.base.OnItemClickListener;
import com.yn.mini.base.OnItemClickListener1;
import com.yn.mini.model.bookmark.BookMark;
import com.yn.mini.model.bookmark.BookMarkKind;
import com.yn.mini.model.bookmark.BookMarkManager;
import com.yn.mini.model.home.HomeBookMark;
import com.yn.mini.util.IntentUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeBookMarkViewController {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_tag_blank)
    ImageView iv_tag_blank;
    @BindView(R.id.gv_content)
    GridView gv_content;
    @BindView(R.id.rv_book_mark)
    RecyclerView rv_book_mark;
    /**
     * Both lists are emptied and refilled in place on every navigation and never reassigned after
     * construction; mBookMarkCollectionAdapter is notified after each refill.
     */
    private List<BookMarkKind> mBookMarkKinds;
    private List<BookMark> mDefaultKindBookMarks;
    private HomeBookMarkChoiceAdapter mBookMarkCollectionAdapter;
    private OnClickListener mOnClickListener;
    private PopupWindow mPopupWindow;
    private Context mContext;
    HomeBookMarkAdapter mHomeBookMarkAdapter;
    public HomeBookMarkViewController(PopupWindow popupWindow) {
        mPopupWindow = popupWindow;
        // The context comes from the popup's content view, and it must be an Activity for the
        // bookmark-screen launch below.
        mContext = mPopupWindow.getContentView().getContext();
        ButterKnife.bind(this, mPopupWindow.getContentView());

        mHomeBookMarkAdapter = new HomeBookMarkAdapter(mPopupWindow.getContentView().getContext());
        mHomeBookMarkAdapter.setOnItemClickListener(new OnItemClickListener1() {
            @Override
            public void click(Object o, int i) {
                final HomeBookMark homeBookMark = (HomeBookMark) o;
                // The entry titled "goto_book_mark" acts as a link rather than a bookmark: it
                // closes the popup and opens BookMarkActivity with request code 2.
                if (homeBookMark.getTitle().equals("goto_book_mark")) {
                    mPopupWindow.dismiss();
                    IntentUtils.startActivityForResult((Activity) (mContext), BookMarkActivity.class, 2);
                } else {
                    new MaterialDialog.Builder(mContext)
                            .title(R.string.dialog_tips)
                            .content(mContext.getString(R.string.tip_delete_book_mark))
                            .canceledOnTouchOutside(false)
                            .negativeText(R.string.cancel)
                            .positiveText(R.string.ok)
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    // Removes the entry from the grid list and the database, then
                                    // clears the flag on the first equal bookmark in the current
                                    // list so that bookmark can be added again.
                                    mHomeBookMarkAdapter.getData().remove(homeBookMark);
                                    mHomeBookMarkAdapter.getHomeBookMarkDao().delete(homeBookMark);

                                    for (BookMark bookMark : mDefaultKindBookMarks) {
                                        if (homeBookMark.isEqual(bookMark)) {
                                            bookMark.setSelected(false);
                                            break;
                                        }
                                    }
                                    mHomeBookMarkAdapter.notifyDataSetChanged();
                                    // mBookMarkCollectionAdapter is assigned later in the
                                    // constructor, but this callback runs only after a dialog
                                    // confirm, by which time it is set.
                                    mBookMarkCollectionAdapter.notifyDataSetChanged();
                                }
                            })
                            .show();
                }
            }
        });
        gv_content.setAdapter(mHomeBookMarkAdapter);
        mBookMarkKinds = new ArrayList<>();
        mDefaultKindBookMarks = new ArrayList<>();
        BookMarkManager.getInstance().setBookMarkData(mBookMarkKinds, mDefaultKindBookMarks);

        // Order matters here: the lists are filled before blankShow and makeBookMarkSelected, and
        // mHomeBookMarkAdapter must already exist because makeBookMarkSelected reads its data.
        blankShow();
        makeBookMarkSelected();

        mBookMarkCollectionAdapter = new HomeBookMarkChoiceAdapter(mContext, mDefaultKindBookMarks);
        mBookMarkCollectionAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The row's tag decides the action: a BookMarkKind drills down, a BookMark is
                // added, and any other tag does nothing.
                Object object = view.getTag();
                if (object instanceof BookMarkKind) {
                    // Clearing the kinds leaves only this kind's bookmarks, so the list shows one
                    // level at a time.
                    mBookMarkKinds.clear();
                    mDefaultKindBookMarks.clear();
                    mDefaultKindBookMarks.addAll(BookMarkManager.getInstance().getBookMarks((BookMarkKind) object));
                    makeBookMarkSelected();
                    mBookMarkCollectionAdapter.notifyDataSetChanged();
                    iv_back.setVisibility(View.VISIBLE);
                } else if (object instanceof BookMark) {
                    BookMark bookMark = (BookMark) object;
                    if (bookMark.isSelected()) {
                        return;
                    }
                    // Caps the grid at 12 home bookmarks: with 12 already present, the toast
                    // appears and nothing is added, so a 13th is refused.
                    if (mHomeBookMarkAdapter.getData().size() >= 12) {
                        ToastUtil.showShort(mContext, "首页书签数量已达上限");
                        return;
                    }
                    HomeBookMark homeBookMark = new HomeBookMark(bookMark);
                    // The entry is stored in the database as soon as it is chosen, not when
                    // complete is pressed.
                    MiniApp.getInstance().getDaoSession().getHomeBookMarkDao().insert(homeBookMark);
                    mHomeBookMarkAdapter.getData().add(homeBookMark);
                    mHomeBookMarkAdapter.notifyDataSetChanged();
                    bookMark.setSelected(true);
                    mBookMarkCollectionAdapter.notifyDataSetChanged();
                }
            }
        });
        mBookMarkCollectionAdapter.setBookMarkKinds(mBookMarkKinds);
        rv_book_mark.setLayoutManager(new LinearLayoutManager(mContext));
        rv_book_mark.setAdapter(mBookMarkCollectionAdapter);
    }

    @OnClick(R.id.iv_back)
    public void back() {
        // Returns to the top level by reloading both lists from BookMarkManager, re-marking
        // selections and hiding the back arrow again.
        mBookMarkKinds.clear();
        mDefaultKindBookMarks.clear();
        BookMarkManager.getInstance().setBookMarkData(mBookMarkKinds, mDefaultKindBookMarks);
        blankShow();
        makeBookMarkSelected();
        mBookMarkCollectionAdapter.notifyDataSetChanged();
        iv_back.setVisibility(View.GONE);
    }

    @OnClick(R.id.tv_complete)
    public void complete() {
        mPopupWindow.dismiss();
        if (mOnClickListener != null) {
            // Passes -1 as the only value; the listener receives no other data from this popup.
            mOnClickListener.onClick(-1);
        }
    }

    private void blankShow(){
        // The blank image shows only when both lists are empty, for example when BookMarkManager
        // supplies nothing.
        if (mBookMarkKinds.size() + mDefaultKindBookMarks.size() == 0) {
            iv_tag_blank.setVisibility(View.VISIBLE);
        } else {
            iv_tag_blank.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the flag on each listed bookmark that has an equal grid entry; this method never clears
     * flags, so in this class a flag is cleared only on the delete path.
     */
    private void makeBookMarkSelected(){
        for (BookMark bookMark : mDefaultKindBookMarks) {
            for (int i = 0; i < mHomeBookMarkAdapter.getData().size(); i++) {
                HomeBookMark temp = (HomeBookMark) mHomeBookMarkAdapter.getItem(i);
                if (temp.isEqual(bookMark)) {
                    bookMark.setSelected(true);
                    break;
                }
            }
        }
    }

    /**
     * Returns this so the call can be chained after the constructor.
     */
    public HomeBookMarkViewController setOnClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
        return this;
    }
}
