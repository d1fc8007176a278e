/*
 * Lists stamps in a three-column grid fed by the view model's stampsLiveData, and reloads them
 * every time the activity resumes. Each loaded list goes to an observer built from ResultHandler,
 * and notfound holds the empty-state layout. currentFile is kept across recreation through the
 * saved-state bundle. When pickLauncher returns RESULT_OK, DocumentExport writes that file and the
 * list is reloaded. Search and the create button both route through listener classes that are
 * given this activity.
 */
package com.lorbevik.maker.creator.StampsGallery

import android.app.Activity
import android.os.Bundle
import android.view.Menu
import android.widget.Button
import android.widget.LinearLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.gallery.ClickAction
import app.gallery.DocumentExport
import app.gallery.FileBrowserViewModel
import app.gallery.FileListAdapter
import app.gallery.ResultHandler
import app.gallery.ObserverDelegate
import app.gallery.StampsActionCallback
import com.bumptech.glide.Glide
import com.google.android.material.appbar.MaterialToolbar
import com.lorbevik.maker.creator.R
import java.io.File
import search.QueryTextListener

class StampsActivity : AppCompatActivity() {
    val viewModel: FileBrowserViewModel by viewModels()
    lateinit var adapter: FileListAdapter
    lateinit var recyclerView: RecyclerView
    lateinit var notfound: LinearLayout
    /**
     * Read by pickLauncher's callback. It is saved and restored by path, so an export still
     * targets it if the activity was recreated while the picker was open.
     */
    @JvmField var currentFile: File? = null


    /**
     * Registered as a property so it exists before the activity is started. Only RESULT_OK
     * writes the exported stamp and reloads, and a cancelled pick leaves the list unchanged.
     */
    @JvmField val pickLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            DocumentExport.write(this, currentFile, result)
            viewModel.loadStamps()
        }
    }

    companion object {
        const val ZERO_VALUE = 0
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // When currentFile is null nothing is stored, so onCreate leaves it null after recreation.
        currentFile?.let { outState.putString("currentFile", it.path) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restored before any view is set up, so the value is in place before a pending pick
        // result can be delivered.
        savedInstanceState?.getString("currentFile")?.let { currentFile = File(it) }
        setContentView(R.layout.activity_stamps)

        val toolbar: MaterialToolbar = findViewById(R.id.toolBar)
        setSupportActionBar(toolbar)

        recyclerView = findViewById(R.id.stampsRecyclerView)
        // Unlike GalleryActivity there is no layout toggle here; the grid is fixed at three
        // columns and the adapter flag is always false.
        recyclerView.layoutManager = GridLayoutManager(this, 3)
        adapter = FileListAdapter(this, StampsActionCallback(this, 0), StampsActionCallback(this, 1), false, 0)
        recyclerView.adapter = adapter
        notfound = findViewById(R.id.emptyLayout)
        val btnCreate: Button = findViewById(R.id.btnCreate)
        btnCreate.setOnClickListener(ClickAction(this, 3))

        // Bound to this activity's lifecycle, the observer gets values only while the activity is
        // started and is removed when it is destroyed.
        viewModel.stampsLiveData.observe(this, ObserverDelegate(2, ResultHandler(this, 2)))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.browser_options, menu)
        val sortMenuItem = menu.findItem(R.id.action_search)
        val searchView = sortMenuItem.actionView as SearchView
        searchView.queryHint = getString(R.string.search_stamps)
        searchView.setOnQueryTextListener(QueryTextListener(this, 2))
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        if (!this.isDestroyed) {
            // Glide.with rejects a destroyed activity, so requests are paused only when it is not
            // yet marked destroyed.
            Glide.with(this).pauseRequests()
        }
    }

    override fun onResume() {
        super.onResume()
        // This also runs right after the first onCreate. Reloading here picks up stamps that were
        // created or changed while another screen was in front.
        viewModel.loadStamps()
    }

}
