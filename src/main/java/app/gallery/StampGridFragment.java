/*
 * Shows one of two image lists from the shared FileBrowserViewModel, chosen once in onCreate from
 * the "GalleryType" argument into logoMode. onResume calls the view model's two load methods,
 * observeStamps subscribes to the list matching logoMode, and each new value reaches showFiles,
 * which swaps the adapter's data and toggles between the list and an empty view. Menu actions from
 * the adapter come back through onStampAction to edit, delete, share or export a file; export
 * stores exportFile, which survives recreation through saved state and is written by the
 * launcher's callback.
 */
package app.gallery;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelLazy;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import kotlin.jvm.internal.Reflection;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbevik.maker.creator.R;
import com.lorbevik.maker.creator.StampMakerActivity;

import databinding.FragmentGalleryBinding;

import java.io.File;
import java.util.List;



public final class StampGridFragment extends Fragment {
    /**
     * A constant instance field; GalleryPagerAdapter reads it from a freshly built fragment to key
     * the argument Bundle that onCreate reads back.
     */
    public final String galleryTypeKey = "GalleryType";
    public final ActivityResultLauncher exportLauncher;
    /**
     * Set in onCreateView; observeStamps and showFiles dereference it.
     */
    public FragmentGalleryBinding binding;
    /**
     * Stays false when there are no arguments or no GalleryType entry, which selects
     * stampImagesLiveData.
     */
    public boolean logoMode = false;
    /**
     * Created in onCreateView; showFiles throws if it is still null.
     */
    public FileListAdapter adapter;
    // The file the create-document picker was opened for.
    public File exportFile;
    /**
     * Scoped to the activity's ViewModelStore through requireActivity, so every fragment of the
     * same activity using this class gets one FileBrowserViewModel; first use must be while
     * attached.
     */
    public final ViewModelLazy viewModelLazy;

    public StampGridFragment() {
        this.viewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(FileBrowserViewModel.class), () -> requireActivity().getViewModelStore(),
                () -> requireActivity().getDefaultViewModelProviderFactory(), () -> requireActivity().getDefaultViewModelCreationExtras());
        ActivityResultContracts.StartActivityForResult defaultSaver = new ActivityResultContracts.StartActivityForResult();

