/*
 * A RecyclerView adapter over a caller-owned list that adds two synthetic rows, an empty-message
 * row and a footer row, both built as plain TextViews. getItemCount and getItemViewType decide
 * which of these rows appear, using mData, mShowEmpty and the load-more flags. When the footer is
 * bound in its loading state, it starts the next page through OnLoadMoreListener. The caller then
 * reports the outcome with loadMoreSuccess, loadMoreFailed or enableLoadMore, and each of these
 * clears mIsLoadingMore. Subclasses supply the layout ids and the item binding.
 */
package com.yn.mini.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * RecyclerView通用适配器：多种条目布局、条目点击、空数据提示、滑到底部加载更多
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseRecyclerViewHolder> {
    /**
     * Negative values keep the synthetic rows apart from subclass types, so bindViewType must
     * never return -1 or -2.
     */
    private static final int TYPE_FOOTER = -1;
    private static final int TYPE_EMPTY = -2;

    protected Context mContext;
    protected List<T> mData;
    private LayoutInflater mInflater;
    private OnItemClickListener mOnItemClickListener;

    private OnLoadMoreListener mOnLoadMoreListener;
    /**
     * The footer appears only once at least this many items are loaded.
     */
    private int mPageSize;
    private boolean mEnableLoadMore;
    private boolean mNoMore;//已全部加载
    /**
     * Guards against a second load callback while the footer is rebound during a pending load.
     */
    private boolean mIsLoadingMore;
    private String mLoadMoreError;//上次加载更多失败的提示

    private boolean mShowEmpty;
    private String mEmptyMsg;

    public BaseRecyclerAdapter(Context context, List<T> data) {
        mContext = context;
        // The caller's list is stored as is, so it must not be null, and the caller must notify
        // the adapter after changing it.
        mData = data;
        mInflater = LayoutInflater.from(context);
    }

    public List<T> getData() {
        return mData;
    }

    /**
     * 条目的布局id
     */
    public abstract int getItemLayoutId(int viewType);

    /**
     * 绑定条目数据
     */
    public abstract void bindData(BaseRecyclerViewHolder holder, int position, T item);

    /**
     * 条目的ViewType，多种布局时重写
     */
    protected int bindViewType(int position) {
        return 0;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * 数据满一页（pageSize条）后，滑到底部时回调加载下一页
     */
    public void setOnLoadMoreListener(int pageSize, OnLoadMoreListener onLoadMoreListener) {
        mPageSize = pageSize;
        mOnLoadMoreListener = onLoadMoreListener;
        mEnableLoadMore = true;
    }

    /**
     * true 可以加载更多；false 关闭加载更多；null 已全部加载，底部显示没有更多
     */
    public void enableLoadMore(Boolean enable) {
        // For example, enableLoadMore(null) sets mNoMore true and mEnableLoadMore false, so the
        // footer shows the no-more text. enableLoadMore(false) clears both flags and the error, so
        // no footer is shown.
        mNoMore = enable == null;
        mEnableLoadMore = enable != null && enable;
        mIsLoadingMore = false;
        mLoadMoreError = null;
        notifyDataSetChanged();
    }

    public void loadMoreSuccess() {
        // This does not notify; the caller must call a notify method after appending the new page.
        mIsLoadingMore = false;
        mLoadMoreError = null;
    }

    /**
     * 加载更多失败，底部显示提示，点击重试
     */
    public void loadMoreFailed(String errorMsg) {
        mIsLoadingMore = false;
        mLoadMoreError = errorMsg;
        notifyDataSetChanged();
    }

    /**
     * 没有数据时显示msg
     */
    public void showEmptyView(boolean isEmpty, String msg) {
        // Takes effect only at the next notify, because nothing is refreshed here.
        mShowEmpty = isEmpty;
        mEmptyMsg = msg;
    }

    /**
     * 不满一页时说明没有下一页，不显示底部
     */
    private boolean hasFooter() {
        // For example, with pageSize 20, twenty items and load-more enabled give a footer, while
        // fifteen items give none unless mNoMore is set or an error is pending.
        return !mData.isEmpty() && (mNoMore || mLoadMoreError != null
                || (mEnableLoadMore && mData.size() >= mPageSize));
    }

    @Override
    public int getItemCount() {
        if (mData.isEmpty()) {
            // An empty list shows either the single message row or nothing, and never a footer.
            return mShowEmpty ? 1 : 0;
        }
        return mData.size() + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (mData.isEmpty()) {
            return TYPE_EMPTY;
        }
        // The footer always sits at index mData.size(), one past the last item.
        if (position == mData.size()) {
            return TYPE_FOOTER;
        }
        return bindViewType(position);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER || viewType == TYPE_EMPTY) {
            TextView textView = new TextView(mContext);
            textView.setGravity(Gravity.CENTER);
            // Sixteen density-independent pixels converted to pixels; for example, density 2.0
            // gives 32 px of padding on each side.
            int padding = (int) (16 * mContext.getResources().getDisplayMetrics().density);
            textView.setPadding(padding, padding, padding, padding);
            // The empty row fills the parent's height, so its centred text lands in the middle of
            // the list.
            textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    viewType == TYPE_EMPTY ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT));
            return new BaseRecyclerViewHolder(mContext, textView);
        }
        return new BaseRecyclerViewHolder(mContext, mInflater.inflate(getItemLayoutId(viewType), parent, false));
    }

    @Override
    public void onBindViewHolder(final BaseRecyclerViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == TYPE_EMPTY) {
            ((TextView) holder.itemView).setText(mEmptyMsg);
        } else if (viewType == TYPE_FOOTER) {
            bindFooter((TextView) holder.itemView);
        } else {
            if (mOnItemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read when the click happens, not at bind time, so it
                        // stays right after items are inserted or removed above.
                        mOnItemClickListener.onItemClick(v, holder.getAdapterPosition());
                    }
                });
            }
            bindData(holder, position, mData.get(position));
        }
    }

    private void bindFooter(TextView footer) {
        // Holders are recycled, so a retry listener from an earlier bind must be removed before
        // the no-more or loading state is shown.
        footer.setOnClickListener(null);
        if (mNoMore) {
            footer.setText("没有更多了");
        } else if (mLoadMoreError != null) {
            footer.setText(mLoadMoreError + "，点击重试");
            footer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mLoadMoreError = null;
                    // Rebinding the footer with the error cleared takes the loading branch, which
                    // shows the loading text and calls startLoadMore again.
                    notifyItemChanged(mData.size());
                }
            });
        } else {
            // 底部出现即加载下一页
            footer.setText("正在加载…");
            startLoadMore(footer);
        }
    }

    private void startLoadMore(View footer) {
        // The flag stays true until loadMoreSuccess, loadMoreFailed or enableLoadMore resets it,
        // so repeated footer binds call loadMore only once.
        if (mIsLoadingMore || mOnLoadMoreListener == null) {
            return;
        }
        mIsLoadingMore = true;
        // 推迟到本次布局结束后再回调，回调里可能会改动数据
        footer.post(new Runnable() {
            @Override
            public void run() {
                mOnLoadMoreListener.loadMore();
            }
        });
    }
}
