package app.gallery;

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

import o0.W_2;

import t3.H6_2;

/**
 * Shows either the logo list or the stamp list, chosen by the "GalleryType" argument.
 */
public final class StampGridFragment extends o0.x_2 {
    public final String galleryTypeKey = "GalleryType";
    public final o0.r_2 exportLauncher;
    public FragmentGalleryBinding binding;
    /**
     * Stays false without arguments, which means the stamp list.
     */
    public boolean logoMode = false;
    public FileListAdapter adapter;
    public final C2.o_2 viewModelLazy;

    public StampGridFragment() {
        OwnerProducer ownerProducer = new OwnerProducer(this, 2);

        w8.c_2 lzy = H6_2.a(w8.d_2.NONE, new OwnerProducer(ownerProducer, 3));
        I8.e_2 viewModelClass = I8.r_2.a(GalleryViewModel.class);
        ViewModelProducer storeFn = new ViewModelProducer(lzy, 2);
        ViewModelProducer factoryFn = new ViewModelProducer(lzy, 3);
        FactoryProducer extrasFn = new FactoryProducer(this, 1, lzy);
        this.viewModelLazy = new C2.o_2(
                viewModelClass,
                storeFn,
                extrasFn,
                factoryFn
        );
        h.a_2 defaultSaver = new h.a_2(4);

        this.exportLauncher = (o0.r_2) M(new ExportResultCallback(this, 1), defaultSaver);
    }

    @Override
    public final void B() {
        W = true;
    }

    @Override
    public final void F() {
        W = true;
        ((GalleryViewModel) this.viewModelLazy.getValue()).loadStampFiles();
    }

    public final void onStampAction(final File file, final int actionId) {
        if (actionId == R.id.edit) {
            Intent intent1 = new Intent(
                    d(),
                    StampMakerActivity.class
            );
            String str = file.getName();
            I8.i_2.d(str, "getName(...)");
            // The editor gets a value taken from the file name alone, not a path, under
            // "filepath".
            W(intent1.putExtra("filepath",
                    (String) Q8.l_2.o(str, new String[]{"."}).get(0)
            ));
        } else if (actionId == R.id.delete) {
            // With no context there is no dialog, and the file is kept.
            Context context = this.f();
            if (context != null) {
                B7.a_2 builder = new B7.a_2(context);
                j.d_2 params = (j.d_2) builder.r;

                // The dialog texts are fixed English strings, not resources. The label variable is
                // reused for the cancel button below.
                String label = "Confirm Deletion";

                params.e = label;
                params.g = "Are you sure you want to delete this file? This action cannot be undone.";
                params.c = android.R.drawable.ic_dialog_alert;
                builder.w("Delete", new DeleteMenuListener(this, 1, file));
                label = "Cancel";
                builder.t(label, new DeleteCloseListener(0));
                params.n = false;
                builder.x();
            }
        } else if (actionId == R.id.share) {
            // The authority must match the provider this app declares, or no URI is returned.
            Uri imgUri = FileProvider.d(O(), O().getPackageName() + ".provider", file);
            I8.i_2.d(imgUri, "getUriForFile(...)");
            Intent shareIntent = new Intent("android.intent.action.SEND");
            shareIntent.setType("image/*");
            shareIntent.putExtra("android.intent.extra.STREAM", imgUri);

            W(Intent.createChooser(shareIntent, k(R.string.share_using)));
        } else if (actionId == R.id.exportToPublic) {
            Intent intent = new Intent("android.intent.action.CREATE_DOCUMENT");
            intent.addCategory("android.intent.category.OPENABLE");
            // The type is always PNG, and the file's name is offered as the title.
            intent.setType("image/png");
            intent.putExtra("android.intent.extra.TITLE", file.getName());
            this.exportLauncher.a(intent);
        }
    }

