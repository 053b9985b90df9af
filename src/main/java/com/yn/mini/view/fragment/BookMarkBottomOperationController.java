/*
 * Bottom bar for bookmark editing. It binds three text buttons and turns their clicks into integer
 * codes sent to one listener. Binding in installComponent has to happen before installData
 * attaches the click handling to those fields.
 */
package com.yn.mini.view.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvelio.www.utillibrary.BaseView;
import com.yn.mini.R;
import com.yn.mini.base.OnClickListener;

public class BookMarkBottomOperationController extends BaseView {
    /**
     * These are the codes passed to the listener's onClick. Select all and its cancel come from
     * the same button.
     */
    public static final int CLICK_MARK_CHOOSE_ALL = 0x01;
    public static final int CLICK_MARK_CHOOSE_ALL_CANCEL = 0x02;
    public static final int CLICK_MARK_CLASSIFY = 0x03;
    public static final int CLICK_MARK_DELETE = 0x04;

    @BindView(R.id.tv_choose_all)
    TextView tv_choose_all;
    @BindView(R.id.tv_classify)
    TextView tv_classify;
    @BindView(R.id.tv_del)
    TextView tv_del;

    private OnClickListener mOnClickListener;

    public BookMarkBottomOperationController(View view) {
        super(view);
    }

    @Override
    protected Integer setSwipeRefreshLayoutId() {
        return null;
    }

    @Override
    protected void installComponent() {
        ButterKnife.bind(this, this.mView);
    }

    @Override
    protected void installData() {
        // These calls take a view, so they use a different overload from the listener setter at
        // the end of this class.
        setOnClickListener(tv_choose_all);
        setOnClickListener(tv_classify);
        setOnClickListener(tv_del);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_choose_all:
                // The button works as a toggle keyed on its label. While it reads "choose all", a
                // tap sends CLICK_MARK_CHOOSE_ALL and relabels it "cancel". The next tap sends
                // CLICK_MARK_CHOOSE_ALL_CANCEL and restores the label. The label flips even with
                // no listener, and a label matching neither string does nothing.
                if (tv_choose_all.getText().toString().equals(mContext.getString(R.string.choose_all))) {
                    if (mOnClickListener != null)
                        mOnClickListener.onClick(CLICK_MARK_CHOOSE_ALL);
                    tv_choose_all.setText(mContext.getString(R.string.cancel));
                } else if (tv_choose_all.getText().toString().equals(mContext.getString(R.string.cancel))) {
                    if (mOnClickListener != null)
                        mOnClickListener.onClick(CLICK_MARK_CHOOSE_ALL_CANCEL);
                    tv_choose_all.setText(mContext.getString(R.string.choose_all));
                }
                break;
            case R.id.tv_classify:
                // Classify and delete send their codes without changing any label.
                if (mOnClickListener != null)
                    mOnClickListener.onClick(CLICK_MARK_CLASSIFY);
                break;
            case R.id.tv_del:
                if (mOnClickListener != null)
                    mOnClickListener.onClick(CLICK_MARK_DELETE);
                break;
        }
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }
}
