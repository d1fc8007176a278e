/*
 * Displays a stamp image decoded from the file path in the "stamp" intent extra and loads a native
 * banner ad. It also wires three click listeners: two SaveViewClickListener instances bound to
 * this activity with arguments 0 and 1, and one ClickActionHandler that receives the stamp path.
 */
package com.lorbevik.maker.creator;

import app.gallery.ClickActionHandler;
import app.listeners.SaveViewClickListener;

import insets.InsetsListener;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.ads.control.ads.nativeads.NativeBannerMedium;


public final class StampSaveViewActivity extends AppCompatActivity {
   public static final int $stable = 0;

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      EdgeToEdge.enable(this);
      this.setContentView(2131492904);
      View rootView = this.findViewById(2131296857);
      InsetsListener insetsListener = new InsetsListener(12);
      ViewCompat.setOnApplyWindowInsetsListener(rootView, insetsListener);
      View imageView = this.findViewById(2131296398);
      ((ImageView)imageView).setOnClickListener(new SaveViewClickListener(this, 0));
      View bannerView = this.findViewById(2131296936);
      ((NativeBannerMedium)bannerView).loadAd(this);
      // Null when the extra is missing; the same path string feeds both the preview and the last
      // button's handler.
      String stampPath = this.getIntent().getStringExtra("stamp");

      View view;
      // decodeFile returns null when the file cannot be decoded, which leaves the preview empty
      // rather than throwing.
      view = this.findViewById(2131296765);
      ((ImageView)view).setImageBitmap(BitmapFactory.decodeFile(stampPath));

      view = this.findViewById(2131296730);
      ((CustomToolButton)view).setOnClickListener(new SaveViewClickListener(this, 1));
      view = this.findViewById(2131297147);
      ((CustomToolButton)view).setOnClickListener(new ClickActionHandler(stampPath, 4, this));
   }

}