    // The logo tab watches the logo list; the other tab watches the stamp list and shows its own empty texts
    public final void observeStamps() {
        boolean logo = this.logoMode;
        C2.o_2 lazy = this.viewModelLazy;
        W_2 owner;
        ListUpdateLambda listener;
        androidx.lifecycle.C_2 files;
        if (logo) {
            files = ((GalleryViewModel) lazy.getValue()).logoFiles;
            owner = this.m();
            listener = new ListUpdateLambda(this, 0);
            // Both modes register the same kind of observer. Only the source list differs.
            files.e(owner, new ObserverDelegate(0, listener));

        } else {
            files = ((GalleryViewModel) lazy.getValue()).stampFiles;
            owner = m();
            listener = new ListUpdateLambda(this, 1);
            files.e(owner, new ObserverDelegate(0, listener));

            FragmentGalleryBinding currentBinding = binding;
            if (currentBinding == null) I8.i_2.h("binding");
            String buttonText = k(R.string.add_pictures_title);
            ((Button) currentBinding.importButton).setText(buttonText);
            currentBinding = binding;
            if (currentBinding == null) I8.i_2.h("binding");
            String infoText = k(R.string.add_pictures_hint);

            ((TextView) currentBinding.infoText).setText(infoText);
        }

    }

    /**
     * A non-empty list replaces the adapter's files and notifies it. An empty list only swaps the
     * views, so the adapter keeps its previous items.
     */
    public final void showFiles(final List list) {
        if (!list.isEmpty()) {
            FileListAdapter stampAdapter = this.adapter;
            if (stampAdapter != null) {
                stampAdapter.files = list;
                stampAdapter.d();
            } else {
                I8.i_2.h("adapter");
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
    public final void y(Bundle savedInstanceState) {
        super.y(savedInstanceState);
        BaseBundle arguments = this.w;
        if (arguments != null) {

            // A missing key reads as false, giving the stamp list.
            logoMode = arguments.getBoolean(galleryTypeKey);

        }
        Log.e("TAG", "onCreate: logo" + logoMode);
    }

    @Override
    public final View z(LayoutInflater inflater, ViewGroup container) {

        I8.i_2.e(inflater, "inflater");
        // Binding must be set before the layout, observer and click setup below, since they all
        // read it.
        this.binding = FragmentGalleryBinding.inflate(inflater, container);

        SharedPreferences sharedPref = d() != null
                ? d()
                .getSharedPreferences(x0.x_2.b(d()), Context.MODE_PRIVATE)
                : null;
        I8.i_2.b(sharedPref);
        // "isgrid" defaults to false, which gives a list. The flag also goes to the adapter so
        // items match.
        boolean isGrid = sharedPref.getBoolean("isgrid", false);
        if (isGrid) {
            FragmentGalleryBinding binding = this.binding;
            if (binding == null) {
                I8.i_2.h("binding");
                throw null;
            }

            ((RecyclerView) binding.recyclerView).setLayoutManager(new GridLayoutManager(2));
        } else {
            FragmentGalleryBinding binding = this.binding;
            if (binding == null) {
                I8.i_2.h("binding");
                throw null;
            }

            ((RecyclerView) binding.recyclerView).setLayoutManager(new LinearLayoutManager(1));
        }

        this.adapter = new FileListAdapter(
                this.N(),
                new StampActionLambda(this, 2),
                new StampActionLambda(this, 3),
                isGrid,
                96
        );

        ((RecyclerView) binding.recyclerView).setAdapter(adapter);

        ((Button) binding.importButton).setOnClickListener(new ImportClickListener(this, 1));
        // The first list can arrive as soon as observing starts, and showFiles reads both the
        // adapter and binding, so both are set first.
        this.observeStamps();
        j.i_2 activity = this.N();
        com.bumptech.glide.l_2 requestManager = com.bumptech.glide.b_2.b(activity).c(activity);
        Integer imgres = 2131230853;
        com.bumptech.glide.j_2 request = requestManager.k(Drawable.class);

        com.bumptech.glide.j_2 loadRequest = request.x(request.C(imgres));
        P1.b_2 intoOptions = new P1.b_2();

        intoOptions.q = new x1.b_2(19, false);
        com.bumptech.glide.j_2 fadeRequest = loadRequest.D(intoOptions);
        // The icon load is tied to the activity's lifecycle.
        fadeRequest.B((ImageView) binding.infoButton);

        RelativeLayout root = (RelativeLayout) binding.root;

        I8.i_2.d(root, "getRoot(...)");
        return root;
    }
}
