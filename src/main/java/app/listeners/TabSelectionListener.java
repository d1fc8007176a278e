/*
 * Turns tab events into either a stamp filter or a page change. Which one depends on the kind and
 * on the owner's type. The owner is held as a KeyEvent.Callback, a type that both activities and
 * views implement. A kind that does not match the owner fails with ClassCastException on the first
 * selection.
 */
package app.listeners;

import android.view.KeyEvent;

import androidx.viewpager.widget.ViewPager;

import com.lorbevik.maker.creator.StampMakerActivity;

import com.google.android.material.tabs.TabLayout;

import java.util.Locale;

/**
 * Kind 0 filters the stamps of the activity by the tab's category;
 * any other kind pages the given ViewPager to the selected tab.
 */
public final class TabSelectionListener implements TabLayout.OnTabSelectedListener {

    public final int kind;
    /**
     * Must be a StampMakerActivity for kind 0 and a ViewPager for any other kind.
     */
    public final KeyEvent.Callback callback;

    public TabSelectionListener(KeyEvent.Callback callback, int i) {
        this.kind = i;
        this.callback = callback;
    }

    private final void skipTabEvent(TabLayout.Tab tab) {

    }

    private final void skipTabReselectEvent(TabLayout.Tab tab) {

    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        switch (kind) {
            case 0: {
                // Locale.ROOT makes the lowercasing independent of the device language; for
                // example, "Round" becomes "round".
                String lowerCase = String.valueOf(tab.getText()).toLowerCase(Locale.ROOT);
                StampMakerActivity.filterStampsByCategory((StampMakerActivity) callback, lowerCase);
                return;
            }
            // Tab positions are used directly as page indices, so the tab order must match the
            // pager's page order.
            default:
                ((ViewPager) callback).setCurrentItem(tab.getPosition());
                return;
        }
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
        // Kind 0 filters again with the tab text as displayed. Other kinds do nothing on
        // reselection.
        switch (kind) {
            case 0:
                StampMakerActivity.filterStampsByCategory((StampMakerActivity) callback, String.valueOf(tab.getText()));
                return;
            default:
                return;
        }
    }
}
