/*
 * Adapter that shows a fixed placeholder row for each entry in a News list. Every row inflates the
 * no-picture news layout, and its ViewHolder binds the mask and title views through ButterKnife.
 * The row count follows the list size, but the rows never show any news content.
 */
package com.yn.mini.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yn.mini.R;
import com.yn.mini.model.news.News;

import java.util.List;

public class NewsPlaceholderAdapter extends RecyclerView.Adapter<NewsPlaceholderAdapter.ViewHolder> {
    private Context mContext;
    private List<News> mNews;

    public NewsPlaceholderAdapter(Context context, List<News> news) {
        this.mContext = context;
        this.mNews = news;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout is inflated without a parent, and viewType is ignored, so every row uses the
        // same layout.
        return new ViewHolder(View.inflate(mContext, R.layout.item_information_no_picture, null));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        News news = mNews.get(position);
        // A null entry skips assign, so the holder keeps whatever it showed before.
        if (news == null) return;
        holder.assign(news);
    }

    @Override
    public int getItemCount() {
        return mNews.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.mask_view)
        View mask_view;
        @BindView(R.id.information_title)
        TextView information_title;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * The news argument is unused. The mask is hidden, and the title always gets the same
         * fixed text.
         */
        public void assign(News news) {
            mask_view.setVisibility(View.GONE);
            information_title.setText("测试");
        }
    }
}
