/*
 * Shows search suggestions as one list, with advertisement rows first and keyword association rows
 * after them, and both kinds report clicks to a single listener. Positions below the advertisement
 * count map into mSearchAdvertisements, and the rest are offset into mSearchAssociations;
 * getItemViewType, getItem and getItemCount all rest on that split. setSearchAdvertisementGroup
 * swaps the advertisement list and refreshes, while setKeywordBase only stores the typed text that
 * association rows color when they are next bound. Each holder stores its item as the row view's
 * tag, so the click handler reads back whatever item was bound last.
 */
package com.yn.mini.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvelio.www.utillibrary.ScreenUtil;
import com.pelvelio.www.utillibrary.StringUtil;
import com.yn.mini.R;
import com.yn.mini.base.OnItemClickListener3;
import com.yn.mini.model.search.SearchAssociation;
import com.yn.mini.model.suggest.SearchAdvertisement;
import com.yn.mini.model.suggest.SearchAdvertisementGroup;
import com.yn.mini.util.ComUtils;
import com.yn.mini.util.GlideImageLoader;

import java.util.ArrayList;
import java.util.List;

public class SearchAssociationAdapter extends RecyclerView.Adapter {

    /**
     * Starts empty, so only associations show until an advertisement group is set.
     */
    private List<SearchAdvertisement> mSearchAdvertisements;
    private Context mContext;
    private static final int ITEM_TYPE_ADVERTISEMENT = 0;
    private static final int ITEM_TYPE_ASSOCIATION = 1;
    /**
     * Text to highlight inside association keywords; it starts empty, so there is no highlight
     * until setKeywordBase is called.
     */
    private String mKeywordBase;
    /**
     * Held by reference from the constructor, so it must not be null, and changes the caller makes
     * to it show once the adapter is notified.
     */
    private List<SearchAssociation> mSearchAssociations;
    private OnItemClickListener3 mOnItemClickListener;

    public SearchAssociationAdapter(Context context, List searchAssociations) {
        this.mContext = context;
        this.mKeywordBase = "";
        this.mSearchAdvertisements = new ArrayList<>();
        this.mSearchAssociations = searchAssociations;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both layouts are inflated without a parent, so their roots get no size from the XML;
        // each holder sets its own width or height afterwards.
        return viewType == ITEM_TYPE_ADVERTISEMENT ? new SearchAdvertisementItemHolder(View.inflate(mContext, R.layout.item_search_advertisement, null)) : new SearchAssociationItemHolder(View.inflate(mContext, R.layout.item_search_association, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SearchAdvertisementItemHolder) {
            ((SearchAdvertisementItemHolder) holder).assign(getItem(position));
        } else if (holder instanceof SearchAssociationItemHolder) {
            ((SearchAssociationItemHolder) holder).assign(getItem(position));
        }
    }

    private Object getItem(int position) {
        // Example: with 2 advertisements and 3 associations, position 1 returns advertisement 1
        // and position 4 returns association 4 - 2 = 2.
        return getItemViewType(position) == ITEM_TYPE_ADVERTISEMENT ? mSearchAdvertisements.get(position) : mSearchAssociations.get(position - mSearchAdvertisements.size());
    }

    @Override
    public int getItemViewType(int position) {
        return position < mSearchAdvertisements.size() ? ITEM_TYPE_ADVERTISEMENT : ITEM_TYPE_ASSOCIATION;
    }

    @Override
    public int getItemCount() {
        return mSearchAdvertisements.size() + mSearchAssociations.size();
    }

    public void setSearchAdvertisementGroup(SearchAdvertisementGroup searchAdvertisementGroup) {
        // The group's list replaces the current one, and the full refresh is needed because every
        // association position shifts by the new advertisement count.
        mSearchAdvertisements = searchAdvertisementGroup.getData();
        notifyDataSetChanged();
    }

    public void setKeywordBase(String keyword) {
        // No refresh is triggered here, so the highlight appears only on rows bound after this
        // call; set it before notifying the adapter of new associations.
        this.mKeywordBase = keyword;
    }

    public class SearchAdvertisementItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_item)
        ViewGroup ll_item;
        @BindView(R.id.iv_icon)
        ImageView iv_icon;
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_open)
        TextView tv_open;

        public SearchAdvertisementItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Forces the row to the full screen width, since the parentless root has no width of
            // its own; ll_item must sit inside a FrameLayout or this cast fails.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ll_item.getLayoutParams();
            layoutParams.width = ScreenUtil.getScreenWidth(mContext);
            ll_item.setLayoutParams(layoutParams);
        }

        public void assign(Object obj) {
            SearchAdvertisement item = (SearchAdvertisement) obj;
            GlideImageLoader.load(item.getIcon(), iv_icon);
            tv_title.setText(StringUtil.isEmpty(item.getName()) ? "" : item.getName());
            // The open button forwards to the row's own click handler, so both report the same
            // item.
            tv_open.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemView.performClick();
                }
            });
            itemView.setTag(obj);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads the item from the tag set at bind time, then records its index in the
                    // current advertisement list before passing it to the listener.
                    SearchAdvertisement item = (SearchAdvertisement) view.getTag();
                    item.setPosition(mSearchAdvertisements.indexOf(item));
                    if (item == null)
                        return;
                    if (mOnItemClickListener != null)
                        mOnItemClickListener.click(item);
                }
            });
        }
    }

    public class SearchAssociationItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_layout)
        View itemLayout;

        @BindView(R.id.tv_keyword)
        TextView tv_keyword;

        public SearchAssociationItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            if (itemLayout != null)
                itemLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ComUtils.dip2px(56)));
        }

        public void assign(Object obj) {
            final SearchAssociation item = (SearchAssociation) obj;
            tv_keyword.setText(StringUtil.isEmpty(item.getKeyword()) ? "" : item.getKeyword());
            // Highlights only when both strings are non-empty and the keyword contains the typed
            // text, and the span covers the last occurrence. Example: keyword "abcab" with base
            // "ab" gives index 3, so characters 3 and 4 are colored.
            if (!StringUtil.isEmpty(mKeywordBase) && !StringUtil.isEmpty(item.getKeyword()) && item.getKeyword().contains(mKeywordBase)) {
                SpannableString spannableString = new SpannableString(tv_keyword.getText());
                int index = item.getKeyword().lastIndexOf(mKeywordBase);
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#eaaa10")), index, index + mKeywordBase.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_keyword.setText(spannableString);
            }

            // Tagging the view lets the listener read the item bound now, since recycled views are
            // rebound with other items.
            itemView.setTag(obj);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Object tag = view.getTag();
                    if (tag == null)
                        return;
                    if (mOnItemClickListener != null)
                        mOnItemClickListener.click(tag);
                }
            });
        }
    }

    /**
     * Used by both row types; while it is null, clicks do nothing.
     */
    public void setOnItemClickListener(OnItemClickListener3 onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }
}
