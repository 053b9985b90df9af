/*
 * Shows QuickNavigation items as cells, each with a bracketed title and up to four clickable
 * sub-titles, using BaseCustomAdapter's holder pattern. setLayoutId returns one layout for every
 * position, and initViewHolder wraps each view in a QuickNavigationViewHolder. That holder's
 * installComponent binds the views, and its assign fills them from the item at the given position.
 * A sub-title click reaches the listener set by setOnItemClickListener2 with the navigation entry
 * and a "position-index" string.
 */
package com.yn.mini.adapter;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bilibili.magicasakura.utils.ThemeUtils;
import com.pelvelio.www.utillibrary.BaseCustomAdapter;
import com.yn.mini.R;
import com.yn.mini.base.OnItemClickListener2;
import com.yn.mini.model.home.Navigation;
import com.yn.mini.model.home.QuickNavigation;

import java.util.List;

public class HomeQuickNavigationAdapter extends BaseCustomAdapter {
    private OnItemClickListener2 mOnItemClickListener2;

    public HomeQuickNavigationAdapter(Context context, List objects) {
        super(context, objects);
    }

    @Override
    protected BaseCustomAdapterHolder initViewHolder(View view) {
        return new QuickNavigationViewHolder(view);
    }

    @Override
    protected Integer setLayoutId(int position) {
        // The same layout at every position, so all cells use the one holder type.
        return R.layout.item_quick_navigation;
    }

    public class QuickNavigationViewHolder extends BaseCustomAdapterHolder {
        @BindView(R.id.tv_title)
        TextView title;
        @BindView(R.id.sub_title1)
        TextView sub_title1;
        @BindView(R.id.sub_title2)
        TextView sub_title2;
        @BindView(R.id.sub_title3)
        TextView sub_title3;
        @BindView(R.id.sub_title4)
        TextView sub_title4;

        public QuickNavigationViewHolder(View view) {
            super(view);
        }

        @Override
        protected void installComponent() {
            ButterKnife.bind(this, mView);
            // Returning true consumes each touch that reaches the cell root, so the root itself
            // does not react to it.
            mView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
        }

        @Override
        public void assign(final Integer position) {
            // Colors are read from the current theme on every bind, so after a theme change the
            // next bind shows the new color.
            sub_title1.setTextColor(ThemeUtils.getColorById(mContext, R.color.theme_color_primary));
            sub_title2.setTextColor(ThemeUtils.getColorById(mContext, R.color.theme_color_primary));
            sub_title3.setTextColor(ThemeUtils.getColorById(mContext, R.color.theme_color_primary));
            sub_title4.setTextColor(ThemeUtils.getColorById(mContext, R.color.theme_color_primary));
            // The cast fails unless the element at this position is a QuickNavigation.
            QuickNavigation quickNavigation = (QuickNavigation) mObjects.get(position);
            String titleStr = quickNavigation.getTitle();
            // A title with a "[" after its first character is cut from its last "[" through its
            // first "]" inclusive, e.g. "Top[News]" becomes "[News]", which requires a "[" before a
            // "]"; a title with no "[" is shown in brackets, e.g. "News" as "[News]".
            titleStr = titleStr.lastIndexOf("[") > 0 ? titleStr.substring(titleStr.lastIndexOf("["), titleStr.indexOf("]") + 1) : titleStr.lastIndexOf("[") < 0 ? "[" + titleStr + "]" : titleStr;
            // A title whose only "[" is its first character, such as "[News]", is kept as it is.
            title.setText(titleStr);

            // A reused cell drops the old item's sub-titles and clicks before the new ones are set.
            for (TextView subTitle : new TextView[]{sub_title1, sub_title2, sub_title3, sub_title4}) {
                subTitle.setText("");
                subTitle.setOnClickListener(null);
            }
            // A null content list leaves all four sub-titles empty and without click handlers.
            List<Navigation> contentList = quickNavigation.getContent();
            if (contentList != null) {
                // Only the first four entries are shown; null entries and entries past index 3 are
                // skipped, and their sub-titles stay empty.
                for (int i = 0; i < contentList.size(); i++) {
                    final Navigation navigation = contentList.get(i);
                    if (navigation != null) {
                        // Copied into a final local so the click listeners can capture it.
                        final int index = i;
                        switch (i) {
                            case 0:
                                sub_title1.setText(navigation.getName());
                                sub_title1.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The listener field is read at click time, so a listener
                                        // set after binding still receives clicks; with none set,
                                        // the click is ignored.
                                        if (mOnItemClickListener2 != null) {
                                            // The key joins cell position and entry index, e.g.
                                            // position 2 and entry 1 give "2-1".
                                            mOnItemClickListener2.click(navigation, String.valueOf(position) + "-" + index);
                                        }
                                    }
                                });
                                break;
                            case 1:
                                sub_title2.setText(navigation.getName());
                                sub_title2.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (mOnItemClickListener2 != null) {
                                            mOnItemClickListener2.click(navigation, String.valueOf(position) + "-" + index);
                                        }
                                    }
                                });
                                break;
                            case 2:
                                sub_title3.setText(navigation.getName());
                                sub_title3.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (mOnItemClickListener2 != null) {
                                            mOnItemClickListener2.click(navigation, String.valueOf(position) + "-" + index);
                                        }
                                    }
                                });
                                break;
                            case 3:
                                sub_title4.setText(navigation.getName());
                                sub_title4.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (mOnItemClickListener2 != null) {
                                            mOnItemClickListener2.click(navigation, String.valueOf(position) + "-" + index);
                                        }
                                    }
                                });
                                break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Can be set after cells are bound, because clicks read this field only when they happen.
     */
    public void setOnItemClickListener2(OnItemClickListener2 onItemClickListener2) {
        mOnItemClickListener2 = onItemClickListener2;
    }
}
