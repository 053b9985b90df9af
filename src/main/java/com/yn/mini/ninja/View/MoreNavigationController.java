/*
 * Builds a flat list of mixed item objects from one loaded result and shows it in a RecyclerView
 * whose MultiTypeAdapter picks a binder by each item's class. The constructor binds the views,
 * creates the presenter, registers the binders and starts the first load; pull-to-refresh asks the
 * presenter to load again. onLoadMoreNavigations rebuilds the shared items list in place from a
 * result and notifies the adapter. Taps in the top-guide grids report the tapped Navigation with
 * its index in its block, while taps in a channel's grouped block report the object that binder
 * passes, with -1.
 */
package com.yn.mini.ninja.View;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yn.mini.R;
import com.yn.mini.adapter.AdvertisementViewBinder;
import com.yn.mini.adapter.CategoryItemViewBinder;
import com.yn.mini.adapter.DividerItemViewBinder;
import com.yn.mini.adapter.HomeQuickNavigationViewBinder;
import com.yn.mini.base.OnItemClickListener1;
import com.yn.mini.base.OnItemClickListener2;
import com.yn.mini.model.home.Advertisement;
import com.yn.mini.model.home.Category;
import com.yn.mini.model.home.Divider;
import com.yn.mini.model.home.MoreNavigationGroup;
import com.yn.mini.model.home.Navigation;
import com.yn.mini.model.home.QuickNavigationGroup;
import com.yn.mini.mvp.presenters.MoreNavigationPresenter;
import com.yn.mini.mvp.views.BaseView;
import com.yn.mini.util.GlideImageLoader;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * The "more navigation" list: the two top guides, then each channel (title, its sites, its grouped
 * sites) and the ads, loaded by MoreNavigationPresenter; pull to reload. A tapped site goes to the
 * OnItemClickListener1 as a Navigation.
 */
public class MoreNavigationController implements BaseView {
    /**
     * Cells per row in a top-guide grid; it is also each row's weight sum.
     */
    private static final int COLUMNS = 4;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mSwipeRefresh;
    @BindView(R.id.list_view)
    RecyclerView recyclerView;

    /**
     * Root of the bound layout; getContext casts its Context to Activity, so it must be inflated
     * with an Activity context.
     */
    private View mContent;
    private OnItemClickListener1 mOnItemClickListener;
    private MoreNavigationPresenter mPresenter;
    private MultiTypeAdapter adapter;
    /**
     * The one list handed to the adapter in initAdapter; each load clears and refills this same
     * instance rather than replacing it, so the adapter sees the new rows after
     * notifyDataSetChanged.
     */
    private List<Object> items = new ArrayList<>();

