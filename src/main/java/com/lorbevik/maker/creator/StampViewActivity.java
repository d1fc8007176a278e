/*
 * Shows one stamp file, with its decoded preview, its file name and a row of actions that each get
 * the path from the "stamp" intent extra. The constructor prepares a lazily created
 * FileBrowserViewModel. It also registers an activity-result launcher whose callback writes
 * stampFile through DocumentExport and then closes the screen. stampFile is saved in the instance
 * state as a path and restored at the start of onCreate, so it is set again if the activity is
 * recreated before that result arrives.
 */
package com.lorbevik.maker.creator;

import androidx.activity.EdgeToEdge;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.ViewModelLazy;

import app.gallery.ClickAction;
import app.gallery.DocumentExport;
import app.gallery.FileBrowserViewModel;

import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Reflection;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ads.control.ads.nativeads.NativeBannerMedium;

import app.listeners.StampFileActionListener;
import app.listeners.ScannerActionListener;
import app.listeners.StampViewSupplier;


import insets.InsetsListener;

import java.io.File;

public final class StampViewActivity extends AppCompatActivity {
   public static final int $stable = 0;
   /**
    * Created in the constructor because registerForActivityResult throws if it is called once the
    * lifecycle has reached STARTED.
    */
   public final ActivityResultLauncher resultLauncher;
   /**
    * Target file for the export callback; persisted across recreation under the "stampFile" key.
    */
   public File stampFile;
   public final ViewModelLazy viewModel;

   public StampViewActivity() {
      StampViewSupplier supplier = new StampViewSupplier(this, 0);
      // The view model is created only when its value is first read. ViewModelLazy takes store,
      // factory and extras producers in that order, so supplier 1 gives the store, supplier 0 the
      // factory and supplier 2 the creation extras.
      viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(FileBrowserViewModel.class), new StampViewSupplier(this, 1), supplier, new StampViewSupplier(this, 2));
      ActivityResultContracts.StartActivityForResult contract = new ActivityResultContracts.StartActivityForResult();
      // The activity closes once the document is written.
      resultLauncher = this.registerForActivityResult(contract, result -> {
         DocumentExport.write(this, stampFile, result);
         finish();
      });
   }

   @Override
   protected void onSaveInstanceState(Bundle outState) {
      super.onSaveInstanceState(outState);
      // A null file is not written, and onCreate restores only when the key is present, so a
      // missing file stays null after recreation.
      if (stampFile != null) {
         outState.putString("stampFile", stampFile.getPath());
      }
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      if (savedInstanceState != null && savedInstanceState.getString("stampFile") != null) {
         stampFile = new File(savedInstanceState.getString("stampFile"));
      }
      EdgeToEdge.enable(this);
      this.setContentView(2131492905);
      View rootView = this.findViewById(2131296857);
      InsetsListener insetsListener = new InsetsListener(13);
      ViewCompat.setOnApplyWindowInsetsListener(rootView, insetsListener);
      View view = this.findViewById(2131296936);
      ((NativeBannerMedium)view).loadAd(this);
      String stampPath = this.getIntent().getStringExtra("stamp");
      // holds the preview image so the listener below can reach it
      Ref.ObjectRef h = new Ref.ObjectRef();
      view = this.findViewById(2131296765);
      h.element = view;
      Bitmap bitmap = BitmapFactory.decodeFile(stampPath);
      ((ImageView) h.element).setImageBitmap(bitmap);
      view = this.findViewById(2131296732);
      View nameLayout = ((LinearLayout)view);
      view = this.findViewById(2131296661);
      View nameText = view;
      // new File(null) would throw, so the name label is left unchanged when no path was passed.
      if (stampPath != null) {
         ((TextView)nameText).setText(new File(stampPath).getName());
      }

      nameLayout.setOnClickListener(new StampFileActionListener(stampPath, this, 0));
      view = this.findViewById(2131296398);
      ((ImageView)view).setOnClickListener(new ClickAction(this, 11));
      view = this.findViewById(2131296574);
      ((LinearLayout)view).setOnClickListener(new StampFileActionListener(stampPath, this, 1));
      view = this.findViewById(2131297096);
      ((LinearLayout)view).setOnClickListener(new ScannerActionListener(stampPath, h, this, 0));
      view = this.findViewById(2131297150);
      ((LinearLayout)view).setOnClickListener(new StampFileActionListener(stampPath, this, 2));
   }

}
