/*
 * Shows the user's bookmarks in a RecyclerView grid with a header row at position 0 and an add
 * cell after the last bookmark, so the item count is always the list size plus two. The adapter
 * keeps the list reference it is given and reads it on every count and bind. A single isEditMode
 * flag is flipped by the header's button or by a long press on a bookmark icon. The flag decides
 * which bookmarks show a delete marker and is passed with every tap to OnlItemClickListener,
 * together with the item type, bookmark and adapter position.
 */
package com.yn.mini.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.yn.mini.R;
import com.yn.mini.network.model.bookmark.HomeBookMark;

import java.util.List;

public class HomeChannelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int TYPE_DEFAULT = 1;
    public static final int TYPE_MY_HEADER = 0;
    public static final int TYPE_ADD = 2;
    private Context mContext;
    private List<HomeBookMark> mFavoriteWebsites;
    private LayoutInflater mInflater;
    private boolean isEditMode;
    private OnlItemClickListener mChannelItemClickListener;
    /**
     * Number of leading bookmarks that never show the delete marker; with 4, positions 1 to 4 stay
     * plain and 5 onward can show it.
     */
    private int mDefaultSize;

    public HomeChannelAdapter(Context mContext, List<HomeBookMark> mMyChannelItems, int size) {
        this.mInflater = LayoutInflater.from(mContext);
        this.mContext = mContext;
        mFavoriteWebsites = mMyChannelItems;
        mDefaultSize = size;
    }

    // 位置设置，默认添加位置为最后一位，其他元素需整体向左平移一位
    @Override
    public int getItemViewType(int position) {
        // Position 0 is the header, positions 1 to size map to bookmarks, and size + 1 is the add
        // cell; with 3 bookmarks, positions 1 to 3 are TYPE_DEFAULT and 4 is TYPE_ADD.
        int viewType = TYPE_MY_HEADER;
        if (position != 0) {
            if (position == mFavoriteWebsites.size() + 1) {
                viewType = TYPE_ADD;
            } else if (position > 0 && position < mFavoriteWebsites.size() + 1) {
                viewType = TYPE_DEFAULT;
            }
        }
        return viewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case TYPE_DEFAULT:
                // The parent is kept so a long press can pass the RecyclerView to startEditMode.
                holder = new MyViewHolder(mInflater.inflate(R.layout.item_my, parent, false), parent);
                break;
            case TYPE_ADD:
                holder = new AddViewHolder(mInflater.inflate(R.layout.item_add, parent, false));
                break;
            case TYPE_MY_HEADER:
                View topView = mInflater.inflate(R.layout.item_my_channel_header, parent, false);
                holder = new MyChannelHeaderViewHolder(topView);
                topView.setClickable(true);
                MyChannelHeaderViewHolder headerViewHolder = (MyChannelHeaderViewHolder) holder;
                // Attached once at creation rather than on bind; it swaps the label before
                // startEditMode flips isEditMode, so the text already shows the state being
                // entered.
                headerViewHolder.tvBtnEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!isEditMode) {
                            ((TextView) v).setText(R.string.finish);
                        } else {
                            ((TextView) v).setText(R.string.edit);
                        }
                        startEditMode(parent);
                    }
                });
                break;

        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHolder) {
            final MyViewHolder myHolder = (MyViewHolder) holder;
            // Adapter positions are one ahead of list indexes because of the header, hence
            // position - 1; the raw position is kept for the marker threshold and the click
            // callback.
            myHolder.bindingData(mFavoriteWebsites.get(position - 1), position);
        } else if (holder instanceof AddViewHolder) {
            AddViewHolder addViewHolder = (AddViewHolder) holder;
            addViewHolder.bindingData(position);
        } else if (holder instanceof MyChannelHeaderViewHolder) {
            MyChannelHeaderViewHolder headerViewHolder = (MyChannelHeaderViewHolder) holder;
            // Rebinding after notifyDataSetChanged keeps the header label in step with isEditMode.
            headerViewHolder.tvBtnEdit.setText(isEditMode ? mContext.getResources().getString(R.string.complete) : mContext.getResources().getString(R.string.edit));
        }
    }

    /**
     * Flips the shared flag and rebinds everything; the loop then sets the marker on views already
     * attached, comparing each child's index in the RecyclerView with mDefaultSize. Children whose
     * layout has no img_edit view are skipped by the null check.
     */
    private void startEditMode(ViewGroup parent) {
        isEditMode = !isEditMode;
        notifyDataSetChanged();
        if (parent instanceof RecyclerView) {
            RecyclerView recyclerView = ((RecyclerView) parent);
            for (int i = 0; i < recyclerView.getChildCount(); i++) {
                ImageView deleteImage = (ImageView) recyclerView.getChildAt(i).findViewById(R.id.img_edit);
                if (deleteImage != null && i > mDefaultSize) {
                    deleteImage.setVisibility(isEditMode ? View.VISIBLE : View.GONE);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // Header plus add cell; an empty list still yields 2 items.
        return mFavoriteWebsites.size() + 2;
    }

    public void setOnItemClickListener(OnlItemClickListener listener) {
        this.mChannelItemClickListener = listener;
    }

    /**
     * 我的频道
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView textView;
        private ImageView mImageView;
        private ImageView imgEdit;
        private TextView mDrawableTextView;
        private ViewGroup mParent;

        MyViewHolder(View itemView, ViewGroup parent) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.websiteName);
            // imgEdit is bound to website_icon and shows the logo, while mImageView is bound to
            // img_edit and is the delete marker.
            imgEdit = (ImageView) itemView.findViewById(R.id.website_icon);
            mImageView = (ImageView) itemView.findViewById(R.id.img_edit);
            mDrawableTextView = (TextView) itemView.findViewById(R.id.drawable_textview);
            mParent = parent;
        }


        /**
         * Listeners are recreated on every bind so each captures the bookmark and position of the
         * row being shown, not those of a recycled row.
         */
        private void bindingData(final HomeBookMark homeBookMark, final int position) {
            textView.setText(homeBookMark.getName());
            // Without a logo, the first character of the name is drawn on website_icon_bg in place
            // of the image, so the name must be non-empty here.
            if (TextUtils.isEmpty(homeBookMark.getLogo())) {
                mDrawableTextView.setVisibility(View.VISIBLE);
                imgEdit.setVisibility(View.GONE);
                mDrawableTextView.setBackground(mContext.getResources().getDrawable(R.drawable.website_icon_bg));
                String text = homeBookMark.getName().substring(0, 1);
                mDrawableTextView.setText(text);
                mDrawableTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mChannelItemClickListener != null) {
                            mChannelItemClickListener.onItemClick(TYPE_DEFAULT, homeBookMark, isEditMode, position);
                        }
                    }
                });
                mDrawableTextView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        startEditMode(mParent);
                        return true;
                    }
                });
            } else {
                mDrawableTextView.setVisibility(View.GONE);
                imgEdit.setVisibility(View.VISIBLE);
                // With a logo, Glide loads it into the icon view and the text badge is hidden.
                Glide.with(mContext).load(homeBookMark.getLogo()).into(imgEdit);
            }
            // Visible only in edit mode and past the fixed leading bookmarks: with mDefaultSize 4
            // in edit mode, position 5 is VISIBLE and position 4 is GONE.
            mImageView.setVisibility(isEditMode && position > mDefaultSize ? View.VISIBLE : View.GONE);
            // Tapping the icon, the badge or the marker reports TYPE_DEFAULT with the current
            // isEditMode, so the listener can tell a tap in edit mode from a normal one.
            mImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mChannelItemClickListener != null) {
                        mChannelItemClickListener.onItemClick(TYPE_DEFAULT, homeBookMark, isEditMode, position);
                    }
                }
            });
            imgEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mChannelItemClickListener != null) {
                        mChannelItemClickListener.onItemClick(TYPE_DEFAULT, homeBookMark, isEditMode, position);
                    }
                }
            });
            imgEdit.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    startEditMode(mParent);
                    return true;
                }
            });
        }
    }

    /**
     * 添加频道
     */
    class AddViewHolder extends RecyclerView.ViewHolder {
        private View mView;

        public AddViewHolder(View itemView) {
            super(itemView);
            mView = itemView;
        }

        void bindingData(final int position) {
            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mChannelItemClickListener != null) {
                        // The add cell reports TYPE_ADD with a null bookmark, so listeners must
                        // accept null for that type.
                        mChannelItemClickListener.onItemClick(TYPE_ADD, null, isEditMode, position);
                    }
                }
            });
        }
    }

    /**
     * 我的频道 Header
     */
    class MyChannelHeaderViewHolder extends RecyclerView.ViewHolder {
        private TextView tvBtnEdit;

        public MyChannelHeaderViewHolder(View itemView) {
            super(itemView);
            tvBtnEdit = (TextView) itemView.findViewById(R.id.tv_home_channel_edit);
        }
    }

    public interface OnlItemClickListener {


        /**
         * type is TYPE_DEFAULT or TYPE_ADD, homeBookMark is null for TYPE_ADD, and position is the
         * adapter position with the header counted.
         */
        void onItemClick(int type, HomeBookMark homeBookMark, boolean isEditMode, int position);
    }
}
