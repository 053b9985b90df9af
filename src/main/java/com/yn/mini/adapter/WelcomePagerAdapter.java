/*
 * Pages through a fixed set of welcome images. instantiateItem inflates each page's view once and
 * caches it by position, with its holder stored as the view tag. It then sets the page image every
 * time the page is attached, and destroyItem only detaches the cached view.
 */
package com.yn.mini.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yn.mini.R;

import java.util.HashMap;
import java.util.Map;

public class WelcomePagerAdapter extends PagerAdapter {

    private String TAG = this.getClass().getSimpleName();

    /**
     * Its length must equal PAGE_COUNT, or assign indexes past the end.
     */
    public static final Integer mImgResIds[] = {R.mipmap.ic_welcome1, R.mipmap.ic_welcome2, R.mipmap.ic_welcome3};

    /**
     * getCount returns this, so the pager asks only for positions 0 to 2.
     */
    private final int PAGE_COUNT = 3;
    private Context mContext;
    /**
     * Holds page views by position. Entries stay after destroyItem, so revisiting a page reuses
     * its view and holder.
     */
    private Map<Integer, View> mItemViewMap = new HashMap<>();

    public void setViewPageOnItemClickListener(ViewPageOnItemClickListener viewPageOnItemClickListener) {
        mViewPageOnItemClickListener = viewPageOnItemClickListener;
    }

    private ViewPageOnItemClickListener mViewPageOnItemClickListener;

    public WelcomePagerAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page object is the view itself, since instantiateItem returns the view it adds.
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // 返回 POSITION_NONE，使 notifyDataSetChanged() 时所有页面重新加载
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only detaches the view. The cache entry remains, so instantiateItem can add the same
        // view again later.
        container.removeView(mItemViewMap.get(position));
    }

    // 每个位置的页面只创建一次，之后复用缓存的视图
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = mItemViewMap.get(position);
        if (view == null) {
            // 获取item的布局
            view = View.inflate(mContext, R.layout.item_welcome, null);
            view.setTag(new ItemViewHolder(view));
            mItemViewMap.put(position, view);
        }
        // The holder comes from the tag set when the view was first inflated, so cached views skip
        // ButterKnife binding.
        ItemViewHolder viewHolder = (ItemViewHolder) view.getTag();
        viewHolder.assign(position);
        container.addView(view);
        return view;
    }

    public class ItemViewHolder {
        @BindView(R.id.iv_content)
        ImageView iv_content;
        private View mView;

        public ItemViewHolder(View view) {
            mView = view;
            ButterKnife.bind(this, mView);
        }

        public void assign(final int position) {
            // The position indexes mImgResIds directly, so position 1 shows the second welcome
            // image.
            iv_content.setImageResource(mImgResIds[position]);
        }
    }

    public interface ViewPageOnItemClickListener {
        void onItemClick(View v);
    }
}
