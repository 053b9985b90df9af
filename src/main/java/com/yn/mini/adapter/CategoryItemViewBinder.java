/*
 * Renders a Category as a title row in a multitype list. A news channel row shows its more label
 * and, on tap, passes the view to the click listener given at construction and logs an analytics
 * event. Any other row hides the label and has no tap handling.
 */
package com.yn.mini.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.yn.mini.R;
import com.yn.mini.model.home.Category;

import me.drakeet.multitype.ItemViewBinder;

public class CategoryItemViewBinder extends ItemViewBinder<Category, CategoryItemViewBinder.ViewHolder> {
    private Context mContext;
    /**
     * May be null, in which case a tap on a news channel row is only logged.
     */
    View.OnClickListener onClickListener;
    public CategoryItemViewBinder(Context context,View.OnClickListener onClickListener) {
        this.mContext = context;
        this.onClickListener = onClickListener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_category, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull final Category category) {
        holder.title.setText(category.title);
        if (category.isNewsChannel()) {
            holder.more.setVisibility(View.VISIBLE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickListener != null) {
                        // The analytics event is logged after this call, whether or not a listener
                        // was set.
                        onClickListener.onClick(v);
                    }
                    // 打点
                    MobclickAgent.onEvent(mContext,"HotNews_More");
                }
            });
        } else {
            // A recycled view once bound to a news channel drops its click listener.
            holder.more.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(null);
        }
    }

    /**
     * Holds the title and more views, looked up once for each inflated row.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @NonNull private final TextView title;
        final TextView more;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_title);
            more = itemView.findViewById(R.id.more);
        }
    }

}
