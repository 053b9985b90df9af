/*
 * Shows download tasks in a RecyclerView, one row per task with name and status, bytes done over
 * total, percent, a progress bar, and five buttons that start, pause, resume, cancel or restart
 * the task through the DownloadManger singleton. onBindViewHolder looks up the task at the
 * position and hands it to ViewHolder.assign. assign draws the stored state, then registers a
 * callback with the manager so later download events redraw the row. The caller's task list is
 * changed here only when a download finishes, which removes that task and redraws all rows. Each
 * button reads its task from the row's view tag, so a holder must be assigned before its buttons
 * are used.
 */
package com.yn.mini.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.othershe.dutil.callback.DownloadCallback;
import com.othershe.dutil.data.DownloadData;
import com.othershe.dutil.download.DownloadManger;
import com.othershe.dutil.util.Utils;
import com.qq.e.comm.util.StringUtil;
import com.yn.mini.R;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.List;

public class LoadingAdapter extends RecyclerView.Adapter<LoadingAdapter.ViewHolder> {
    /**
     * The context is used only to obtain the DownloadManger instance and is read back with get()
     * on each use.
     */
    private SoftReference<Context> mSoftReference;
    /**
     * This is the same list object the caller passed in; onFinish removes entries from it
     * directly, so the caller sees those removals.
     */
    private List<DownloadData> mDownloadTasks;

    public LoadingAdapter(Context context, List<DownloadData> tasks) {
        mSoftReference = new SoftReference<>(context);
        mDownloadTasks = tasks;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With a null parent, the row's root layout_width and layout_height attributes from the
        // XML are not applied.
        final View itemView = View.inflate(parent.getContext(), R.layout.item_downloading_tast, null);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        // getItem returns null for a position past the list, and such a row keeps whatever it last
        // displayed.
        DownloadData downloadData = getItem(position);
        if (downloadData != null) {
            holder.assign(downloadData);
        }
    }

