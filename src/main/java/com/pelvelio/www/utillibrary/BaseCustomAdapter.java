/*
 * Adapts a List to ListView-style rows. Each position picks its layout through setLayoutId and
 * gets a holder from initViewHolder. getView reuses a recycled row only when the layout id stored
 * on its holder matches the one for the position. Otherwise it inflates a new row and tags it with
 * a new holder. In both cases the holder's assign fills the row for that position. Holders are
 * BaseView subclasses, so building one also runs their installComponent and installData.
 */
package com.pelvelio.www.utillibrary;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.lang.ref.SoftReference;
import java.util.List;

/**
 * 自定义适配器的基类
 */

public abstract class BaseCustomAdapter extends BaseAdapter {
    public String TAG = this.getClass().getSimpleName();
    public SoftReference<Context> mSoftReference;
    public List mObjects;

    private Context mContext;

    public BaseCustomAdapter(Context context, List objects) {
        this.mSoftReference = new SoftReference<>(context);
        // mContext keeps a strong reference to the context obtained at construction, and getView
        // uses it to inflate rows.
        this.mContext = mSoftReference.get();
        this.mObjects = objects;
    }

    @Override
    public int getCount() {
        return mObjects.size();
    }

    @Override
    public Object getItem(int position) {
        return mObjects.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes whenever items before it are
        // added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LogUtil.i(this.getClass().getSimpleName(), "getView");
        BaseCustomAdapterHolder holder = null;
        // A fresh view is inflated when nothing is recycled or the recycled view was inflated from
        // another layout than this position's.
        if (convertView == null || !setLayoutId(position).equals(((BaseCustomAdapterHolder) convertView.getTag()).mLayoutId)) {
            convertView = View.inflate(mContext, setLayoutId(position), null);
            holder = initViewHolder(convertView);
            // This is set only after initViewHolder returns, so it is null while the holder is
            // being constructed. Later getView calls compare recycled rows against it.
            holder.mLayoutId = setLayoutId(position);
            convertView.setTag(holder);
        }
        holder = (BaseCustomAdapterHolder) convertView.getTag();
        if (holder != null) {
            holder.assign(position);
        }
        return convertView;
    }

    public void clear() {
        mObjects.clear();
        this.notifyDataSetChanged();
    }

    /**
     * 设置布局
     *
     * @return 返回布局ID
     */
    protected abstract Integer setLayoutId(int position);

    protected abstract BaseCustomAdapterHolder initViewHolder(View convertView);

    public abstract class BaseCustomAdapterHolder extends BaseView{
        private Integer mLayoutId;

        public BaseCustomAdapterHolder(View view) {
            super(view);
        }

        @Override
        public void onClick(View v) {

        }

        @Override
        protected Integer setSwipeRefreshLayoutId() {
            return null;
        }

        @Override
        protected void installData() {

        }

        public abstract void assign(Integer position);
    }
}
