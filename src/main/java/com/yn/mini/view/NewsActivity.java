/*
 * onCreate builds an inline adapter over mList and then asks NewsPresenter1 for the news of the
 * lowest-id channel flagged IsShowTabV2. Results arrive through onLoadNews, which replaces mList
 * and refreshes the adapter. Each bound row shows a title and an origin and opens its link on tap.
 * onDestroy detaches this view from the presenter.
 */
package com.yn.mini.view;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.yn.mini.R;
import com.yn.mini.base.BaseActivity;
import com.yn.mini.db.NewsChannelDao;
import com.yn.mini.model.news.News;
import com.yn.mini.model.news.NewsChannel;
import com.yn.mini.mvp.presenters.NewsPresenter1;
import com.yn.mini.mvp.views.NewsView1;

import java.util.ArrayList;
import java.util.List;

/**
 * The plain news page: the newest news of the first news tab; a tapped item opens in the browser.
 */
public class NewsActivity extends BaseActivity implements NewsView1 {

    RecyclerView mRecyclerView;

    private List<News> mList = new ArrayList<>();
    private RecyclerView.Adapter<RecyclerView.ViewHolder> mAdapter;
    private NewsPresenter1 mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);
        ButterKnife.bind(this);
        // The list is looked up by id here rather than through a binding annotation.
        mRecyclerView = findViewById(R.id.list_view);
        setToolbarTitle(R.string.news_title);
        mAdapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass. The row
                // is inflated without attaching to parent because RecyclerView adds it itself.
                return new RecyclerView.ViewHolder(getLayoutInflater().inflate(R.layout.item_information_no_picture, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                // The item is captured when the row is bound, so a tap opens the news shown in
                // that row at that time.
                final News news = mList.get(position);
                ((TextView) holder.itemView.findViewById(R.id.information_title)).setText(news.getTitle());
                ((TextView) holder.itemView.findViewById(R.id.origin)).setText(news.getOrigin());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openNews(news);
                    }
                });
            }

            @Override
            public int getItemCount() {
                return mList.size();
            }
        };
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mPresenter = new NewsPresenter1(this);
        // Ascending id order with limit 1 picks the first flagged channel. If no channel is
        // flagged, an empty channel string is passed.
        List<NewsChannel> channels = mDaoSession.getNewsChannelDao().queryBuilder()
                .where(NewsChannelDao.Properties.IsShowTabV2.eq(true)).orderAsc(NewsChannelDao.Properties.Id).limit(1).list();
        mPresenter.loadNews(channels.isEmpty() ? "" : channels.get(0).getChannel());
    }

    @Override
    public void onLoadNews(List<News> newsList) {
        // Clearing first means a null result empties the page rather than leaving old items.
        mList.clear();
        if (newsList != null) {
            mList.addAll(newsList);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public Activity getContext() {
        return this;
    }

    private void openNews(News news) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(news.getLink()));
        // Limiting the intent to this app's package makes the link resolve only to this app's own
        // activities.
        intent.setPackage(getPackageName());
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches this view from the presenter as the page goes away.
        mPresenter.detachView();
    }
}
