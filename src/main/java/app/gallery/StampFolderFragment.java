/*
 * Shows the files of the view model's external folder as a list or grid and lets the user search,
 * delete, share or export them. FileBrowserViewModel comes from the activity's store, so it is
 * shared with other fragments of that activity using the same class; filterFiles publishes into
 * its externalLiveData, which the observer registered in onCreateView passes to ResultHandler.
 * Export takes two steps: onFileAction stores exportFile and opens the document picker, and the
 * launcher's callback writes that stored file, which is kept across recreation in the saved state.
 */
package app.gallery;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import android.os.Bundle;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelLazy;
import com.bumptech.glide.Glide;
import kotlin.jvm.internal.Reflection;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbevik.maker.creator.R;

import java.io.File;
import java.util.List;



public final class StampFolderFragment extends Fragment implements SearchView.OnQueryTextListener {

    /**
     * Assigned in onCreateView; read through requireRecyclerView, which throws before that.
     */
    public RecyclerView recyclerView;
    public FileListAdapter adapter;
    // The file the create-document picker was opened for.
    public File exportFile;
    public LinearLayout emptyView;
    /**
     * Each supplier calls requireActivity, so the first getValue must happen while the fragment is
     * attached.
     */
    public final ViewModelLazy viewModelLazy;
    public final ActivityResultLauncher exportLauncher;

    public StampFolderFragment() {
        this.viewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(FileBrowserViewModel.class), () -> requireActivity().getViewModelStore(),
                () -> requireActivity().getDefaultViewModelProviderFactory(), () -> requireActivity().getDefaultViewModelCreationExtras());

        ActivityResultContracts.StartActivityForResult defaultSaver = new ActivityResultContracts.StartActivityForResult();

        // Registered in the constructor, before the fragment is created, as
        // registerForActivityResult requires; the callback reads exportFile when the result
        // arrives, not at launch.
        this.exportLauncher = registerForActivityResult(defaultSaver, result -> DocumentExport.write(requireContext(), exportFile, result));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the file an unfinished export was started for, so a picker result delivered to
        // a recreated fragment still has a source file; the key matches onSaveInstanceState.
        if (savedInstanceState != null && savedInstanceState.getString("exportFile") != null) {
            exportFile = new File(savedInstanceState.getString("exportFile"));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (exportFile != null) {
            outState.putString("exportFile", exportFile.getPath());
        }
    }

    @Override
    public final void onResume() {
        // After super, asks the view model to load the external files again on every resume.
        super.onResume();
        ((FileBrowserViewModel) this.viewModelLazy.getValue()).loadExternalFiles();
    }

