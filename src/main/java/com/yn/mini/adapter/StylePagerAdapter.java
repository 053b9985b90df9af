/*
 * Supplies a three-page pager where each page shows one style icon and reports taps to an optional
 * listener. Pages are inflated once per position and kept in a map, so a later instantiation of
 * the same position reuses the view and only rebinds its image, tag and transition name.
 * getItemPosition always answers POSITION_NONE, so each data-set change destroys and
 * re-instantiates every currently instantiated page through that cache.
 */
package com.yn.mini.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yn.mini.R;

import java.util.HashMap;
import java.util.Map;

public class StylePagerAdapter extends PagerAdapter {
    private String TAG = getClass().getSimpleName();

    /**
     * This must equal the length of mImgResIds, since assign indexes that array by position.
     */
    private final int STYLE_COUNT = 3;

    /**
     * The index is the page position, so page 1 shows icon_mode_navigation.
     */
    public static final Integer mImgResIds[] = {R.drawable.icon_mode_simple,
            R.drawable.icon_mode_navigation,
            R.drawable.icon_mode_news};

    /**
     * Entries are never removed, so each position is inflated at most once for the adapter's
     * lifetime.
     */
    private Map<Integer, View> mItemViewMap = new HashMap<>();

    private Context mContext;

    public interface ViewPageOnItemClickListener{
        void onItemClick(View v);
    }

    private ViewPageOnItemClickListener mViewPageOnItemClickListener;

    public StylePagerAdapter(
            Context context) {
        this.mContext = context;
    }

    public void setViewPageOnItemClickListener(ViewPageOnItemClickListener viewPageOnItemClickListener) {
        mViewPageOnItemClickListener = viewPageOnItemClickListener;
    }

    @Override
    public int getCount() {
        return STYLE_COUNT;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {

        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // This only detaches the view; the cached entry stays for the next instantiateItem at this
        // position.
        container.removeView(mItemViewMap.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View itemView = mItemViewMap.get(position);
        if(itemView == null) {
            itemView = View.inflate(mContext,R.layout.item_style,null);
            // The holder is kept in the view's tag, so a reused view finds its bindings without
            // another lookup.
            itemView.setTag(new ItemViewHolder(itemView));
            mItemViewMap.put(position, itemView);
        }

        ItemViewHolder viewHolder = (ItemViewHolder) itemView.getTag();
        viewHolder.assign(position);

        container.addView(itemView);

        return itemView;
    }

    public class ItemViewHolder {
        private View mView;

        @BindView(R.id.iv_content)
        ImageView iv_content;

        public ItemViewHolder(View view) {
            mView = view;
            ButterKnife.bind(this, mView);
        }

        public void assign(int position){
            iv_content.setImageResource(mImgResIds[position]);
            // The tag holds the drawable id, which is readable from the iv_content passed to the
            // click listener.
            iv_content.setTag(mImgResIds[position]);
            // Each page gets a distinct transition name; for example, page 2 gets image_view_2.
            ViewCompat.setTransitionName(iv_content, "image_view_" + position);

            // Each rebind replaces the previous listener, and the callback receives the image view
            // rather than the page.
            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mViewPageOnItemClickListener != null) {
                        mViewPageOnItemClickListener.onItemClick(iv_content);
                    }
                }
            });
        }
    }
}
