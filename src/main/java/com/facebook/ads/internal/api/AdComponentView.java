/*
 * Wraps a FrameLayout whose attach, detach, measure, visibility, window-focus and layout-param
 * callbacks go to an attached AdComponentViewApi once one is set, and to the normal FrameLayout
 * handling before that. A delegate is attached at most once through attachAdComponentViewApi. That
 * call does nothing when the dynamic loader is in fallback mode, so in that mode the view keeps
 * behaving as a plain FrameLayout. The parent api wraps this view and is passed to the delegate on
 * attach.
 */
package com.facebook.ads.internal.api;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Keep;

import com.facebook.ads.internal.dynamicloading.DynamicLoaderFactory;

import unnamed.AdComponentViewParentApiImpl;

@Keep
public abstract class AdComponentView extends FrameLayout {

    /**
     * Built with this view and final, so it is the same parent api object that the delegate
     * receives in onAttachedToView.
     */
    public final AdComponentViewParentApi mAdComponentViewParentApi =
            new AdComponentViewParentApiImpl(this);
    /**
     * View component api implementation; once attached, it receives this view's callbacks
     */
    public AdComponentViewApi mAdComponentViewApi;

    public AdComponentView(Context context) {
        super(context);
    }

    public AdComponentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdComponentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AdComponentView(
            Context context,
            AttributeSet attrs,
            int defStyleAttr,
            int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void attachAdComponentViewApi(
            final AdComponentViewApiProvider adComponentViewApiProvider) {

        // Fallback mode is checked before the double-attach check, so in fallback mode repeated
        // calls return quietly instead of throwing.
        if (DynamicLoaderFactory.isFallbackMode()) {
            return;
        }

        if (mAdComponentViewApi != null) {
            throw new IllegalStateException("AdComponentViewApi can't be attached more then once.");
        }

        // The delegate is notified before the field is stored, so callbacks arriving during
        // onAttachedToView still take the FrameLayout path. If onAttachedToView throws, the field
        // stays null and attach can be tried again.
        adComponentViewApiProvider
                .getAdComponentViewApi()
                .onAttachedToView(this, mAdComponentViewParentApi);
        mAdComponentViewApi = adComponentViewApiProvider.getAdComponentViewApi();
    }

    /**
     * Super is skipped whenever a delegate exists, so lint's required-super-call check is
     * suppressed here and in onDetachedFromWindow.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    public void onAttachedToWindow() {
        if (mAdComponentViewApi != null) {
            mAdComponentViewApi.onAttachedToWindow();
        } else {
            super.onAttachedToWindow();
        }
    }

    @SuppressLint("MissingSuperCall")
    @Override
    public void onDetachedFromWindow() {
        if (mAdComponentViewApi != null) {
            mAdComponentViewApi.onDetachedFromWindow();
        } else {
            super.onDetachedFromWindow();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // View requires setMeasuredDimension during onMeasure, and super.onMeasure is not run on
        // this path.
        if (mAdComponentViewApi != null) {
            mAdComponentViewApi.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        if (mAdComponentViewApi != null) {
            mAdComponentViewApi.onVisibilityChanged(changedView, visibility);
        } else {
            super.onVisibilityChanged(changedView, visibility);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        if (mAdComponentViewApi != null) {
            mAdComponentViewApi.onWindowFocusChanged(hasWindowFocus);
        } else {
            super.onWindowFocusChanged(hasWindowFocus);
        }
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        // Once a delegate exists, this call does not update FrameLayout's own layout params.
        if (mAdComponentViewApi != null) {
            mAdComponentViewApi.setLayoutParams(params);
        } else {
            super.setLayoutParams(params);
        }
    }
}
