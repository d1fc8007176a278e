package app.gallery;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.lorbevik.maker.creator.R;
import com.lorbevik.maker.creator.StampsGallery.GalleryActivity;

import o0.V_2;

/**
 * Four fixed pages. Their fragments live in the fragment manager and are found again by tag, not
 * kept here.
 */
public final class GalleryPagerAdapter extends U0.a_2 {
    /**
     * Static, so each new adapter overwrites the titles for all.
     */
    public static String[] titles;
    public o0.a_2 transaction = null;
    public final o0.N_2 fragmentManager;
    public boolean finishing;
    public o0.x_2 currentPrimary = null;
        public GalleryPagerAdapter(GalleryActivity galleryActivity, o0.N_2 fm) {
            this.fragmentManager = fm;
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
        public final void e(ViewPager pager) {

            // Page tags include the container id, so a pager without an id cannot be used.
            if (pager.getId() == -1) {
                throw new IllegalStateException("ViewPager with adapter " + this + " requires a view id");
            }
        }

        // Reattaches the fragment already tagged for this page, or creates and adds the one for it
        @Override
        public final o0.x_2 c(ViewGroup container, int position) {
            // One pending transaction collects every add, attach and detach until b commits it.
            if (this.transaction == null) {
                o0.N_2 manager = this.fragmentManager;

             this.transaction = new o0.a_2(manager);
            }

            long itemId = position;
            // Container id 5 and position 2 give "android:switcher:5:2". A page keeps the same tag
            // across recreation.
            String name = "android:switcher:" + container.getId() + ":" + itemId;
            o0.N_2 manager = this.fragmentManager;

            o0.x_2 fragment = manager.E(name);
            // An existing fragment is reattached, not rebuilt, so its arguments stay as first set.
            if (fragment != null) {
                o0.a_2 current = this.transaction;
                current.b(new V_2(7, fragment));
            } else {

                // Position 0 shows logos, 1 stamps, 2 the gallery fragment, and any other position
                // the folder page.
                if (position == 0) {
                    fragment = new StampGridFragment();

                    Bundle bundle = new Bundle();
                    bundle.putBoolean(((StampGridFragment) fragment).galleryTypeKey, true);
                    fragment.S(bundle);
                } else if (position == 1) {
                    fragment = new StampGridFragment();

                    Bundle bundle = new Bundle();
                    bundle.putBoolean(((StampGridFragment) fragment).galleryTypeKey, false);
                    fragment.S(bundle);

                } else if (position == 2) {
                    fragment = new GalleryFragment();

                    Bundle bundle = new Bundle();
                    bundle.putBoolean(((GalleryFragment) fragment).galleryTypeKey, true);
                    fragment.S(bundle);
                } else {
                    fragment = new StampFolderFragment();
                    fragment.S(new Bundle());
                }

                o0.a_2 current = this.transaction;
                current.f(container.getId(), fragment, name, 1);
            }

            // Every page except the current primary starts with both flags false.
            if (fragment != this.currentPrimary) {

                        fragment.V = false;

                fragment.U(false);
            }

            return fragment;
        }

        @Override
        public final void a(o0.x_2 fragment) {
            if (this.transaction == null) {
                o0.N_2 manager = this.fragmentManager;

                this.transaction = new o0.a_2(manager);
            }

            o0.a_2 current = this.transaction;

            current.getClass();
            o0.N_2 attachedManager = fragment.L_3;
            // A fragment owned by another manager cannot be detached here, and this throws.
            if (attachedManager != null && attachedManager != current.r) {
                throw new IllegalStateException("Cannot detach Fragment attached to a different FragmentManager. Fragment " + fragment.toString() + " is already attached to a FragmentManager.");
            } else {
                current.b(new V_2(6, fragment));
                // Drops the primary reference once its fragment is detached.
                if (fragment.equals(this.currentPrimary)) {

                    this.currentPrimary = null;
                }

            }
        }

        @Override
        public final void b() {
            o0.a_2 current = this.transaction;

            if (current != null) {
                // The flag stops a nested call from committing the same transaction twice. The
                // finally clears it even when the commit throws.
                if (!this.finishing) {
                    try {
                        this.finishing = true;

                        // A transaction already headed for the back stack cannot be committed
                        // here.
                        if (current.g) throw new IllegalStateException("This transaction is already being added to the back stack");
                            this.transaction.h = false;
                            current.r.A(current, true);
                    } finally {
                        this.finishing = false;
                    }
                }

                // After a commit the next operation starts a fresh transaction.
                this.transaction = null;
            }
        }

    }
