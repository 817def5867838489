/*
 * Checks that NativeAdLayout handles its own measuring and layout params until an
 * AdComponentViewApi is attached. After that it hands every lifecycle, measure, visibility, focus
 * and layout-param call to that api in arrival order, and it refuses a second attach.
 */
package com.facebook.ads.internal.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;

import com.facebook.ads.NativeAdLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdComponentViewTest {
    /**
     * Each stub appends one tag here, so the final list shows which callbacks arrived and in what
     * order.
     */
    private final List<String> calls = new ArrayList<>();
    private final AdComponentViewApi api = new AdComponentViewApi() {
        public void onAttachedToView(AdComponentView v, AdComponentViewParentApi p) { calls.add("view"); }
        public void onAttachedToWindow() { calls.add("attach"); }
        public void onDetachedFromWindow() { calls.add("detach"); }
        public void onMeasure(int w, int h) { calls.add("measure " + w); }
        public void onVisibilityChanged(View v, int visibility) { calls.add("visibility " + visibility); }
        public void onWindowFocusChanged(boolean focus) { calls.add("focus " + focus); }
        public void setLayoutParams(ViewGroup.LayoutParams p) { calls.add("params " + p.width); }
    };

    @Test
    public void callbacksGoToTheApiAttachedOnce() {
        NativeAdLayout view = new NativeAdLayout(RuntimeEnvironment.getApplication());
        view.setLayoutParams(new ViewGroup.LayoutParams(7, 8));
        int spec = MeasureSpec.makeMeasureSpec(5, MeasureSpec.EXACTLY);
        view.onMeasure(spec, spec);
        // Before attaching, the view keeps its own params and measures itself: an exact spec of 5
        // gives a measured width of 5.
        assertEquals(7, view.getLayoutParams().width);
        assertEquals(5, view.getMeasuredWidth());

        // Attaching calls onAttachedToView at once, which is why "view" comes first in the list.
        view.attachAdComponentViewApi(() -> api);
        view.onAttachedToWindow();
        view.onDetachedFromWindow();
        view.onMeasure(1, 2);
        view.onVisibilityChanged(view, View.GONE);
        view.onWindowFocusChanged(true);
        view.setLayoutParams(new ViewGroup.LayoutParams(3, 4));
        // GONE is 8, and the measure entry shows the raw spec 1 passed through unchanged.
        assertEquals(List.of("view", "attach", "detach", "measure 1", "visibility 8", "focus true", "params 3"),
                calls);
        // The 3x4 params went only to the api, so the view still holds width 7.
        assertEquals(7, view.getLayoutParams().width);
        assertThrows(IllegalStateException.class, () -> view.attachAdComponentViewApi(() -> api));
    }
}
