/*
 * Runs a screen where the user makes a signature, either by drawing on a SignatureView with a
 * picked brush, eraser and color or by typing text in a picked font and color. onCreate finds the
 * views and gives each button, slider, list and color picker its listener. Several of these
 * listener objects share this activity and the Ref holders that carry the brush list and the blur
 * preview view. The brush, eraser and details cards are panels that showContainer and
 * hideAllContainers switch. onActivityResult puts a picked image on the pad. The Done item turns
 * the pad or the text into a bitmap, saves it as a numbered PNG and either returns its path to the
 * caller or opens StampViewActivity with it.
 */
package com.lorbevik.maker.creator.SingnatureMaker;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.ViewModelLazy;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import brushes.BrushPicker;

import colors.ColorSelectionListener;

import com.google.android.material.slider.Slider;
import com.lorbevik.maker.creator.R;
import com.lorbevik.maker.creator.SignatureDataBase.SignatureDao;
import com.lorbevik.maker.creator.SignatureDataBase.SignatureDatabase;
import com.lorbevik.maker.creator.SignatureDataBase.SignatureInsertAdapter;
import com.lorbevik.maker.creator.SignatureDataBase.SignatureWordModel;
import com.lorbevik.maker.creator.SignatureDataBase.WordRoomDatabase_Impl;
import com.lorbevik.maker.creator.SingnatureMaker.Utiles.ColorUtils;
import com.lorbevik.maker.creator.StampViewActivity;
import com.lorbevik.maker.creator.color.ColorView;

import app.fonts.FontListAdapter;
import app.fonts.FontViewModel;

import app.gallery.ResultHandler;

import insets.InsetsListener;

import app.listeners.ScannerActionListener;
import app.listeners.ViewUpdateAction;

import app.signature.BrushModel;
import app.signature.BrushPreview;
import app.signature.BrushPreviewSliderListener;
import app.signature.BrushSizeClickListener;
import app.signature.BrushTypeListener;
import app.signature.SignatureListener;
import app.signature.SliderValueListener;
import app.signature.ToolClickListener;

import app.stamps.StampStore;

import utils.BitmapHolder;
import imaging.BitmapFilter;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Reflection;

