/*
 * Second survey step: shows the like options passed from InvestigatelFirstFragment in a two-column
 * grid, and on enBrows or skip sends gender, year id and the selected items through LikePresenter,
 * then opens BrowserActivity. newInstance packs the inputs into arguments and onCreate reads them
 * back, so they survive fragment recreation; onCreateView then builds the adapter from mLikeList.
 * The presenter's result callbacks are empty and the browser opens without waiting for them.
 */
package com.yn.mini.view.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.yn.mini.R;
import com.yn.mini.adapter.MultiSelectedAdapter;
import com.yn.mini.model.BaseData;
import com.yn.mini.model.investigate.LikeBean;
import com.yn.mini.mvp.presenters.LikePresenter;
import com.yn.mini.mvp.views.LikeView;
import com.yn.mini.ninja.Activity.BrowserActivity;
import com.yn.mini.util.ComUtils;

import java.util.ArrayList;
import java.util.List;

public class LikeFragment extends Fragment implements LikeView {


    @BindView(R.id.newsContnent)
    TextView mNewsContent;
    @BindView(R.id.enBrows)
    TextView mEnBrows;
    /**
     * Argument keys shared by newInstance and onCreate; renaming one side alone would leave fields
     * null.
     */
    private static final String YEAR_ID = "YEAR_ID";
    private static final String GENDER = "gender";
    private static final String LIKE_DATA = "like_list";
    @BindView(R.id.list_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.skip)
    TextView mSkip;
    Unbinder unbinder;
    private String mYearId;
    private String mGender;
    private MultiSelectedAdapter mAdapter;

    private ArrayList<LikeBean> mLikeList;

    private LikePresenter mPresenter;

    public LikeFragment() {
        // Required empty public constructor
    }

    @Override
    public Activity getContext() {
        return getActivity();
    }

    /**
     * Stores the list as a parcelable list, so the framework can restore it with the other
     * arguments.
     */
    public static LikeFragment newInstance(ArrayList<LikeBean> likeList, String yearId, String gender) {
        LikeFragment fragment = new LikeFragment();
        Bundle args = new Bundle();
        args.putString(YEAR_ID, yearId);
        args.putString(GENDER, gender);
        args.putParcelableArrayList(LIKE_DATA, likeList);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment built through the bare constructor has no arguments, leaving the three fields
        // null.
        if (getArguments() != null) {
            mYearId = getArguments().getString(YEAR_ID);
            mGender = getArguments().getString(GENDER);
            mLikeList = getArguments().getParcelableArrayList(LIKE_DATA);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_like, container, false);
        unbinder = ButterKnife.bind(this, view);
        mPresenter = new LikePresenter(this, getContext());
        // The adapter also receives the enBrows view along with the options list.
        mAdapter = new MultiSelectedAdapter(mLikeList, getActivity(), mEnBrows);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(),  2));
        mAdapter.setSingleClickMode(true);
        mRecyclerView.setAdapter(mAdapter);
        String s = mNewsContent.getText().toString();
        SpannableString ss = new SpannableString(s);
        //设置TextView中某些文字大小不一样
        ss.setSpan(new AbsoluteSizeSpan(ComUtils.sp2px(32.0F)), 0, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new AbsoluteSizeSpan(ComUtils.sp2px(15.0F)), 8, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mNewsContent.setText(ss);
        return view;
    }


    @Override
    public void postSuccess(BaseData baseData) {

    }

    @Override
    public void error(int code, String msg) {

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Both buttons submit the current selection, even an empty one, before leaving.
     */
    @OnClick({R.id.enBrows, R.id.skip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.enBrows:
            case R.id.skip:
                mPresenter.addLike(mGender, mYearId, getLikes());
                // The activity can be gone after detaching, so the null check avoids starting the
                // intent without one.
                if (getActivity() != null) {
                    Intent intent = new Intent(getActivity(), BrowserActivity.class);
                    startActivity(intent);
                    getActivity().finish();
                }
        }
    }

    /**
     * Joins the entries of getSelectedItemList with commas and no trailing comma, e.g. [3, 5, 9]
     * gives "3,5,9"; null or empty gives "".
     */
    private String getLikes() {
        List<Integer> selectedItemList = mAdapter.getSelectedItemList();
        if (selectedItemList == null || selectedItemList.isEmpty()) {
            return "";
        } else {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < selectedItemList.size(); i++) {
                sb.append(selectedItemList.get(i));
                if (i != selectedItemList.size() - 1) {
                    sb.append(",");
                }
            }
            return sb.toString();
        }
    }
}
