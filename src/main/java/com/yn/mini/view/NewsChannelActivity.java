package com.yn.mini.view;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.yn.mini.R;
import com.yn.mini.base.BaseActivity;
import com.yn.mini.db.NewsChannelDao;
import com.yn.mini.event.EditTabIteratorEvent;
import com.yn.mini.model.news.NewsChannel;
import com.yn.mini.util.BusProvider;

import java.util.List;

/**
 * Edits the news tabs stored in NewsChannelDao: a tap on one of "my" channels hides its tab, a tap
 * on a hidden channel shows it again at the end. Leaving after a change posts EditTabIteratorEvent
 * (and RESULT_OK) so the tabs are rebuilt.
 */
public class NewsChannelActivity extends BaseActivity {

    LinearLayout ll_my_channels;
    LinearLayout ll_more_channels;

    private NewsChannelDao mNewsChannelDao;
    private boolean isChanged;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_channel);
        ButterKnife.bind(this);
        ll_my_channels = findViewById(R.id.ll_my_channels);
        ll_more_channels = findViewById(R.id.ll_more_channels);
        setToolbarTitle(R.string.news_channel_edit);
        mNewsChannelDao = mDaoSession.getNewsChannelDao();
        bindChannels();
    }

    /**
     * Rebuilds both lists from the table on every change, so the screen always matches what is
     * stored. Both containers are emptied first so no item appears twice.
     */
    private void bindChannels() {
        ll_my_channels.removeAllViews();
        ll_more_channels.removeAllViews();
        List<NewsChannel> channels = mNewsChannelDao.queryBuilder().orderAsc(NewsChannelDao.Properties.Id).list();
        // Visible tabs are counted before any item is built, because every click handler needs the
        // count.
        int shown = 0;
        for (NewsChannel channel : channels) {
            if (channel.getIsShowTab()) {
                shown++;
            }
        }
        for (final NewsChannel channel : channels) {
            // Inflated against the target list only for its layout params; it is attached by
            // addView below.
            TextView item = (TextView) getLayoutInflater().inflate(R.layout.item_news_channel, channel.getIsShowTab() ? ll_my_channels : ll_more_channels, false);
            item.setText(channel.getName());
            // the last shown tab stays, so the news page never has no tab
            final boolean canHide = shown > 1;
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (channel.getIsShowTab()) {
                        // Tapping the only visible tab does nothing.
                        if (!canHide) {
                            return;
                        }
                        channel.setIsShowTab(false);
                        mNewsChannelDao.update(channel);
                    } else {
                        // moved behind the other tabs: the tabs follow the id order
                        mNewsChannelDao.delete(channel);
                        // The id is read after the delete. With ids 1 to 8 and channel 3 tapped,
                        // it comes back as 9 and shows last.
                        channel.setId(maxId() + 1);
                        channel.setIsShowTab(true);
                        mNewsChannelDao.insert(channel);
                    }
                    // Set on every accepted tap, even if a later tap undoes it, so finish()
                    // reports a change.
                    isChanged = true;
                    bindChannels();
                }
            });
            (channel.getIsShowTab() ? ll_my_channels : ll_more_channels).addView(item);
        }
    }

    private long maxId() {
        List<NewsChannel> last = mNewsChannelDao.queryBuilder().orderDesc(NewsChannelDao.Properties.Id).limit(1).list();
        return last.isEmpty() ? 0 : last.get(0).getId();
    }

    @Override
    public void finish() {
        if (isChanged) {
            setResult(RESULT_OK);
            BusProvider.getInstance().post(new EditTabIteratorEvent());
            // Cleared so a repeated finish() posts the event only once.
            isChanged = false;
        }
        super.finish();
    }
}
