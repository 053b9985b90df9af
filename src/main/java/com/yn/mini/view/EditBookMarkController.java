/*
 * Drives a bookmark edit form made of a title field, a URL row and an embedded
 * ClassifyBookMarkController for picking the kind. setData fills the form from a BookMark or a
 * BookMarkKind and decides which parts are visible. getBookMarkEdited later copies the field text
 * back into that same object. Kind changes are saved by the embedded controller itself, while
 * title and URL edits reach the object only when getBookMarkEdited is called.
 */
package com.yn.mini.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvelio.www.utillibrary.StringUtil;
import com.yn.mini.R;
import com.yn.mini.base.OnClickListener;
import com.yn.mini.model.bookmark.BookMark;
import com.yn.mini.model.bookmark.BookMarkKind;

public class EditBookMarkController{

    @BindView(R.id.et_title) EditText et_title;
    @BindView(R.id.et_net) EditText et_net;
    @BindView(R.id.ll_title) ViewGroup ll_title;
    @BindView(R.id.ll_net) ViewGroup ll_net;

    private View mContentView;
    private Context mContext;
    private Object mObject;
    private OnClickListener mOnClickListener;
    private ClassifyBookMarkController mClassifyBookMarkController;

    /**
     * 编辑标签布局的控制器
     * @param context
     */
    public EditBookMarkController(Context context){
        this.mContext = context;
        // Both constructors bind the fields and create the kind controller with its one-view
        // constructor, so it holds no data until setData passes it a bookmark.
        this.mContentView = View.inflate(mContext, R.layout.view_edit_book_mark,null);
        ButterKnife.bind(this,this.mContentView);
        this.mClassifyBookMarkController = new ClassifyBookMarkController(this.mContentView.findViewById(R.id.view_classify_book_mark));
    }

    /**
     * 编辑标签布局的控制器
     * @param contentView
     */
    public EditBookMarkController(View contentView){
        this.mContext = contentView.getContext();
        this.mContentView = contentView;
        ButterKnife.bind(this,this.mContentView);
        this.mClassifyBookMarkController = new ClassifyBookMarkController(this.mContentView.findViewById(R.id.view_classify_book_mark));
    }

    /**
     * 设置布局的数据
     * @param object 要编辑的对象
     * @return
     */
    public EditBookMarkController setData(Object object){
        this.mObject = object;
        if (this.mObject instanceof BookMark){
            // hideNet marks the URL row with a tag, and it is checked here for every bookmark.
            // Nothing in this class removes the tag.
            if (ll_net.getTag() != null && ll_net.getTag().equals("hide")){
                ll_net.setVisibility(View.GONE);
            }else {
                ll_net.setVisibility(View.VISIBLE);
            }
            BookMark bookMark = (BookMark) this.mObject;
            et_title.setText(StringUtil.isEmpty(bookMark.getTitle()) ? "" : bookMark.getTitle());
            et_net.setText(StringUtil.isEmpty(bookMark.getUrl()) ? "" : bookMark.getUrl());
            // Loads the bookmark into the kind controller, which reloads the kinds and preselects
            // this bookmark's kind.
            mClassifyBookMarkController.setSelectionData(this.mObject);
            mClassifyBookMarkController.show();
            mClassifyBookMarkController.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(int v) {
                    // mOnClickListener is read at tap time, so a listener set after setData still
                    // receives the codes. Without one, each of the three codes just hides the edit
                    // bar.
                    if(mOnClickListener != null) {
                        mOnClickListener.onClick(v);
                    }else {
                        switch (v){
                            case ClassifyBookMarkController.CLICK_MARK_CANCEL:
                                mClassifyBookMarkController.hideEditBar();
                                break;
                            case ClassifyBookMarkController.CLICK_MARK_ADD:
                                mClassifyBookMarkController.hideEditBar();
                                break;
                            case ClassifyBookMarkController.CLICK_MARK_MAKE_TRUE:
                                mClassifyBookMarkController.hideEditBar();
                                break;
                        }
                    }
                }
            });
        }else if (this.mObject instanceof BookMarkKind){
            BookMarkKind bookMarkKind = (BookMarkKind) this.mObject;
            et_title.setText(StringUtil.isEmpty(bookMarkKind.getTitle()) ? "" : bookMarkKind.getTitle());
            // For a kind, only the title is edited, so the URL row and the kind picker are hidden.
            ll_net.setVisibility(View.GONE);
            mClassifyBookMarkController.hide();
        }
        return this;
    }

    /**
     * 获取编辑后的对象
     * @return
     */
    public Object getBookMarkEdited() {
        // Writes the field text into the object passed to setData and returns that object. A
        // kind's new title goes through setCacheTitle, not setTitle. Nothing is saved to the
        // database here, and any other object is returned untouched.
        if (this.mObject instanceof BookMark){
            ((BookMark) mObject).setTitle(et_title.getText().toString());
            ((BookMark) mObject).setUrl(et_net.getText().toString());
        }else if (this.mObject instanceof BookMarkKind){
            ((BookMarkKind) mObject).setCacheTitle(et_title.getText().toString());
        }
        return this.mObject;
    }

    /**
     * 获取节点控件
     * @return
     */
    public View getContentView(){
        return this.mContentView;
    }

    public void hide(){
        // Clears both fields before hiding, so stale text is gone until setData fills them again.
        et_title.setText("");
        et_net.setText("");
        mContentView.setVisibility(View.GONE);
    }

    public void show(){
        mContentView.setVisibility(View.VISIBLE);
    }

    /**
     * 是否显示了
     * @return
     */
    public boolean isShown() {
        // Checks only this view's own visibility, not its parents'.
        return mContentView.getVisibility() == View.VISIBLE;
    }

    public EditBookMarkController setOnClickListener(OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
        return this;
    }

    public EditBookMarkController hideNet(){
        this.ll_net.setTag("hide");
        return this;
    }

    public ClassifyBookMarkController getClassifyBookMarkController(){
        return this.mClassifyBookMarkController;
    }

}
