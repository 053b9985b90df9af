/*
 * Supplies the tag views for a FlowLayout of bookmark kinds. getView inflates a new view on every
 * call and lets a throwaway ViewHolder fill it. A kind titled "ADD_BOOK_MARK_KIND" shows an add
 * icon, and every other kind shows its title. The view at the last position can also report
 * touches to an OnClickLastItemListener.
 */
package com.yn.mini.adapter;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvelio.www.utillibrary.ImageUtil;
import com.pelvelio.www.utillibrary.StringUtil;
import com.yn.mini.R;
import com.yn.mini.model.bookmark.BookMarkKind;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class BookMarkKindAdapter extends TagAdapter<BookMarkKind>{
    private Context mContext;
    /**
     * Must be set before the tags are built, because assign checks it only at build time.
     */
    private OnClickLastItemListener mOnClickLastItemListener;

    public void setOnClickLastItemListener(OnClickLastItemListener onClickLastItemListener) {
        mOnClickLastItemListener = onClickLastItemListener;
    }

    public BookMarkKindAdapter(Context context, List<BookMarkKind> datas) {
        super(datas);
        mContext = context;
    }

    @Override
    public View getView(final FlowLayout parent, int position, BookMarkKind s) {
        View view = View.inflate(mContext, R.layout.item_choose_book_mark_kind, null);
        new ViewHolder(view).assign(position,s);
        return view;
    }
    public class ViewHolder {
        @BindView(R.id.text)
        TextView mTextView;
        @BindView(R.id.iv_tag)
        ImageView iv_tag;
        private View mItemView;
        public ViewHolder(View view) {
            mItemView = view;
            ButterKnife.bind(this,view);
        }
        public void assign(int pos,BookMarkKind kind){
            // The title acts as a marker for the add tag, so a kind with exactly that title also
            // shows the icon.
            if(kind.getTitle().equals("ADD_BOOK_MARK_KIND")){
                iv_tag.setImageBitmap(ImageUtil.imageFromResource(mContext, R.mipmap.ic_add_book_mark_kind));
                mTextView.setVisibility(View.GONE);
                iv_tag.setVisibility(View.VISIBLE);
            }else {
                mTextView.setText(StringUtil.isEmpty(kind.getTitle())?"":kind.getTitle());
                mTextView.setVisibility(View.VISIBLE);
                iv_tag.setVisibility(View.GONE);
            }
            // Only the last position gets the listener. For example, with 4 kinds getCount() is 4,
            // so position 3 matches.
            if(getCount()-1 == pos && mOnClickLastItemListener!=null){
                mItemView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Fires once per gesture, when the finger lifts. Returning true consumes
                        // every touch on this view.
                        if (event.getAction()==MotionEvent.ACTION_UP){
                            mOnClickLastItemListener.click();
                        }
                        return true;
                    }
                });
            }else {
                // Every other tag has no touch listener.
                mItemView.setOnTouchListener(null);
            }

        }
    }
    public interface OnClickLastItemListener{
        public void click();
    }
}
