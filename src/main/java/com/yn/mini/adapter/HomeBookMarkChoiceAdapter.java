/*
 * Feeds a RecyclerView one flat list: bookmark kinds first, then default-kind bookmarks, all
 * inflated from the same row layout. getItemViewType splits positions at the kind count, and
 * getItem and getItemPosition convert between adapter positions and list indexes using that split.
 * KindViewHolder fills a row and reports clicks as positions; BookMarkViewHolder adds an icon, a
 * cycling background and a selected state. remove deletes an item from its list and from the
 * database.
 */
package com.yn.mini.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvelio.www.utillibrary.LogUtil;
import com.pelvelio.www.utillibrary.StringUtil;
import com.yn.mini.MiniApp;
import com.yn.mini.R;
import com.yn.mini.base.OnItemClickListener;
import com.yn.mini.db.BookMarkDao;
import com.yn.mini.db.BookMarkKindDao;
import com.yn.mini.model.bookmark.BookMark;
import com.yn.mini.model.bookmark.BookMarkKind;

import java.util.ArrayList;
import java.util.List;

/**
 * 书签分类在前、默认分类书签在后的列表adapter
 */

public class HomeBookMarkChoiceAdapter extends RecyclerView.Adapter {

    /**
     * item的清单
     */
    private List<BookMarkKind> mBookMarkKinds;
    private List<BookMark> mDefaultKindBookMarks;
    /**
     * 上下文对象
     */
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;

    private static final int ITEM_TYPE_KIND = 0;
    private static final int ITEM_TYPE_BOOK_MARK = 1;


    public HomeBookMarkChoiceAdapter(Context context, List bookMarks) {
        this.mContext = context;
        mBookMarkKinds = new ArrayList<>();
        // The list is kept by reference, so remove also changes the caller's list; kinds stay
        // empty until setBookMarkKinds is called.
        mDefaultKindBookMarks = bookMarks;
    }

    /**
     * Replaces the kind list without notifying the RecyclerView, and every position after this
     * call shifts by the new kind count.
     */
    public void setBookMarkKinds(List<BookMarkKind> bookMarkKinds) {
        this.mBookMarkKinds = bookMarkKinds;
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 kinds, positions 0 to 2 are kinds and position 3 is the first default bookmark.
        return position < mBookMarkKinds.size() ? ITEM_TYPE_KIND : ITEM_TYPE_BOOK_MARK;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // 创建新View，被LayoutManager所用
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_book_mark1, parent, false);

