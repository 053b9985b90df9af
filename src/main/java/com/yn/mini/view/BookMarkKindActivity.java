/*
 * Lists the bookmarks whose kind title equals the title passed in the starting intent, loading
 * them from the bookmark DAO into mBookMarks, which the adapter shows. A tap returns the
 * bookmark's URL to the caller and finishes. A long press opens a bottom popup to edit the
 * bookmark through BookMarkKindEditActivity, delete it after confirmation, or enter multi-select
 * mode. In multi-select mode a bottom bar offers select all or none, moving to another kind, and
 * deleting, and the finish button returns to normal mode. setBookMarkData reloads after an edit or
 * move, and alreadyEdit decides whether the toolbar back action returns RESULT_ALREADY_EDIT.
 */
package com.yn.mini.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.pelvelio.www.utillibrary.BaseView;
import com.pelvelio.www.utillibrary.DialogUtil;
import com.pelvelio.www.utillibrary.StringUtil;
import com.pelvelio.www.utillibrary.ToastUtil;
import com.yn.mini.MiniApp;
import com.yn.mini.R;
import com.yn.mini.adapter.BookMarkCollectionAdapter;
import com.yn.mini.base.BaseActivity;
import com.yn.mini.base.OnClickListener;
import com.yn.mini.base.OnItemClickListener;
import com.yn.mini.db.BookMarkDao;
import com.yn.mini.model.bookmark.BookMark;
import com.yn.mini.util.Constant;
import com.yn.mini.util.IntentUtils;
import com.yn.mini.view.fragment.BookMarkBottomOperationController;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏分类的书签页面
 */
public class BookMarkKindActivity extends BaseActivity {
    @BindView(R.id.rv_list)
    RecyclerView rv_list;

    @BindView(R.id.iv_tip)
    ImageView iv_tip;

    @BindView(R.id.ll_bottom_edit)
    ViewGroup ll_bottom;

    BookMarkCollectionAdapter mBookMarkAdapter;
    /**
     * Created once and refilled in place by setBookMarkData, so it stays the same object passed to
     * the adapter's constructor.
     */
    List<BookMark> mBookMarks;
    BookMarkDao mBookMarkDao;
    /**
     * Result code given to the previous page when something changed here. It is 1, distinct from
     * RESULT_OK (-1) and RESULT_CANCELED (0).
     */
    public static final int RESULT_ALREADY_EDIT = 1;

    /**
     * Request code for the single-bookmark edit page; onActivityResult reloads only for this code.
     */
    public static final int REQUEST_EDIT_BOOK_MARK = 1;
    private String kindTitle;//要显示的书签的标题

