/*
 * Drives a comment bar inside BrowserActivity: it finds the bar's close, share, send and text
 * views, and routes taps and the keyboard's send action to one sending path. Sending first loads
 * the stored UserInfo through the activity's DaoSession. With no such row it opens LoginActivity.
 * Otherwise it hands the news message id, the trimmed text and the user's id, avatar URL and
 * nickname to HomePresenter, then clears the field and hides the keyboard. The NewsComment passed
 * in also supplies the title, link and image used for sharing.
 */
package com.yn.mini.view.action;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.yn.mini.R;
import com.yn.mini.db.DaoSession;
import com.yn.mini.mvp.presenters.HomePresenter;
import com.yn.mini.model.comment.NewsComment;
import com.yn.mini.model.userInfo.UserInfo;
import com.yn.mini.ninja.Activity.BrowserActivity;
import com.yn.mini.util.ShareUtils;
import com.yn.mini.view.LoginActivity;

public class ActionComment implements View.OnClickListener {
    private BrowserActivity mActivity;
    private LinearLayout mCommentBar;
    private EditText mCommentText;
    private HomePresenter mPresenter;
    /**
     * Reacts only to IME_ACTION_SEND; blank or whitespace-only text shows a toast and never
     * reaches the login check. Returning false leaves the action unconsumed, so the editor's
     * default handling still runs.
     */
    private TextView.OnEditorActionListener actionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                String comment = mCommentText.getText().toString().trim();
                if (!TextUtils.isEmpty(comment)) {
                    sendComment();
                } else {
                    Toast.makeText(mActivity, "昵称不要为空啦", Toast.LENGTH_LONG).show();
                }
            }
            return false;
        }
    };
    private NewsComment mNewsComment;

    /**
     * The layout must contain dismiss_comment, et_comment, tv_send and share_news; initView runs
     * here, so all listeners are live as soon as the constructor returns.
     */
    public ActionComment(BrowserActivity activity, NewsComment newsComment, LinearLayout layout, HomePresenter homePresenter) {
        this.mActivity = activity;
        mNewsComment = newsComment;
        mCommentBar = layout;
        mPresenter = homePresenter;
        initView();
    }

    private void initView() {
        ImageView dismissComment = mCommentBar.findViewById(R.id.dismiss_comment);
        mCommentText = mCommentBar.findViewById(R.id.et_comment);
        TextView send = mCommentBar.findViewById(R.id.tv_send);
        ImageView shareNews = mCommentBar.findViewById(R.id.share_news);
        shareNews.setOnClickListener(this);
        dismissComment.setOnClickListener(this);
        send.setOnClickListener(this);
        mCommentText.setOnEditorActionListener(actionListener);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dismiss_comment:
                mActivity.onKeyCodeBack();
                break;
            case R.id.share_news:
                // 分享新闻、文章
                new ShareUtils().showShare(mActivity, mNewsComment.getSharetitle(), mNewsComment.getSharetitle(), mNewsComment.getSharelink(), mNewsComment.getShareimage());
                // The keyboard is hidden after the share call, using the comment field's window
                // token.
                InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(mCommentText.getWindowToken(), 0);
                }
                break;
            case R.id.tv_send:
                // Unlike the keyboard path there is no pre-check here; empty text is caught later
                // in sendCommentContent.
                sendComment();
                break;
        }
    }


    private void sendComment() {
        DaoSession daoSession = mActivity.mDaoSession;
        // Looks up the row with a fixed key. A null result is the only case that opens
        // LoginActivity, and the typed text is not cleared, so it is still in the field
        // afterwards.
        UserInfo userInfo = daoSession.getUserInfoDao().load(1111110000l);
        if (userInfo == null) {
            Intent intent = new Intent(mActivity, LoginActivity.class);
            mActivity.startActivity(intent);
        } else {
            sendCommentContent(userInfo);
        }
    }

    private void sendCommentContent(UserInfo userInfo) {
        String commentContent = mCommentText.getText().toString().trim();
        if (!TextUtils.isEmpty(commentContent)) {
            mPresenter.sendComment(mNewsComment.getMessageid(), commentContent, String.valueOf(userInfo.getUserid()), "http://www.app-server.example/" + userInfo.getAvatar(), userInfo.getNickname());
            // Runs as soon as the request is handed to the presenter, not after any reported
            // result.
            commentSuccess();
        } else {
            Toast.makeText(mActivity, "评论不能为空", Toast.LENGTH_LONG).show();
        }
    }

    public void commentSuccess() {
        mCommentText.setText("");
        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(mCommentText.getWindowToken(), 0);
        }
    }

}
