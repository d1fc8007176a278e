/*
 * A vertical, centred button built in code from an ImageView over a TextView, filled from the src
 * and text attributes of its XML tag. setSelectedState both sets the selected flag and recolours
 * the button. When on, the background is light blue and the label dark blue; when off, the
 * background is transparent and the label dark grey. The constructor leaves it off.
 */
package com.lorbevik.maker.creator;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A tool button: an icon over a label. button's selected state is the tool's on/off state. */
public class CustomToolButton extends LinearLayout {
    public final LinearLayout button;
    public final ImageView icon;
    public final TextView label;

    public CustomToolButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // button is the view itself, so button.setSelected sets this view's own selected state.
        button = this;
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // The padding and the 64 by 64 icon size are raw pixels, so they look smaller on denser
        // screens.
        setPadding(8, 8, 8, 8);
        icon = new ImageView(context);
        addView(icon, new LayoutParams(64, 64));
        label = new TextView(context);
        label.setTextSize(11f);
        label.setGravity(Gravity.CENTER);
        addView(label);
        // Indices 0 and 1 follow this array's order. A missing attribute yields a null drawable or
        // text, which leaves the icon or label empty.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.src, android.R.attr.text});
        icon.setImageDrawable(a.getDrawable(0));
        label.setText(a.getText(1));
        // The TypedArray must be recycled once read; reading it after this is not allowed.
        a.recycle();
        setSelectedState(false);
    }

    public void setImage(Drawable drawable) {
        icon.setImageDrawable(drawable);
    }

    public void setText(String text) {
        label.setText(text);
    }

    public void setSelectedState(boolean selected) {
        button.setSelected(selected);
        setBackgroundColor(selected ? Color.rgb(187, 222, 251) : Color.TRANSPARENT);
        label.setTextColor(selected ? Color.rgb(13, 71, 161) : Color.DKGRAY);
    }
}
