/*
 * Lists unfinished downloads from the download database and keeps them current through bus events.
 * onViewCreated sets up the bus registration, presenter, list and adapter. Each onResume rebuilds
 * the list from the database and handles one fixed sample URL: it is added as a new task if the
 * database has no record of it, or a dialog asks whether to download it again if it has finished.
 * refreshDownloadData then finds the task by URL and updates or removes it.
 */
package com.yn.mini.view.fragment.download;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.othershe.dutil.data.DownloadData;
import com.othershe.dutil.db.Db;
import com.squareup.otto.Subscribe;
import com.yn.mini.R;
import com.yn.mini.adapter.ServiceLoadingAdapter;
import com.yn.mini.event.DownloadEvent;
import com.yn.mini.mvp.presenters.BasePresenter;
import com.yn.mini.mvp.presenters.LoadingPresenter;
import com.yn.mini.mvp.views.LoadingView;
import com.yn.mini.util.BusProvider;
import com.yn.mini.view.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class LoadingFragment extends BaseFragment implements LoadingView {

    @BindView(R.id.loading_tasks)
    RecyclerView mRecyclerView;

    /**
     * Shared with ServiceLoadingAdapter, so changes made here only show after
     * notifyDataSetChanged.
     */
    private List<DownloadData> mDownloadTasks;
    private ServiceLoadingAdapter mLoadingAdapter;

    private LoadingPresenter mLoadingPresenter;

    /**
     * The URL and file name used for the sample task that onResume checks and may add.
     */
    private String mSampleApkUrl = "http://gdown.baidu.com/data/wisegame/6d42166ae2241fcc/huanledoudizhu_189.apk";

    public LoadingFragment() {
    }

    public static LoadingFragment getInstance() {
        return new LoadingFragment();
    }

    @Override
    public Activity getContext() {
        return getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_loading, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Registered in onViewCreated and unregistered in onDestroyView, so a view rebuilt while
        // the same instance lives on registers it once again.
        BusProvider.getInstance().register(this);
        mLoadingPresenter = new LoadingPresenter(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mDownloadTasks = new ArrayList<>();
        mLoadingAdapter = new ServiceLoadingAdapter(getContext(), mDownloadTasks);
        mRecyclerView.setAdapter(mLoadingAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Clearing first keeps repeated resumes from piling up duplicates.
            mDownloadTasks.clear();
            mDownloadTasks.addAll(Db.getInstance(getContext()).getUnFinishedData());

            if (Db.getInstance(getContext()).getData(mSampleApkUrl) == null) {
                mDownloadTasks.add(new DownloadData(mSampleApkUrl, null, "欢乐斗地主.apk"));
            } else {
                // When the sample URL has a record but is not finished, it is already among the
                // unfinished entries loaded above, so nothing is added here.
                if (Db.getInstance(getContext()).finishContain(mSampleApkUrl)) {
                    //文件已完成下载
                    new MaterialDialog.Builder(getContext())
                            .content("文件已下载是否重新下载")
                            .canceledOnTouchOutside(false)
                            .negativeText(R.string.cancel)
                            .positiveText(R.string.ok)
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    // Runs later, on the button press, so it appends to whatever
                                    // list the latest onResume built and refreshes the adapter
                                    // itself.
                                    mDownloadTasks.add(new DownloadData(mSampleApkUrl, null, "欢乐斗地主.apk"));
                                    mLoadingAdapter.notifyDataSetChanged();
                                }
                            })
                            .show();
                }
            }
            mLoadingAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            Log.e(getClass().getSimpleName(), e.getMessage() + "/" + e.getCause());
        }
    }

    @Subscribe
    public void refreshDownloadData(DownloadEvent event) {
        DownloadData task = event.getDownloadData();
        // Events that arrive while the fragment is hidden are dropped, and the next onResume
        // reloads from the database.
        if (!isVisible()) {
            return;
        }
        Integer index = containIndex(task);
        if (index == null) {
            return;
        }
        // A finished task leaves the list. Any other action copies the event's data into the
        // existing entry, and progress and pause actions also set the matching status.
        if (event.getAction() == DownloadEvent.ACTION_ON_FINISH) {
            mDownloadTasks.remove(mDownloadTasks.get(index));
        } else {
            mDownloadTasks.get(index).copy(task);
            if (event.getAction() == DownloadEvent.ACTION_ON_PROGRESS) {
                mDownloadTasks.get(index).setStatus(DownloadData.PROGRESS);
            }
            if (event.getAction() == DownloadEvent.ACTION_ON_PAUSE) {
                mDownloadTasks.get(index).setStatus(DownloadData.PAUSE);
            }
        }
        mLoadingAdapter.notifyDataSetChanged();
    }

    /**
     * Matches by URL and returns the first hit, or null when the task is not listed. Callers check
     * for null before indexing.
     */
    private Integer containIndex(DownloadData task) {
        for (DownloadData item : mDownloadTasks) {
            if (item.getUrl().equals(task.getUrl())) {
                return mDownloadTasks.indexOf(item);
            }
        }
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        BusProvider.getInstance().unregister(this);
    }

    @Override
    public BasePresenter getPresenter() {
        return mLoadingPresenter;
    }
}
