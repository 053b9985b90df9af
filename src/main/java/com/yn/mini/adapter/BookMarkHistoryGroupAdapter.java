/*
 * Shows browsing history as a list of date groups, with a nested list of pages inside each group
 * row. setData loads every History row from the database off the main thread and splits the rows
 * into up to three groups by comparing each Id with two DateUtils boundaries. It then swaps the
 * result in on the main thread. clear and remove delete from the database and reload everything
 * through setData. Each group holder owns one inner BookMarkHistoryAdapter whose rows show a page,
 * toggle its bookmark and forward taps to the caller's OnItemClickListener.
 */
package com.yn.mini.adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bilibili.magicasakura.utils.ThemeUtils;
import com.pelvelio.www.utillibrary.BaseCustomAdapter;
import com.pelvelio.www.utillibrary.DateUtils;
import com.pelvelio.www.utillibrary.StringUtil;
import com.pelvelio.www.viewlibrary.MFSStaticListView;
import com.yn.mini.MiniApp;
import com.yn.mini.R;
import com.yn.mini.db.BookMarkDao;
import com.yn.mini.db.DaoSession;
import com.yn.mini.db.HistoryDao;
import com.yn.mini.event.EditTabIteratorEvent;
import com.yn.mini.model.bookmark.BookMark;
import com.yn.mini.model.history.History;
import com.yn.mini.model.history.HistoryGroup;
import com.yn.mini.util.BusProvider;

import java.util.ArrayList;
import java.util.List;

public class BookMarkHistoryGroupAdapter extends RecyclerView.Adapter<BookMarkHistoryGroupAdapter.ViewHolder> {
    private Context mContext;
    private HistoryDao mHistoryDao;
    /**
     * Starts empty and stays empty until the first background load posts its result, so
     * getItemCount is 0 right after construction.
     */
    private List<HistoryGroup> mHistoryGroups;
    /**
     * May stay null, in which case taps and long presses on rows only do their local work.
     */
    private OnItemClickListener mOnItemClickListener;

    public BookMarkHistoryGroupAdapter(Context context) {
        mContext = context;
        mHistoryGroups = new ArrayList<>();
        mHistoryDao = MiniApp.getInstance().getDaoSession().getHistoryDao();
        setData();
    }

