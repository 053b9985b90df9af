/*
 * Shows bookmark kinds and bookmarks in one RecyclerView list: every kind comes first, then the
 * bookmarks from the list given at construction. Positions below the kind count map to kinds, and
 * the rest map to bookmarks offset by that count; getItemViewType, getItem and getItemPosition all
 * rely on this layout. A mode field switches rows between two behaviours. Normal taps report the
 * adapter position to an item listener, while gross-operation mode makes taps toggle each item's
 * selected flag and redraw the list. remove and removeAll delete items from the in-memory lists
 * and from the database through the app's DAO session.
 */
package com.yn.mini.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvelio.www.utillibrary.LogUtil;
import com.pelvelio.www.utillibrary.ScreenUtil;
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

public class BookMarkCollectionAdapter extends RecyclerView.Adapter {
    /**
     * View type for rows taken from mBookMarkKinds; ITEM_TYPE_BOOK_MARK marks rows taken from the
     * bookmark list.
     */
    private static final int ITEM_TYPE_KIND = 0;
    private static final int ITEM_TYPE_BOOK_MARK = 1;
    //正常模式
    public static final int MODE_NORMAL = 0;
    //编辑模式
    public static final int MODE_EDIT = 1;
    //整体操作模式
    public static final int MODE_GROSS_OPERATION = 2;

    private Context mContext;
    private List<BookMarkKind> mBookMarkKinds;//书签类型
    private List<BookMark> mDefaultKindBookMarks;//书签
    private int mode = MODE_NORMAL;//模式
    private OnItemClickListener mOnItemClickListener;
    private View.OnClickListener mOnDeleteBookMarkClickListener;//删除点击
    private View.OnClickListener mOnMoreOperationBookMarkClickListener;//更多操作点击
    private View.OnLongClickListener mOnLongClickListener;//长按事件

    /**
     * Keeps the given list object itself as the bookmark rows. Kinds start empty, so every row is
     * a bookmark until setBookMarkKinds is called.
     */
    public BookMarkCollectionAdapter(Context context, List data) {
        mContext = context;
        mBookMarkKinds = new ArrayList<>();
        mDefaultKindBookMarks = data;
        mode = MODE_NORMAL;
    }

    /**
     * Replaces the kind list by reference; nothing is redrawn here, so the new kinds appear only
     * once the adapter is next notified.
     */
    public void setBookMarkKinds(List<BookMarkKind> bookMarkKinds) {
        this.mBookMarkKinds = bookMarkKinds;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with 3 kinds, positions 0 to 2 are kind rows and position 3 onward are bookmark
        // rows.
        return position < mBookMarkKinds.size() ? ITEM_TYPE_KIND : ITEM_TYPE_BOOK_MARK;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both row types inflate the same layout; the holder class decides which of its views are
        // visible.
        View view = View.inflate(mContext, R.layout.item_book_mark, null);
        return viewType == ITEM_TYPE_KIND ? new KindViewHolder(view) : new BookMarkViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // BookMarkViewHolder extends KindViewHolder, so this branch matches both holders and the
        // assign call dispatches to the bookmark override.
        if (holder instanceof KindViewHolder) {
            Object data = getItem(position);
            ((KindViewHolder) holder).assign(data);
        } else if (holder instanceof BookMarkViewHolder) {
            Object data = getItem(position);
            ((BookMarkViewHolder) holder).assign(data);
        }

    }

    /**
     * Example: with 3 kinds, position 5 maps to bookmark index 5 − 3 = 2.
     */
    private Object getItem(int position) {
        return getItemViewType(position) == ITEM_TYPE_KIND ?
                mBookMarkKinds.get(position) :
                mDefaultKindBookMarks.get(position - mBookMarkKinds.size());
    }

    /**
     * Gives the item's index inside its own list, not its adapter position; the bookmark holder
     * uses it to choose an icon background.
     */
    private int getItemIndex(Object item) {
        return item instanceof BookMarkKind ?
                mBookMarkKinds.indexOf(item) :
                mDefaultKindBookMarks.indexOf(item);
    }

    /**
     * Reverses getItem, turning an item back into its adapter position. Example: with 3 kinds, the
     * bookmark at index 2 gives position 5.
     */
    private int getItemPosition(Object item) {
        return item instanceof BookMarkKind ?
                mBookMarkKinds.indexOf(item) :
                mBookMarkKinds.size() + mDefaultKindBookMarks.indexOf(item);
    }

    @Override
    public int getItemCount() {
        return mBookMarkKinds.size() + mDefaultKindBookMarks.size();
    }

    public int getMode() {
        return mode;
    }

    /**
     * 设置置模式
     *
     * @param mode
     */
    public void setMode(int mode) {
        // Only stores the mode; rows read it in assign, so the change shows once rows are rebound.
        this.mode = mode;
    }

