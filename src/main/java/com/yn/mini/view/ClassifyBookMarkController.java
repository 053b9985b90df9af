/*
 * Lets the user move one or more bookmarks into a kind by tapping a tag, or create a new kind by
 * typing a title, and writes each change straight to the database. setData runs from the two data
 * constructors and from setSelectionData. It loads the stored kinds, places them between a fixed
 * first entry and a trailing "ADD_BOOK_MARK_KIND" entry, preselects the kind of the first selected
 * bookmark, and wires the tag, cancel and confirm listeners. Those listeners share
 * mSelectionBookMarks, bookMarkKinds and kindSelectionPosition, and read them at tap time. Button
 * outcomes go to the owner as CLICK_MARK_* codes through the listener set with setOnClickListener.
 */
package com.yn.mini.view;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvelio.www.utillibrary.BaseView;
import com.pelvelio.www.utillibrary.KeyboardUtil;
import com.pelvelio.www.utillibrary.LogUtil;
import com.pelvelio.www.utillibrary.StringUtil;
import com.pelvelio.www.utillibrary.ToastUtil;
import com.yn.mini.MiniApp;
import com.yn.mini.R;
import com.yn.mini.adapter.BookMarkKindAdapter;
import com.yn.mini.base.OnClickListener;
import com.yn.mini.db.BookMarkDao;
import com.yn.mini.db.BookMarkKindDao;
import com.yn.mini.model.bookmark.BookMark;
import com.yn.mini.model.bookmark.BookMarkKind;
import com.yn.mini.mvp.presenters.StatisticsManager;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class ClassifyBookMarkController extends BaseView{

    private OnClickListener mOnClickListener;
    private BookMarkKindAdapter mBookMarkKindAdapter;
    private List<BookMarkKind> bookMarkKinds;
    /**
     * Bookmarks that every kind change is applied to. It starts empty, so with the one-view
     * constructor nothing is moved until setSelectionData fills it.
     */
    private List<BookMark> mSelectionBookMarks = new ArrayList<>();
    @BindView(R.id.id_flowlayout) TagFlowLayout id_flowlayout;
    @BindView(R.id.tv_cancel) TextView tv_cancel;
    @BindView(R.id.et_input) EditText et_input;
    @BindView(R.id.tv_make_true) TextView tv_make_true;
    @BindView(R.id.ll_edit_bar) ViewGroup ll_edit_bar;

    /**
     * Codes passed to the owner's listener: cancel tapped, a kind added or chosen through the
     * input, and confirm tapped while the input is hidden.
     */
    public final static int CLICK_MARK_CANCEL = 0;
    public final static int CLICK_MARK_ADD = 1;
    public final static int CLICK_MARK_MAKE_TRUE = 2;

    /**
     * Index into bookMarkKinds of the chosen kind. 0 is the fixed first entry and is the fallback
     * whenever nothing else matches.
     */
    private int kindSelectionPosition;

    /**
     * 点击分类标签的编辑模式
     * @param view
     */
    public ClassifyBookMarkController(View view) {
        // Only binds the view. No kinds or adapter exist until setSelectionData is called.
        super(view);
    }

    public ClassifyBookMarkController(View view, Object selection) {
        super(view);
        // A single bookmark is moved alone. A kind selects every stored bookmark whose kind title
        // equals its title. Any other object, including null, leaves the selection empty.
        if (selection instanceof BookMark){
            mSelectionBookMarks.add((BookMark) selection);
        }else if (selection instanceof BookMarkKind){
            BookMarkKind bookMarkKind = ((BookMarkKind) selection);
            List<BookMark> bookMarks = MiniApp.getInstance().getDaoSession().getBookMarkDao().loadAll();
            for (BookMark bookMark : bookMarks) {
               if (bookMark.getKindTitle().equals(bookMarkKind.getTitle())){
                   mSelectionBookMarks.add(bookMark);
               }
            }
        }
        setData();
    }

    /**
     * Merges a mixed list of bookmarks and kinds into one selection. The stored bookmarks are
     * loaded once, before the loop, rather than once per kind.
     */
    public ClassifyBookMarkController(View view,List<Object> bookMarks){
        super(view);
        List<BookMark> bookMarkList = MiniApp.getInstance().getDaoSession().getBookMarkDao().loadAll();
        for (Object item : bookMarks) {
            if (item instanceof BookMark){
                mSelectionBookMarks.add((BookMark) item);
            }else if (item instanceof BookMarkKind){
                BookMarkKind bookMarkKind = ((BookMarkKind) item);
                for (BookMark bookMark : bookMarkList) {
                    // Because equals is called on the kind's title, a bookmark with no kind title
                    // simply fails to match. A bookmark listed directly and also found under a
                    // listed kind is added twice, so it is updated twice.
                    if (bookMarkKind.getTitle().equals(bookMark.getKindTitle())){
                        mSelectionBookMarks.add(bookMark);
                    }
                }
            }
        }
        setData();
    }

    /**
     * 设置当前标签的数据
     * @param selection
     */
    public void setSelectionData(Object selection){
        // A new list replaces the old one. The listeners installed by setData read this field, so
        // later taps only touch the new selection.
        mSelectionBookMarks = new ArrayList<>();
        if (selection instanceof BookMark){
            mSelectionBookMarks.add((BookMark) selection);
        }else if (selection instanceof BookMarkKind){
            BookMarkKind bookMarkKind = ((BookMarkKind) selection);
            List<BookMark> bookMarks = MiniApp.getInstance().getDaoSession().getBookMarkDao().loadAll();
            for (BookMark bookMark : bookMarks) {
                if (bookMark.getKindTitle().equals(bookMarkKind.getTitle())){
                    mSelectionBookMarks.add(bookMark);
                }
            }
        }
        setData();
    }

    @Override
    protected void installComponent() {
        // Binds the @BindView fields against mView. Every view listener in setData depends on
        // these fields being set.
        ButterKnife.bind(this,mView);
    }


    @Override
    protected void installData() {

    }

    private void setData() {
        // Rebuilt from the database on every call, so earlier inserted kinds reappear. Index 0
        // holds a fixed entry that is not stored, and the last index holds the sentinel entry,
        // which is why new kinds are inserted at index 1.
        bookMarkKinds = MiniApp.getInstance().getDaoSession().getBookMarkKindDao().loadAll();
        bookMarkKinds.add(0,new BookMarkKind("默认"));
        bookMarkKinds.add(new BookMarkKind("ADD_BOOK_MARK_KIND"));
        mBookMarkKindAdapter = new BookMarkKindAdapter(mContext,bookMarkKinds);
        mBookMarkKindAdapter.setOnClickLastItemListener(new BookMarkKindAdapter.OnClickLastItemListener(){

            @Override
            public void click() {
                // Switches the bar into add mode. The visible input is what makes the confirm
                // button create a kind instead of only reporting a confirm.
                et_input.setText("");
                et_input.setVisibility(View.VISIBLE);
                tv_make_true.setText("添加");
                StatisticsManager.getInstance().clickStatistics("1003-1-2");
                showEditBar();
            }
        });

        kindSelectionPosition = 0;
        // The first selected bookmark decides the preselected tag. With an empty selection, get(0)
        // throws, the exception is logged, and position 0 stays selected. A kind title not found
        // in the list also leaves 0.
        try {
            for (BookMarkKind bookMarkKind : bookMarkKinds) {
                if (bookMarkKind.getTitle().equals(mSelectionBookMarks.get(0).getKindTitle())){
                    kindSelectionPosition = bookMarkKinds.indexOf(bookMarkKind);
                    break;
                }
            }
        }catch (Exception e){
            LogUtil.e(getClass().getSimpleName(),e.getMessage() + "/" + e.getCause());
        }


        mBookMarkKindAdapter.setSelectedList(kindSelectionPosition);
        id_flowlayout.setAdapter(mBookMarkKindAdapter);
        id_flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Tapping any tag leaves add mode. The hidden input makes the next confirm tap
                // report CLICK_MARK_MAKE_TRUE.
                et_input.setText("");
                et_input.setVisibility(View.GONE);
                tv_make_true.setText("确定");
                return true;
            }
        });

        id_flowlayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {

            BookMarkDao bookMarkDao = MiniApp.getInstance().getDaoSession().getBookMarkDao();

            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                StatisticsManager.getInstance().clickStatistics("1003-1-2");
                Log.e("onSelected", "choose:" + selectPosSet.toString());
                // An empty set means nothing is selected and falls back to index 0. Otherwise the
                // first element is used. For example, {2} gives every selected bookmark the title
                // of bookMarkKinds.get(2), and each bookmark is saved at once.
                if (selectPosSet.size() == 0){
                    kindSelectionPosition = 0;
                }else {
                    kindSelectionPosition = (int) selectPosSet.toArray()[0];
                }
                for (BookMark bookMark : mSelectionBookMarks) {
                    bookMark.setKindTitle(bookMarkKinds.get(kindSelectionPosition).getTitle());
                    bookMarkDao.update(bookMark);
                }
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel only reports CLICK_MARK_CANCEL. Hiding the edit bar is left to the owner.
                if (mOnClickListener != null)
                    mOnClickListener.onClick(CLICK_MARK_CANCEL);
            }
        });

        tv_make_true.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A hidden input means a plain confirm, because onSelected has already saved the
                // chosen kind.
                if (et_input.getVisibility() == View.GONE){
                    if (mOnClickListener != null)
                        mOnClickListener.onClick(CLICK_MARK_MAKE_TRUE);
                }else{
                    BookMarkKindDao bookMarkKindDao = MiniApp.getInstance().getDaoSession().getBookMarkKindDao();
                    String kindTitle = et_input.getText().toString();
                    // An empty title shows a toast and changes nothing. The input stays open.
                    if (StringUtil.isEmpty(kindTitle)){
                        ToastUtil.showShort(mContext,"请填写分类名称");
                        return;
                    }
                    BookMarkKind bookMarkKind;
                    // A title matching any entry already in the list, including the fixed first
                    // entry or the trailing sentinel, reuses that entry and its index. Otherwise
                    // the new kind goes to index 1, just after the fixed entry, and into the
                    // database.
                    if (isAlreadyHas(kindTitle) != null){
                        bookMarkKind = isAlreadyHas(kindTitle);
                        kindSelectionPosition = bookMarkKinds.indexOf(bookMarkKind);
                    }else {
                        bookMarkKind = new BookMarkKind(kindTitle);
                        bookMarkKinds.add(1,bookMarkKind);
                        bookMarkKindDao.insert(bookMarkKind);
                        kindSelectionPosition = 1;
                    }
                    BookMarkDao bookMarkDao = MiniApp.getInstance().getDaoSession().getBookMarkDao();
                    for (BookMark bookMark : mSelectionBookMarks) {
                        bookMark.setKindTitle(bookMarkKinds.get(kindSelectionPosition).getTitle());
                        bookMarkDao.update(bookMark);
                    }
                    // Selects the resulting position in the adapter and redraws, so the tag row
                    // shows the kind just saved.
                    mBookMarkKindAdapter.setSelectedList(kindSelectionPosition);
                    mBookMarkKindAdapter.notifyDataChanged();

                    // Returns to confirm mode and closes the keyboard before telling the owner a
                    // kind was added.
                    et_input.setVisibility(View.GONE);
                    tv_make_true.setText("确定");
                    KeyboardUtil.closeKeyboard(et_input);
                    if (mOnClickListener != null)
                        mOnClickListener.onClick(CLICK_MARK_ADD);
                }
            }
        });

    }

    private void setSelection(BookMarkKind bookMarkKind){
        if (bookMarkKinds.indexOf(bookMarkKind) == bookMarkKinds.size() - 1){
            return;
        }
        if (bookMarkKind.isSelected())
            return;
        for (BookMarkKind item : bookMarkKinds) {
            item.setSelected(false);
        }
        bookMarkKind.setSelected(true);
    }

    /**
     * 判断该标签名是否已存在
     * @param kindTitle
     * @return
     */
    private BookMarkKind isAlreadyHas(String kindTitle){
        try{
            for (BookMarkKind item : bookMarkKinds) {
                if (item.getTitle().equals(kindTitle))
                   return item;
            }
        }catch (Exception e){
            //ignore
        }
        return null;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }

    /**
     * Empties the kind list and refreshes the adapter before hiding. If setData never ran, these
     * fields are null and the call throws. The exception is logged and the view is still hidden.
     */
    public void hide(){
        try{
            bookMarkKinds.clear();
            mBookMarkKindAdapter.notifyDataChanged();
        }catch (Exception e){
            LogUtil.i(getClass().getSimpleName(),e.getMessage() + "/" + e.getCause());
        }
        mView.setVisibility(View.GONE);
    }

    public void show(){
        mView.setVisibility(View.VISIBLE);
    }

    public void showEditBar(){
        ll_edit_bar.setVisibility(View.VISIBLE);
    }

    public void hideEditBar(){
        ll_edit_bar.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected Integer setSwipeRefreshLayoutId() {
        return null;
    }
}