    public void setData() {
        // Queries run on a fresh thread into a list of their own, which replaces mHistoryGroups on
        // the main thread, so the RecyclerView never reads a list being filled.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<HistoryGroup> historyGroups = new ArrayList<>();
                //今天的浏览历史
                List<History> today = mHistoryDao.queryBuilder()
                        .where(HistoryDao.Properties.Id.gt(DateUtils.getTimesMorning()))
                        .build()
                        .list();
                // Empty groups are left out, so positions shift. With no rows from yesterday, the
                // earlier group sits at position 1.
                if(today.size()>0){
                    historyGroups.add(new HistoryGroup("今天",today));
                }

                //昨天的浏览历史
                List<History> yesterday = mHistoryDao.queryBuilder()
                        .where(HistoryDao.Properties.Id.gt(DateUtils.getTimesYesterdayMorning()), HistoryDao.Properties.Id.le(DateUtils.getTimesMorning()))
                        .build()
                        .list();
                if(yesterday.size()>0){
                    historyGroups.add(new HistoryGroup("昨天",yesterday));
                }

                //昨天以前的浏览历史
                List<History> earlier = mHistoryDao.queryBuilder()
                        .where(HistoryDao.Properties.Id.le(DateUtils.getTimesYesterdayMorning()))
                        .build()
                        .list();
                if(earlier.size()>0){
                    historyGroups.add(new HistoryGroup("以前",earlier));
                }

                // The list swap and notifyDataSetChanged must run on the main looper, so they are
                // posted back after the queries finish.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        mHistoryGroups = historyGroups;
                        notifyDataSetChanged();
                    }
                });
            }
        }).start();
    }
    /**
     * Deletes every History row and then reloads. The screen changes only when the posted reload
     * lands.
     */
    public void clear(){
        mHistoryDao.deleteAll();
        setData();
    }
    /**
     * Uses the same delete-then-reload path as clear, for a single row.
     */
    public void remove(History history){
        mHistoryDao.delete(history);
        setData();
    }

    /**
     * Returns this adapter so the call can be chained after the constructor.
     */
    public BookMarkHistoryGroupAdapter setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
        return BookMarkHistoryGroupAdapter.this;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(View.inflate(mContext, R.layout.item_history_group, null));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            holder.assign(mHistoryGroups.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return mHistoryGroups.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_date)
        TextView tv_date;
        @BindView(R.id.lv_history)
        MFSStaticListView lv_history;

        /**
         * Shared by reference with mHistoryAdapter, so refilling this list is what changes the
         * nested rows.
         */
        private List<History> mHistories;
        private BookMarkHistoryAdapter mHistoryAdapter;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            // The divider color is read from the current theme through ThemeUtils, and its height
            // comes from a dimension resource.
            lv_history.setDivider(new ColorDrawable(ThemeUtils.getColorById(mContext,R.color.theme_color_primary_trans)));
            lv_history.setDividerHeight(mContext.getResources().getDimensionPixelOffset(R.dimen.divider_height));
            mHistories = new ArrayList<>();
            mHistoryAdapter = new BookMarkHistoryAdapter(mContext,mHistories);
            lv_history.setAdapter(mHistoryAdapter);
        }
        /**
         * Refills the shared list that the inner adapter already holds, and notifies it.
         */
        public void assign(HistoryGroup historyGroup){
            tv_date.setText(historyGroup.getDate());
            mHistories.clear();
            mHistories.addAll(historyGroup.getHistories());
            mHistoryAdapter.notifyDataSetChanged();
        }
    }
    /**
     * Both callbacks receive the History of the row that was tapped or long pressed.
     */
    public interface OnItemClickListener {
        void onItemClick(History history);

        void onItemLongClick(History history);
    }
    /**
     * Lists the pages of one group. ItemViewHolder casts each entry of mObjects to History, so the
     * data passed in must hold History objects.
     */
    public class BookMarkHistoryAdapter extends BaseCustomAdapter {

        public BookMarkHistoryAdapter(Context context, List<History> data) {
            super(context, data);
        }

        @Override
        protected BaseCustomAdapter.BaseCustomAdapterHolder initViewHolder(View itemView) {
            return new ItemViewHolder(itemView);
        }

        @Override
        protected Integer setLayoutId(int i) {
            return R.layout.item_history;
        }

        public class ItemViewHolder extends BaseCustomAdapterHolder {
            @BindView(R.id.tv_icon)
            TextView tv_icon;
            @BindView(R.id.websiteTitle)
            TextView mWebsiteTitle;
            @BindView(R.id.follow)
            ImageView mFollow;
            /**
             * Five badge backgrounds, used in turn by row position.
             */
            private int[] mDrawables = {R.drawable.book_mark_icon_1, R.drawable.book_mark_icon_2, R.drawable.book_mark_icon_3, R.drawable.book_mark_icon_4, R.drawable.book_mark_icon_5};
            public ItemViewHolder(View itemView) {
                super(itemView);
            }

            @Override
            public void assign(Integer pos) {
                final History history = (History) mObjects.get(pos);
                // Only a non-empty title gives the badge text, namely the title's first character.
                if (!StringUtil.isEmpty(history.getTitle())) {
                    tv_icon.setText(history.getTitle().substring(0, 1));
                }
                // Backgrounds cycle by position. For example, pos 7 gives 7 % 5 = 2, the third
                // drawable.
                tv_icon.setBackgroundResource(mDrawables[pos % 5]);
                mWebsiteTitle.setText(history.getTitle());
                // The follow icon shows as selected when a bookmark with the same url and title
                // exists.
                mFollow.setSelected(findBookMark(history) != null);
                mView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onItemClick(history);
                        }
                    }
                });
                mFollow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Toggles the bookmark. An existing match is deleted by its key; otherwise
                        // a new BookMark is inserted with the history's id, title and url.
                        DaoSession daoSession = MiniApp.getInstance().getDaoSession();
                        if (findBookMark(history) != null) {
                            daoSession.getBookMarkDao().deleteByKey(findBookMark(history).getId());
                        } else {
                            BookMark bookMark = new BookMark(history.getId(),history.getTitle(),history.getUrl());
                            daoSession.getBookMarkDao().insert(bookMark);
                        }
                        // Rebinding refreshes the follow icon's selected state, and an
                        // EditTabIteratorEvent is posted on BusProvider's bus.
                        notifyDataSetChanged();
                        BusProvider.getInstance().post(new EditTabIteratorEvent());
                    }
                });
                mView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onItemLongClick(history);
                        }
                        // Returning true keeps the click listener from also firing after a long
                        // press.
                        return true;
                    }
                });
            }

            @Override
            protected void installComponent() {
                // Binds the three annotated fields to views in mView. assign reads them, so they
                // stay null until this runs.
                ButterKnife.bind(this, mView);
            }

            /**
             * Returns the first bookmark whose url and title both equal the history's. With no
             * match, get(0) on the empty list throws, and the catch turns that, like any other
             * failure in the query, into null.
             */
            private BookMark findBookMark(History history) {
                BookMark bookMark = null;
                try {
                    bookMark = MiniApp.getInstance().getDaoSession().getBookMarkDao().queryBuilder()
                            .where(BookMarkDao.Properties.Url.eq(history.getUrl()), BookMarkDao.Properties.Title.eq(history.getTitle()))
                            .build()
                            .list()
                            .get(0);
                } catch (Exception e) {
                }
                return bookMark;
            }
        }
    }
}
