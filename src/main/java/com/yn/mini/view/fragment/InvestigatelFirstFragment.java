/*
 * First survey step: the user picks a gender with two radio buttons and an age bracket from a
 * two-column grid, then moves on to LikeFragment with the like options, chosen year id and gender
 * code. onCreateView binds the views and asks InvestigatelPresenter for the survey data, which
 * arrives in showInvestigatel or investigateLoadFail. The next button is enabled only once both a
 * gender and an age are chosen; the radio listener and the grid click listener each check the
 * other half. Skip goes straight to BrowserActivity and closes the host.
 */
package com.yn.mini.view.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.yn.mini.R;
import com.yn.mini.base.BaseRecyclerAdapter;
import com.yn.mini.base.BaseRecyclerViewHolder;
import com.yn.mini.base.OnItemClickListener;
import com.yn.mini.model.investigate.Investigatel;
import com.yn.mini.model.investigate.LikeBean;
import com.yn.mini.mvp.presenters.InvestigatelPresenter;
import com.yn.mini.mvp.views.InvestigatelView;
import com.yn.mini.ninja.Activity.BrowserActivity;

import java.util.ArrayList;
import java.util.List;

public class InvestigatelFirstFragment extends Fragment implements InvestigatelView {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.skip)
    TextView mSkip;
    @BindView(R.id.description)
    TextView mDescription;
    @BindView(R.id.gender)
    TextView mGender;
    @BindView(R.id.rb_male)
    RadioButton mRbMale;
    @BindView(R.id.rb_female)
    RadioButton mRbFemale;
    @BindView(R.id.radioGroup)
    RadioGroup mRadioGroup;
    @BindView(R.id.age)
    TextView mAge;
    @BindView(R.id.list_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.next)
    TextView mNext;
    Unbinder unbinder;
    /**
     * Position of the chosen age item in the grid; -1 means none chosen yet.
     */
    private int index = -1;
    private Investigatel mInvestigatel;
    /**
     * Id of the chosen age bracket, stays 0 until an age is tapped, but next is disabled until
     * then.
     */
    private int mYearid;

    /**
     * Returns the host activity so the presenter gets an Activity as context.
     */
    @Override
    public Activity getContext() {
        return getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_investigatel_one, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Starts the survey data request; the data arrives in showInvestigatel.
        new InvestigatelPresenter(this).getInvestigatel();
        // Starts disabled because neither gender nor age is chosen yet.
        mNext.setEnabled(false);
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // A radio change means a gender is now checked, so only the age choice decides
                // between the active and inactive look of next.
                if (index >= 0) {
                    mNext.setTextColor(getResources().getColor(R.color.white));
                    Drawable drawable = getResources().getDrawable(R.drawable.next);
                    // 这一步必须要做,否则不会显示.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    mNext.setCompoundDrawables(null, null, drawable, null);
                } else {
                    Drawable drawable = getResources().getDrawable(R.drawable.next_nor);
                    // 这一步必须要做,否则不会显示.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    mNext.setCompoundDrawables(null, null, drawable, null);
                    mNext.setTextColor(getResources().getColor(R.color.next_nor_color));
                }
                mNext.setEnabled(index >= 0);
            }
        });

        return view;
    }

    /**
     * Keeps the data for next() and builds the age grid; each cell is highlighted when its
     * position equals index.
     */
    @Override
    public void showInvestigatel(final Investigatel investigatel) {
        mInvestigatel = investigatel;
        List<Investigatel.DataBean.YearBean> year = investigatel.getData().getYear();
        final BaseRecyclerAdapter adapter = new BaseRecyclerAdapter<Investigatel.DataBean.YearBean>(getActivity(), year) {
            @Override
            public void bindData(BaseRecyclerViewHolder h, final int position, final Investigatel.DataBean.YearBean item) {
                h.getTextView(R.id.tvAge).setText(item.getYear());
                // Selection is drawn through the selected state, so the full refresh after a tap
                // moves the highlight and clears the old one.
                h.getTextView(R.id.tvAge).setSelected(index == position);

            }

            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.item_selector_age;
            }
        };

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Tapping the third cell sets index to 2, so the enable check below only depends
                // on whether a gender is checked.
                index = position;
                if (!TextUtils.isEmpty(getGender())) {
                    mNext.setTextColor(getResources().getColor(R.color.white));
                    Drawable drawable = getResources().getDrawable(R.drawable.next);
                    // 这一步必须要做,否则不会显示.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    mNext.setCompoundDrawables(null, null, drawable, null);
                } else {
                    mNext.setTextColor(getResources().getColor(R.color.next_nor_color));
                    Drawable drawable = getResources().getDrawable(R.drawable.next_nor);
                    // 这一步必须要做,否则不会显示.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    mNext.setCompoundDrawables(null, null, drawable, null);
                }
                mNext.setEnabled(!TextUtils.isEmpty(getGender()));
                // The id is read from the year list at the tapped position, so it always matches
                // the highlighted cell.
                mYearid = mInvestigatel.getData().getYear().get(index).getId();
                adapter.notifyDataSetChanged();
            }
        });

        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mRecyclerView.setAdapter(adapter);

    }

    /**
     * On failure the grid gets no items, so index stays -1 and next stays disabled; only skip
     * leads on.
     */
    @Override
    public void investigateLoadFail() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.skip, R.id.next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.skip:
                // Finishing the host after opening the browser keeps back navigation from
                // returning to the survey.
                startActivity(new Intent(getActivity(), BrowserActivity.class));
                getActivity().finish();
                break;
            case R.id.next:
                next();
                break;
        }
    }

    /**
     * Falls back to an empty list when there is no data or no like options; the cast needs getLike
     * to return an ArrayList at run time. commitAllowingStateLoss lets the swap go through after
     * state is saved, at the cost of losing it if the activity is restored.
     */
    private void next() {
        List<LikeBean> likeList;
        if (mInvestigatel == null || mInvestigatel.getData().getLike().isEmpty()) {
            likeList = new ArrayList<>();
        } else {
            likeList = mInvestigatel.getData().getLike();
        }
        getFragmentManager().beginTransaction()
                .replace(R.id.fragment, LikeFragment.newInstance((ArrayList<LikeBean>) likeList, String.valueOf(mYearid), getGender()))
                .commitAllowingStateLoss();
    }

    /**
     * Encodes male as "1" and female as "2"; the empty string means no choice and is what the
     * enable checks test.
     */
    private String getGender() {
        if (mRbMale.isChecked())
            return "1";
        else if (mRbFemale.isChecked())
            return "2";
        else return "";
    }

}
