/*
 * Shows the same kind of download rows, but sends every button press to DownloadService. Each
 * press is an Intent carrying an action constant and the row's task under the extra key
 * downloadData. Rows are drawn from each task's stored fields when bound, and nothing here listens
 * for progress. They change only when the caller updates the tasks and notifies the adapter.
 */
package com.yn.mini.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.othershe.dutil.data.DownloadData;
import com.othershe.dutil.util.Utils;
import com.qq.e.comm.util.StringUtil;
import com.yn.mini.R;
import com.yn.mini.service.DownloadService;

import java.lang.ref.SoftReference;
import java.util.List;

public class ServiceLoadingAdapter extends RecyclerView.Adapter<ServiceLoadingAdapter.ViewHolder> {
    /**
     * The context serves both as the Intent's package context and as the caller of startService,
     * read through get() at each click.
     */
    private SoftReference<Context> mSoftReference;
    private List<DownloadData> mDownloadTasks;

    public ServiceLoadingAdapter(Context context, List<DownloadData> tasks) {
        mSoftReference = new SoftReference<>(context);
        // The caller's list is kept by reference, and this adapter never modifies it.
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
        DownloadData downloadData = getItem(position);
        // Positions past the list make getItem return null, and the row is left unchanged.
        if (downloadData != null) {
            holder.assign(downloadData);
        }
    }

    private DownloadData getItem(int position) {
        // Returns null for a null list or a position at or past its size, e.g. position 5 of a
        // 5-item list.
        if (mDownloadTasks != null && position < mDownloadTasks.size()) {
            return mDownloadTasks.get(position);
        }
        return null;
    }

    @Override
    public int getItemCount() {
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

        public void assign(DownloadData downloadData) {
            // The tag holds the task so the click methods send the row's current task to the
            // service.
            mItemView.setTag(downloadData);
            String status = "";
            // Statuses outside these cases leave the label empty, as with NONE, so only the name
            // is shown.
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

            // Example: "a.apk" with status PROGRESS shows "a.apk:下载中".
            filename.setText(downloadData.getName() + (StringUtil.isEmpty(status) ? "" : ":" + status));
            // Sizes come from the task's stored current and total byte counts, each formatted by
            // formatSize and joined with a slash.
            download_size.setText(Utils.formatSize(downloadData.getCurrentLength()) + "/" + Utils.formatSize(downloadData.getTotalLength()));
            percentage.setText(downloadData.getPercentage() + "%");
            // The bar takes the percentage truncated toward zero, e.g. 99.9 shows as 99.
            progress_bar.setProgress((int) downloadData.getPercentage());
        }

        @OnClick(R.id.start)
        public void startTask() {
            Intent intent = new Intent(mSoftReference.get(), DownloadService.class);
            intent.setAction(DownloadService.ACTION_START);
            // The task object itself travels as an Intent extra, so DownloadData must be
            // Parcelable or Serializable for putExtra to accept it. The service reads it back
            // under the key downloadData.
            intent.putExtra("downloadData", ((DownloadData) mItemView.getTag()));
            // startService delivers the Intent to the service, starting the service first if it is
            // not running; the five buttons differ only in the action constant.
            mSoftReference.get().startService(intent);
        }

        @OnClick(R.id.pause)
        public void pauseTask() {
            Intent intent = new Intent(mSoftReference.get(), DownloadService.class);
            intent.setAction(DownloadService.ACTION_PAUSE);
            intent.putExtra("downloadData", ((DownloadData) mItemView.getTag()));
            mSoftReference.get().startService(intent);
        }

        @OnClick(R.id.resume)
        public void resumeTask() {
            Intent intent = new Intent(mSoftReference.get(), DownloadService.class);
            intent.setAction(DownloadService.ACTION_RESUME);
            intent.putExtra("downloadData", ((DownloadData) mItemView.getTag()));
            mSoftReference.get().startService(intent);
        }

        @OnClick(R.id.cancel)
        public void cancelTask() {
            Intent intent = new Intent(mSoftReference.get(), DownloadService.class);
            intent.setAction(DownloadService.ACTION_CANCEL);
            intent.putExtra("downloadData", ((DownloadData) mItemView.getTag()));
            mSoftReference.get().startService(intent);
        }

        @OnClick(R.id.restart)
        public void restartTask() {
            Intent intent = new Intent(mSoftReference.get(), DownloadService.class);
            intent.setAction(DownloadService.ACTION_RESTART);
            intent.putExtra("downloadData", ((DownloadData) mItemView.getTag()));
            mSoftReference.get().startService(intent);
        }
    }
}
