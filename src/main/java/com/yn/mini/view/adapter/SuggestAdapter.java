/*
 * Drives a search list with three row kinds: a header row at position 0 holding suggestion
 * entries, one row per search history entry, and a bottom row after the last history entry.
 * getItemCount and getItemViewType share one layout rule: history entries sit at positions 1 to
 * size, so history row p shows entry p - 1. Suggestions arrive through setSuggests and are held in
 * mSuggests. Once the header holder is bound it is kept, so later calls rebuild its children in
 * place. Clicks on suggestions, history rows and the bottom row all go to the single
 * OnItemClickListener and are ignored while none is set.
 */
package com.yn.mini.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.socks.library.KLog;
import com.yn.mini.R;
import com.yn.mini.base.BaseRecyclerViewHolder;
import com.yn.mini.mvp.presenters.HomePresenter;
import com.yn.mini.network.model.SearchHistory;
import com.yn.mini.network.model.suggest.Suggest;

import java.util.ArrayList;
import java.util.List;

public class SuggestAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View types returned by getItemViewType and switched on in onCreateViewHolder to pick the
     * layout and holder.
     */
    private static final int HISTORY_VIEW = 1;
    private static final int HEARD_VIEW = 2;
    private static final int BOTTOM_VIEW = 3;


    /**
     * This is set only when the header row is bound; setSuggests fills it only once it is set.
     */
    private HeardView mHeardView;//suggest头部

    private List<Suggest> mSuggests;

    private HomePresenter homePresenter;

    private Context mContext;

    private List<SearchHistory> mHistories;//数据源

    private OnItemClickListener mOnHeardClickListener;
    private final LayoutInflater mLayoutInflater;

    /**
     * A null list is replaced by an empty one, so the size checks in getItemCount and
     * getItemViewType never see null. A non-null list is held by reference, not copied.
     */
    public SuggestAdapter(Context context, List<SearchHistory> list) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        if (list == null) {
            mHistories = new ArrayList<SearchHistory>();
        } else {
            mHistories = list;
        }
        homePresenter = homePresenter;
    }

    public void setSuggests(List<Suggest> suggests) {
        // The suggestions are kept for the header's next bind, and rebuilt directly into the header
        // holder if one is bound.
        mSuggests = suggests;
        if (mHeardView != null) mHeardView.bindHeardView(suggests, mLayoutInflater, mContext);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnHeardClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewholder = null;

        if (viewType == HEARD_VIEW) {
            View heardView = mLayoutInflater.inflate(R.layout.item_search_heard, parent,
                    false);
            viewholder = new HeardView(heardView);
        } else if (viewType == HISTORY_VIEW) {
            View view = mLayoutInflater.inflate(R.layout.item_search_history, parent, false);
            viewholder = new HistoryViewHolder(view);
        } else if (viewType == BOTTOM_VIEW) {
            View view = mLayoutInflater.inflate(R.layout.item_search_bottom, parent, false);
            // The bottom row has no holder class of its own; its click is wired once, here at
            // creation, and reports onBottomClick.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnHeardClickListener != null) {
                        mOnHeardClickListener.onBottomClick();
                    }
                }
            });
            viewholder = new BaseRecyclerViewHolder(mContext, view);
        }
        return viewholder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof HeardView) {
            // The header holder is kept so setSuggests can refill it later, and is filled with the
            // suggestions kept so far.
            mHeardView = (HeardView) holder;
            mHeardView.bindHeardView(mSuggests, mLayoutInflater, mContext);
        } else if (holder instanceof HistoryViewHolder) {
            HistoryViewHolder viewHolder = (HistoryViewHolder) holder;
            // History rows start at position 1 because the header takes position 0, so position 1
            // shows entry 0.
            if ((mHistories != null) && !mHistories.isEmpty()) viewHolder.bindData(mHistories.get
                    (position - 1));
        } else if (holder instanceof BaseRecyclerViewHolder) {
            BaseRecyclerViewHolder viewHolder = (BaseRecyclerViewHolder) holder;
        }
    }

    @Override
    public int getItemViewType(int position) {

        // Example with 3 history entries: position 0 is the header, position 4 (size + 1) is the
        // bottom row, and positions 1 to 3 are history rows.
        int viewType = 0;

        if (position == 0) {
            viewType = HEARD_VIEW;
        } else if (position == mHistories.size() + 1) {
            viewType = BOTTOM_VIEW;
        } else {
            viewType = HISTORY_VIEW;
        }
        return viewType;
    }

    @Override
    public int getItemCount() {
        // With no history only the header row is counted, so the bottom row never appears. With n
        // entries the count is n + 2, for example 5 for 3 entries.
        int count = 0;
        if (mHistories.size() == 0) {
            count = 1;
        } else {
            count = mHistories.size() + 2;
        }
        return count;
    }

    /**
     * Holds the title and url views of one history row. bindData sets the click listener again on
     * each bind, so a recycled row reports the entry it now shows.
     */
    private class HistoryViewHolder extends RecyclerView.ViewHolder {
        View mView;
        TextView mTextView, murl;

        HistoryViewHolder(View itemView) {
            super(itemView);
            mView = itemView;
            mTextView = (TextView) itemView.findViewById(R.id.title);
            murl = (TextView) itemView.findViewById(R.id.url);
        }

        void bindData(final SearchHistory history) {

            mTextView.setText(history.getTitle());
            murl.setText(history.getUrl());
            KLog.d(history.getTitle()+" \n"+history.getUrl());
            mView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (mOnHeardClickListener != null) {
                        mOnHeardClickListener.onItemClick(history);
                    }
                }
            });
        }
    }

    /**
     * Header holder whose LinearLayout gets one inflated child per suggestion each time
     * bindHeardView runs.
     */
    private class HeardView extends RecyclerView.ViewHolder {

        LinearLayout mRootView;

        public HeardView(View itemView) {
            super(itemView);
            mRootView = (LinearLayout) itemView.findViewById(R.id.rootView);
        }

        void bindHeardView(final List<Suggest> suggests, final LayoutInflater mLayoutInflater,
                           final Context mContext) {

            // All children are removed first, so each call replaces the previous suggestions
            // rather than adding to them. A null or empty list leaves the header empty.
            mRootView.removeAllViews();

            if ((suggests != null) && !suggests.isEmpty()) {
                for (int i = 0; i < suggests.size(); i++) {
                    View childView = mLayoutInflater.inflate(R.layout.item_search, mRootView,
                            false);
                    ImageView imageView = (ImageView) childView.findViewById(R.id.suggestIcon);
                    TextView textView = (TextView) childView.findViewById(R.id.suggestTitle);
                    // j is a final copy of i, so each child's click reports the index it was built
                    // for, together with the suggestion at that index in the list passed in.
                    final int j = i;
                    Glide.with(mContext)
                            .load(suggests.get(i).getIcon())
                            .into(imageView);
                    textView.setText(suggests.get(i).getName());
                    childView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mOnHeardClickListener != null) {
                                mOnHeardClickListener.onHeardItemClick(suggests.get(j), j);
                            }
                        }
                    });
                    mRootView.addView(childView, i);
                }
            }
        }
    }

    /**
     * Receives three kinds of click: a header suggestion with its index, the bottom row, and a
     * history entry.
     */
    public interface OnItemClickListener {
        void onHeardItemClick(Suggest suggest, int pos);

        void onBottomClick();

        void onItemClick(SearchHistory itemName);
    }

}