        // Registered in the constructor as registerForActivityResult requires; the callback reads
        // exportFile when the result arrives, so a value restored in onCreate is used too.
        this.exportLauncher = registerForActivityResult(defaultSaver, result -> DocumentExport.write(requireContext(), exportFile, result));
    }

    @Override
    public final void onPause() {
        super.onPause();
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
        // After super, both load methods run whatever logoMode is, even though this instance
        // observes only one of the two lists.
        super.onResume();
        ((FileBrowserViewModel) this.viewModelLazy.getValue()).loadStamps();
        ((FileBrowserViewModel) this.viewModelLazy.getValue()).loadStampImages();
    }

    public final void onStampAction(final File file, final int actionId) {
        // Edit passes the file name up to its first dot: "star.png" becomes "star", "a.b.png"
        // becomes "a", and a name without a dot is passed whole.
        if (actionId == R.id.edit) {
            Intent intent1 = new Intent(
                    getContext(),
                    StampMakerActivity.class
            );
            String str = file.getName();
            Intrinsics.checkNotNullExpressionValue(str, "getName(...)");
            startActivity(intent1.putExtra("filepath",
                    (String) StringsKt.split(str, new String[]{"."}, false, 0).get(0)
            ));
        } else if (actionId == R.id.delete) {
            Context context = getContext();
            // Nothing happens when detached; the confirmed delete goes to DialogClickAction(this,
            // 1, file), and Cancel to DialogDismissClick.
            if (context != null) {
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context);

                String label = "Confirm Deletion";

                builder.setTitle(label);
                builder.setMessage("Are you sure you want to delete this file? This action cannot be undone.");
                builder.setIcon(android.R.drawable.ic_dialog_alert);
                builder.setPositiveButton("Delete", new DialogClickAction(this, 1, file));
                label = "Cancel";
                builder.setNegativeButton(label, new DialogDismissClick(0));
                builder.setCancelable(false);
                builder.show();
            }
        } else if (actionId == R.id.share) {
            // Shares through the FileProvider authority made of the package name plus ".provider",
            // offered in a chooser.
            Uri imgUri = FileProvider.getUriForFile(requireContext(), requireContext().getPackageName() + ".provider", file);
            Intrinsics.checkNotNullExpressionValue(imgUri, "getUriForFile(...)");
            Intent shareIntent = new Intent("android.intent.action.SEND");
            shareIntent.setType("image/*");
            shareIntent.putExtra("android.intent.extra.STREAM", imgUri);

            startActivity(Intent.createChooser(shareIntent, getString(R.string.share_using)));
        } else if (actionId == R.id.exportToPublic) {
            Intent intent = new Intent("android.intent.action.CREATE_DOCUMENT");
            intent.addCategory("android.intent.category.OPENABLE");
            intent.setType("image/png");
            intent.putExtra("android.intent.extra.TITLE", file.getName());
            // Set before launch, because the result callback writes whatever exportFile holds when
            // the picker returns.
            this.exportFile = file;
            this.exportLauncher.launch(intent);
        }
    }

    // The logo tab watches the logo list; the other tab watches the stamp list and shows its own empty texts
    public final void observeStamps() {
        boolean logo = this.logoMode;
        ViewModelLazy lazy = this.viewModelLazy;
        LifecycleOwner owner;
        ListUpdateLambda listener;
        MutableLiveData files;
        // The choice is made once per view; both branches wrap a ListUpdateLambda, whose two types
        // behave alike.
        if (logo) {
            files = ((FileBrowserViewModel) lazy.getValue()).stampsLiveData;
            owner = getViewLifecycleOwner();
            listener = new ListUpdateLambda(this, 0);
            files.observe(owner, new ObserverDelegate(0, listener));

        } else {
            files = ((FileBrowserViewModel) lazy.getValue()).stampImagesLiveData;
            owner = getViewLifecycleOwner();
            listener = new ListUpdateLambda(this, 1);
            files.observe(owner, new ObserverDelegate(0, listener));

            FragmentGalleryBinding currentBinding = binding;
            // binding is set in onCreateView before observeStamps runs, so this only throws if the
            // method is called earlier.
            if (currentBinding == null) Intrinsics.throwUninitializedPropertyAccessException("binding");
            String buttonText = getString(R.string.add_pictures_title);
            ((Button) currentBinding.importButton).setText(buttonText);
            currentBinding = binding;
            if (currentBinding == null) Intrinsics.throwUninitializedPropertyAccessException("binding");
            String infoText = getString(R.string.add_pictures_hint);

            ((TextView) currentBinding.infoText).setText(infoText);
        }

    }

    // Puts the current adapter on the list and feeds it the files shown now, after the grid/list toggle.
    public final void updateAdapterAndUi() {
        binding.recyclerView.setAdapter(adapter);
        FileBrowserViewModel viewModel = (FileBrowserViewModel) viewModelLazy.getValue();
        // Reads the current value of whichever list logoMode selects; a null value, before the
        // first load, leaves the view as it is.
        List list = (List) (logoMode ? viewModel.stampsLiveData : viewModel.stampImagesLiveData).getValue();
        if (list != null) {
            showFiles(list);
        }
    }

    /**
     * A non-empty list replaces the adapter's files, redraws all rows, hides the empty view and
     * shows the list; an empty list only swaps that visibility, so the adapter keeps its previous
     * files, hidden.
     */
    public final void showFiles(final List list) {
        if (!list.isEmpty()) {
            FileListAdapter stampAdapter = this.adapter;
            if (stampAdapter != null) {
                stampAdapter.files = list;
                stampAdapter.notifyDataSetChanged();
            } else {
                // The throw after this call is never reached.
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;

            }

            ((LinearLayout) binding.emptyView).setVisibility(View.GONE);

            ((RecyclerView) binding.recyclerView).setVisibility(View.VISIBLE);

        } else {
            ((RecyclerView) binding.recyclerView).setVisibility(View.GONE);

            ((LinearLayout) binding.emptyView).setVisibility(View.VISIBLE);
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the pending export file saved by onSaveInstanceState.
        if (savedInstanceState != null && savedInstanceState.getString("exportFile") != null) {
            exportFile = new File(savedInstanceState.getString("exportFile"));
        }
        BaseBundle arguments = getArguments();
        if (arguments != null) {

            // True for the pager's first tab and false for its second.
            logoMode = arguments.getBoolean(galleryTypeKey);

        }
        Log.e("TAG", "onCreate: logo" + logoMode);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Assigned before anything reads binding, since the layout manager, adapter, observers and
        // icon all go through it.
        this.binding = FragmentGalleryBinding.inflate(inflater, container);

        SharedPreferences sharedPref = getContext() != null
                ? PreferenceManager.getDefaultSharedPreferences(getContext())
                : null;
        // A null context throws here instead of falling back to a default layout.
        Intrinsics.checkNotNull(sharedPref);
        // The "isgrid" preference, false by default, picks a two-column grid or a list and is also
        // passed to the adapter.
        boolean isGrid = sharedPref.getBoolean("isgrid", false);
        if (isGrid) {
            FragmentGalleryBinding binding = this.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            ((RecyclerView) binding.recyclerView).setLayoutManager(new GridLayoutManager(getContext(), 2));
        } else {
            FragmentGalleryBinding binding = this.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            ((RecyclerView) binding.recyclerView).setLayoutManager(new LinearLayoutManager(getContext()));
        }

        // StampActionLambda type 2 routes menu actions to onStampAction and type 3 opens
        // StampViewActivity.
        this.adapter = new FileListAdapter(
                requireActivity(),
                new StampActionLambda(this, 2),
                new StampActionLambda(this, 3),
                isGrid,
                96
        );

        ((RecyclerView) binding.recyclerView).setAdapter(adapter);

        ((Button) binding.importButton).setOnClickListener(new ClickAction(this, 1));
        // Runs after binding and adapter exist, because the observers' calls to showFiles use
        // both.
        this.observeStamps();
        // Glide, bound to the activity, loads a drawable resource into the info button with a
        // cross-fade.
        FragmentActivity activity = requireActivity();
        RequestManager requestManager = Glide.with(activity);
        Integer imgres = 2131230853;
        RequestBuilder request = requestManager.as(Drawable.class);

        RequestBuilder loadRequest = request.load(imgres);
        DrawableTransitionOptions intoOptions = DrawableTransitionOptions.withCrossFade();
        RequestBuilder fadeRequest = loadRequest.transition(intoOptions);
        fadeRequest.into((ImageView) binding.infoButton);

        RelativeLayout root = (RelativeLayout) binding.root;

        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        // The binding's root is returned as the fragment's view.
        return root;
    }
}