    /**
     * 设置书签点击事件
     *
     * @param onItemClickListener
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * 设置书签长按事件
     * @param onLongClickListener
     */
    public void setOnLongClickListener(View.OnLongClickListener onLongClickListener) {
        this.mOnLongClickListener = onLongClickListener;
    }

    /**
     * 删除
     * Bookmark、Kind
     *
     * @param object
     */
    public void remove(Object object) {
        // Both DAOs come from the app-wide session; in each branch the in-memory list changes
        // before the database rows are deleted.
        BookMarkDao bookMarkDao = MiniApp.getInstance().getDaoSession().getBookMarkDao();
        BookMarkKindDao bookMarkKindDao = MiniApp.getInstance().getDaoSession().getBookMarkKindDao();
        if (object instanceof BookMark) {
            mDefaultKindBookMarks.remove(object);
            bookMarkDao.delete((BookMark) object);
        } else if (object instanceof BookMarkKind) {
            mBookMarkKinds.remove(object);

            BookMarkKind bookMarkKind = (BookMarkKind) object;
            // Bookmarks are linked to a kind by title, so every stored bookmark is loaded and
            // scanned, and those with an empty kind title are skipped.
            List<BookMark> bookMarks = bookMarkDao.loadAll();

            //下层书签也要删除
            for (BookMark bookMark : bookMarks) {
                if (!StringUtil.isEmpty(bookMark.getKindTitle()) &&
                        bookMark.getKindTitle().equals(bookMarkKind.getTitle())) {
                    bookMarkDao.delete(bookMark);
                }
            }

            // The kind row is deleted after the bookmarks that share its title.
            bookMarkKindDao.delete((BookMarkKind) object);
        }
    }

    /**
     * 批量删除 Bookmark\Kind
     *
     * @param list
     */
    public void removeAll(List<Object> list) {
        // Calls remove on each element in order, so the list may mix bookmarks and kinds; remove
        // ignores elements of any other type.
        for (Object object : list) {
            remove(object);
        }
    }

