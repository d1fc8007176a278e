/*
 * Supplies four gallery tabs to a ViewPager. The constructor reads four string resources into the
 * static titles array, which getCount and getPageTitle then read, so the tab count is always four.
 * getItem builds a new fragment for each position and passes its mode through an argument Bundle,
 * so the order of titles and the positions in getItem must stay aligned.
 */
package app.gallery;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.lorbevik.maker.creator.R;
import com.lorbevik.maker.creator.StampsGallery.GalleryActivity;


public final class GalleryPagerAdapter extends FragmentPagerAdapter {
    /**
     * Static, so every adapter shares one array; each constructor call replaces it with titles
     * from the current activity's resources.
     */
    public static String[] titles;
        public GalleryPagerAdapter(GalleryActivity galleryActivity, FragmentManager fm) {
            super(fm);
            String[] pageTitles = new String[4];

            String title = galleryActivity.getString(R.string.app_logo);
            pageTitles[0] = title;
            title = galleryActivity.getString(R.string.caption);
            pageTitles[1] = title;
            title = galleryActivity.getString(R.string.nature);
            pageTitles[2] = title;
            pageTitles[3] = galleryActivity.getString(R.string.custom);
            titles = pageTitles;
        }

        @Override
        public final int getCount() {
            return titles.length;
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            // Positions outside 0 to 3 throw ArrayIndexOutOfBoundsException.
            return titles[position];
        }

        // The fragment for a page; FragmentPagerAdapter finds it again by tag once added.
        @Override
        public final Fragment getItem(int position) {
            Fragment fragment;
            // Position 0 gives a StampGridFragment with GalleryType true (its logoMode), 1 the
            // same class with false, 2 a GalleryFragment with true, and any other position a
            // StampFolderFragment with an empty Bundle.
            if (position == 0) {
                fragment = new StampGridFragment();

                Bundle bundle = new Bundle();
                bundle.putBoolean(((StampGridFragment) fragment).galleryTypeKey, true);
                fragment.setArguments(bundle);
            } else if (position == 1) {
                fragment = new StampGridFragment();

                Bundle bundle = new Bundle();
                bundle.putBoolean(((StampGridFragment) fragment).galleryTypeKey, false);
                fragment.setArguments(bundle);

            } else if (position == 2) {
                fragment = new GalleryFragment();

                Bundle bundle = new Bundle();
                bundle.putBoolean(((GalleryFragment) fragment).galleryTypeKey, true);
                fragment.setArguments(bundle);
            } else {
                fragment = new StampFolderFragment();
                fragment.setArguments(new Bundle());
            }

            return fragment;
        }
    }