    /**
     * Returns null for a null list or a position at or past its size, e.g. position 3 of a 3-item
     * list.
     */
    private DownloadData getItem(int position) {
        if (mDownloadTasks != null && position < mDownloadTasks.size()) {
            return mDownloadTasks.get(position);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the list, so after onFinish removes a task the redraw
        // shows one row fewer.
        return mDownloadTasks.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private View mItemView;
        @BindView(R.id.filename)
        TextView filename;
        @BindView(R.id.download_size)
        TextView download_size;
        @BindView(R.id.percentage)
        TextView percentage;
        @BindView(R.id.progress_bar)
        ProgressBar progress_bar;

        public ViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            ButterKnife.bind(this, mItemView);
        }

        /**
         * The task is stored as the view tag so the click handlers below always act on the row's
         * current task, even after the holder is rebound.
         */
        public void assign(final DownloadData downloadData) {
            mItemView.setTag(downloadData);
            String status = "";
            // Maps the stored status constant to a label; a status matching none of the cases
            // keeps the empty string and shows the bare name, just like NONE.
            switch (downloadData.getStatus()) {
                case DownloadData.NONE:
                    status = "";
                    break;
                case DownloadData.WAIT:
                    status = "等待中";
                    break;
                case DownloadData.START:
                    status = "准备下载";
                    break;
                case DownloadData.PROGRESS:
                    status = "下载中";
                    break;
                case DownloadData.PAUSE:
                    status = "暂停";
                    break;
                case DownloadData.RESTART:
                    status = "重新下载";
                    break;
                case DownloadData.RESUME:
                    status = "继续下载";
                    break;
                case DownloadData.FINISH:
                    status = "下载完成";
                    break;
                case DownloadData.ERROR:
                    status = "下载出错";
                    break;
                case DownloadData.DESTROY:
                    status = "释放资源";
                    break;
                case DownloadData.CANCEL:
                    status = "取消";
                    break;
            }

            // Example: name "a.apk" with status PAUSE shows "a.apk:暂停"; with status NONE it shows
            // just "a.apk".
            filename.setText(downloadData.getName() + (StringUtil.isEmpty(status) ? "" : ":" + status));
            // formatSize turns each byte count into text, and the two results are joined as
            // current/total.
            download_size.setText(Utils.formatSize(downloadData.getCurrentLength()) + "/" + Utils.formatSize(downloadData.getTotalLength()));
            percentage.setText(downloadData.getPercentage() + "%");
            // The percentage is cast to int for the bar, so 42.7 fills the bar to 42 while the
            // text still reads 42.7%.
            progress_bar.setProgress((int) downloadData.getPercentage());
            // The callback is registered for this task; after a rebind to another task it draws
            // nothing on the row, and a finish still drops this task from the list.
            DownloadManger.getInstance(mSoftReference.get()).setOnDownloadCallback((DownloadData) mItemView.getTag(), new DownloadCallback() {
                @Override
                public void onStart(long currentLength, long totalLength, float percent) {
                    // This is a reference comparison, not equals: a task object with equal content
                    // but a different identity still counts as another task.
                    if (mItemView.getTag() != downloadData) return;
                    filename.setText(((DownloadData) mItemView.getTag()).getName() + ":准备中");
                }

                @Override
                public void onProgress(long currentLength, long totalLength, float percent) {
                    if (mItemView.getTag() != downloadData) return;
                    filename.setText(((DownloadData) mItemView.getTag()).getName() + ":下载中");
                    // Progress events carry their own lengths and percent, so the row shows live
                    // figures rather than the values stored in the task at bind time.
                    download_size.setText(Utils.formatSize(currentLength) + "/" + Utils.formatSize(totalLength));
                    percentage.setText(percent + "%");
                    progress_bar.setProgress((int) percent);
                }

                @Override
                public void onPause() {
                    if (mItemView.getTag() != downloadData) return;
                    filename.setText(((DownloadData) mItemView.getTag()).getName() + ":已暂停");
                }

                @Override
                public void onCancel() {
                    if (mItemView.getTag() != downloadData) return;
                    filename.setText(((DownloadData) mItemView.getTag()).getName() + ":已取消");
                }

                @Override
                public void onFinish(File file) {
                    // remove(Object) drops the first entry equal to the finished task; the whole
                    // list is then redrawn because positions have shifted.
                    mDownloadTasks.remove(downloadData);
                    notifyDataSetChanged();
                }

                @Override
                public void onWait() {
                    if (mItemView.getTag() != downloadData) return;
                    filename.setText(((DownloadData) mItemView.getTag()).getName() + ":等待中");
                }

                @Override
                public void onError(String error) {
                    if (mItemView.getTag() != downloadData) return;
                    filename.setText(((DownloadData) mItemView.getTag()).getName() + ":出错");
                }
            });
        }

        @OnClick(R.id.start)
        public void startTask() {
            // Each button reads the task from the tag at click time, not the one passed to assign,
            // and identifies it to the manager by its URL; all five buttons follow this pattern.
            DownloadManger.getInstance(mSoftReference.get()).start(((DownloadData) mItemView.getTag()).getUrl());

        }

        @OnClick(R.id.pause)
        public void pauseTask() {
            DownloadManger.getInstance(mSoftReference.get()).pause(((DownloadData) mItemView.getTag()).getUrl());
        }

        @OnClick(R.id.resume)
        public void resumeTask() {
            DownloadManger.getInstance(mSoftReference.get()).resume(((DownloadData) mItemView.getTag()).getUrl());
        }

        @OnClick(R.id.cancel)
        public void cancelTask() {
            DownloadManger.getInstance(mSoftReference.get()).cancel(((DownloadData) mItemView.getTag()).getUrl());
        }

        @OnClick(R.id.restart)
        public void restartTask() {
            DownloadManger.getInstance(mSoftReference.get()).restart(((DownloadData) mItemView.getTag()).getUrl());
        }
    }
}
