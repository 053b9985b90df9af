/*
 * Lists the home-screen bookmarks stored through HomeBookMarkDao, preceded by one fixed entry that
 * leads to the bookmark screen. The constructor loads every stored bookmark into the adapter's
 * list and inserts that entry at index 0, so stored bookmarks start at position 1. Each holder
 * shows either the fixed entry or a bookmark with a lettered, coloured icon and a delete button.
 * Every tap goes to the single listener set through setOnItemClickListener.
 */
package com.yn.mini.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvelio.www.utillibrary.BaseCustomAdapter;
import com.pelvelio.www.utillibrary.StringUtil;
import com.yn.mini.MiniApp;
import com.yn.mini.R;
import com.yn.mini.base.OnItemClickListener1;
import com.yn.mini.db.HomeBookMarkDao;
import com.yn.mini.model.home.HomeBookMark;

import java.util.ArrayList;
import java.util.List;

public class HomeBookMarkAdapter extends BaseCustomAdapter{
    private HomeBookMarkDao mHomeBookMarkDao;

    public HomeBookMarkAdapter(Context context) {
        super(context,new ArrayList());
        mHomeBookMarkDao = MiniApp.getInstance().getDaoSession().getHomeBookMarkDao();
        initData();
    }

    public HomeBookMarkDao getHomeBookMarkDao() {
        return mHomeBookMarkDao;
    }

    /**
     * Returns the adapter's own list rather than a copy, so a caller that changes it must notify
     * the adapter before the rows follow.
     */
    public List getData(){
        return mObjects;
    }

    private void initData(){
        mObjects.addAll(mHomeBookMarkDao.loadAll());
        // In assign, the marker entry is told apart only by its title being equal to
        // GOTO_BOOK_MARK.
        mObjects.add(0,new HomeBookMark(WebsiteHomeBookMarkAdapter.GOTO_BOOK_MARK));
    }

    @Override
    protected BaseCustomAdapterHolder initViewHolder(View v){
        return new HomeBookMarkViewHolder(v);
    }

    @Override
    protected Integer setLayoutId(int viewType){
        return R.layout.item_home_book_mark;
    }

    public class HomeBookMarkViewHolder extends BaseCustomAdapterHolder{
        @BindView(R.id.tv_title)
        TextView title;
        @BindView(R.id.rl_content)
        ViewGroup rl_content;
        @BindView(R.id.tv_icon)
        TextView tv_icon;
        @BindView(R.id.iv_tag_delete)
        ImageView iv_tag_delete;
        private int[] mDrawables = new int[]{R.drawable.home_book_mark_icon_1,R.drawable.home_book_mark_icon_2,R.drawable.home_book_mark_icon_3,R.drawable.home_book_mark_icon_4,R.drawable.home_book_mark_icon_5};
        public HomeBookMarkViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void assign(final Integer position) {
            final HomeBookMark homeBookMark = (HomeBookMark) mObjects.get(position);
            // The marker row gets a fixed label and icon and hides the delete button. Visibility
            // is set in both branches so that a holder which showed one kind of row displays the
            // other kind correctly.
            if (homeBookMark.getTitle().equals(WebsiteHomeBookMarkAdapter.GOTO_BOOK_MARK)){
                title.setText("书签");
                tv_icon.setBackgroundResource(R.mipmap.ic_tag_book_mark);
                iv_tag_delete.setVisibility(View.GONE);
            }else {
                title.setText(homeBookMark.getTitle());
                if(!StringUtil.isEmpty(title.getText().toString())) {
                    // The icon letter is the title's first character. It is set only for a
                    // non-empty title, because substring(0, 1) would throw on an empty one.
                    tv_icon.setText(title.getText().toString().substring(0, 1));
                }
                // The background cycles through the five drawables by position: position 7 gives
                // index 2, which is home_book_mark_icon_3.
                tv_icon.setBackgroundResource(mDrawables[position%5]);
                iv_tag_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnItemClickListener != null){
                            // A delete tap passes the bookmark and its list position; any removal
                            // is left to the listener.
                            mOnItemClickListener.click(homeBookMark,position);
                        }
                    }
                });
                iv_tag_delete.setVisibility(View.VISIBLE);
            }
            rl_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null){
                        mOnItemClickListener.click(homeBookMark,position);
                    }
                }
            });
        }

        @Override
        protected void installComponent() {
            ButterKnife.bind(this,mView);
        }
    }
    private OnItemClickListener1 mOnItemClickListener;
    public HomeBookMarkAdapter setOnItemClickListener(OnItemClickListener1 onItemClickListener){
        mOnItemClickListener = onItemClickListener;
        return this;
    }
}
