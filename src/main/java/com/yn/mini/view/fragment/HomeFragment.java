/*
 * Builds the home screen: a row of top banner entries, a grid of navigation titles, and a tab bar
 * over a pager of content pages, all inside a coordinator layout whose header behaviour can be
 * closed and reopened. onActivityCreated creates the presenter, asks it for the home page data and
 * then sets up the pager. The presenter answers through the HomeView callbacks, and onDataLoaded
 * fills the banner and the grid. Grid clicks go to the hosting activity through OpenNewLink, and
 * onBackPressed reopens the header when it is closed. The scan button goes through a camera
 * permission check before the scanner screen starts.
 */
package com.yn.mini.view.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.yn.mini.R;
import com.yn.mini.base.BaseRecyclerAdapter;
import com.yn.mini.base.BaseRecyclerViewHolder;
import com.yn.mini.mvp.presenters.BasePresenter;
import com.yn.mini.mvp.presenters.HomePresenter;
import com.yn.mini.mvp.views.HomeView;
import com.yn.mini.network.model.Navigation;
import com.yn.mini.network.model.NavigationGroup;
import com.yn.mini.network.model.bookmark.HomeBookMark;
import com.yn.mini.network.model.comment.Comment;
import com.yn.mini.network.model.news.NewsChannel;
import com.yn.mini.network.model.suggest.SuggestResponse;
import com.yn.mini.network.model.weather.Weather;
import com.yn.mini.view.SearchActivity;
import com.yn.mini.view.ZXingActivity;
import com.yn.mini.view.adapter.ContentFragmentAdapter;
import com.yn.mini.view.behavior.UCViewHeaderBehavior;

import java.util.ArrayList;
import java.util.List;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

/**
 * 首页
 */
@RuntimePermissions
public class HomeFragment extends BaseFragment implements HomeView {


    private HomePresenter homePresenter;
    /**
     * Used both as the number of content pages in the pager and as the column count of the
     * navigation grid.
     */
    private static final int SPAN_COUNT = 5;

    @BindView(R.id.topNavigation)
    LinearLayout mTopNavigation;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private TabLayout mTabLayout;
    private ViewPager mViewPager;

    private UCViewHeaderBehavior mUCViewHeaderBehavior;

