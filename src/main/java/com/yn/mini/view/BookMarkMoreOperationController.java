/*
 * Bottom-popup menu for one bookmark. ButterKnife binds four option views, and each tap forwards a
 * fixed code (1 edit, 2 multi-select, 3 delete, 4 cancel) to the listener the caller sets.
 * installComponent must bind before taps are delivered. Taps arriving with no listener set are
 * dropped.
 */
package com.yn.mini.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvelio.www.utillibrary.BaseView;
import com.yn.mini.R;
import com.yn.mini.base.OnClickListener;

/**
* 收藏页面收藏条目更多操作控制器
*
*/
public class BookMarkMoreOperationController extends BaseView {
    public static final int CLICK_MARK_EDIT = 1;
    public static final int CLICK_MARK_GROSS_OPERATION = 2;
    public static final int CLICK_MARK_DELETE = 3;
    public static final int CLICK_MARK_CANCEL = 4;

    /**
     * Set by the caller after construction. Each option method checks it for null before use.
     */
    public OnClickListener mOnClickListener;

    public BookMarkMoreOperationController(View view) {
        super(view);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }

    @OnClick
    @Override
    public void onClick(View v) {

    }

    @Override
    protected void installComponent() {
        ButterKnife.bind(this, mView);
    }

    @Override
    protected void installData() {

    }

    @Override
    protected Integer setSwipeRefreshLayoutId() {
        return null;
    }

    @OnClick(R.id.tv_edit)
    public void edit() {
        if (mOnClickListener != null) {
            mOnClickListener.onClick(CLICK_MARK_EDIT);
        }
    }

    @OnClick(R.id.tv_gross_operation)
    public void grossOperation() {
        if (mOnClickListener != null) {
            mOnClickListener.onClick(CLICK_MARK_GROSS_OPERATION);
        }
    }

    @OnClick(R.id.tv_delete)
    public void delete() {
        if (mOnClickListener != null) {
            mOnClickListener.onClick(CLICK_MARK_DELETE);
        }
    }

    @OnClick(R.id.tv_cancel)
    public void cancel() {
        if (mOnClickListener != null) {
            mOnClickListener.onClick(CLICK_MARK_CANCEL);
        }
    }
}
