/*
 * Shows a tabbed gallery: a ViewPager filled by GalleryPagerAdapter and linked to a TabLayout,
 * under a toolbar with search and a view toggle. The "isgrid" default preference holds the chosen
 * layout. When the menu is built, the toggle's icon is set from that preference. Choosing the
 * toggle flips the preference and rebuilds the layout manager and FileListAdapter of each page
 * that is already added. Folder and gallery pages get their lists back from the shared
 * FileBrowserViewModel's live data, while the stamp grid page refills itself through
 * updateAdapterAndUi. preferences is assigned in onCreateOptionsMenu and read in
 * onOptionsItemSelected, which Android calls only for items of a menu that has been created.
 */
package com.lorbevik.maker.creator.StampsGallery

import android.content.SharedPreferences
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.gallery.FileBrowserViewModel
import app.gallery.FileListAdapter
import app.gallery.FileOpenAction
import app.gallery.GalleryActionCallback
import app.gallery.GalleryFragment
import app.gallery.GalleryPagerAdapter
import app.gallery.StampActionLambda
import app.gallery.StampFolderFragment
import app.gallery.StampGridFragment
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayout
import com.lorbevik.maker.creator.R
import insets.InsetsListener
import listeners.TextChangeListener
import androidx.fragment.app.Fragment
import java.io.File

class GalleryActivity : AppCompatActivity() {
    /**
     * Scoped to this activity, created lazily on first access and kept across configuration
     * changes; its live data values are what the rebuilt folder and gallery adapters are filled
     * with.
     */
    private val viewModel: FileBrowserViewModel by viewModels()
    private var preferences: SharedPreferences? = null
    private lateinit var tabLayout: TabLayout
    private lateinit var viewPager: ViewPager

    companion object {
        private const val DEFAULT_PAGE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        enableEdgeToEdge()
        setContentView(R.layout.filebrowser_main)

        // Handle system insets for edge-to-edge layout
        ViewCompat.setOnApplyWindowInsetsListener(
            findViewById(R.id.gallery_main), InsetsListener(0)
        )

        val toolbar = findViewById<Toolbar>(R.id.toolBar)
        toolbar.title = getString(R.string.gallery)
        // Installing the toolbar as the action bar makes onCreateOptionsMenu inflate its items
        // into this toolbar.
        setSupportActionBar(toolbar)

        tabLayout = findViewById(R.id.tab_layout)
        viewPager = findViewById(R.id.view_pager)

        // Set up ViewPager with adapter
        val adapter = GalleryPagerAdapter(this, supportFragmentManager)
        viewPager.adapter = adapter
        // Tabs are created from the adapter's page titles and stay in step with swipes in either
        // direction.
        tabLayout.setupWithViewPager(viewPager)

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.browser_options, menu)

        // Despite its name, this is the search item; the null check below lets the menu work
        // without it.
        val sortMenuItem = menu.findItem(R.id.action_search)
        val menuItem = menu.findItem(R.id.action_view)
        preferences = PreferenceManager.getDefaultSharedPreferences(this)

        // The default of false means a first run shows the list icon and a linear layout.
        if (preferences!!.getBoolean("isgrid", false)) {
            menuItem.setIcon(R.drawable.ic_grid_view)
        } else {
            menuItem.setIcon(R.drawable.ic_list_view)
        }

        if (sortMenuItem != null) {
            val searchView = sortMenuItem.actionView as SearchView
            searchView.queryHint = getString(R.string.search_stamps)
            searchView.setOnQueryTextListener(TextChangeListener(this, 2))
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_view) {
            // This holds the value from before the toggle, and every branch below keys off it. For
            // example, old false means "isgrid" is now true, the icon becomes the grid one, the
            // layout is a two-column GridLayoutManager, and the last adapter argument is true.
            val isStaggeredView = preferences!!.getBoolean("isgrid", false)
            // apply updates the in-memory value at once and writes to disk in the background, so
            // later reads in this run already see the flipped value.
            preferences!!.edit().putBoolean("isgrid", !isStaggeredView).apply()
            if (!isStaggeredView) {
                item.setIcon(R.drawable.ic_grid_view)
            } else {
                item.setIcon(R.drawable.ic_list_view)
            }

            // instantiateItem is used only to get the fragment at each index. Only fragments that
            // are already added are touched, because only they have views and bindings to rebuild.
            for (i in GalleryPagerAdapter.titles.indices) {
                val adapter = viewPager.adapter
                val fragment = adapter!!.instantiateItem(viewPager, i) as Fragment
                if (fragment.isAdded) {
                    if (fragment is StampGridFragment) {
                        val stampFragment = fragment
                        // Worked case: an old value of true means "isgrid" is now false, so the
                        // page gets a vertical LinearLayoutManager and the adapter flag is false.
                        stampFragment.binding.recyclerView.layoutManager = if (isStaggeredView)
                            LinearLayoutManager(this, RecyclerView.VERTICAL, false)
                        else GridLayoutManager(this, 2)
                        stampFragment.adapter = FileListAdapter(
                            stampFragment.requireContext(),
                            StampActionLambda(stampFragment, 0),
                            StampActionLambda(stampFragment, 1),
                            !isStaggeredView, 0
                        )
                        // Unlike the two branches below, this page is given no file list here; it
                        // fills the new adapter itself.
                        stampFragment.updateAdapterAndUi()
                    } else if (fragment is StampFolderFragment) {
                        val folderFragment = fragment
                        folderFragment.recyclerView.layoutManager = if (isStaggeredView) LinearLayoutManager(
                            this, RecyclerView.VERTICAL, false
                        ) else GridLayoutManager(this, 2)
                        folderFragment.adapter = FileListAdapter(
                            folderFragment.requireContext(),
                            FileOpenAction(folderFragment, 0),
                            FileOpenAction(folderFragment, 1),
                            !isStaggeredView, 0
                        )
                        // The new adapter starts empty: it gets the list shown now.
                        folderFragment.adapter.files = viewModel.externalLiveData.value as List<*>? ?: emptyList<File>()
                        folderFragment.recyclerView.adapter = folderFragment.adapter
                    } else if (fragment is GalleryFragment) {
                        // LinearLayoutManager(this) is vertical by default, which matches the
                        // other branches.
                        fragment.binding.recyclerView.layoutManager = if (isStaggeredView) LinearLayoutManager(this)
                        else GridLayoutManager(this, 2)
                        fragment.adapter = FileListAdapter(fragment.requireContext(), GalleryActionCallback(fragment, 0),
                            GalleryActionCallback(fragment, 1), !isStaggeredView, 0)
                        // A null value from the live data falls back to an empty list, so the page
                        // shows nothing rather than failing.
                        fragment.adapter.files = viewModel.signaturesLiveData.value as List<*>? ?: emptyList<File>()
                        fragment.binding.recyclerView.adapter = fragment.adapter
                    }
                }
            }
        }


        // Returning the superclass result lets other handlers still see items other than the
        // toggle.
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        // Glide.with rejects an activity that is already destroyed, hence the check before pausing
        // this activity's image loads.
        if (!this.isDestroyed) {
            Glide.with(this).pauseRequests()
        }
        super.onDestroy()
    }
}
