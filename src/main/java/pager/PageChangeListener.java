/*
 * Forwards each ViewPager2 page selection to the intro activity, which moves its dots.
 */
package pager;

import androidx.viewpager2.widget.ViewPager2;

import com.lorbevik.maker.creator.Slider.SlideMainActivity;

/** Moves the intro slides' dots to the page shown. */
public final class PageChangeListener extends ViewPager2.OnPageChangeCallback {
    private final SlideMainActivity activity;

    public PageChangeListener(SlideMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        // position is the zero-based adapter index of the newly selected slide.
        activity.updateDots(position);
    }
}