    private OpenNewLink openNewLink;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.bind(this, view);
        mTabLayout = (TabLayout) view.findViewById(R.id.news_view_tab_layout);
        mViewPager = (ViewPager) view.findViewById(R.id.news_view_content_layout);
        View headerLayout = view.findViewById(R.id.news_view_header_layout);
        // The header view's behaviour is read from its coordinator layout params. The cast expects
        // a UCViewHeaderBehavior, and onBackPressed needs it to be non-null.
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams)                headerLayout.getLayoutParams();
        mUCViewHeaderBehavior = (UCViewHeaderBehavior) params.getBehavior();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The presenter is created and asked for data before the pager is set up and before
        // openNewLink is read. Grid click handlers read openNewLink only when a click happens.
        homePresenter = new HomePresenter(this);
        homePresenter.getHomePageInfo();
        initViewData();
        // The hosting activity must implement OpenNewLink, or this cast throws.
        openNewLink = (OpenNewLink) getActivity();
    }

    private void initViewData() {
        List<ContentFragment> fragmentList = new ArrayList<>();
        // One ContentFragment is made for each index from 0 to 4, each created by newInstance with
        // its index.
        for (int count = 0; count < SPAN_COUNT; count++) {
            fragmentList.add(ContentFragment.newInstance(count));
        }
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        // The child fragment manager is used because the pages are nested inside this fragment.
        ContentFragmentAdapter contentPagerAdapter = new ContentFragmentAdapter(fragmentList, getChildFragmentManager());
        mViewPager.setAdapter(contentPagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);

    }

    @Override
    public Activity getContext() {
        return getActivity();
    }

    @Override
    public void onHomeChannelLoaded(List<HomeBookMark> bookMarks) {

    }

    @Override
    public void onDataLoaded(NavigationGroup navigationGroup) {

        // Only a status of 1 fills the banner and the grid; any other status leaves both
        // untouched.
        if (navigationGroup.getStatus() == 1) {
            topBanner(navigationGroup);
            showTitle(navigationGroup);
        }
    }

    @Override
    public void suggestResponse(SuggestResponse suggestResponse) {

    }

    @Override
    public void onNewsChannelLoaded(List<NewsChannel> channels) {

    }

    private void showTitle(NavigationGroup navigationGroup) {

        // A null title list skips building the grid altogether.
        if (navigationGroup.getData().getTitle() != null) {
            // Each grid cell shows a navigation entry's name and icon, and a click passes that
            // entry's link to the hosting activity.
            BaseRecyclerAdapter baseRecyclerAdapter = new BaseRecyclerAdapter<Navigation>(getContext(), navigationGroup.getData().getTitle()) {
                @Override
                public int getItemLayoutId(int viewType) {
                    return R.layout.title_navigation;
                }

                @Override
                public void bindData(BaseRecyclerViewHolder holder, int position, final Navigation item) {

                    holder.getTextView(R.id.title).setText(item.getName());

                    Glide.with(HomeFragment.this.getContext())
                            .load(item.getIcon())
                            .into(holder.getImageView(R.id.imgView));

                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            openNewLink.openLink(item.getLink());
                        }
                    });
                }
            };

            mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), SPAN_COUNT));
            mRecyclerView.setAdapter(baseRecyclerAdapter);
        }
    }

    private void topBanner(NavigationGroup navigationGroup) {
        // A null banner list adds nothing. Each entry is inflated with mTopNavigation as the
        // parent for its layout params but attached by addView at index i, which keeps the list
        // order.
        if (navigationGroup.getData().getBanner_top() != null) {
            LayoutInflater mLayoutInflater = LayoutInflater.from(getContext());
            List<Navigation> navigation = navigationGroup.getData().getBanner_top();

            for (int i = 0; i < navigation.size(); i++) {
                View childView = mLayoutInflater.inflate(R.layout.top_navigation,
                        mTopNavigation, false);
                ImageView imageView = (ImageView) childView.findViewById(R.id.imgView);
                TextView textView = (TextView) childView.findViewById(R.id.title);

                Glide.with(getContext())
                        .load(navigation.get(i).getIcon())
                        .into(imageView);
                textView.setText(navigation.get(i).getName());
                mTopNavigation.addView(childView, i);
            }
        }
    }

    @Override
    public void onWeather(Weather weather) {

    }

    @Override
    public void onComment(Comment comment) {

    }

    /**
     * Returns true after reopening the header when it was closed. Returns false when the header is
     * already open, leaving the back press unhandled here.
     */
    public boolean onBackPressed() {
        if (mUCViewHeaderBehavior.isClosed()) {
            mUCViewHeaderBehavior.openPager();
            return true;
        } else {
            return false;
        }
    }


    /**
     * Search opens SearchActivity directly. The scanner goes through the permission dispatcher,
     * which calls startZxing once camera access is held.
     */
    @OnClick({R.id.zxing, R.id.search})
    public void onViewClicked(View view) {

        switch (view.getId()) {

            case R.id.search:
                startActivity(new Intent(getActivity(), SearchActivity.class));
                break;
            case R.id.zxing:
                HomeFragmentPermissionsDispatcher.startZxingWithPermissionCheck(this);
                break;

        }
    }

    /**
     * Starts the scanner screen. The dispatcher calls it only when camera permission is already
     * held or has just been granted.
     */
    @NeedsPermission(Manifest.permission.CAMERA)
    void startZxing() {
        startActivity(new Intent(getActivity(), ZXingActivity.class));
    }


    /**
     * Passes the result on to the dispatcher, so a pending camera request can go on to startZxing
     * or to getPermissionDenied.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        HomeFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);

    }

    /**
     * Called when camera access is refused. It does nothing, so the scan tap is dropped.
     */
    @OnPermissionDenied(Manifest.permission.CAMERA)
    void getPermissionDenied() {

    }

    @Override
    public BasePresenter getPresenter() {
        return homePresenter;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    /**
     * Implemented by the hosting activity, which receives the links from the navigation grid.
     */
    public interface OpenNewLink {
        void openLink(String link);
    }
}
