/*
 * Exercises NewsPresenter and SubscriberCallBack against the ServerTest server through a stub
 * NewsView that records every callback. Covered are a successful refresh, a failed load-more, the
 * mapping of a connection error to a network code, and detaching before a response arrives.
 */
package com.yn.mini.network;

import android.app.Activity;

import com.yn.mini.ServerTest;
import com.yn.mini.model.constant.DataLoadType;
import com.yn.mini.model.news.News;
import com.yn.mini.mvp.presenters.NewsPresenter;
import com.yn.mini.mvp.views.NewsView;
import com.yn.mini.network.api.SubscriberCallBack;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The network layer as the presenters use it: results, HTTP failures, unreachable server, cancelling. */
public class PresenterNetworkTest extends ServerTest {
    private final List<DataLoadType> types = new ArrayList<>();
    private final List<String> errors = new ArrayList<>();
    private List<News> lastList;

    /**
     * Each callback stores its list and appends its error message and load type, so the list sizes
     * count deliveries; getContext returns null.
     */
    private final NewsView view = new NewsView() {
        @Override
        public void onNewsListLoaded(List<News> newsList, String errorMsg, DataLoadType dataLoadType) {
            lastList = newsList;
            errors.add(errorMsg);
            types.add(dataLoadType);
        }

        @Override
        public Activity getContext() {
            return null;
        }
    };

    @Test
    public void successReachesTheViewOnTheMainThread() {
        NewsPresenter presenter = new NewsPresenter(view, "recommend");
        presenter.load();
        settle();
        assertEquals(1, types.size());
        assertEquals(DataLoadType.TYPE_REFRESH_SUCCESS, types.get(0));
        assertTrue(lastList.size() > 0);
    }

    @Test
    public void failuresReachOnFailureWithTheirCode() {
        NewsPresenter presenter = new NewsPresenter(view, "recommend");
        // A non-numeric first argument makes the request fail; lastList staying null shows that
        // the failure callback carried no list.
        presenter.loadMore("not-a-number", "");
        settle();
        assertEquals(DataLoadType.TYPE_LOAD_MORE_FAIL, types.get(0));
        assertNull(lastList);

        final int[] code = new int[1];
        // onError is called directly so that a ConnectException can be checked to reach onFailure
        // with CODE_NETWORK, without needing an unreachable server.
        new SubscriberCallBack(new com.yn.mini.network.api.Callback() {
            @Override
            public void onSuccess(Object model) {
            }

            @Override
            public void onFailure(int c, String msg) {
                code[0] = c;
            }

            @Override
            public void onCompleted() {
            }
        }).onError(new java.net.ConnectException("refused"));
        assertEquals(SubscriberCallBack.CODE_NETWORK, code[0]);
    }

    @Test
    public void detachViewCancelsRequestsInFlight() {
        NewsPresenter presenter = new NewsPresenter(view, "recommend");
        presenter.load();
        // Detaching before settle() means the response is never delivered, so no callback is
        // recorded.
        presenter.detachView();
        settle();
        assertTrue(types.isEmpty());
    }
}
