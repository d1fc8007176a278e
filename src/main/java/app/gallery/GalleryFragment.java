package app.gallery;

import android.content.Context;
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

import o0.W_2;

import t3.H6_2;

/**
 * Lists saved files in a two-column grid or a single list. In logo mode it also observes the view
 * model's signatures.
 */
public final class GalleryFragment extends o0.x_2 {

    public GalleryBinding binding;

    public FileListAdapter adapter;
    public boolean logoMode;

    public final String galleryTypeKey = "GalleryType";

    public final C2.o_2 viewModel;

    public final o0.r_2 createDocumentLauncher;

    public GalleryFragment() {
        OwnerProducer ownerProducer = new OwnerProducer(this, 4);
        w8.c_2 viewModelLazy = H6_2.a(w8.d_2.NONE, new OwnerProducer(ownerProducer, 5));
        // refresh and signaturesLiveData below cast getValue to FileBrowserViewModel, so this
        // class must stay that type.
        I8.e_2 viewModelClass = I8.r_2.a(FileBrowserViewModel.class);
        ViewModelLazyFunction storeProducer = new ViewModelLazyFunction(viewModelLazy, 4);
        ViewModelLazyFunction factoryProducer = new ViewModelLazyFunction(viewModelLazy, 5);
        ExtrasProducer extrasProducer = new ExtrasProducer(this, 2, viewModelLazy);
        this.viewModel = new C2.o_2(viewModelClass, storeProducer, extrasProducer, factoryProducer);

        h.a_2 contract = new h.a_2(4);
        ViewHolderBinder viewHolderBinder = new ViewHolderBinder(this, 2);
        this.createDocumentLauncher = (o0.r_2) M(viewHolderBinder, contract);
    }

    @Override
    public final void B() {
        W = true;
    }

    @Override
    public final void F() {
        // Each call reloads the file list through the view model.
        W = true;
        ((FileBrowserViewModel) viewModel.getValue()).refresh();
    }

    @Override
    public final void y(Bundle savedInstanceState) {
        super.y(savedInstanceState);
        Bundle arg = this.w;
        if (arg != null) {
            // Without arguments, logoMode stays false.
            logoMode = arg.getBoolean(galleryTypeKey);
        }
        Log.e("TAG", "onCreate: logo" + logoMode);
    }

    public final View z(LayoutInflater inflater, ViewGroup container) {
        I8.i_2.e(inflater, "inflater");
        this.binding = GalleryBinding.inflate(inflater, container);
        SharedPreferences sharedPref = null;
        // With no context, sharedPref stays null and the "isgrid" setting cannot be read.
        Context context = d();
        if (context != null) {
            sharedPref = context.getSharedPreferences(x0.x_2.b(context), 0);
        }
        I8.i_2.b(sharedPref);

        // "isgrid" defaults to false, so until it is set the list uses a linear layout.
        boolean isGrid = sharedPref.getBoolean("isgrid", false);
        if (isGrid) {
            GalleryBinding gridBinding = this.binding;
            if (gridBinding == null) {
                I8.i_2.h("binding");
                throw null;
            }
            GridLayoutManager manager = new GridLayoutManager(2);
            RecyclerView list = ((RecyclerView) gridBinding.recyclerView);
            list.setLayoutManager(manager);
        } else {
            GalleryBinding linearBinding = this.binding;
            if (linearBinding == null) {
                I8.i_2.h("binding");
                throw null;
            }
            LinearLayoutManager manager = new LinearLayoutManager(1);
            RecyclerView list = ((RecyclerView) linearBinding.recyclerView);
            list.setLayoutManager(manager);
        }

        // Kind 0 handles menu choices and kind 1 opens a file. isGrid is passed so the adapter
        // matches the layout manager chosen above.
        FileListAdapter fileAdapter = new FileListAdapter(O(), new GalleryActionCallback(this, 0), new GalleryActionCallback(this, 1), isGrid, 96);

        adapter = fileAdapter;
        GalleryBinding listBinding = this.binding;
        if (listBinding == null) {
            I8.i_2.h("binding");
            throw null;
        }
        RecyclerView list = ((RecyclerView) listBinding.recyclerView);
        list.setAdapter(fileAdapter);

        GalleryBinding buttonBinding = this.binding;
        if (buttonBinding == null) {
            I8.i_2.h("binding");
            throw null;
        }

        ClickAction clickAction = new ClickAction(this, 2);

        Button button = ((Button) buttonBinding.button);
        button.setOnClickListener(clickAction);

        // Only logo mode attaches the signatures observer; other modes never observe it.
        if (this.logoMode) {
            androidx.lifecycle.C_2 value = ((FileBrowserViewModel) viewModel.getValue()).signaturesLiveData;
            W_2 lifecycleOwner = m();
            ResultHandler resultHandler = new ResultHandler(this, 1);
            value.e(lifecycleOwner, new FunctionObserver(1, resultHandler));
        }

        j.i_2 activity = N();
        com.bumptech.glide.l_2 requestManager = com.bumptech.glide.b_2.b(activity).c(activity);

        Integer placeholderId = 2131230853;

        // Glide loads the drawable resource placeholderId into imageView using the request and
        // transition options built here.
        com.bumptech.glide.j_2 requestBuilder = requestManager.k(Drawable.class);
        com.bumptech.glide.j_2 placeholderBuilder = requestBuilder.x(requestBuilder.C(placeholderId));

        P1.b_2 transitionOptions = new P1.b_2();
        transitionOptions.q = new x1.b_2(19, false);
        com.bumptech.glide.j_2 optionBuilder = placeholderBuilder.D(transitionOptions);

        GalleryBinding imageBinding = this.binding;
        if (imageBinding == null) {
            I8.i_2.h("binding");
            throw null;
        }

        optionBuilder.B((ImageView) imageBinding.imageView);
        GalleryBinding rootBinding = this.binding;
        if (rootBinding == null) {
            I8.i_2.h("binding");
            throw null;
        }

        RelativeLayout root = ((RelativeLayout) rootBinding.root);
        I8.i_2.d(root, "getRoot(...)");
        return root;
    }
}
