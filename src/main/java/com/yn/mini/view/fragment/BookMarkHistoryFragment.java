/*
 * Shows the browsing history in a list where the user can open an entry, delete one entry or clear
 * them all, and keeps an empty-list tip image and the "clear" menu item in step with what remains.
 * onCreateView inflates the layout, builds the adapter through initAdapter and registers on the
 * event bus, which onDestroy undoes. Tapping an entry hands its URL back to the host activity as a
 * result and finishes it. The tip image and clearUpItem are shared by the single-delete dialog,
 * the options menu and the clear-all dialog; clearUpItem is only assigned once onCreateOptionsMenu
 * runs, and the 200 ms delayed checks read it.
 */
package com.yn.mini.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.pelvelio.www.utillibrary.LogUtil;
import com.squareup.otto.Subscribe;
import com.yn.mini.MiniApp;
import com.yn.mini.R;
import com.yn.mini.adapter.BookMarkHistoryGroupAdapter;
import com.yn.mini.event.DeleteCollectionEvent;
import com.yn.mini.model.history.History;
import com.yn.mini.ninja.Activity.BrowserActivity;
import com.yn.mini.util.BusProvider;
import com.yn.mini.util.RecyclerViewUtil;
import com.yn.mini.view.BookMarkActivity;

public class BookMarkHistoryFragment extends Fragment {

    private RecyclerView mRecyclerView;

    private MenuItem clearUpItem;

    private BookMarkHistoryGroupAdapter mAdapter;

    /**
     * Captured in onAttach and used as the adapter context, the intent source and, in showDialog,
     * cast to BookMarkActivity, so clear-all needs that activity as host.
     */
    private Activity mActivity;
    private ImageView iv_tip;

    private static final int DIVIDER_VIEW = 15528227;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the framework never calls onCreateOptionsMenu, so clearUpItem would stay
        // unassigned and the clear action would never appear.
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_history, container, false);
        iv_tip = view.findViewById(R.id.iv_tip);
        iv_tip.setVisibility(View.GONE);
        mRecyclerView = view.findViewById(R.id.list_view);
        initAdapter();
        // Registration lets handleDeleteCollection receive DeleteCollectionEvent; it comes after
        // initAdapter, and onDestroy removes it.
        BusProvider.getInstance().register(this);
        return view;
    }

    /**
     * Redraws the list when a collection is deleted elsewhere; the null check covers an event
     * arriving with no adapter built.
     */
    @Subscribe
    public void handleDeleteCollection(DeleteCollectionEvent event) {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        BusProvider.getInstance().unregister(this);
        super.onDestroy();
    }

    /**
     * Needs mRecyclerView already found, so onCreateView calls it after findViewById; it wires tap
     * and long-press handling, a vertical linear layout and the shared divider decoration.
     */
    private void initAdapter() {
        LogUtil.i(getClass().getSimpleName(), "initAdapter");
        mAdapter = new BookMarkHistoryGroupAdapter(mActivity);

        mAdapter.setOnItemClickListener(new BookMarkHistoryGroupAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final History bean) {
                // 点击历史打开
                Intent intent = new Intent(mActivity, BrowserActivity.class);
                // The URL goes back under the "zxUrl" key as an OK result, so the caller of the
                // host activity must read that key.
                intent.putExtra("zxUrl", bean.getUrl());
                mActivity.setResult(Activity.RESULT_OK, intent);
                mActivity.finish();
            }

            @Override
            public void onItemLongClick(final History history) {
                // A long press with no bound entry does nothing instead of opening a dialog.
                if (history == null)
                    return;
                //单个删除历史
                new MaterialDialog.Builder(getContext())
                        .title(R.string.dialog_tips)
                        .content("确定删除该历史么?")
                        .canceledOnTouchOutside(false)
                        .negativeText(R.string.cancel)
                        .positiveText(R.string.ok)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                //删除掉
                                mAdapter.remove(history);
                                // Removing from the adapter alone does not redraw, so the list is
                                // refreshed right after.
                                mAdapter.notifyDataSetChanged();
                                //判断更改item
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (mAdapter.getItemCount() == 0) {
                                            iv_tip.setVisibility(View.VISIBLE);
                                            clearUpItem.setVisible(false);
                                        } else {
                                            iv_tip.setVisibility(View.GONE);
                                            clearUpItem.setVisible(true);
                                        }
                                    }
                                }, 200);
                            }
                        })
                        .show();
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        RecyclerViewUtil.setDecoration(mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_history, menu);
        clearUpItem = menu.findItem(R.id.clear);
        // This check counts rows in the history table through the DAO, not the adapter, and runs
        // 200 ms later on the current thread's Handler.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // 检查历史信息
                if (MiniApp.getInstance().getDaoSession().getHistoryDao().count() == 0) {
                    iv_tip.setVisibility(View.VISIBLE);
                    clearUpItem.setVisible(false);

                } else {
                    iv_tip.setVisibility(View.GONE);
                    clearUpItem.setVisible(true);

                }
            }
        }, 200);

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up button closes the host activity and consumes the event.
        if (item.getItemId() == android.R.id.home) {
            mActivity.finish();
            return true;
        }
        // 清空历史
        if (item.getItemId() == R.id.clear) {
            // Only opens a confirmation; the clear happens in its positive callback, and the call
            // still falls through to the superclass.
            showDialog();
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * On confirmation the host activity clears the stored history first, then the adapter is
     * emptied and the empty state is shown directly, with no count check.
     */
    private void showDialog() {

        new MaterialDialog.Builder(getActivity())
                .title(R.string.dialog_tips)
                .content(R.string.clear_history_prompt)
                .negativeText(R.string.cancle)
                .positiveText(R.string.ok)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // 清空浏览记录
                        ((BookMarkActivity) mActivity).clearHistory();
                        clearAdapter();
                        iv_tip.setVisibility(View.VISIBLE);
                        clearUpItem.setVisible(false);
                    }
                })
                .show();
    }


    /**
     * Empties the adapter's own list and redraws; it does not touch stored history, which
     * showDialog clears through the host.
     */
    public void clearAdapter() {
        mAdapter.clear();
        mAdapter.notifyDataSetChanged();
    }

    /**
     * The framework recreates fragments through a public no-argument constructor, so this must
     * stay.
     */
    public BookMarkHistoryFragment() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