    public MoreNavigationController(View content) {
        mContent = content;
        // Binding must come first, because initAdapter and the refresh listener below use
        // recyclerView and mSwipeRefresh, which are null until bound.
        ButterKnife.bind(this, content);
        mPresenter = new MoreNavigationPresenter(this);
        initAdapter();
        mSwipeRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mPresenter.getMoreNavigations();
            }
        });
        // The first load starts during construction, before any click listener can be set; taps
        // made before setOnItemClickListener are dropped by the null checks.
        mPresenter.getMoreNavigations();
    }

    /**
     * The binders read this field at tap time, so setting or replacing it later also applies to
     * rows that are already on screen.
     */
    public void setOnItemClickListener(OnItemClickListener1 onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    private void initAdapter() {
        adapter = new MultiTypeAdapter();
        // The divider binder is given the screen width in pixels.
        adapter.register(Divider.class, new DividerItemViewBinder(mContent.getResources().getDisplayMetrics().widthPixels));
        adapter.register(Category.class, new CategoryItemViewBinder(getContext(), null));
        // Top-guide blocks are drawn by the inner TopNavigationViewBinder below, as rows of
        // COLUMNS cells.
        adapter.register(MoreNavigationGroup.MoreNavigationGroupData.TopNavigationGroup.class, new TopNavigationViewBinder());
        adapter.register(QuickNavigationGroup.class, new HomeQuickNavigationViewBinder().setOnItemClickListener(new OnItemClickListener2() {
            @Override
            public void click(Object o, String titleEN) {
                // Grouped-block taps carry no index, so -1 is reported; the titleEN argument is
                // not passed on.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.click(o, -1);
                }
            }
        }));
        adapter.register(Advertisement.class, new AdvertisementViewBinder(getContext()));
        adapter.setItems(items);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    /**
     * The pull indicator is stopped before the null check, so it stops even when a load gives no
     * data; with null data the previous list stays on screen.
     */
    public void onLoadMoreNavigations(MoreNavigationGroup.MoreNavigationGroupData data) {
        mSwipeRefresh.finishRefresh();
        if (data == null) {
            return;
        }
        // Rebuilds in a fixed order: guide 1, guide 2, the news, buy, novel, life and discuz
        // channels, then the ads. Example: guide 1 with 8 sites, guide 2 empty, and only news with
        // both guides gives TopGroup, Divider, Category, TopGroup, Divider, QuickNavigationGroup,
        // Divider, then the ads.
        items.clear();
        addTop(data.getTop_guide_1());
        addTop(data.getTop_guide_2());
        addChannel(data.getNews());
        addChannel(data.getBuy());
        addChannel(data.getNovel());
        addChannel(data.getLife());
        addChannel(data.getDiscuz());
        // Each ad element becomes its own row after all the channels; a null ad list adds nothing.
        if (data.getAd_content() != null) {
            items.addAll(data.getAd_content());
        }
        // A full refresh is used because the whole list was rebuilt.
        adapter.notifyDataSetChanged();
    }

    /**
     * A null or empty guide adds nothing, not even its divider.
     */
    private void addTop(List<Navigation> navigations) {
        if (navigations != null && !navigations.isEmpty()) {
            items.add(new MoreNavigationGroup.MoreNavigationGroupData.TopNavigationGroup(navigations));
            items.add(new Divider());
        }
    }

    /**
     * A channel with no detail adds nothing at all. With detail present the title row is always
     * added, even when both of its guides are empty.
     */
    private void addChannel(MoreNavigationGroup.MoreNavigationGroupData.NavigationChannel channel) {
        if (channel == null || channel.getChannel_detail() == null) {
            return;
        }
        items.add(new Category(channel.getChannel_title(), null, false));
        addTop(channel.getChannel_detail().getChannel_top_guide());
        // The bottom guide is wrapped in a QuickNavigationGroup titled with the channel title and
        // followed by a divider; a null or empty bottom guide adds neither.
        if (channel.getChannel_detail().getChannel_bottom_guide() != null && !channel.getChannel_detail().getChannel_bottom_guide().isEmpty()) {
            QuickNavigationGroup group = new QuickNavigationGroup();
            group.setTitle(channel.getChannel_title());
            group.setContent(channel.getChannel_detail().getChannel_bottom_guide());
            items.add(group);
            items.add(new Divider());
        }
    }

    /**
     * Throws ClassCastException if the content view's Context is not an Activity.
     */
    @Override
    public Activity getContext() {
        return (Activity) mContent.getContext();
    }

    /**
     * A block of sites in rows of COLUMNS cells.
     */
    class TopNavigationViewBinder extends ItemViewBinder<MoreNavigationGroup.MoreNavigationGroupData.TopNavigationGroup, TopNavigationViewBinder.ViewHolder> {

        /**
         * Each holder is a bare vertical LinearLayout built in code, full width and wrapping its
         * height; rows are added to it at bind time.
         */
        @NonNull
        @Override
        protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
            LinearLayout root = new LinearLayout(parent.getContext());
            root.setOrientation(LinearLayout.VERTICAL);
            root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new ViewHolder(root);
        }

        @Override
        protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull MoreNavigationGroup.MoreNavigationGroupData.TopNavigationGroup group) {
            LinearLayout root = (LinearLayout) holder.itemView;
            // Holders are reused, so rows left over from the previously bound group must be
            // removed, or the old rows would stay above the new ones.
            root.removeAllViews();
            LayoutInflater inflater = LayoutInflater.from(root.getContext());
            LinearLayout row = null;
            for (int i = 0; i < group.getData().size(); i++) {
                // A new row starts at every multiple of COLUMNS. Example: 10 sites give rows
                // holding items 0–3, 4–7 and 8–9, the last row having 2 cells.
                if (i % COLUMNS == 0) {
                    row = new LinearLayout(root.getContext());
                    row.setOrientation(LinearLayout.HORIZONTAL);
                    row.setWeightSum(COLUMNS);
                    root.addView(row);
                }
                final Navigation navigation = group.getData().get(i);
                // Final copies are captured by the click listener; position is the index inside
                // this group, not the adapter position.
                final int position = i;
                // The row is passed so the cell gets row layout params, but it is not attached
                // here; addView below attaches it.
                View cell = inflater.inflate(R.layout.item_more_navigation, row, false);
                ((TextView) cell.findViewById(R.id.tv_name)).setText(navigation.getName());
                GlideImageLoader.load(navigation.getIcon(), (ImageView) cell.findViewById(R.id.iv_icon));
                cell.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.click(navigation, position);
                        }
                    }
                });
                row.addView(cell);
            }
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            ViewHolder(View itemView) {
                super(itemView);
            }
        }
    }
}
