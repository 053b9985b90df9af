package com.yn.mini.model.theme;

import android.graphics.Bitmap;

import com.pelvelio.www.utillibrary.LogUtil;
import com.yn.mini.R;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Transient;

@Entity
public class Theme {

    @Id(autoincrement = true)
    private Long id;
    private int mMode;
    private String mRes;//主题略缩图

    private String mBigBackgroundRes;//底部主题大图
    private String mBackgroundRes;//底部主题略缩图
    private String mBackgroundResEnd;//文字模式底图
    private String mFontStyle;//字体颜色
    private boolean isSelected;
    private boolean isDefault;
    private int mBlurVague;

    @Transient
    private Bitmap mBigBackgroundBitmapReference;//大背景只做缓存，不参与序列化
    @Transient
    private Bitmap mBackgroundEndBitmapReference;

    public Theme() {
    }

    public Theme(int mMode, String mBigBackgroundRes, String mBackgroundRes, String
            mFontStyle) {
        this.mMode = mMode;
        this.mBigBackgroundRes = mBigBackgroundRes;
        this.mBackgroundRes = mBackgroundRes;
        this.mFontStyle = mFontStyle;
    }

    @Generated(hash = 1636473645)
    public Theme(Long id, int mMode, String mRes, String mBigBackgroundRes, String
            mBackgroundRes,
                 String mBackgroundResEnd, int mBlurVague, String mFontStyle, boolean
                         isSelected,
                 boolean isDefault) {
        this.id = id;
        this.mMode = mMode;
        this.mRes = mRes;
        this.mBigBackgroundRes = mBigBackgroundRes;
        this.mBackgroundRes = mBackgroundRes;
        this.mBackgroundResEnd = mBackgroundResEnd;
        this.mBlurVague = mBlurVague;
        this.mFontStyle = mFontStyle;
        this.isSelected = isSelected;
        this.isDefault = isDefault;
    }

    public int getFontColor() {
        if (0 == mMode && mFontStyle.contains("black")) {
            return R.color.common_black;
        }
        return R.color.white;
    }

    public Long getId() {
        return id;
    }

    public Theme setId(Long id) {
        this.id = id;
        return this;
    }


    public int getMMode() {
        return mMode;
    }

    public Theme setMMode(int mMode) {
        this.mMode = mMode;
        return this;
    }

    public String getMBigBackgroundRes() {
        return mBigBackgroundRes;
    }

    public Theme setMBigBackgroundRes(String mBigBackgroundRes) {
        this.mBigBackgroundRes = mBigBackgroundRes;
        return this;
    }

    public String getMBackgroundRes() {
        return mBackgroundRes;
    }

    public Theme setMBackgroundRes(String mBackgroundRes) {
        this.mBackgroundRes = mBackgroundRes;
        return this;
    }

    public String getMFontStyle() {
        return mFontStyle;
    }

    public Theme setMFontStyle(String mFontStyle) {
        this.mFontStyle = mFontStyle;
        return this;
    }

    public boolean getIsSelected() {
        return isSelected;
    }

    public Theme setIsSelected(boolean selected) {
        isSelected = selected;
        return this;
    }

    public String getMRes() {
        return mRes;
    }

    public Theme setMRes(String mRes) {
        this.mRes = mRes;
        return this;
    }

    public boolean getIsDefault() {
        return isDefault;
    }

    public Theme setIsDefault(boolean aDefault) {
        this.isDefault = aDefault;
        return this;
    }

    public void setBackgroundEndBitmap(Bitmap backgroundEndBitmap) {
        mBackgroundEndBitmapReference = backgroundEndBitmap;
    }

    public Bitmap getBackgroundEndBitmap() {
        if (mBackgroundEndBitmapReference != null) {
            return mBackgroundEndBitmapReference;
        }
        return null;
    }

    public void setBackgroundResEnd(String backgroundResEnd) {
        mBackgroundResEnd = backgroundResEnd;
    }

    public String getBackgroundResEnd() {
        return mBackgroundResEnd;
    }

    public String getMBackgroundResEnd() {
        return this.mBackgroundResEnd;
    }

    public void setMBackgroundResEnd(String mBackgroundResEnd) {
        this.mBackgroundResEnd = mBackgroundResEnd;
    }

    public int getMBlurVague() {
        return this.mBlurVague;
    }

    public Theme setMBlurVague(int mBlurVague) {
        this.mBlurVague = mBlurVague;
        return this;
    }

    public void setBigBackgroundBitmap(Bitmap bigBackgroundBitmap) {
        mBigBackgroundBitmapReference = bigBackgroundBitmap;
    }

    public Bitmap getBigBackgroundBitmap() {
        if (null != mBigBackgroundBitmapReference) {
            return mBigBackgroundBitmapReference;
        }
        return null;
    }

    public void recycle() {
        try {
            if (null != mBigBackgroundBitmapReference && !mBigBackgroundBitmapReference
                    .isRecycled()) {
                mBigBackgroundBitmapReference.recycle();
            }
            if (null != mBackgroundEndBitmapReference && !mBackgroundEndBitmapReference
                    .isRecycled()) {
                mBackgroundEndBitmapReference.recycle();
            }
        } catch (Exception e) {
            LogUtil.i(getClass().getSimpleName(), e.getMessage() + "/" + e.getCause());
        }
    }
}