    /**
     * 书签分类具体
     */
    public class KindViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.fl_item)
        FrameLayout fl_item;
        @BindView(R.id.rl_content)
        RelativeLayout rl_content;
        @BindView(R.id.rb_choice)
        RadioButton rb_choice;
        @BindView(R.id.iv_book_mark_kind)
        ImageView iv_book_mark_kind;
        @BindView(R.id.tv_icon)
        TextView tv_icon;
        @BindView(R.id.bookMarkTitle)
        TextView bookMarkTitle;
        @BindView(R.id.iv_pull_out_right)
        ImageView iv_pull_out_right;

        /**
         * Tap handler used in gross-operation mode; the bookmark subclass replaces it in its
         * constructor so that taps toggle a bookmark instead.
         */
        protected View.OnClickListener mOnSelectClickListener;

        public KindViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

            // Kind rows show the image and hide the text icon; BookMarkViewHolder reverses these
            // defaults.
            iv_book_mark_kind.setVisibility(View.VISIBLE);
            tv_icon.setVisibility(View.GONE);

            mOnSelectClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The item is read from the tapped view's tag, which assign sets; a tag of any
                    // other type is ignored.
                    Object object = v.getTag();
                    if (object instanceof BookMarkKind) {
                        BookMarkKind kind = (BookMarkKind) object;
                        kind.setSelected(!kind.isSelected());
                        // Redraws the whole list so the row's selected state reflects the toggled
                        // flag.
                        notifyDataSetChanged();
                    }
                }
            };
        }

        public void assign(Object object) {
            // Sets the row to the full screen width, reusing the content layout's params object
            // for the outer frame.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) rl_content.getLayoutParams();
            layoutParams.width = ScreenUtil.getScreenWidth(mContext);
            fl_item.setLayoutParams(layoutParams);

            // Items that are not a BookMarkKind get only the width step above from this method.
            if (object instanceof BookMarkKind) {
                BookMarkKind bookMarkKind = (BookMarkKind) object;
                bookMarkTitle.setText(StringUtil.isEmpty(bookMarkKind.getTitle()) ?
                        "" : bookMarkKind.getTitle());

                // In this mode, tapping the row or its radio button toggles selection and long
                // presses are switched off.
                if (mode == MODE_GROSS_OPERATION) {//整体操作模式
                    fl_item.setSelected(bookMarkKind.isSelected());
                    rb_choice.setVisibility(View.VISIBLE);

                    // Both views carry the item as their tag so the shared select listener can
                    // find it.
                    fl_item.setTag(object);
                    rb_choice.setTag(object);

                    rb_choice.setOnClickListener(mOnSelectClickListener);
                    fl_item.setOnClickListener(mOnSelectClickListener);
                    fl_item.setOnLongClickListener(null);
                } else {//普通操作模式
                    rb_choice.setVisibility(View.GONE);

                    fl_item.setTag(object);
                    // The listener reads the tag at tap time and reports the adapter position
                    // computed by getItemPosition.
                    fl_item.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            LogUtil.e(getClass().getSimpleName(), "OnClick:");
                            if (null != mOnItemClickListener) {
                                // Example: with 2 kinds, tapping the second kind reports position
                                // 1.
                                int index = getItemPosition(v.getTag());
                                mOnItemClickListener.onItemClick(v, index);
                            }
                        }
                    });
                    fl_item.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            LogUtil.e(getClass().getSimpleName(), "OnLongClick:");
                            if (null != mOnLongClickListener) {
                                return mOnLongClickListener.onLongClick(v);
                            }
                            // Without a listener the long press is not marked as consumed.
                            return false;
                        }
                    });
                }
            }
        }
    }

    /**
     * 书签具体
     */
    public class BookMarkViewHolder extends KindViewHolder {
        /**
         * Five backgrounds are cycled by the bookmark's list index; the modulo below assumes
         * exactly five entries.
         */
        private int[] mDrawables = new int[]{
                R.drawable.book_mark_icon_1,
                R.drawable.book_mark_icon_2,
                R.drawable.book_mark_icon_3,
                R.drawable.book_mark_icon_4,
                R.drawable.book_mark_icon_5,
        };

        public BookMarkViewHolder(View view) {
            super(view);
            //上面已经默认只需将不需要的设置为GONE

            //默认会显示icon
            iv_book_mark_kind.setVisibility(View.GONE);
            //默认显示text
            tv_icon.setVisibility(View.VISIBLE);

            // Bookmark rows hide the pull-out arrow that kind rows keep.
            iv_pull_out_right.setVisibility(View.GONE);

            mOnSelectClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Object object = v.getTag();
                    if (object instanceof BookMark) {
                        BookMark bookMark = (BookMark) object;
                        bookMark.setSelected(!bookMark.isSelected());
                        notifyDataSetChanged();
                    }
                }
            };
        }

        @Override
        public void assign(Object object) {
            // super.assign sets the row width and handles kind items; the code below then sets the
            // title, tags and listeners for the bookmark.
            super.assign(object);

            // getItemViewType routes only bookmark positions to this holder, so the cast expects a
            // BookMark.
            BookMark bookMark = (BookMark) object;
            bookMarkTitle.setText(StringUtil.isEmpty(bookMark.getTitle()) ?
                    "" : bookMark.getTitle());

            // In selection mode, taps on the row or radio button go to this subclass's select
            // listener, which toggles the bookmark's flag.
            if (mode == MODE_GROSS_OPERATION) {
                fl_item.setSelected(bookMark.isSelected());
                rb_choice.setVisibility(View.VISIBLE);

                fl_item.setTag(object);
                rb_choice.setTag(object);

                rb_choice.setOnClickListener(mOnSelectClickListener);
                fl_item.setOnClickListener(mOnSelectClickListener);
            } else {
                rb_choice.setVisibility(View.GONE);

                fl_item.setTag(object);
                // In normal mode, taps report the bookmark's adapter position, its index plus the
                // kind count, to the item listener.
                fl_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LogUtil.e(getClass().getSimpleName(), "OnClick:");
                        if (null != mOnItemClickListener) {
                            int index = getItemPosition(v.getTag());
                            mOnItemClickListener.onItemClick(v, index);
                        }
                    }
                });
                fl_item.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        LogUtil.e(getClass().getSimpleName(), "OnLongClick:");
                        if (null != mOnLongClickListener) {
                            return mOnLongClickListener.onLongClick(v);
                        }
                        return false;
                    }
                });
            }

            bookMarkTitle.setText(StringUtil.isEmpty(bookMark.getTitle()) ? "" : bookMark.getTitle());
            //当无设置icon时默认显示text
            iv_book_mark_kind.setVisibility(null != bookMark.getIcon() ? View.VISIBLE : View.GONE);
            tv_icon.setVisibility(null != bookMark.getIcon() ? View.GONE : View.VISIBLE);
            // A stored bitmap is shown when present; otherwise the text icon takes the first
            // character of the title, and no text is set when the title is empty.
            if (null != bookMark.getIcon()) {
                iv_book_mark_kind.setImageBitmap(bookMark.getIcon());
            } else {
                if (!StringUtil.isEmpty(bookMarkTitle.getText().toString())) {
                    // Example: a title "News" puts "N" in the text icon.
                    tv_icon.setText(bookMarkTitle.getText().toString().substring(0, 1));
                }
            }

            // Example: the bookmark at index 7 of its list gets background 7 % 5 = 2, the third
            // drawable.
            tv_icon.setBackgroundResource(mDrawables[getItemIndex(object) % 5]);
        }
    }
}
