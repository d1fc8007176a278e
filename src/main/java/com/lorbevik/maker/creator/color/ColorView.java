/*
 * A vertical picker with two rows. The top row is a horizontal scroll of 16 preset swatches, each
 * a ColorPanelView with a check ImageView over it in a FrameLayout. Below it is a horizontal
 * RecyclerView of ten shades fed by SwatchAdapter. Preset taps go to ClickActionHandler. Shade
 * taps come back through onColorSelected, which stores the colour and passes it to colorListener
 * if one is set. shades builds each list by blending every channel toward white and then toward
 * black.
 */
package com.lorbevik.maker.creator.color;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.gallery.ClickActionHandler;
import colorpicker.ColorSelectedCallback;
import colorpicker.OnColorSelectedListener;
import colorpicker.PanelLongClickListener;
import colorpicker.SwatchAdapter;

import com.lorbevik.maker.creator.R;

/**
 * Colour picker view: a row of preset colours and, under it, lighter and darker shades of the
 * preset picked last. A picked colour goes to the listener set with setColorViewListener.
 */
public class ColorView extends LinearLayout implements OnColorSelectedListener {
    public static final int[] PRESET_COLORS = {
            0xFF000000, 0xFFFFFFFF, 0xFFF44336, 0xFFE91E63, 0xFF9C27B0, 0xFF3F51B5, 0xFF2196F3,
            0xFF00BCD4, 0xFF009688, 0xFF4CAF50, 0xFFCDDC39, 0xFFFFEB3B, 0xFFFF9800, 0xFF795548,
            0xFF9E9E9E, 0xFF607D8B};

    /**
     * color tracks the last colour picked. selectedColor changes only when a listener is set at
     * that moment.
     */
    public int color = PRESET_COLORS[0];
    public int selectedColor = PRESET_COLORS[0];
    public final LinearLayout presetContainer;
    public final SwatchAdapter swatchAdapter;
    public ColorSelectedCallback colorListener;

    public ColorView(Context context) {
        this(context, null);
    }

    public ColorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int size = (int) (48 * getResources().getDisplayMetrics().density);

        HorizontalScrollView presetScroll = new HorizontalScrollView(context);
        presetContainer = new LinearLayout(context);
        presetScroll.addView(presetContainer);
        addView(presetScroll);
        for (int presetColor : PRESET_COLORS) {
            FrameLayout cell = new FrameLayout(context);
            ColorPanelView panel = new ColorPanelView(context);
            // Every panel and every check view reuse the same two ids, so lookups must start from
            // a cell, not from this view.
            panel.setId(R.id.cpv_color_panel_view);
            panel.setColor(presetColor);
            panel.setTag(false);
            panel.setOnClickListener(new ClickActionHandler(this, 1, panel));
            panel.setOnLongClickListener(new PanelLongClickListener(panel));
            ImageView check = new ImageView(context);
            check.setId(R.id.cpv_color_image_view);
            cell.addView(panel, new FrameLayout.LayoutParams(size, size));
            // Added after the panel, so the check image draws on top of it, centred.
            cell.addView(check, new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
            presetContainer.addView(cell);
        }

        RecyclerView shadeList = new RecyclerView(context);
        shadeList.setLayoutManager(new LinearLayoutManager(context, HORIZONTAL, false));
        // The first shades come from the first preset, black, which gives grey steps down to near
        // black. Color.rgb makes every shade opaque.
        swatchAdapter = new SwatchAdapter(this, shades(color, new int[10]), -1);
        shadeList.setAdapter(swatchAdapter);
        addView(shadeList);
    }

    public void setColorViewListener(ColorSelectedCallback listener) {
        colorListener = listener;
    }

    /** Fills shades with the colour mixed from white (first) to black (last). */
    public static int[] shades(int color, int[] shades) {
        for (int i = 0; i < shades.length; i++) {
            // t steps evenly inside (0,1) without reaching either end. For 10 shades it runs from
            // 1/11 to 10/11, so pure white and pure black never appear.
            float t = (i + 1f) / (shades.length + 1f);
            // tint falls from 1 toward 0 as t nears 0.5, and shade rises from 0 after it. At t =
            // 1/11, tint is about 0.82 and shade is 0.
            float tint = t < 0.5f ? 1 - t * 2 : 0;
            float shade = t > 0.5f ? (t - 0.5f) * 2 : 0;
            shades[i] = Color.rgb(mix(Color.red(color), tint, shade), mix(Color.green(color), tint, shade),
                    mix(Color.blue(color), tint, shade));
        }
        return shades;
    }

    private static int mix(int channel, float tint, float shade) {
        // Worked example for a channel of 244. With tint 0.82 it becomes round(244 + 11 × 0.82) =
        // 253. With shade 0.82 it becomes round(244 × 0.18) = 44.
        return Math.round((channel + (255 - channel) * tint) * (1 - shade));
    }

    /** A shade was tapped. */
    @Override
    public void onColorSelected(int color) {
        this.color = color;
        // Without a listener, a tap only updates color.
        if (colorListener != null) {
            selectedColor = color;
            colorListener.onColorSelected(color);
        }
    }
}