    /**
     * Set by every call to setBookMarkData, including the first load in onCreate, and by
     * deleteSelection.
     */
    private boolean alreadyEdit;//指记录有没有被修改过，在退出本窗口的时候有用

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acticity_book_mark_kind);
        ButterKnife.bind(this);

        // The kind to show. It is both the toolbar title and the filter applied to database rows
        // in setBookMarkData.
        kindTitle = getIntent().getStringExtra(Constant.KEY_WORD);
        setToolbarTitle(kindTitle, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // alreadyEdit is true once a bookmark was edited, moved or deleted here.
                if (alreadyEdit) {
                    IntentUtils.popPreviousActivityWithResult(BookMarkKindActivity.this, RESULT_ALREADY_EDIT);
                } else {
                    IntentUtils.popPreviousActivity(BookMarkKindActivity.this);
                }
            }
        });
        // mSave is only made visible on entering multi-select mode; pressing it returns the
        // adapter to normal mode and hides the bottom bar.
        mSave.setText(getText(R.string.finish));
        mSave.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //恢复普通模式
                mBookMarkAdapter.setMode(BookMarkCollectionAdapter.MODE_NORMAL);
                mBookMarkAdapter.notifyDataSetChanged();
                ll_bottom.setVisibility(View.GONE);
                mSave.setVisibility(View.GONE);
            }
        });

        // The DAO must be set and mBookMarks created before setBookMarkData runs, because it uses
        // both.
        mBookMarkDao = MiniApp.getInstance().getDaoSession().getBookMarkDao();
        mBookMarks = new ArrayList<>();
        setBookMarkData();

        // Reset after the first load, because setBookMarkData sets alreadyEdit to true. Without
        // this reset, leaving an unchanged page would still report RESULT_ALREADY_EDIT.
        alreadyEdit = false;
        // The adapter is created after the first load over the same list, so it starts with this
        // kind's bookmarks.
        mBookMarkAdapter = new BookMarkCollectionAdapter(this, mBookMarks);
        /**
         * 设置单击事件的处理：跳转到文件书签所在的页面
         */
        mBookMarkAdapter.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                // Each row view carries its BookMark as its tag. The URL goes back under the
                // "zxUrl" extra with RESULT_OK, and the page finishes.
                BookMark bookMark = (BookMark) view.getTag();
                if (bookMark instanceof BookMark) {

                    //退出当前Activity，把书签地址返回给上一个页面
                    String url = bookMark.getUrl();
                    Intent intent = new Intent(BookMarkKindActivity.this, BookMarkKindActivity.class);
                    intent.putExtra("zxUrl", url);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });

        /**
         * 设置长按事件的处理
         */
        mBookMarkAdapter.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                // Captured as final so the edit and single-delete branches below act on the
                // long-pressed bookmark.
                final BookMark bookMark = (BookMark) v.getTag();
                if (bookMark != null) {
                    DialogUtil.showPopWindowFromBottom(BookMarkKindActivity.this, new DialogUtil.OnPopupWindow() {

                        @Override
                        public void installPopupWindow(final PopupWindow popupWindow) {
                            new BookMarkMoreOperationController(popupWindow.getContentView())
                                    .setOnClickListener(new OnClickListener() {

                                        @Override
                                        public void onClick(int option) {
                                            // Dismissed before the switch, so every option closes
                                            // the menu, including CLICK_MARK_CANCEL, which has no
                                            // case.
                                            popupWindow.dismiss();
                                            switch (option) {
                                                case BookMarkMoreOperationController.CLICK_MARK_EDIT: {
                                                    // Opens BookMarkKindEditActivity for the
                                                    // long-pressed bookmark under
                                                    // REQUEST_EDIT_BOOK_MARK, the code onActivityResult
                                                    // checks before reloading.
                                                    IntentUtils.startActivityForResult(BookMarkKindActivity.this, BookMarkKindEditActivity.class, bookMark, REQUEST_EDIT_BOOK_MARK);
                                                    break;
                                                }
                                                case BookMarkMoreOperationController.CLICK_MARK_GROSS_OPERATION: {
                                                    //进入多选编辑模式
                                                    mBookMarkAdapter.setMode(BookMarkCollectionAdapter.MODE_GROSS_OPERATION);
                                                    mBookMarkAdapter.notifyDataSetChanged();
                                                    ll_bottom.setVisibility(View.VISIBLE);
                                                    // A fresh controller wraps ll_bottom each time this
                                                    // mode is entered. Its option codes drive the switch
                                                    // below.
                                                    new BookMarkBottomOperationController(ll_bottom)
                                                            .setOnClickListener(new OnClickListener() {

                                                                @Override
                                                                public void onClick(int option) {
                                                                    switch (option) {
                                                                        // Options come from the bottom bar: select
                                                                        // all, select none, classify, delete.
                                                                        case BookMarkBottomOperationController.CLICK_MARK_CHOOSE_ALL: {
                                                                            //全选
                                                                            for (BookMark bookMark : mBookMarks) {
                                                                                bookMark.setSelected(true);
                                                                            }
                                                                            mBookMarkAdapter.notifyDataSetChanged();
                                                                            break;
                                                                        }
                                                                        case BookMarkBottomOperationController.CLICK_MARK_CHOOSE_ALL_CANCEL: {
                                                                            //全不选
                                                                            for (BookMark bookMark : mBookMarks) {
                                                                                bookMark.setSelected(false);
                                                                            }
                                                                            mBookMarkAdapter.notifyDataSetChanged();
                                                                            break;
                                                                        }
                                                                        case BookMarkBottomOperationController.CLICK_MARK_CLASSIFY: {
                                                                            //分类
                                                                            if (getSelections().size() == 0) {
                                                                                ToastUtil.showShort(BookMarkKindActivity.this, "请先选择分类文件或书签");
                                                                                return;
                                                                            }

                                                                            DialogUtil.showPopWindowFromBottom(BookMarkKindActivity.this, new DialogUtil.OnPopupWindow() {

                                                                                @Override
                                                                                public void installPopupWindow(final PopupWindow window) {
                                                                                    // The controller receives the selection as it stands
                                                                                    // when the popup opens.
                                                                                    new ClassifyBookMarkController(window.getContentView(), getSelections())
                                                                                            .setOnClickListener(new OnClickListener() {

                                                                                                @Override
                                                                                                public void onClick(int id) {
                                                                                                    switch (id) {
                                                                                                        // Cancel closes the popup; confirm also reloads this kind
                                                                                                        // from the database, since moved bookmarks may no
                                                                                                        // longer match kindTitle.
                                                                                                        case ClassifyBookMarkController.CLICK_MARK_CANCEL: {
                                                                                                            window.dismiss();
                                                                                                            break;
                                                                                                        }
                                                                                                        case ClassifyBookMarkController.CLICK_MARK_MAKE_TRUE: {
                                                                                                            window.dismiss();
                                                                                                            setBookMarkData();
                                                                                                            mBookMarkAdapter.notifyDataSetChanged();
                                                                                                            break;
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            });
                                                                                }

                                                                                @Override
                                                                                public int setLayoutId() {
                                                                                    return R.layout.view_classify_book_mark;
                                                                                }
                                                                            });
                                                                            break;
                                                                        }
                                                                        case BookMarkBottomOperationController.CLICK_MARK_DELETE: {
                                                                            //删除
                                                                            new MaterialDialog.Builder(BookMarkKindActivity.this)
                                                                                    .content("确定要删除所选书签吗")
                                                                                    .canceledOnTouchOutside(false)
                                                                                    .negativeText(R.string.cancel)
                                                                                    .positiveText(R.string.ok)
                                                                                    .onPositive(new MaterialDialog.SingleButtonCallback() {

                                                                                        @Override
                                                                                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                                                                            // The selection is read when the user confirms, not
                                                                                            // when the dialog opens. toArray with BookMark[0]
                                                                                            // works because getSelections only adds BookMark
                                                                                            // items taken from mBookMarks.
                                                                                            deleteSelection(getSelections().toArray(new BookMark[0]));
                                                                                        }
                                                                                    })
                                                                                    .show();
                                                                            break;
                                                                        }
                                                                    }
                                                                }
                                                            });
                                                    // Shows the finish button, which is the way out of
                                                    // this mode.
                                                    mSave.setVisibility(View.VISIBLE);
                                                    break;
                                                }
                                                case BookMarkMoreOperationController.CLICK_MARK_DELETE: {
                                                    // Deletes only the long-pressed bookmark after
                                                    // confirmation. Tapping outside does not dismiss the
                                                    // dialog.
                                                    new MaterialDialog.Builder(BookMarkKindActivity.this)
                                                            .content("确定要删除该书签吗")
                                                            .canceledOnTouchOutside(false)
                                                            .negativeText(R.string.cancel)
                                                            .positiveText(R.string.ok)
                                                            .onPositive(new MaterialDialog.SingleButtonCallback() {

                                                                @Override
                                                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                                                    deleteSelection(bookMark);
                                                                }
                                                            })
                                                            .show();
                                                    break;
                                                }
                                            }
                                        }
                                    });
                        }

                        @Override
                        public int setLayoutId() {
                            return R.layout.popupwindow_book_mark_more_operation;
                        }
                    });
                }
                // A menu shown consumes the long press, so the row's click does not follow.
                return bookMark != null;
            }
        });

        //设置RecyclerView的相关属性
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        // A vertical list with a custom divider drawable between rows. The adapter is attached
        // last, after its listeners are set.
        DividerItemDecoration mDivider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        mDivider.setDrawable(getResources().getDrawable(R.drawable.divider_line));
        rv_list.addItemDecoration(mDivider);
        rv_list.setAdapter(mBookMarkAdapter);
    }

    //删除所选的书签
    private void deleteSelection(BookMark... bookMarks) {
        for (BookMark bookMark : bookMarks) {
            mBookMarkAdapter.remove(bookMark);
        }
        alreadyEdit = true;
        mBookMarkAdapter.notifyDataSetChanged();
        if (mBookMarkAdapter.getItemCount() == 0) {
            iv_tip.setVisibility(View.VISIBLE);
        } else {
            iv_tip.setVisibility(View.GONE);
        }
    }

    //将书签数据加载到mBookMarks中
    private void setBookMarkData() {
        // Cleared first so that a reload replaces the earlier contents instead of appending to
        // them.
        mBookMarks.clear();
        List<BookMark> bookMarksDB = mBookMarkDao.loadAll();
        for (BookMark bookMark : bookMarksDB) {
            // Keeps only rows whose kind title is non-empty and equal to kindTitle. For example,
            // rows titled A, B and A with kindTitle A yield two bookmarks. A null kindTitle
            // matches nothing, since equals(null) is false.
            if (!StringUtil.isEmpty(bookMark.getKindTitle()) && bookMark.getKindTitle().equals(kindTitle)) {
                mBookMarks.add(bookMark);
            }
        }
        alreadyEdit = true;//数据已经修改过
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the edit page triggers a reload; other results leave the list as
        // it is.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_EDIT_BOOK_MARK) {
                setBookMarkData();
                mBookMarkAdapter.notifyDataSetChanged();
            }
        }
    }

    //获取多选模式下所选的书签
    public List<Object> getSelections() {
        // A fresh list on each call. In normal mode it stays empty even if bookmarks still carry a
        // selected flag, for example after leaving multi-select mode with ticks set.
        List<Object> selectList = new ArrayList<>();
        if (mBookMarkAdapter.getMode() == BookMarkCollectionAdapter.MODE_GROSS_OPERATION) {
            for (BookMark bookMark : mBookMarks) {
                if (bookMark.isSelected()) {
                    selectList.add(bookMark);
                }
            }
        }
        return selectList;
    }

    /**
     * Bottom-bar wrapper that binds three TextViews and handles their taps itself. As an inner
     * class it reads the enclosing activity's mBookMarks, mBookMarkAdapter and iv_tip directly.
     */
    public class BottomView extends BaseView {
        @BindView(R.id.tv_choose_all)
        TextView tv_choose_all;
        @BindView(R.id.tv_classify)
        TextView tv_classify;
        @BindView(R.id.tv_del)
        TextView tv_del;

        public BottomView(View view) {
            super(view);
        }

        @Override
        protected void installComponent() {
            // Binds tv_choose_all, tv_classify and tv_del from mView through the generated
            // binding; installData relies on them being set.
            ButterKnife.bind(this, mView);
        }

        @Override
        protected void installData() {
            // Each bound button is passed to setOnClickListener; onClick below switches on their
            // ids.
            setOnClickListener(tv_choose_all);
            setOnClickListener(tv_classify);
            setOnClickListener(tv_del);
        }

        @Override
        protected Integer setSwipeRefreshLayoutId() {
            return null;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // Select all only; unlike the menu-driven bar, there is no select-none case here.
                case R.id.tv_choose_all: {
                    for (BookMark bookMark : mBookMarks) {
                        bookMark.setSelected(true);
                    }
                    mBookMarkAdapter.notifyDataSetChanged();
                    break;
                }
                case R.id.tv_classify: {
                    // The same empty-selection guard as the menu-driven flow. The selection is
                    // empty unless the adapter is in multi-select mode.
                    if (BookMarkKindActivity.this.getSelections().size() == 0) {
                        ToastUtil.showShort(mContext, "请先选择分类文件或书签");
                        return;
                    }

                    // Unlike the menu-driven flow, confirm here reloads without closing the popup.
                    DialogUtil.showPopWindowFromBottom(getContext(), new DialogUtil.OnPopupWindow() {

                        @Override
                        public void installPopupWindow(final PopupWindow popupWindow) {
                            new ClassifyBookMarkController(popupWindow.getContentView(), BookMarkKindActivity.this.getSelections())
                                    .setOnClickListener(new OnClickListener() {

                                        @Override
                                        public void onClick(int id) {
                                            switch (id) {
                                                case ClassifyBookMarkController.CLICK_MARK_CANCEL: {
                                                    popupWindow.dismiss();
                                                    break;
                                                }
                                                case ClassifyBookMarkController.CLICK_MARK_MAKE_TRUE: {
                                                    setBookMarkData();
                                                    mBookMarkAdapter.notifyDataSetChanged();
                                                    break;
                                                }

                                            }
                                        }
                                    });
                        }

                        @Override
                        public int setLayoutId() {
                            return R.layout.view_classify_book_mark;
                        }
                    });

                    break;
                }
                case R.id.tv_del: {
                    new MaterialDialog.Builder(getContext())
                            .content("确定要删除所选书签吗")
                            .canceledOnTouchOutside(false)
                            .negativeText(R.string.cancel)
                            .positiveText(R.string.ok)
                            .onPositive(new MaterialDialog.SingleButtonCallback() {

                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    // Removes the current selection in one removeAll call, then
                                    // shows iv_tip if the adapter is left empty.
                                    mBookMarkAdapter.removeAll(BookMarkKindActivity.this.getSelections());
                                    mBookMarkAdapter.notifyDataSetChanged();
                                    if (mBookMarkAdapter.getItemCount() == 0) {
                                        iv_tip.setVisibility(View.VISIBLE);
                                    } else {
                                        iv_tip.setVisibility(View.GONE);
                                    }
                                }
                            })
                            .show();
                    break;
                }
            }
        }
    }
}