    public final RecyclerView requireRecyclerView() {
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView != null) {
            return recyclerView;
        } else {
            // This call always throws, so the throw after it is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
            throw null;
        }
    }

    public final void onFileAction(final File file, final int actionType) {
        // actionType is a menu item id; ids other than delete, share and exportToPublic do
        // nothing.
        if (actionType == R.id.delete) {
            Context context = getContext();
            // When detached the delete request is dropped; the confirmed action is left to the
            // positive button's DialogClickAction(this, 0, file).
            if (context != null) {
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context);
                String title = getString(R.string.confirm_deletion);
                builder.setTitle(title);
                builder.setMessage(getString(R.string.alert_msg_permanently_delete));
                builder.setIcon(android.R.drawable.ic_dialog_alert);
                DialogClickAction deleteListener = new DialogClickAction(this, 0, file);
                builder.setPositiveButton(R.string.delete, deleteListener);
                builder.setNegativeButton(R.string.cancel, new DialogDismissClick(0));
                builder.setCancelable(false);
                builder.show();
            }
        } else if (actionType == R.id.share) {
            // The authority is the package name plus ".provider"; FileProvider throws
            // IllegalArgumentException if the file lies outside its configured paths.
            Uri imgUri = FileProvider.getUriForFile(requireContext(), requireContext().getPackageName() + ".provider", file);
            Intent shareIntent = new Intent("android.intent.action.SEND");
            shareIntent.setType("image/*");
            shareIntent.putExtra("android.intent.extra.STREAM", imgUri);
            startActivity(Intent.createChooser(shareIntent, getString(R.string.share_using)));
        } else if (actionType == R.id.exportToPublic) {
            Intent intent = new Intent("android.intent.action.CREATE_DOCUMENT");
            intent.addCategory("android.intent.category.OPENABLE");
            intent.setType("image/png");
            intent.putExtra("android.intent.extra.TITLE", file.getName());
            // Stored before launching so the result callback knows which file to write.
            this.exportFile = file;
            this.exportLauncher.launch(intent);
        }

    }

    // Publishes the files of the current folder that pass the filter, or an empty list
    public final void filterFiles(final String s) {
        Intrinsics.checkNotNullParameter(s, "s");
        FileBrowserViewModel viewModel = (FileBrowserViewModel) this.viewModelLazy.getValue();
        // externalDir must already be set on the view model; a null folder throws here.
        File folder = viewModel.externalDir;
        Intrinsics.checkNotNull(folder);
        List emptyList = CollectionsKt.emptyList();
        MutableLiveData folderFiles = viewModel.externalLiveData;
        if (folder.exists() && folder.isDirectory()) {
            // listFiles returns null on an I/O error, which is published as an empty list, the
            // same as a missing folder.
            File[] matches = folder.listFiles(new NameFilter(s, 0));
            // setValue replaces the published list, so the observer now receives only the matching
            // files.
            folderFiles.setValue(matches != null ? ArraysKt.toList(matches) : emptyList);
        } else {
            folderFiles.setValue(emptyList);
        }

    }

    // The gallery's search box reaches this tab here.
    @Override
    public final boolean onQueryTextChange(String query) {
        // Each change in the query lists the folder again from disk; returning true marks the
        // change as handled.
        filterFiles(query);
        return true;
    }

    @Override
    public final boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit handling to the SearchView's default behaviour.
        return false;
    }

    @Override
    public final void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(R.layout.fragment_file_list, container, false);
        RecyclerView list = (RecyclerView) view.findViewById(R.id.recyclerView);
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        this.recyclerView = list;
        SharedPreferences sharedPref = getContext() != null
                ? PreferenceManager.getDefaultSharedPreferences(getContext())
                : null;
        // A detached fragment gives a null context, so this check throws rather than continuing.
        Intrinsics.checkNotNull(sharedPref);
        // The "isgrid" preference, false by default, chooses a two-column grid or a single-column
        // list, and is also passed to the adapter.
        boolean isGrid = sharedPref.getBoolean("isgrid", false);
        if (isGrid) {
            this.requireRecyclerView().setLayoutManager(new GridLayoutManager(getContext(), 2));

        } else {
            this.requireRecyclerView().setLayoutManager(new LinearLayoutManager(getContext()));
        }

        // The adapter receives two FileOpenAction callbacks, types 2 and 3, both created on this
        // fragment.
        this.adapter = new FileListAdapter(requireContext(), new FileOpenAction(this, 2), new FileOpenAction(this, 3), isGrid, 96
        );

        this.requireRecyclerView().setAdapter(adapter);
        emptyView = view.findViewById(R.id.emptyView);

        View found = view.findViewById(R.id.importButton);
        Intrinsics.checkNotNullExpressionValue(found, "findViewById(...)");
        Button importButton = (Button) found;

        found = view.findViewById(R.id.info);
        Intrinsics.checkNotNullExpressionValue(found, "findViewById(...)");
        TextView infoTxt = (TextView) found;
        importButton.setText(getString(R.string.add_or_take_pic));
        infoTxt.setText(getString(R.string.alert_no_img_found));
        found = view.findViewById(R.id.info_button);
        Intrinsics.checkNotNullExpressionValue(found, "findViewById(...)");
        ImageView bttn = (ImageView) found;

        FragmentActivity activity = requireActivity();
        RequestManager requestManager = Glide.with(activity);
        Integer iconRes = R.drawable.ic_info_white;

        RequestBuilder request = requestManager.as(Drawable.class);
        // Glide, bound to the activity's lifecycle, loads the info icon into the info button.
        request.load(iconRes).into(bttn);

        importButton.setOnClickListener(new ClickAction(this, 0));

        MutableLiveData folderFiles = ((FileBrowserViewModel) this.viewModelLazy.getValue()).externalLiveData;
        // Observing with the view's lifecycle owner removes the observer when the view is
        // destroyed, so a recreated view does not stack a second observer.
        LifecycleOwner owner = getViewLifecycleOwner();
        ResultHandler listener = new ResultHandler(this, 0);
        folderFiles.observe(owner, new ObserverDelegate(0, listener));

        return view;
    }

}
