/*
 * Lists saved files in a RecyclerView, as a two-column grid or a single column depending on the
 * "isgrid" preference. File menu choices and taps are routed back through GalleryActionCallback
 * kinds 0 and 1. An export sets exportFile and launches createDocumentLauncher, whose result
 * DocumentExport.write uses with that file. exportFile is kept across recreation through the saved
 * state, and the shared view model is refreshed on each resume.
 */
package app.gallery;

import java.io.File;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelLazy;
import androidx.preference.PreferenceManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import kotlin.jvm.internal.Reflection;

import kotlin.jvm.internal.Intrinsics;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import android.content.Context;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import binding.GalleryBinding;



public final class GalleryFragment extends Fragment {

    /**
     * Set in onCreateView; each access checks for null and throws the uninitialised-property
     * exception if the view has not been created.
     */
    public GalleryBinding binding;

    public FileListAdapter adapter;
    // The file the create-document picker was opened for.
    public File exportFile;
    /**
     * True when the arguments' "GalleryType" flag is set; the fragment then also observes the view
     * model's signaturesLiveData.
     */
    public boolean logoMode;

    public final String galleryTypeKey = "GalleryType";

    /**
     * Scoped to the activity's ViewModelStore, so the fragment shares one FileBrowserViewModel
     * instance with its activity.
     */
    public final ViewModelLazy viewModel;

    public final ActivityResultLauncher createDocumentLauncher;

    public GalleryFragment() {
        // The three lambdas run only when the value is first read, which happens after the
        // fragment is attached, so calling requireActivity inside them is allowed.
        this.viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(FileBrowserViewModel.class), () -> requireActivity().getViewModelStore(),
                () -> requireActivity().getDefaultViewModelProviderFactory(), () -> requireActivity().getDefaultViewModelCreationExtras());

        ActivityResultContracts.StartActivityForResult contract = new ActivityResultContracts.StartActivityForResult();
        // Registered in the constructor because result launchers must be registered before the
        // fragment is created. The callback reads exportFile when the result arrives, not when it
        // is registered.
        ActivityResultCallback<ActivityResult> viewHolderBinder = result -> DocumentExport.write(requireContext(), exportFile, result);
        this.createDocumentLauncher = registerForActivityResult(contract, viewHolderBinder);
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved as a path so an export started before the fragment is recreated still knows its
        // file when the result comes back.
        if (exportFile != null) {
            outState.putString("exportFile", exportFile.getPath());
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        ((FileBrowserViewModel) viewModel.getValue()).refresh();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null && savedInstanceState.getString("exportFile") != null) {
            exportFile = new File(savedInstanceState.getString("exportFile"));
        }
        Bundle arg = getArguments();
        if (arg != null) {
            // Missing key gives false, so the fragment stays out of logo mode by default.
            logoMode = arg.getBoolean(galleryTypeKey);
        }
        Log.e("TAG", "onCreate: logo" + logoMode);
    }

    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        this.binding = GalleryBinding.inflate(inflater, container);
        SharedPreferences sharedPref = null;
        Context context = getContext();
        if (context != null) {
            sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        }
        // Throws if there is no context; onCreateView normally runs while the fragment is
        // attached.
        Intrinsics.checkNotNull(sharedPref);

        boolean isGrid = sharedPref.getBoolean("isgrid", false);
        if (isGrid) {
            GalleryBinding gridBinding = this.binding;
            if (gridBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // Grid layout uses 2 columns.
            GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
            RecyclerView list = ((RecyclerView) gridBinding.recyclerView);
            list.setLayoutManager(manager);
        } else {
            GalleryBinding linearBinding = this.binding;
            if (linearBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            LinearLayoutManager manager = new LinearLayoutManager(getContext());
            RecyclerView list = ((RecyclerView) linearBinding.recyclerView);
            list.setLayoutManager(manager);
        }

        // Kind 0 handles menu choices and kind 1 handles taps. isGrid is passed along so the
        // adapter matches the layout manager chosen above.
        FileListAdapter fileAdapter = new FileListAdapter(requireContext(), new GalleryActionCallback(this, 0), new GalleryActionCallback(this, 1), isGrid, 96);

        adapter = fileAdapter;
        GalleryBinding listBinding = this.binding;
        if (listBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        RecyclerView list = ((RecyclerView) listBinding.recyclerView);
        list.setAdapter(fileAdapter);

        GalleryBinding buttonBinding = this.binding;
        if (buttonBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        // Button clicks go to ClickAction kind 2 with this fragment.
        ClickAction clickAction = new ClickAction(this, 2);

        Button button = ((Button) buttonBinding.button);
        button.setOnClickListener(clickAction);

        if (this.logoMode) {
            MutableLiveData value = ((FileBrowserViewModel) viewModel.getValue()).signaturesLiveData;
            LifecycleOwner lifecycleOwner = getViewLifecycleOwner();
            ResultHandler resultHandler = new ResultHandler(this, 1);
            // Observing with the view's lifecycle owner stops updates once the view is destroyed;
            // new values go to ResultHandler kind 1.
            value.observe(lifecycleOwner, new ObserverDelegate(1, resultHandler));
        }

        FragmentActivity activity = requireActivity();
        RequestManager requestManager = Glide.with(activity);

        Integer placeholderId = 2131230853;

        // Glide loads a drawable resource into the image view with a cross-fade transition.
        RequestBuilder requestBuilder = requestManager.as(Drawable.class);
        RequestBuilder placeholderBuilder = requestBuilder.load(placeholderId);

        DrawableTransitionOptions transitionOptions = DrawableTransitionOptions.withCrossFade();
        RequestBuilder optionBuilder = placeholderBuilder.transition(transitionOptions);

        GalleryBinding imageBinding = this.binding;
        if (imageBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        optionBuilder.into((ImageView) imageBinding.imageView);
        GalleryBinding rootBinding = this.binding;
        if (rootBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        RelativeLayout root = ((RelativeLayout) rootBinding.root);
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }
}
