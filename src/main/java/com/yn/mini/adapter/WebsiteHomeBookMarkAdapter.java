/*
 * Backs the home shortcut grid. The grid holds a fixed entry that opens the bookmark screen, then
 * the home bookmarks stored in the database, then, while there is room, an entry that opens the
 * edit popup. initData rebuilds that list in mObjects from the DAO, and the edit popup's callback
 * calls it again with notifyDataSetChanged. Each HomeBookMarkViewHolder picks its look and its
 * actions from the bookmark title, where two marker strings stand for the special entries. A tap
 * on a stored bookmark reaches the item click listener after the press animation's duration.
 */
package com.yn.mini.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bilibili.magicasakura.utils.ThemeUtils;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.pelvelio.www.utillibrary.BaseCustomAdapter;
import com.pelvelio.www.utillibrary.DialogUtil;
import com.pelvelio.www.utillibrary.StringUtil;
import com.yn.mini.MiniApp;
import com.yn.mini.R;
import com.yn.mini.base.OnClickListener;
import com.yn.mini.base.OnItemClickListener1;
import com.yn.mini.model.home.HomeBookMark;
import com.yn.mini.mvp.presenters.StatisticsManager;
import com.yn.mini.ninja.Activity.BrowserActivity;
import com.yn.mini.util.IntentUtils;
import com.yn.mini.view.BookMarkActivity;
import com.yn.mini.view.HomeBookMarkViewController;
import com.yn.mini.widget.ShrinkLinearLayout;

import java.util.ArrayList;
import java.util.List;

public class WebsiteHomeBookMarkAdapter extends BaseCustomAdapter {

    /**
     * These are the marker titles of the two special entries. assign compares titles to them, so a
     * stored bookmark titled exactly like one would be drawn as that entry.
     */
    public final static String GOTO_BOOK_MARK = "goto_book_mark";
    public final static String ADD_HOME_BOOK_MARK = "add_home_book_mark";
    /**
     * Receives taps on stored bookmarks only. The two special entries have their own fixed
     * actions.
     */
    private OnItemClickListener1 mOnItemClickListener;

    public WebsiteHomeBookMarkAdapter(Context context) {
        // The list starts empty and is filled straight away by initData, so no notify is needed in
        // the constructor.
        super(context, new ArrayList<>());
        initData();
    }

    /**
     * Checks mObjects for the add entry by its title, stopping at the first match. It returns
     * false for an empty list.
     */
    private boolean haveAddition() {
        boolean haveAddition = false;
        for (int i = 0; i < mObjects.size(); i++) {
            HomeBookMark homeBookMark = (HomeBookMark) mObjects.get(i);
            if (homeBookMark.getTitle().equals(ADD_HOME_BOOK_MARK)) {
                haveAddition = true;
                break;
            }
        }
        return haveAddition;
    }

    @Override
    protected BaseCustomAdapterHolder initViewHolder(View v) {
        return new HomeBookMarkViewHolder(v);
    }

    @Override
    protected Integer setLayoutId(int index) {
        return R.layout.item_website_home_book_mark;
    }

    /**
     * The bookmark entry always goes first. The add entry is appended only while the total is
     * under 12. With 10 stored bookmarks the list holds 11 entries, so the add entry makes 12.
     * With 11 stored it already holds 12, so no add entry is shown.
     */
    public void initData() {
        List<HomeBookMark> homeBookMarks = new ArrayList<>();
        homeBookMarks.addAll(MiniApp.getInstance().getDaoSession().getHomeBookMarkDao().loadAll());
        homeBookMarks.add(0, new HomeBookMark(GOTO_BOOK_MARK));
        if (homeBookMarks.size() < 12) {
            homeBookMarks.add(new HomeBookMark(ADD_HOME_BOOK_MARK));
        }
        // The new list is built first and then swapped into mObjects. Callers other than the
        // constructor must still call notifyDataSetChanged, as the popup callback does.
        mObjects.clear();
        mObjects.addAll(homeBookMarks);
    }

