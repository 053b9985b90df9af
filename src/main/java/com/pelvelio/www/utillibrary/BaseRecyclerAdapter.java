/*
 * Adapts a List to a RecyclerView that has a single item layout and an optional loading footer at
 * the end. isStopLoadingMore decides whether getItemCount adds one extra row and whether
 * getItemViewType marks that last row as the footer, which onCreateViewHolder fills with a bare
 * ProgressBar. Item rows are inflated from getItemLayoutId, wrapped by the subclass's
 * getItemViewHolder and filled by assign. A click on a row passes that row's data to the optional
 * callback.
 */
package com.pelvelio.www.utillibrary;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import java.util.List;

/**
 * RecyclerView的适配器<br/>
 * ·自带加载更多<br/>
 * ·适用于单一样式列表，无需多种样式适配器<br/>
 */

public abstract class BaseRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;

    private Context mContext;
    private String TAG = this.getClass().getSimpleName();
    /**
     * Starts as true, so no footer appears until stopLoadMore(false) is called.
     */
    private Boolean isStopLoadingMore = true;
    private List mData;

    public void clear() {
        mData.clear();
        notifyDataSetChanged();
    }

    public void setOnItemClickCallBack(OnItemClickCallBack onItemClickCallBack) {
        this.mOnItemClickCallBack = onItemClickCallBack;
    }

    public List getData() {
        return mData;
    }

    /**
     * 回调接口
     */
    public interface OnItemClickCallBack {
        void clickItem(Object data);
    }

    private OnItemClickCallBack mOnItemClickCallBack;

    /**
     * 抽象的item的ViewHolder
     */
    public abstract class ItemViewHolder extends RecyclerView.ViewHolder {
        public View mView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            this.mView = itemView;
            // This runs inside the holder's constructor, before the subclass holder's own field
            // initializers have run.
            initComponent();
        }

        public View findViewById(int id) {
            return mView.findViewById(id);
        }

        public abstract void assign(Object bean, int position);

        public abstract void initComponent();
    }

    private class FootViewHolder extends RecyclerView.ViewHolder {

        public FootViewHolder(View itemView) {
            super(itemView);
        }
    }

    public BaseRecyclerAdapter(Context context, List datas) {
        this.mContext = context;
        this.mData = datas;
    }

    /**
     * 根据item的处理条件，提供多种item的布局
     */
    @Override
    public int getItemViewType(int position) {
        // Example: with 10 items while loading more, getItemCount is 11 and position 10 is the
        // footer. Once loading stops, every position is an item.
        if ((!isStopLoadingMore) && (position + 1 == getItemCount())) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    public abstract ItemViewHolder getItemViewHolder(View itemView);

    public abstract int getItemLayoutId();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemViewHolder holder = null;
        // Footer rows get a progress bar; an item whose inflation throws gets a null holder, and
        // that is only logged here.
        if (viewType == TYPE_FOOTER) {
            return new FootViewHolder(new ProgressBar(mContext));
        }
        if (viewType == TYPE_ITEM) {

            try {
                holder = getItemViewHolder(LayoutInflater.from(mContext).inflate(getItemLayoutId(), parent, false));
            } catch (Exception e) {
                LogUtil.e(TAG, e.getMessage() + "/" + e.getCause());
            }

        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        //绑定数据
        try {
            if (!(holder instanceof FootViewHolder)) {
                // The listener is replaced on every bind so it captures this bind's position. A
                // position past the end of the data gives the callback null.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnItemClickCallBack != null) {
                            mOnItemClickCallBack.clickItem(mData.size() > position ? mData.get(position) : null);
                        }
                    }
                });

                if (holder instanceof ItemViewHolder) {
                    ((ItemViewHolder) holder).assign(mData.get(position), position);
                }
            }
        } catch (Exception e) {
            LogUtil.e(TAG, e.getMessage() + "/" + e.getCause());
        }

    }


    @Override
    public int getItemCount() {

        // An empty list shows no rows at all, not even the footer, whatever the loading state.
        if (mData.size() == 0) {
            return 0;
        } else {
            if (isStopLoadingMore) {
                return mData.size();
            } else {
                return mData.size() + 1;
            }
        }
    }

    public void stopLoadMore(Boolean stopLoadingMore) {
        // A full refresh is used because this change adds or removes the footer row and changes
        // the type of the last position.
        isStopLoadingMore = stopLoadingMore;
        this.notifyDataSetChanged();
    }
}
