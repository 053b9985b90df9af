/*
 * Shows the theme options followed by one extra item that opens the image picker to add a theme.
 * getItemViewType marks positions inside the theme list as content and the one past its end as the
 * addition item, and each ItemViewHolder binds itself from that type. A tap on a theme goes to the
 * item click listener. A long press either explains why the theme cannot be removed or, after
 * confirmation, hands it to OnThemeOptionCallBack. The adapter holds the caller's list by
 * reference, so the list's contents decide what is drawn.
 */
package com.yn.mini.adapter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.pelvelio.www.utillibrary.StringUtil;
import com.pelvelio.www.viewlibrary.MFSRoundedRectangleImageView;
import com.yn.mini.MiniApp;
import com.yn.mini.R;
import com.yn.mini.base.OnItemClickListener1;
import com.yn.mini.model.theme.Theme;
import com.yn.mini.model.theme.ThemeManager;
import com.yn.mini.util.AppPreference;
import com.yn.mini.util.GlideImageLoader;
import com.yn.mini.util.ImagePickerHelper;
import com.yn.mini.view.ThemeSwitchActivity;

import java.util.List;

public class ThemeOptionRecyclerAdapter extends RecyclerView.Adapter {

    /**
     * These are the type codes returned by getItemViewType. Only their difference matters, because
     * onCreateViewHolder builds the same holder for both.
     */
    private static int ITEM_TYPE_CONTENT = 0x0001;
    private static int ITEM_TYPE_ADDITION = 0x0002;

    private Context mContext;
    private List<Theme> mThemes;
    private OnThemeOptionCallBack mOnThemeOptionCallBack;

    public ThemeOptionRecyclerAdapter setOnThemeOptionCallBack(OnThemeOptionCallBack onThemeOptionCallBack) {
        mOnThemeOptionCallBack = onThemeOptionCallBack;
        return this;
    }

    /**
     * The list is stored, not copied. The context must be an Activity, because the addition item's
     * click casts it to one.
     */
    public ThemeOptionRecyclerAdapter(Context context, List<Theme> themes) {
        mContext = context;
        mThemes = themes;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every view type uses the same layout, and assign decides what the holder shows.
        return new ItemViewHolder(View.inflate(mContext, R.layout.item_theme_option, null));
    }

    @Override
    public int getItemViewType(int position) {
        // With three themes, positions 0 to 2 are content and position 3 is the addition item.
        return position < mThemes.size() ? ITEM_TYPE_CONTENT : ITEM_TYPE_ADDITION;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((ItemViewHolder) holder).assign(position);
    }

    @Override
    public int getItemCount() {
        // This is one slot more than the theme count, for the trailing addition item, so an empty
        // list still shows the add button.
        return mThemes.size() + 1;
    }

    /**
     * Receives taps on a theme's image or selected tag, with the theme and its adapter position.
     * While it is null, those taps do nothing.
     */
    private OnItemClickListener1 mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener1 onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_img)
        MFSRoundedRectangleImageView iv_img;
        @BindView(R.id.iv_tag_selected)
        ImageView iv_tag_selected;

        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void assign(int position) {
            // The holder's view type, which the RecyclerView takes from getItemViewType, chooses
            // the branch.
            if (this.getItemViewType() == ITEM_TYPE_CONTENT) {
                final Theme themeOption = mThemes.get(position);
                if (!StringUtil.isEmpty(themeOption.getMRes())) {
                    GlideImageLoader.load(Uri.parse(themeOption.getMRes()), iv_img);
                }
                // Glide loads the theme resource resized to the width and height in iv_img's
                // layout params.
                Glide.with(MiniApp.getInstance().getApplicationContext())
                        .load(Uri.parse(themeOption.getMRes()))
                        .override(iv_img.getLayoutParams().width, iv_img.getLayoutParams().height)
                        .into(iv_img);
                // Only a selected theme shows the tag. GONE also removes the tag from layout.
                iv_tag_selected.setVisibility(themeOption.getIsSelected() ? View.VISIBLE : View.GONE);
                iv_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnItemClickListener != null)
                            mOnItemClickListener.click(themeOption, position);
                    }
                });
                iv_img.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // Three kinds of theme refuse deletion with a notice: the default theme,
                        // built-in themes whose resource contains ic_theme, and the theme selected
                        // for the stored style mode. The order of the checks decides which notice
                        // appears.
                        if (themeOption.getIsDefault()) {
                            new MaterialDialog.Builder(v.getContext()).title(R.string.dialog_tips).content("默认皮肤样式不可删除").positiveText(R.string.make_true).show();
                        } else if (themeOption.getMRes().contains("ic_theme")) {
                            new MaterialDialog.Builder(v.getContext()).title(R.string.dialog_tips).content("系统皮肤样式不可删除").positiveText(R.string.make_true).show();
                        } else if (themeOption.getId() == ThemeManager.getInstance().getThemeSelected(AppPreference.getInstance(mContext).getStyleMode()).getId()) {
                            new MaterialDialog.Builder(v.getContext()).title(R.string.dialog_tips).content("当前选择皮肤样式不可删除").positiveText(R.string.make_true).show();
                        } else {
                            // Any other theme asks for confirmation first. Only the positive
                            // button reaches the delete callback, and the adapter itself leaves
                            // mThemes unchanged.
                            new MaterialDialog.Builder(mContext).content("确定要删除该主题吗")
                                    .canceledOnTouchOutside(false)
                                    .negativeText(R.string.cancel)
                                    .positiveText(R.string.ok)
                                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                            if (mOnThemeOptionCallBack != null) {
                                                mOnThemeOptionCallBack.delete(themeOption);
                                            }
                                        }
                                    }).show();
                        }
                        // Consumed, so the normal click does not also fire after a long press.
                        return true;
                    }
                });
                // The tag overlays the image, so it forwards taps the same way the image does.
                iv_tag_selected.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnItemClickListener != null)
                            mOnItemClickListener.click(themeOption, position);
                    }
                });
            } else {
                // The addition item shows a fixed icon and hides the tag, and a tap on the image
                // opens the single-photo picker.
                GlideImageLoader.load(R.mipmap.ic_tag_theme_option_addition, iv_img);
                iv_tag_selected.setVisibility(View.GONE);
                iv_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // mContext must be an Activity, or this cast throws; the result comes back
                        // to that Activity under request code IMAGE_PICKER.
                        ImagePickerHelper.selectSinglePhoto((Activity) mContext, ThemeSwitchActivity.IMAGE_PICKER, false, false);
                    }
                });
            }
        }
    }

    /**
     * The adapter removes nothing itself, so any change to the list after a delete happens in the
     * implementation.
     */
    public interface OnThemeOptionCallBack {
        void delete(Theme themeOption);
    }
}