        return viewType == ITEM_TYPE_KIND ? new KindViewHolder(view) : new BookMarkViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // BookMarkViewHolder extends KindViewHolder, so this first test matches both holders and
        // the overridden assign runs for bookmark rows.
        if (holder instanceof KindViewHolder) {
            ((KindViewHolder) holder).assign(getItem(position));
        } else if (holder instanceof BookMarkViewHolder) {
            ((BookMarkViewHolder) holder).assign(getItem(position));
        }
    }

    private Object getItem(int position) {
        List list = getItemViewType(position) == ITEM_TYPE_KIND ? mBookMarkKinds : mDefaultKindBookMarks;
        if (getItemViewType(position) == ITEM_TYPE_BOOK_MARK) {
            // Bookmark positions are offset by the kind count: with 3 kinds, position 5 reads
            // bookmark index 2.
            return list.get(position - mBookMarkKinds.size());
        }
        return list.get(position);
    }

    /**
     * Returns the index within the item's own list, not the adapter position; it only picks the
     * icon background.
     */
    private int getItemIndex(Object item) {
        if (item instanceof BookMarkKind) {
            return mBookMarkKinds.indexOf(item);
        } else {
            return mDefaultKindBookMarks.indexOf(item);
        }
    }

    /**
     * Inverse of getItem: with 3 kinds, bookmark index 1 maps to position 4. A kind missing from
     * its list gives -1.
     */
    private int getItemPosition(Object item) {
        if (item instanceof BookMarkKind) {
            return mBookMarkKinds.indexOf(item);
        } else {
            return mBookMarkKinds.size() + mDefaultKindBookMarks.indexOf(item);
        }
    }

    @Override
    public int getItemCount() {
        return mBookMarkKinds.size() + mDefaultKindBookMarks.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }


    /**
     * 删除
     */
    public void remove(Object item) {
        // Only the lists and the database change here; no RecyclerView notification is sent.
        BookMarkDao bookMarkDao = MiniApp.getInstance().getDaoSession().getBookMarkDao();
        BookMarkKindDao bookMarkKindDao = MiniApp.getInstance().getDaoSession().getBookMarkKindDao();

        if (item instanceof BookMark) {
            mDefaultKindBookMarks.remove(item);
            bookMarkDao.delete((BookMark) item);
        } else if (item instanceof BookMarkKind) {
            mBookMarkKinds.remove(item);
            BookMarkKind bookMarkKind = (BookMarkKind) item;

            // Deleting a kind also deletes each stored bookmark whose kind title equals the kind's
            // title; bookmarks with an empty kind title are skipped.
            List<BookMark> bookMarks = bookMarkDao.loadAll();
            for (BookMark bookMark : bookMarks) {
                if (StringUtil.isEmpty(bookMark.getKindTitle())) continue;
                if (bookMark.getKindTitle().equals(bookMarkKind.getTitle())) {
                    bookMarkDao.delete(bookMark);
                }
            }
            bookMarkKindDao.delete(bookMarkKind);
        }
    }


    public class KindViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.fl_item)
        FrameLayout fl_item;
        @BindView(R.id.iv_book_mark_kind)
        ImageView iv_book_mark_kind;
        @BindView(R.id.tv_icon)
        TextView tv_icon;
        @BindView(R.id.bookMarkTitle)
        TextView bookMarkTitle;
        @BindView(R.id.iv_pull_out_right)
        ImageView iv_pull_out_right;
        @BindView(R.id.mask_view)
        View mask_view;

        /**
         * Kind rows show the image and the arrow and hide the text icon.
         */
        public KindViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            iv_book_mark_kind.setVisibility(View.VISIBLE);
            tv_icon.setVisibility(View.GONE);
            iv_pull_out_right.setVisibility(View.VISIBLE);
        }

        /**
         * Non-kind items skip the title but still get the tag and listener, which
         * BookMarkViewHolder relies on through super.assign.
         */
        public void assign(Object item) {
            if (item instanceof BookMarkKind) {
                BookMarkKind bookMarkKind = (BookMarkKind) item;
                bookMarkTitle.setText(StringUtil.isEmpty(bookMarkKind.getTitle()) ? "" : bookMarkKind.getTitle());
            }
            // The item is kept in the tag so a click looks up its position at click time, not the
            // position it had when bound.
            fl_item.setTag(item);
            fl_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUtil.e(getClass().getSimpleName(), "OnClick:");
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v, getItemPosition(v.getTag()));
                    }
                }
            });
        }
    }

    public class BookMarkViewHolder extends KindViewHolder {
        /**
         * Backgrounds for the text icon, picked by the bookmark's list index modulo the array
         * length.
         */
        private int[] mDrawables = new int[]{
                R.drawable.book_mark_icon_1,
                R.drawable.book_mark_icon_2,
                R.drawable.book_mark_icon_3,
                R.drawable.book_mark_icon_4,
                R.drawable.book_mark_icon_5};

        public BookMarkViewHolder(View itemView) {
            super(itemView);
            iv_book_mark_kind.setVisibility(View.GONE);
            tv_icon.setVisibility(View.VISIBLE);
            iv_pull_out_right.setVisibility(View.VISIBLE);
        }

        @Override
        public void assign(Object item) {
            super.assign(item);
            // Only bookmarks reach this holder, since getItemViewType gives this type only to
            // positions at or past the kind count.
            BookMark bookMark = (BookMark) item;
            bookMarkTitle.setText(StringUtil.isEmpty(bookMark.getTitle()) ? "" : bookMark.getTitle());

            // The bitmap shows in place of the text icon; with no bitmap the first character of
            // the title becomes the text icon. If both are empty, tv_icon keeps whatever text a
            // recycled row last set.
            iv_book_mark_kind.setVisibility(bookMark.getIcon() != null ? View.VISIBLE : View.GONE);
            tv_icon.setVisibility(bookMark.getIcon() != null ? View.GONE : View.VISIBLE);
            if (bookMark.getIcon() != null) {
                iv_book_mark_kind.setImageBitmap(bookMark.getIcon());
            } else if (!StringUtil.isEmpty(bookMarkTitle.getText().toString())) {
                // The emptiness check above guarantees the title has a first character to take.
                tv_icon.setText(bookMarkTitle.getText().toString().substring(0, 1));
            }

            // Index 7 gives 7 % 5 = 2, the third drawable, so neighbouring bookmarks get different
            // colours.
            tv_icon.setBackgroundResource(mDrawables[getItemIndex(item) % mDrawables.length]);

            // Selected bookmarks show the already-added icon and the mask; others show the add
            // icon with the mask hidden.
            iv_pull_out_right.setImageResource(bookMark.isSelected() ? R.mipmap.ic_home_book_mark_already_added : R.mipmap.ic_home_book_mark_add);
            if (bookMark.isSelected()) mask_view.setVisibility(View.VISIBLE);
            else mask_view.setVisibility(View.GONE);
        }
    }
}
