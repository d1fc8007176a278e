package app.gallery;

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

import o0.W_2;

import t3.H6_2;

/**
 * Lists the files of the view model's folder and runs delete, share or export on one file. The
 * layout follows the saved "isgrid" flag.
 */
public final class StampFolderFragment extends o0.x_2 {

    public RecyclerView recyclerView;
    public FileListAdapter adapter;
    public LinearLayout emptyView;
    public final C2.o_2 viewModelLazy;
    public final o0.r_2 exportLauncher;

    public StampFolderFragment() {
        OwnerProducer ownerProducer = new OwnerProducer(this, 0);
        w8.c_2 lzy = H6_2.a(w8.d_2.NONE, new OwnerProducer(ownerProducer, 1));
        I8.e_2 viewModelClass = I8.r_2.a(GalleryViewModel.class);
        ViewModelProducer j_2Producer = new ViewModelProducer(lzy, 0);
        ViewModelProducer j_2Producer1 = new ViewModelProducer(lzy, 1);
        FactoryProducer classProducer = new FactoryProducer(this, 0, lzy);

        this.viewModelLazy = new C2.o_2(viewModelClass,
                j_2Producer,
                classProducer,
                j_2Producer1
        );

        h.a_2 defaultSaver = new h.a_2(4);

        // The export launcher is registered while the fragment is constructed, so it exists before
        // any file action can launch it.
        this.exportLauncher = (o0.r_2) M(new ExportResultCallback(this, 0), defaultSaver);
    }

    @Override
    public final void F() {
        // Reloads the folder files every time this runs, so files changed elsewhere show up on
        // return.
        W = true;
        ((GalleryViewModel) this.viewModelLazy.getValue()).loadFolderFiles();
    }

    /**
     * Only valid after z has assigned the list. Earlier reads end in an exception; the throw also
     * covers the case where the call above returns.
     */
    public final RecyclerView requireRecyclerView() {
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView != null) {
            return recyclerView;
        } else {
            I8.i_2.h("recyclerView");
            throw null;
        }
    }

    /**
     * actionType is a menu item id. Ids other than delete, share and exportToPublic do nothing.
     */
    public final void onFileAction(final File file, final int actionType) {
        if (actionType == R.id.delete) {
            Context context = this.f();
            // With no context there is no dialog, and the file is kept.
            if (context != null) {
                B7.a_2 builder = new B7.a_2(context);
                String title = this.k(R.string.confirm_deletion);
                j.d_2 params = (j.d_2) builder.r;
                params.e = title;
                params.g = k(R.string.alert_msg_permanently_delete);
                params.c = android.R.drawable.ic_dialog_alert;
                DeleteMenuListener deleteListener = new DeleteMenuListener(this, 0, file);
                params.h = params.a.getText(R.string.delete);
                params.i = deleteListener;
                builder.u(R.string.cancel, new DeleteCloseListener(0));
                params.n = false;
                builder.x();
            }
        } else if (actionType == R.id.share) {
            // The authority is the package name plus ".provider". It must match the provider this
            // app declares, or no URI can be built for the file.
            Uri imgUri = FileProvider.d(O(), O().getPackageName() + ".provider", file);
            Intent shareIntent = new Intent("android.intent.action.SEND");
            shareIntent.setType("image/*");
            shareIntent.putExtra("android.intent.extra.STREAM", imgUri);
            W(Intent.createChooser(shareIntent, k(R.string.share_using)));
        } else if (actionType == R.id.exportToPublic) {
            // The user picks the destination. The suggested name is the file's name, and the type
            // is always PNG whatever the file holds.
            Intent intent = new Intent("android.intent.action.CREATE_DOCUMENT");
            intent.addCategory("android.intent.category.OPENABLE");
            intent.setType("image/png");
            intent.putExtra("android.intent.extra.TITLE", file.getName());
            this.exportLauncher.a(intent);
        }

    }

    // Publishes the files of the current folder that pass the filter, or an empty list
    public final void filterFiles(final String s) {
        I8.i_2.e(s, "s");
        GalleryViewModel viewModel = (GalleryViewModel) this.viewModelLazy.getValue();
        File folder = viewModel.folder;
        // The view model's folder must be set before filtering.
        I8.i_2.b(folder);
        List emptyList = x8.q_2.q;
        androidx.lifecycle.C_2 folderFiles = viewModel.folderFiles;
        if (folder.exists() && folder.isDirectory()) {
            // listFiles gives null on an I/O error, and that is published as the empty list, the
            // same as a missing folder.
            File[] matches = folder.listFiles(new NameFilter(s, 0));
            folderFiles.k(matches != null ? x8.h_2.h(matches) : emptyList);
        } else {
            folderFiles.k(emptyList);
        }

    }

    @Override
    public final void x(j.i_2 context) {
        I8.i_2.e(context, "context");
        super.x(context);
    }

    @Override
    public final View z(LayoutInflater inflater, ViewGroup container) {
        I8.i_2.e(inflater, "inflater");
        View view = inflater.inflate(R.layout.fragment_file_list, container, false);
        RecyclerView list = (RecyclerView) view.findViewById(R.id.recyclerView);
        I8.i_2.e(list, "<set-?>");
        this.recyclerView = list;
        // The preferences file comes from the activity, so a detached fragment fails the check
        // below.
        SharedPreferences sharedPref = d() != null
                ? d()
                .getSharedPreferences(x0.x_2.b(d()), Context.MODE_PRIVATE)
                : null;
        I8.i_2.b(sharedPref);
        // "isgrid" defaults to false, which gives a list. The same flag goes to the adapter so
        // items match the layout.
        boolean isGrid = sharedPref.getBoolean("isgrid", false);
        if (isGrid) {
            this.requireRecyclerView().setLayoutManager(new GridLayoutManager(2));

        } else {
            this.requireRecyclerView().setLayoutManager(new LinearLayoutManager(1));
        }

        this.adapter = new FileListAdapter(O(), new FolderActionLambda(this, 2), new FolderActionLambda(this, 3), isGrid, 96
        );

        this.requireRecyclerView().setAdapter(adapter);
        emptyView = view.findViewById(R.id.emptyView);

        View found = view.findViewById(R.id.importButton);
        I8.i_2.d(found, "findViewById(...)");
        Button importButton = (Button) found;

        found = view.findViewById(R.id.info);
        I8.i_2.d(found, "findViewById(...)");
        TextView infoTxt = (TextView) found;
        importButton.setText(k(R.string.add_or_take_pic));
        infoTxt.setText(k(R.string.alert_no_img_found));
        found = view.findViewById(R.id.info_button);
        I8.i_2.d(found, "findViewById(...)");
        ImageView bttn = (ImageView) found;

        j.i_2 activity = this.N();
        // The info icon load is tied to the activity's lifecycle, not this fragment's.
        com.bumptech.glide.l_2 requestManager = com.bumptech.glide.b_2.b(activity).c(activity);
        Integer iconRes = R.drawable.ic_info_white;

        com.bumptech.glide.j_2 request = requestManager.k(Drawable.class);
        request.x(request.C(iconRes)).B(bttn);

        importButton.setOnClickListener(new ImportClickListener(this, 0));

        androidx.lifecycle.C_2 folderFiles = ((GalleryViewModel) this.viewModelLazy.getValue()).folderFiles;
        W_2 owner = this.m();
        FolderListLambda listener = new FolderListLambda(this, 0);
        // The observer is added on every view creation, bound to the owner returned above.
        folderFiles.e(owner, new FolderListObserver(0, listener));

        return view;
    }

}
