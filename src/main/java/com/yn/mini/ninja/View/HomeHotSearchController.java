/*
 * Shows hot searches four at a time in a list row, with a "try to change" control that moves to
 * the next page of four. assign copies the full list and shows the page at pageIndex. Each display
 * then advances pageIndex, which wraps back to 1 once it passes the number of full pages. Taps on
 * a filled slot report the search and its 0–3 slot within the current page.
 */
package com.yn.mini.ninja.View;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yn.mini.R;
import com.yn.mini.base.OnItemClickListener1;
import com.yn.mini.model.home.HotSearch;
import com.yn.mini.mvp.presenters.StatisticsManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页热门搜索控制器
 */

public class HomeHotSearchController extends RecyclerView.ViewHolder implements View.OnClickListener {
    @BindView(R.id.tv_try_to_change)
    TextView tv_try_to_change;

    @BindView(R.id.tv_left_up)
    TextView tv_left_up;

    @BindView(R.id.tv_right_up)
    TextView tv_right_up;

    @BindView(R.id.tv_left_down)
    TextView tv_left_down;

    @BindView(R.id.tv_right_down)
    TextView tv_right_down;


    /**
     * Every search last passed to assign; setData slices it into pages.
     */
    private List<HotSearch> mHotSearchesTotal;//所有页数据
    /**
     * Always holds exactly four entries after setData, with null for empty slots, so the get(0) to
     * get(3) calls below are in range.
     */
    private List<HotSearch> mHotSearches;//每页四条数据
    /**
     * 1-based number of the page the next setData call will show, not the page on screen. Callers
     * can read and restore it through the getter and setter.
     */
    private int pageIndex = 1;

    private OnItemClickListener1 mOnItemClickListener1;

    public HomeHotSearchController(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mHotSearchesTotal = new ArrayList<>();
        mHotSearches = new ArrayList<>();
    }

    public void setPageIndex(int pageIndex){
        this.pageIndex = pageIndex;
    }

    public int getPageIndex(){
        return pageIndex;
    }

    /**
     * pageIndex is not reset, so a new list continues from the stored page. For example, after
     * page 1 has been shown, the next assign shows page 2 if the new list has eight or more items.
     */
    public void assign(List<HotSearch> hotSearches) {

        mHotSearchesTotal.clear();
        mHotSearchesTotal.addAll(hotSearches);

        //填充数据
        setData();

        try {
            // Each assign sets a new listener that replaces the earlier one, so repeated calls do
            // not stack handlers.
            tv_try_to_change.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StatisticsManager.getInstance().clickStatistics("9-4");
                    setData();
                }
            });
        } catch (Exception ex) {
            Log.e(getClass().getSimpleName(), ex.getMessage() + "/" + ex.getCause());
        }
    }

    /**
     * Chooses the page, fills the four slots and views, then advances pageIndex. With 10 searches,
     * size/4 is 2, so pages 1 and 2 alternate over items 0–7. With 0–3 searches, size/4 is 0, so
     * page 1 is always shown.
     */
    private void setData() {
        //将数据分页显示
        if(pageIndex > mHotSearchesTotal.size()/4)
            pageIndex = 1;

        mHotSearches.clear();
        // For page 2 this runs i from 4 to 7. With fewer than four searches the missing slots hold
        // null, and their views show no text and take no click.
        for (int i = 4 * (pageIndex - 1); i < 4 * pageIndex; i++) {
            mHotSearches.add(i < mHotSearchesTotal.size() ? mHotSearchesTotal.get(i) : null);
        }


        tv_left_up.setText(mHotSearches.get(0) == null ? "" : "# " + mHotSearches.get(0).getTitle() + " #");
        // The tag carries the model, or null, that onClick reads back.
        tv_left_up.setTag(mHotSearches.get(0));
        tv_left_up.setOnClickListener(this);

        tv_right_up.setText(mHotSearches.get(1) == null ? "" : "# " + mHotSearches.get(1).getTitle() + " #");
        tv_right_up.setTag(mHotSearches.get(1));
        tv_right_up.setOnClickListener(this);

        tv_left_down.setText(mHotSearches.get(2) == null ? "" : "# " + mHotSearches.get(2).getTitle() + " #");
        tv_left_down.setTag(mHotSearches.get(2));
        tv_left_down.setOnClickListener(this);

        tv_right_down.setText(mHotSearches.get(3) == null ? "" : "# " + mHotSearches.get(3).getTitle() + " #");
        tv_right_down.setTag(mHotSearches.get(3));
        tv_right_down.setOnClickListener(this);

        pageIndex++;
    }

    @Override
    public void onClick(View view) {
        // Blank slots carry a null tag and are ignored. The position reported is the slot index
        // within the current page, so equal models report the first matching slot.
        HotSearch model = (HotSearch) view.getTag();
        if(model == null)
            return;
        if (mOnItemClickListener1 != null)
            mOnItemClickListener1.click(model, mHotSearches.indexOf(model));
    }

    /**
     * Returns this so the listener can be set in the same expression that creates the holder.
     */
    public HomeHotSearchController setOnItemClickListener1(OnItemClickListener1 onItemClickListener) {
        this.mOnItemClickListener1 = onItemClickListener;
        return this;
    }

    public void setTryChangeVisible(boolean visible) {
        tv_try_to_change.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