    private void showHomeBookMarkEditWindow() {
        // 点击统计
        StatisticsManager.getInstance().clickStatistics("3-12");
        // The popup is shown from the bottom using the context held by the base adapter's soft
        // reference.
        DialogUtil.showPopWindowFromBottomToTop(mSoftReference.get(), new DialogUtil.OnPopupWindow() {
            @Override
            public int setLayoutId() {
                return R.layout.activity_home_book_mark;
            }

            @Override
            public void installPopupWindow(PopupWindow popupWindow) {
                HomeBookMarkViewController homeBookMarkViewController = new HomeBookMarkViewController(popupWindow);
                // Whatever position the controller reports, the list is reloaded from the database
                // and fully redrawn.
                homeBookMarkViewController.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(int position) {
                        initData();
                        notifyDataSetChanged();
                    }
                });
            }
        });
    }

    /**
     * 开发者自己定义Holder
     */
    public class HomeBookMarkViewHolder extends BaseCustomAdapterHolder {
        @BindView(R.id.tv_title)
        TextView title;
        @BindView(R.id.tv_icon)
        TintTextView tv_icon;
        @BindView(R.id.rl_content)
        ViewGroup ll_content;
        /**
         * These are the backgrounds for ordinary bookmarks, chosen in turn by list index.
         */
        private int[] mDrawables = {R.drawable.home_book_mark_icon_1, R.drawable.home_book_mark_icon_2, R.drawable.home_book_mark_icon_3, R.drawable.home_book_mark_icon_4, R.drawable.home_book_mark_icon_5};

        public HomeBookMarkViewHolder(View v) {
            super(v);
        }

        @Override
        protected void installComponent() {
            // Views are bound here, in the base holder's installComponent hook, rather than in the
            // constructor.
            ButterKnife.bind(this, mView);
        }

        @Override
        public void assign(Integer index) {
            // The title colour is read from the current theme on every bind, so after a theme
            // switch a redraw picks up the new colour.
            title.setTextColor(ThemeUtils.getColorById(mContext, R.color.theme_color_primary));
            final HomeBookMark homeBookMark = (HomeBookMark) mObjects.get(index);
            // The marker title picks the branch: the bookmark entry, the add entry, or an ordinary
            // stored bookmark.
            if (homeBookMark.getTitle().equals(GOTO_BOOK_MARK)) {
                tv_icon.setText("");
                tv_icon.setBackgroundResource(R.mipmap.ic_tag_book_mark);
                title.setText("书签");
                ll_content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // mContext must be an Activity, and the result arrives under request code
                        // REQUEST_BOOK_MARK.
                        IntentUtils.startActivityForResult((Activity) mContext, BookMarkActivity.class, BrowserActivity.REQUEST_BOOK_MARK);
                    }
                });
            } else if (homeBookMark.getTitle().equals(ADD_HOME_BOOK_MARK)) {
                tv_icon.setText("");
                tv_icon.setBackgroundResource(R.mipmap.ic_add_home_book_mark);
                // Only the add entry sets a tint. TintTextView takes the colour resource id
                // directly.
                tv_icon.setBackgroundTintList(R.color.theme_color_primary_light);
                title.setText("");
                ll_content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showHomeBookMarkEditWindow();
                    }
                });
            } else {
                title.setText(homeBookMark.getTitle());
                // The icon shows the first character of the title. An empty title leaves the icon
                // text untouched.
                if (!StringUtil.isEmpty(title.getText().toString()))
                    tv_icon.setText(title.getText().toString().substring(0, 1));
                // index % 5 cycles through the five backgrounds. For example, index 7 uses the
                // third drawable (7 % 5 = 2). Index 0 always holds the bookmark entry.
                tv_icon.setBackgroundResource(mDrawables[index % 5]);
                ll_content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        // The callback is delayed by the layout's least duration so the shrink
                        // press effect finishes first. The cast requires rl_content to be a
                        // ShrinkLinearLayout.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (mOnItemClickListener != null) {
                                    mOnItemClickListener.click(homeBookMark, index);
                                }
                            }
                        }, ((ShrinkLinearLayout) v).getLeastDuration());

                    }
                });
            }
            // Every entry, special or not, opens the edit popup on a long press, and returning
            // true stops the tap from firing too.
            ll_content.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    showHomeBookMarkEditWindow();
                    // Returning true keeps the item's click listener from firing as well after a
                    // long press.
                    return true;
                }
            });
        }
    }

    /**
     * Returns this so setup calls can chain. While the listener is null, taps on stored bookmarks
     * do nothing after the delay.
     */
    public WebsiteHomeBookMarkAdapter setOnItemClickListener(OnItemClickListener1 onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
        return this;
    }
}
