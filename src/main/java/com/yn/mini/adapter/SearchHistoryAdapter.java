/*
 * Lists browsing history below a header of suggested advertisements, with a bottom row after the
 * history. Position 0 is the header, positions 1 to n hold the n history entries, and position n +
 * 1 is the bottom row; with no history only the header is counted. Suggestions reach the header in
 * two ways: setSuggests stores them and refills a header that is already bound, and
 * onBindViewHolder refills the header from the stored list whenever it binds it. The rows report
 * clicks to the one OnItemClickListener set on the adapter, which is read at the moment of the
 * click.
 */
package com.yn.mini.adapter;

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
import com.yn.mini.model.search.SearchHistory;
import com.yn.mini.model.suggest.SearchAdvertisement;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<SearchHistory> mHistories;
    private Context mContext;
    /**
     * The last header holder bound, kept so setSuggests can refill it without a full data refresh.
     */
    private HeaderView mHeaderView;

    private final LayoutInflater mLayoutInflater;

    /**
     * View type codes; they only need to differ from each other.
     */
    private static final int HEADER_VIEW = 2;
    private static final int HISTORY_VIEW = 1;
    private static final int BOTTOM_VIEW = 3;

    /**
     * 构造方法
     *
     * @param histories
     */
    public SearchHistoryAdapter(Context context, List<SearchHistory> histories) {
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        // A null list becomes an empty one, so getItemCount and getItemViewType can call size()
        // without null checks.
        mHistories = (histories == null ? new ArrayList<SearchHistory>() : histories);


    }

    private class HeaderView extends RecyclerView.ViewHolder {
        LinearLayout mRootView;

        public HeaderView(View itemView) {
            super(itemView);
            mRootView = itemView.findViewById(R.id.rootView);
        }

        void bindHeaderView(final List<SearchAdvertisement> searchAdvertisements,
                           LayoutInflater layoutInflater, final Context context) {

            // Clears the rows from any earlier bind first, so rebinding replaces the suggestions
            // instead of adding to them; a null or empty list leaves the header empty.
            mRootView.removeAllViews();
            if (searchAdvertisements == null || searchAdvertisements.isEmpty()) {
                return;
            }

            for (int i = 0; i < searchAdvertisements.size(); i++) {
                // Inflates against the root without attaching, so the row keeps its XML layout
                // params; addView below attaches it at index i.
                View view = layoutInflater.inflate(R.layout.item_search, mRootView, false);
                ImageView iconView = view.findViewById(R.id.suggestIcon);
                TextView suggestTitle = view.findViewById(R.id.suggestTitle);

                Glide.with(context).load(searchAdvertisements.get(i).getIcon()).into(iconView);
                suggestTitle.setText(searchAdvertisements.get(i).getName());

                // Copied into a final local so the click handler reports the index this row was
                // created for.
                final int position = i;
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onHeardItemClick(searchAdvertisements.get(position), position);

                        }
                    }
                });

                mRootView.addView(view, i);
            }


        }
    }

    /**
     * Latest suggestions, kept so a header bound later can show them; null means none have been
     * set yet.
     */
    private List<SearchAdvertisement> mSuggests;

    /**
     * The suggestions are kept, and filled into the header now if it is bound, else when it is.
     */
    public void setSuggests(List<SearchAdvertisement> suggests) {
        mSuggests = suggests;
        if (mHeaderView != null) mHeaderView.bindHeaderView(suggests, mLayoutInflater, mContext);
    }

    /**
     * viewholder
     */
    private class HistoryViewHolder extends RecyclerView.ViewHolder {
        View mView;
        TextView mTextView, mUrl;

        HistoryViewHolder(View view) {
            super(view);
            mView = view;
            mTextView = view.findViewById(R.id.tv_title);
            mUrl = view.findViewById(R.id.url);


        }

        void bindData(final SearchHistory history) {
            mTextView.setText(history.getTitle());
            mUrl.setText(history.getUrl());
            KLog.d(history.getTitle() + " \n" + history.getUrl());
            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(history);
                    }

                }
            });
            // Returning true consumes the long press, so no ordinary click follows it.
            mView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemLongClick(view, history);
                    }
                    return true;
                }
            });

        }
    }

    /**
     * Item click callbacks
     */
    public interface OnItemClickListener {

        /**
         * on header item click
         *
         * @param searchAdvertisement clicked advertisement
         * @param position            index in the header
         */
        void onHeardItemClick(SearchAdvertisement searchAdvertisement, int position);

        void onItemClick(SearchHistory keyword);

        /**
         * @param view  item view
         * @param title title
         */
        void onItemLongClick(View view, SearchHistory title);

        /**
         * bottom item click
         */

        void onBottomClick();

    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    private OnItemClickListener mOnItemClickListener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == HEADER_VIEW) {
            // Rows are inflated against the parent without attaching, because RecyclerView
            // attaches them itself.
            View headView = mLayoutInflater.inflate(R.layout.item_search_heard, parent, false);
            return new HeaderView(headView);
        } else if (viewType == HISTORY_VIEW) {
            View view = mLayoutInflater.inflate(R.layout.item_search_history, parent, false);
            return new HistoryViewHolder(view);
        } else if (viewType == BOTTOM_VIEW) {

            View view = mLayoutInflater.inflate(R.layout.item_search_bottom, parent, false);
            // The bottom row's click handler is set once here instead of on bind, as the row
            // carries no per-position data.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onBottomClick();
                    }
                }
            });
            return new BaseRecyclerViewHolder(mContext, view);
        }

        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderView) {
            // Keeps a reference to the holder for setSuggests and fills in the suggestions kept so
            // far.
            mHeaderView = (HeaderView) holder;
            mHeaderView.bindHeaderView(mSuggests, mLayoutInflater, mContext);


        } else if (holder instanceof HistoryViewHolder) {
            HistoryViewHolder historyViewHolder = (HistoryViewHolder) holder;
            if (mHistories != null && !mHistories.isEmpty()) {
                // Subtracts 1 because the header holds position 0; for example, position 1 binds
                // history entry 0.
                historyViewHolder.bindData(mHistories.get(position - 1));
            }


        } else if (holder instanceof BaseRecyclerViewHolder) {
            final BaseRecyclerViewHolder bottomViewHolder = (BaseRecyclerViewHolder) holder;

        }
    }

    @Override
    public int getItemViewType(int position) {

        if (position == 0) {
            return HEADER_VIEW;
        }

        // Example: with 3 entries, positions 1 to 3 are history and position 4 is the bottom row.
        if (position == mHistories.size() + 1) {
            return BOTTOM_VIEW;
        }

        return HISTORY_VIEW;
    }

    @Override
    public int getItemCount() {
        // With no history only the header is counted, so no bottom row appears; otherwise the
        // header, n entries and the bottom row give n + 2.
        return mHistories.size() == 0 ? 1 : mHistories.size() + 2;

    }
}
