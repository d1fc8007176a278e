/*
 * Runs a three-page intro pager with a row of dot indicators. onCreate finds the views, fills
 * layouts and loads a native banner. It then draws the dots for page 0, gives the pager a
 * LayoutAdapter over the same layout ids, and registers a PageChangeListener holding this
 * activity. updateDots rebuilds the indicator row from scratch on each call, so it depends on
 * layouts already being set. The fields are checked Kotlin-style and throw
 * UninitializedPropertyAccessException if read before onCreate assigns them.
 */
package com.lorbevik.maker.creator.Slider;

import app.gallery.ClickAction;

import kotlin.jvm.internal.Intrinsics;

import insets.InsetsListener;

import androidx.core.view.ViewCompat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.ads.control.ads.nativeads.NativeBannerMedium;
import com.lorbevik.maker.creator.R;

import androidx.activity.EdgeToEdge;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.WeakHashMap;

import adapters.LayoutAdapter;

import pager.PageChangeListener;

public final class SlideMainActivity extends AppCompatActivity {
    public LinearLayout dotsContainer;
    public TextView[] dots;
    public int[] layouts;
    public Button nextButton;
    public ViewPager2 viewPager;
    public static final int START_INDEX = 0;

    /**
     * position must be a valid page index and also a valid index into both color arrays, otherwise
     * an ArrayIndexOutOfBoundsException is thrown.
     */
    public final void updateDots(int position) {
        int[] layoutIds = this.layouts;
        if (layoutIds == null) {
            Intrinsics.throwUninitializedPropertyAccessException("layouts");
            throw null;
        }
        // A fresh array is built on each call, one dot per layout, replacing the dots drawn for
        // the previous position.
        this.dots = new TextView[layoutIds.length];
        int[] intArray = getResources().getIntArray(2130903043);
        Intrinsics.checkNotNullExpressionValue(intArray, "getIntArray(...)");
        int[] intArray2 = getResources().getIntArray(2130903044);
        Intrinsics.checkNotNullExpressionValue(intArray2, "getIntArray(...)");
        LinearLayout linearLayout = this.dotsContainer;
        // Old dots are removed before new ones are added, so the row never holds more than one
        // set. With no container the dots are still built but not shown.
        if (linearLayout != null) {
            linearLayout.removeAllViews();
        }
        TextView[] dotViews = this.dots;
        if (dotViews == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dots");
            throw null;
        }
        int count = dotViews.length;
        for (int index = 0; index < count; index++) {
            TextView[] dotViews2 = this.dots;
            if (dotViews2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("dots");
                throw null;
            }
            TextView textView = new TextView(this);
            textView.setText(getString(R.string.slider_dot));
            textView.setTextSize(30.0f);
            textView.setLetterSpacing(0.1f);
            // Every dot starts with the second array's color for the current position; the
            // selected dot is recolored after the loop.
            textView.setTextColor(intArray2[position]);
            dotViews2[index] = textView;
            LinearLayout linearLayout2 = this.dotsContainer;
            if (linearLayout2 != null) {
                TextView[] dotViews3 = this.dots;
                if (dotViews3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dots");
                    throw null;
                }
                linearLayout2.addView(dotViews3[index]);
            }
        }
        TextView[] dotViews4 = this.dots;
        if (dotViews4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dots");
            throw null;
        }
        // Example: position 1 with three layouts gives three dots in intArray2[1], then dot 1 in
        // intArray[1]. An empty layouts array skips this step.
        if (dotViews4.length != 0) {
            TextView textView2 = dotViews4[position];
            if (textView2 == null) {
                return;
            }
            textView2.setTextColor(intArray[position]);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_slidemain);
        LayoutInflater.from(this);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.cl), new InsetsListener(19));
        this.viewPager = (ViewPager2) findViewById(R.id.viewPager);
        this.dotsContainer = (LinearLayout) findViewById(R.id.dotsContainer);
        this.nextButton = (Button) findViewById(R.id.nextButton);
        // Must be set before updateDots(0) below, which reads it.
        this.layouts = new int[]{R.layout.layout_slide1, R.layout.layout_slide2, R.layout.layout_slide3};
        ((NativeBannerMedium) findViewById(R.id.ad_layout)).loadAd(this);
        // Draws the indicators for page 0 as soon as the views are in place.
        updateDots(0);
        int[] layoutIds = this.layouts;
        if (layoutIds == null) {
            Intrinsics.throwUninitializedPropertyAccessException("layouts");
            throw null;
        }
        LayoutAdapter layoutAdapter = new LayoutAdapter(layoutIds);
        ViewPager2 pager = this.viewPager;
        if (pager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewPager");
            throw null;
        }
        pager.setAdapter(layoutAdapter);
        ViewPager2 pager1 = this.viewPager;
        if (pager1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewPager");
            throw null;
        }
        // Keeps one page on each side of the current page attached.
        pager1.setOffscreenPageLimit(1);
        ViewPager2 pager2 = this.viewPager;
        if (pager2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewPager");
            throw null;
        }
        // Adds the page-change callback straight to the pager's callback list
        PageChangeListener pageChangeListener = new PageChangeListener(this);
        pager2.registerOnPageChangeCallback(pageChangeListener);
        Button button = this.nextButton;
        if (button == null) {
            Intrinsics.throwUninitializedPropertyAccessException("btnNext");
            throw null;
        }
        button.setOnClickListener(new ClickAction(this, 16));
    }
}