import app.watermark.PredictiveBackHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class SignatureMakerActivity extends AppCompatActivity implements SignatureListener {
    /**
     * Lazily gets the FontViewModel from this activity's ViewModelStore; the font list adapter and
     * the typeface observer in onCreate both use the same instance.
     */
    public final ViewModelLazy viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(FontViewModel.class), () -> getViewModelStore(), () -> getDefaultViewModelProviderFactory(), () -> getDefaultViewModelCreationExtras());
    /**
     * onActivityResult acts only on results that carry this code.
     */
    public final int requestCode = 2;
    public CardView brushContainer;
    public ImageView closeBtn;
    public ImageView detailsCloseBtn;
    public ImageView eraserButton;
    public ImageView eraserCloseBtn;
    public CardView eraserContainer;
    public RecyclerView fontRecyclerView;
    public CardView fixdetailsContainer;
    public RelativeLayout brushLayout;
    public ImageView decreaseEraserSize;
    public ImageView increaseBrushSize;
    public ImageView increaseEraserSize;
    /**
     * Picked when Done is tapped: true renders the pad, false renders the text view and also
     * stores a database row. It starts true, so a fresh screen saves the drawing.
     */
    public boolean isDrawMode = true;
    public BrushModel initialBrush = new BrushModel(1, 2131231028, 2131231023, -16777216, 25);
    public BrushModel initialEraser = new BrushModel(7, 2131230975, 2131230974, 0, 20);
    public ImageView penLayout;
    public RadioGroup radioGroup;
    public RecyclerView recyclerView;
    /**
     * Set in onCreate to the first brush in the picker list. Its pen drawable and selected color
     * tint the pen button, so it must be set before that tint is applied.
     */
    public BrushModel selectBrush;
    /** The last drawing brush picked in the list; the pen button goes back to it. */
    public BrushModel lastBrush;
    public View eraserSizeContainer;
    public ImageView showDetails;
    public SignatureView signatureView;
    public TextView signatureTextView;
    public RelativeLayout textSign;
    public ImageView textBtn;
    /**
     * Holds the picked image as it came from StampStore, before the filter that onActivityResult
     * applies for display.
     */
    public Bitmap resultBitmap;

    /**
     * Writes the bitmap as PNG into a folder under the app's private files dir, named by a string
     * resource, and returns the absolute path. The file name is the first free one in
     * FileName1.png, FileName2.png and so on: if 1 and 2 exist, it writes FileName3.png. It shows
     * a toast with the path, and any failure, checked or not, is rethrown unchanged through
     * sneakyThrow.
     */
    public final String saveBitmapToFile(Bitmap signatureBitmap) {
        try {
            File file = new File(getApplication().getFilesDir(), getResources().getString(2131952118));
            // mkdirs also creates missing parent folders. Its result is not checked, so a failure
            // here shows up only when the file is created below.
            if (!file.exists()) {
                file.mkdirs();
            }
            File file2 = file.getAbsoluteFile();
            Intrinsics.checkNotNullExpressionValue(file2, "getAbsoluteFile(...)");
            int i8 = 1;
            File file3 = null;
            // i8 moves forward after each name is built, so the next try uses the next number. The
            // loop ends at the first name with no file, which means repeated saves never overwrite
            // an earlier PNG.
            do {
                File file4 = new File(file2, "FileName" + i8 + ".png");
                i8++;
                if (!file4.exists()) {
                    file3 = file4;
                }
            } while (file3 == null);
            file3.createNewFile();
            FileOutputStream fileOutputStream = new FileOutputStream(file3);
            try {
                Intrinsics.checkNotNullParameter(signatureBitmap, "signatureBitmap");
                // PNG is lossless, so Android ignores the quality value of 100 here.
                signatureBitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                Toast.makeText(this, getString(2131952085) + file3.getAbsolutePath(), 0).show();
            } catch (Throwable throwable) {
                try {
                    throw throwable;
                } finally {
                    CloseableKt.closeFinally(fileOutputStream, throwable);
                }
            }
            // The normal path closes the stream with no pending cause, after the toast has been
            // shown.
            CloseableKt.closeFinally(fileOutputStream, null);
            String absolutePath = file3.getAbsolutePath();
            Intrinsics.checkNotNullExpressionValue(absolutePath, "getAbsolutePath(...)");
            return absolutePath;
        } catch (Throwable exception) {
            // sneakyThrow never returns. The throw is there only so the compiler sees that the
            // method ends here.
            throw sneakyThrow(exception);
        }
    }

    /**
     * Hides the brush, eraser and details panels. Each is set GONE (8) at once and then faded to
     * alpha 0 over one second, so the next showContainer starts its fade-in from transparent.
     * Every field check throws an uninitialized-property error if onCreate has not yet looked the
     * panels up.
     */
    public final void hideAllContainers() {
        CardView cardView = this.brushContainer;
        if (cardView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("brushContainer");
            throw null;
        }
        cardView.setVisibility(8);
        CardView cardView2 = this.brushContainer;
        if (cardView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("brushContainer");
            throw null;
        }
        cardView2.animate().alpha(0.0f).setDuration(1000L);
        CardView cardView3 = this.eraserContainer;
        if (cardView3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("eraserContainer");
            throw null;
        }
        cardView3.setVisibility(8);
        CardView cardView4 = this.eraserContainer;
        if (cardView4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("eraserContainer");
            throw null;
        }
        cardView4.animate().alpha(0.0f).setDuration(1000L);
        CardView cardView5 = this.fixdetailsContainer;
        if (cardView5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fixdetailsContainer");
            throw null;
        }
        cardView5.setVisibility(8);
        CardView cardView6 = this.fixdetailsContainer;
        if (cardView6 != null) {
            cardView6.animate().alpha(0.0f).setDuration(1000L);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("fixdetailsContainer");
            throw null;
        }
    }

    /**
     * Runs the same hiding steps for all three panels and then makes the given one VISIBLE (0)
     * with a one-second fade to full alpha. The hiding comes first so the requested panel, which
     * may be one of the three, ends up shown.
     */
    public final void showContainer(CardView container) {
        CardView cardView = this.brushContainer;
        if (cardView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("brushContainer");
            throw null;
        }
        cardView.setVisibility(8);
        CardView cardView2 = this.brushContainer;
        if (cardView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("brushContainer");
            throw null;
        }
        cardView2.animate().alpha(0.0f).setDuration(1000L);
        CardView cardView3 = this.eraserContainer;
        if (cardView3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("eraserContainer");
            throw null;
        }
        cardView3.setVisibility(8);
        CardView cardView4 = this.eraserContainer;
        if (cardView4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("eraserContainer");
            throw null;
        }
        cardView4.animate().alpha(0.0f).setDuration(1000L);
        CardView cardView5 = this.fixdetailsContainer;
        if (cardView5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fixdetailsContainer");
            throw null;
        }
        cardView5.setVisibility(8);
        CardView cardView6 = this.fixdetailsContainer;
        if (cardView6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fixdetailsContainer");
            throw null;
        }
        cardView6.animate().alpha(0.0f).setDuration(1000L);
        container.setVisibility(0);
        container.animate().alpha(1.0f).setDuration(1000L);
    }

    /** Shows the panel, or hides it when it is already showing. */
    public final void toggleView(CardView container) {
        // Visibility 0 is VISIBLE. In that case all three panels are hidden, not only the one
        // passed in.
        if (container.getVisibility() == 0) {
            hideAllContainers();
        } else {
            showContainer(container);
        }
    }

    /** A touch on the pad closes the open panel. */
    @Override
    public final void onSignatureTouched() {
        // SignatureView calls this through the listener registered in onCreate.
        hideAllContainers();
    }

    /**
     * requestCode is the code the image picker was started with, and i8 is the result code.
     */
    @Override // android.app.Activity
    public final void onActivityResult(int requestCode, int i8, Intent intent) {
        super.onActivityResult(requestCode, i8, intent);
        // -1 is RESULT_OK. Other request codes and cancelled picks leave the screen as it was.
        if (requestCode != this.requestCode || i8 != -1) {
            return;
        }
        // The picked image is read from the static StampStore.selectedBitmap, not from the
        // returned Intent. The not-null check throws if the store holds no bitmap.
        Bitmap bitmap = StampStore.selectedBitmap;
        Intrinsics.checkNotNullExpressionValue(bitmap, "bitmap");
        this.resultBitmap = bitmap;
        // The pad draws a filtered copy made with strength 30, while resultBitmap keeps the
        // unfiltered image.
        Bitmap fittedBitmap = BitmapFilter.apply(bitmap, 30);
        SignatureView signatureView = this.signatureView;
        if (signatureView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("signatureView");
            throw null;
        }
        signatureView.drawBitmapCentered(fittedBitmap);
        // After an image is placed, the details button appears and its panel opens. The text
        // layout is hidden and the pad is shown, so the drawing side is the one on screen.
        ImageView imageView = this.showDetails;
        if (imageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("showDetails");
            throw null;
        }
        imageView.setVisibility(0);
        CardView cardView = this.fixdetailsContainer;
        if (cardView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fixdetailsContainer");
            throw null;
        }
        showContainer(cardView);
        RelativeLayout relativeLayout = this.textSign;
        if (relativeLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("textSign");
            throw null;
        }
        relativeLayout.setVisibility(8);
        SignatureView signatureView2 = this.signatureView;
        if (signatureView2 != null) {
            signatureView2.setVisibility(0);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("signatureView");
            throw null;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Edge-to-edge drawing is turned on before the layout is set. The insets listener on
        // backLayout then keeps the content clear of the system bars.
        EdgeToEdge.enable(this);
        setContentView(2131492898);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.backLayout), new InsetsListener(15));
        SignatureView signatureView = (SignatureView) findViewById(R.id.signatureView);
        this.signatureView = signatureView;
        if (signatureView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("signatureView");
            throw null;
        }
        // Registers this activity so touches on the pad reach onSignatureTouched, which closes any
        // open panel.
        signatureView.setListener(this);
        ImageView imageView = (ImageView) findViewById(R.id.addImage);
        if (imageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("addImage");
            throw null;
        }
        // ToolClickListener serves many buttons in this screen. Each gets this activity and its
        // own number: 0 to 12 across add image, clear text, undo, redo, eraser, details, reset
        // zoom, text, clear all and the panel close buttons.
        imageView.setOnClickListener(new ToolClickListener(this, 0));
        View toolbarView = findViewById(R.id.toolbar);
        Intrinsics.checkNotNullExpressionValue(toolbarView, "findViewById(...)");
        setSupportActionBar((Toolbar) toolbarView);
        // showDetails and fixdetailsContainer must be looked up here, because onActivityResult and
        // the panel methods read them.
        this.showDetails = (ImageView) findViewById(R.id.showDetails);
        this.fixdetailsContainer = (CardView) findViewById(R.id.fixdetailsContainer);
        ImageView imageView2 = this.showDetails;
        if (imageView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("showDetails");
            throw null;
        }
        imageView2.setOnClickListener(new ToolClickListener(this, 5));
        ImageView resetZoom = (ImageView) findViewById(R.id.resetZoom);
        if (resetZoom == null) {
            Intrinsics.throwUninitializedPropertyAccessException("resetZoom");
            throw null;
        }
        resetZoom.setOnClickListener(new ToolClickListener(this, 6));
        View findViewById6 = findViewById(R.id.brushSlider);
        Intrinsics.checkNotNullExpressionValue(findViewById6, "findViewById(...)");
        Slider slider = (Slider) findViewById6;
        View findViewById7 = findViewById(R.id.eraserSlider);
        Intrinsics.checkNotNullExpressionValue(findViewById7, "findViewById(...)");
        Slider slider2 = (Slider) findViewById7;
        View findViewById8 = findViewById(R.id.opacitySlider);
        Intrinsics.checkNotNullExpressionValue(findViewById8, "findViewById(...)");
        Slider slider3 = (Slider) findViewById8;
        // The text layout starts GONE, so the screen opens in drawing mode.
        RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.textSign);
        this.textSign = relativeLayout;
        if (relativeLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("textSign");
            throw null;
        }
        relativeLayout.setVisibility(8);
        ImageView imageView3 = (ImageView) findViewById(R.id.textBtn);
        this.textBtn = imageView3;
        if (imageView3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("textBtn");
            throw null;
        }
        imageView3.setOnClickListener(new ToolClickListener(this, 7));
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.fontRecyclerView);
        this.fontRecyclerView = recyclerView;
        if (recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fontRecyclerView");
            throw null;
        }
        // 0 is HORIZONTAL and false means not reversed, so fonts scroll left to right.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, 0, false));
        // Font names come from a string array resource. The adapter gets them together with the
        // shared FontViewModel, which the typeface observer on the next line watches for the
        // chosen typeface.
        String[] stringArray = getResources().getStringArray(2130903050);
        Intrinsics.checkNotNullExpressionValue(stringArray, "getStringArray(...)");
        FontListAdapter fontListAdapter = new FontListAdapter(this, Arrays.asList(stringArray), (FontViewModel) this.viewModel.getValue());
        RecyclerView recyclerView2 = this.fontRecyclerView;
        if (recyclerView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fontRecyclerView");
            throw null;
        }
        recyclerView2.setAdapter(fontListAdapter);
        ((FontViewModel) this.viewModel.getValue()).currentTypeface.observe(this, new ResultHandler(this, 8)::invoke);
        TextView textView = (TextView) findViewById(R.id.clearAll);
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("clearAll");
            throw null;
        }
        textView.setOnClickListener(new ToolClickListener(this, 8));
        this.radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
        this.increaseBrushSize = (ImageView) findViewById(R.id.increaseBrushSize);
        this.increaseEraserSize = (ImageView) findViewById(R.id.increaseEraserSize);
        ImageView imageView4 = (ImageView) findViewById(R.id.decreaseSize);
        this.decreaseEraserSize = (ImageView) findViewById(R.id.decreaseEraserSize);
        ImageView imageView5 = this.increaseBrushSize;
        if (imageView5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("increaseBrushSize");
            throw null;
        }
        // The four size buttons share BrushSizeClickListener. The brush slider gets modes 0 and 1,
        // and the eraser slider gets 3 for its increase button and 2 for its decrease button.
        imageView5.setOnClickListener(new BrushSizeClickListener(this, slider, 0));
        ImageView imageView6 = this.increaseEraserSize;
        if (imageView6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("increaseEraserSize");
            throw null;
        }
        imageView6.setOnClickListener(new BrushSizeClickListener(this, slider2, 3));
        ImageView imageView7 = this.decreaseEraserSize;
        if (imageView7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("decreaseEraserSize");
            throw null;
        }
        imageView7.setOnClickListener(new BrushSizeClickListener(this, slider2, 2));
        ImageView imageView8 = imageView4;
        if (imageView8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("decreaseSize");
            throw null;
        }
        imageView8.setOnClickListener(new BrushSizeClickListener(this, slider, 1));
        // The blur preview view is wrapped in a Ref holder so the touch listener and the change
        // listener on the brush slider share one reference.
        Ref.ObjectRef holder = new Ref.ObjectRef();
        View findViewById14 = findViewById(R.id.blurImagePreview);
        Intrinsics.checkNotNullExpressionValue(findViewById14, "findViewById(...)");
        holder.element = findViewById14;
        // The brush preview bitmap is decoded once and shared by both brush slider listeners. The
        // not-null check throws if the resource cannot be decoded.
        Bitmap bitmapBrush = BitmapFactory.decodeResource(getResources(), 2131231215);
        Intrinsics.checkNotNullExpressionValue(bitmapBrush, "decodeResource(...)");
        BrushPreview brushPreview = new BrushPreview(holder, bitmapBrush);
        slider.addOnSliderTouchListener(brushPreview);
        slider.addOnChangeListener(new BrushPreviewSliderListener(this, bitmapBrush, holder));
        // The eraser slider and the opacity slider share SliderValueListener and differ only by
        // their mode, 0 or 1.
        slider2.addOnChangeListener(new SliderValueListener(this, 0));
        slider3.addOnChangeListener(new SliderValueListener(this, 1));
        this.brushLayout = (RelativeLayout) findViewById(R.id.brushLayout);
        this.eraserSizeContainer = findViewById(R.id.eraserSizeContainer);
        RadioGroup radioGroup = this.radioGroup;
        if (radioGroup == null) {
            Intrinsics.throwUninitializedPropertyAccessException("radioGroup");
            throw null;
        }
        radioGroup.setOnCheckedChangeListener(new BrushTypeListener(this));
        // The brush list lives in a Ref holder so BrushPicker, the color listener and the pen
        // button listener all work on the same list object.
        Ref.ObjectRef holder2 = new Ref.ObjectRef();
        holder2.element = new ArrayList<>();
        this.closeBtn = (ImageView) findViewById(R.id.closeBtn);
        this.eraserCloseBtn = (ImageView) findViewById(R.id.eraserCloseBtn);
        this.detailsCloseBtn = (ImageView) findViewById(R.id.detailsCloseBtn);
        this.brushContainer = (CardView) findViewById(R.id.brushContainer);
        this.eraserContainer = (CardView) findViewById(R.id.eraserContainer);
        // The eraser close button gets a listener here and another one a few lines down.
        // setOnClickListener keeps only the last one set.
        ImageView imageView9 = this.eraserCloseBtn;
        if (imageView9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("eraserCloseBtn");
            throw null;
        }
        imageView9.setOnClickListener(new ToolClickListener(this, 9));
        ImageView imageView10 = this.detailsCloseBtn;
        if (imageView10 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("detailsCloseBtn");
            throw null;
        }
        imageView10.setOnClickListener(new ToolClickListener(this, 10));
        ImageView imageView11 = this.eraserCloseBtn;
        if (imageView11 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("eraserCloseBtn");
            throw null;
        }
        imageView11.setOnClickListener(new ToolClickListener(this, 11));
        ImageView imageView12 = this.closeBtn;
        if (imageView12 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("closeBtn");
            throw null;
        }
        imageView12.setOnClickListener(new ToolClickListener(this, 12));
        RecyclerView recyclerView3 = (RecyclerView) findViewById(R.id.recyclerView);
        this.recyclerView = recyclerView3;
        if (recyclerView3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
            throw null;
        }
        // The brush picker also scrolls horizontally.
        recyclerView3.setLayoutManager(new LinearLayoutManager(this, 0, false));
        ((List) holder2.element).add(new BrushModel(1, 2131231028, 2131231023, -16777216, 15));
        // The first brush is applied to the pad before the other brushes are added, so list index
        // 0 is both the pad's brush and the picker's starting selection.
        SignatureView signatureView2 = this.signatureView;
        if (signatureView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("signatureView");
            throw null;
        }
        signatureView2.setBrushStyle((BrushModel) ((List) holder2.element).get(0));
        ((List) holder2.element).add(new BrushModel(6, 2131231025, 2131231024, -16777216, 25));
        ((List) holder2.element).add(new BrushModel(4, 2131231048, 2131231046, -16777216, 25));
        ((List) holder2.element).add(new BrushModel(3, 2131231027, 2131231026, -16777216, 5));
        ((List) holder2.element).add(new BrushModel(5, 2131230975, 2131230974, -16777216, 30));
        ((List) holder2.element).add(new BrushModel(10, 2131231048, 2131231046, -16711681, 30));
        ((List) holder2.element).add(new BrushModel(7, 2131230975, 2131230974, 0, 30));
        // The picker gets the shared list and a ViewUpdateAction bound to the brush slider, mode
        // 2, as its callback.
        BrushPicker picker = new BrushPicker(this, (List) holder2.element, new ViewUpdateAction(this, slider, 2));
        // Marks position 0 selected so the highlighted item matches the brush already applied to
        // the pad.
        picker.selectedPosition = 0;
        // Both fields start on the same first brush. lastBrush is what the pen button goes back to
        // after the eraser.
        this.selectBrush = (BrushModel) ((List) holder2.element).get(0);
        this.lastBrush = this.selectBrush;
        RecyclerView recyclerView4 = this.recyclerView;
        if (recyclerView4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
            throw null;
        }
        recyclerView4.setAdapter(picker);
        // The loop below has a fixed bound of 38, which matches this array's length. Adding or
        // removing a color needs both changed.
        String[] strArr = {"#666666", "#67bb43", "#41b691", "#4182b6", "#4149b6", "#7641b6", "#b741a7", "#c54657", "#d1694a", "#f4b400", "#f45d22", "#0f9d58", "#db4437", "#4285f4", "#ffeb3b", "#9e9e9e", "#607d8b", "#795548", "#ffffff", "#000000", "#8e44ad", "#3498db", "#1abc9c", "#e67e22", "#e74c3c", "#2ecc71", "#34495e", "#95a5a6", "#f39c12", "#c0392b", "#2980b9", "#27ae60", "#7f8c8d", "#16a085", "#d35400", "#9b59b6", "#2c3e50", "#ecf0f1"};
        int[] iArr = new int[38];
        int i8 = 0;
        int iColor = 0;
        while (i8 < 38) {
            // parseColor turns each #rrggbb string into an opaque ARGB int. For example #ffffff
            // becomes -1 and #000000 becomes -16777216. i8 and iColor always hold the same value.
            iArr[iColor] = Color.parseColor(strArr[i8]);
            i8++;
            iColor++;
        }
        // Colors picked here go through ColorSelectionListener, which has the shared brush list
        // and the picker.
        View findViewById21 = findViewById(R.id.colorView);
        Intrinsics.checkNotNullExpressionValue(findViewById21, "findViewById(...)");
        ((ColorView) findViewById21).setColorViewListener(new ColorSelectionListener(holder2, picker, this, 2));
        // The id is spelled sugnatureTextView in the layout. This field must be set before the
        // text color listener below can fire, because that lambda reads it.
        this.signatureTextView = (TextView) findViewById(R.id.sugnatureTextView);
        View findViewById23 = findViewById(R.id.clearText);
        Intrinsics.checkNotNullExpressionValue(findViewById23, "findViewById(...)");
        ((TextView) findViewById23).setOnClickListener(new ToolClickListener(this, 1));
        // Text colors go straight to the text view, with no change to the brush list.
        View findViewById24 = findViewById(R.id.textColorView);
        Intrinsics.checkNotNullExpressionValue(findViewById24, "findViewById(...)");
        ((ColorView) findViewById24).setColorViewListener(color -> this.signatureTextView.setTextColor(color));
        ImageView imageView13 = (ImageView) findViewById(R.id.eraserButton);
        this.eraserButton = imageView13;
        if (imageView13 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("eraserButton");
            throw null;
        }
        imageView13.setImageResource(2131231006);
        ImageView imageView14 = (ImageView) findViewById(R.id.buttonUndo);
        if (imageView14 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("buttonUndo");
            throw null;
        }
        imageView14.setOnClickListener(new ToolClickListener(this, 2));
        ImageView imageView15 = (ImageView) findViewById(R.id.buttonRedo);
        if (imageView15 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("buttonRedo");
            throw null;
        }
        imageView15.setOnClickListener(new ToolClickListener(this, 3));
        SignatureView signatureView3 = this.signatureView;
        if (signatureView3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("signatureView");
            throw null;
        }
        signatureView3.setVisibility(0);
        // The pen button starts selected and tinted with the first brush's pen drawable and color,
        // which matches drawing mode at start.
        ImageView imageView16 = (ImageView) findViewById(R.id.penLayout);
        this.penLayout = imageView16;
        if (imageView16 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("penLayout");
            throw null;
        }
        imageView16.setSelected(true);
        ImageView imageView17 = this.penLayout;
        if (imageView17 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("penLayout");
            throw null;
        }
        ColorUtils colorUtils = ColorUtils.INSTANCE;
        BrushModel brushModel = this.selectBrush;
        if (brushModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("selectBrush");
            throw null;
        }
        imageView17.setImageDrawable(colorUtils.createTintedDrawable(this, brushModel.pen, brushModel.selectedColor));
        ImageView imageView18 = this.penLayout;
        if (imageView18 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("penLayout");
            throw null;
        }
        // The pen listener gets the shared brush list and the picker so it can switch back from
        // the eraser.
        imageView18.setOnClickListener(new ScannerActionListener(this, holder2, picker, 1));
        ImageView imageView19 = this.eraserButton;
        if (imageView19 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("eraserButton");
            throw null;
        }
        imageView19.setOnClickListener(new ToolClickListener(this, 4));
        // Back presses go through PredictiveBackHandler, which is tied to this activity's
        // lifecycle.
        getOnBackPressedDispatcher().addCallback(this, new PredictiveBackHandler(this, 2));
    }

    @Override // android.app.Activity
    public final boolean onCreateOptionsMenu(Menu menu) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        // Inflates the toolbar menu from a resource. Returning true makes the menu show.
        getMenuInflater().inflate(2131623939, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        int itemId = item.getItemId();
        if (itemId == R.id.action_done) {
            // In draw mode the pad's bitmap becomes the result. Otherwise the text view is
            // rendered instead.
            if (this.isDrawMode) {
                SignatureView signatureView = this.signatureView;
                if (signatureView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("signatureView");
                    throw null;
                }
                BitmapHolder.bitmap = signatureView.getSignatureBitmap();
            } else {
                View findViewById = findViewById(R.id.sugnatureTextView);
                Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
                TextView view = (TextView) findViewById;
                // The bitmap has the text view's current size. If the view has not been laid out
                // yet, its width or height is 0 and createBitmap throws IllegalArgumentException.
                Bitmap bitmapCreateBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
                Intrinsics.checkNotNullExpressionValue(bitmapCreateBitmap, "createBitmap(...)");
                // Drawing the view onto a canvas over this bitmap captures its text, font and
                // color as they appear on screen.
                view.draw(new Canvas(bitmapCreateBitmap));
                BitmapHolder.bitmap = bitmapCreateBitmap;
                Application application = getApplication();
                // A new SignatureDatabase is built on each Done press.
                SignatureDatabase signatureDatabase = new SignatureDatabase(application);
                TextView textView = this.signatureTextView;
                if (textView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("sugnatureTextView");
                    throw null;
                }
                String string = textView.getText().toString();
                TextView textView2 = this.signatureTextView;
                if (textView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("sugnatureTextView");
                    throw null;
                }
                int currentTextColor = textView2.getCurrentTextColor();
                TextView textView3 = this.signatureTextView;
                if (textView3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("sugnatureTextView");
                    throw null;
                }
                int textSize = (int) textView3.getTextSize();
                // Text, color and size come from the view. The other fields get fixed values
                // whatever font was chosen.
                SignatureWordModel signatureWordModel = new SignatureWordModel();
                signatureWordModel.text = string;
                signatureWordModel.color = currentTextColor;
                signatureWordModel.fontStyle = 123;
                signatureWordModel.Size = textSize;
                signatureWordModel.backgroundcolor = -16777216;
                signatureWordModel.path = "sign path";
                signatureWordModel.fontName = "Auto";
                signatureWordModel.fontPath = "abc";
                signatureWordModel.typeface = 1;
                // Insert the word inside a Room transaction
                SignatureDao signatureDao = signatureDatabase.dao;
                RoomDatabase roomDatabase = (WordRoomDatabase_Impl) signatureDao.database;
                // This call throws if it runs inside a suspending Room transaction, before the
                // blocking transaction starts.
                roomDatabase.assertNotSuspendingTransaction();
                roomDatabase.beginTransaction();
                try {
                    SignatureInsertAdapter insertAdapter = (SignatureInsertAdapter) signatureDao.insertionAdapter;
                    // The statement is released in a finally block, so it goes back to the adapter
                    // for reuse even when bind or insert throws.
                    SupportSQLiteStatement statement = insertAdapter.acquire();
                    try {
                        insertAdapter.bind(statement, signatureWordModel);
                        statement.executeInsert();
                    } finally {
                        insertAdapter.release(statement);
                    }
                    // The transaction is marked successful only after the insert returns. If an
                    // exception skips this line, endTransaction rolls the insert back.
                    roomDatabase.setTransactionSuccessful();
                } finally {
                    roomDatabase.endTransaction();
                }
            }
            // Both branches save the bitmap just put in BitmapHolder. With forNew the path goes
            // back to the caller under the result key with RESULT_OK and the screen closes.
            // Otherwise StampViewActivity opens with the path under stamp and this screen stays.
            // Each Done writes a new numbered file.
            if (getIntent().getBooleanExtra("forNew", false)) {
                Bitmap bitmap = BitmapHolder.bitmap;
                Intrinsics.checkNotNullExpressionValue(bitmap, "signatureBitmap");
                String absolutePath = saveBitmapToFile(bitmap);
                Intent intent = new Intent();
                intent.putExtra("result", absolutePath);
                setResult(-1, intent);
                finish();
            } else {
                Bitmap bitmap2 = BitmapHolder.bitmap;
                Intrinsics.checkNotNullExpressionValue(bitmap2, "signatureBitmap");
                String absolutePath2 = saveBitmapToFile(bitmap2);
                startActivity(new Intent(this, StampViewActivity.class).putExtra("stamp", absolutePath2));
            }
        } else {
            // Any item other than Done or Reset goes to the superclass.
            if (itemId != R.id.action_reset) {
                return super.onOptionsItemSelected(item);
            }
            SignatureView signatureView2 = this.signatureView;
            if (signatureView2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("signatureView");
                throw null;
            }
            // Reset works directly on the pad's fields. CLEAR mode wipes the bitmap to
            // transparent, the current stroke and undo history are emptied, and the replay base is
            // dropped. The baseline and placeholder are turned back on, and invalidate redraws the
            // pad.
            signatureView2.bitmapCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
            signatureView2.currentStroke.clear();
            signatureView2.undoHistory.clear();
            signatureView2.replayBase = null;
            signatureView2.showBaseline = true;
            signatureView2.showPlaceholder = true;
            signatureView2.invalidate();
        }
        return true;
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as is. At the
        // call site T is inferred as RuntimeException, so callers need no throws clause.
        throw (T) thrown;
    }
}
