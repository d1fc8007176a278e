package com.lorbevik.maker.creator.SingnatureMaker;

import C2.o_2;

import H0.n_2;

import I8.i_2;
import I8.q_2;
import I8.r_2;

import M0.j_2;

import U.G_2;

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

import androidx.appcompat.widget.Toolbar;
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

import gallery.ActivityHolder;
import app.gallery.ResultHandler;
import gallery.ResultObserver;

import insets.InsetsListener;

import app.listeners.ScannerActionListener;
import app.listeners.ViewUpdateAction;

import app.signature.BrushModel;
import app.signature.BrushPreview;
import app.signature.BrushPreviewSliderListener;
import app.signature.BrushSizeClickListener;
import app.signature.BrushTypeListener;
import signature.ScopeProvider;
import app.signature.SignatureListener;
import app.signature.SliderValueListener;
import app.signature.ToolClickListener;

import app.stamps.StampStore;

import text.Interpolator;

import utils.BitmapHolder;
import utils.BitmapUtils;
import utils.CloseUtils;

import app.watermark.PredictiveBackHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import x8.h_2;

/**
 * Screen where a signature is drawn or typed and saved as a PNG, then returned to the caller or
 * opened in StampViewActivity.
 */
public final class SignatureMakerActivity extends j.i_2 implements SignatureListener {
    public final o_2 viewModel = new o_2(r_2.a(FontViewModel.class), new ScopeProvider(this, 1), new ScopeProvider(this, 0), new ScopeProvider(this, 2));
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
     * Chooses which content the done action captures: the drawn canvas when true, the rendered
     * text view when false.
     */
    public boolean isDrawMode = true;
    public BrushModel initialBrush = new BrushModel(1, 2131231028, 2131231023, -16777216, 25);
    /**
     * Eraser settings are kept separate from the drawing brushes in the picker list.
     */
    public BrushModel initialEraser = new BrushModel(7, 2131230975, 2131230974, 0, 20);
    public ImageView penLayout;
    public RadioGroup radioGroup;
    public RecyclerView recyclerView;
    public BrushModel selectBrush;
    public ImageView showDetails;
    public SignatureView signatureView;
    public TextView signatureTextView;
    public RelativeLayout textSign;
    public ImageView textBtn;
    public Bitmap resultBitmap;

    /**
     * Writes the bitmap as a new PNG under a folder in the app's files directory, shows its path
     * in a short toast, and returns the absolute path. Existing files are never overwritten.
     */
    public final String saveBitmapToFile(Bitmap signatureBitmap) {
        try {
            // The folder name comes from a string resource. mkdirs runs only when the folder is
            // absent.
            File file = new File(getApplication().getFilesDir(), getResources().getString(2131952118));
            if (!file.exists()) {
                file.mkdirs();
            }
            File file2 = file.getAbsoluteFile();
            i_2.d(file2, "getAbsoluteFile(...)");
            int i8 = 1;
            File file3 = null;
            // Tries index 1, 2, 3 and so on until the built name is free; with the names for 1 and
            // 2 already taken, the file for 3 is used. The loop ends only once an unused name is
            // found.
            do {
                File file4 = new File(file2, Interpolator.interpolate(i8, "FileName", ".png"));
                i8++;
                if (!file4.exists()) {
                    file3 = file4;
                }
            } while (file3 == null);
            file3.createNewFile();
            FileOutputStream fileOutputStream = new FileOutputStream(file3);
            // The stream is closed on both paths: closeFinally gets the original throwable when
            // writing fails and null when it succeeds.
            try {
                i_2.e(signatureBitmap, "signatureBitmap");
                // PNG is lossless, so the quality argument of 100 has no effect.
                signatureBitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                Toast.makeText(this, getString(2131952085) + file3.getAbsolutePath(), 0).show();
            } catch (Throwable throwable) {
                try {
                    throw throwable;
                } finally {
                    CloseUtils.closeFinally(fileOutputStream, throwable);
                }
            }
            CloseUtils.closeFinally(fileOutputStream, null);
            String absolutePath = file3.getAbsolutePath();
            i_2.d(absolutePath, "getAbsolutePath(...)");
            return absolutePath;
        } catch (Throwable exception) {
            // Any failure, including a checked IOException, leaves this method unchecked, so the
            // menu handler needs no throws clause and the exception reaches its caller.
            throw sneakyThrow(exception);
        }
    }

    /**
     * Leaves all three panels GONE at alpha 0. showContainer fades a panel back in from that
     * state.
     */
    public final void hideAllContainers() {
        CardView cardView = this.brushContainer;
        if (cardView == null) {
            i_2.h("brushContainer");
            throw null;
        }
        cardView.setVisibility(8);
        CardView cardView2 = this.brushContainer;
        if (cardView2 == null) {
            i_2.h("brushContainer");
            throw null;
        }
        cardView2.animate().alpha(0.0f).setDuration(1000L);
        CardView cardView3 = this.eraserContainer;
        if (cardView3 == null) {
            i_2.h("eraserContainer");
            throw null;
        }
        cardView3.setVisibility(8);
        CardView cardView4 = this.eraserContainer;
        if (cardView4 == null) {
            i_2.h("eraserContainer");
            throw null;
        }
        cardView4.animate().alpha(0.0f).setDuration(1000L);
        CardView cardView5 = this.fixdetailsContainer;
        if (cardView5 == null) {
            i_2.h("fixdetailsContainer");
            throw null;
        }
        cardView5.setVisibility(8);
        CardView cardView6 = this.fixdetailsContainer;
        if (cardView6 != null) {
            cardView6.animate().alpha(0.0f).setDuration(1000L);
        } else {
            i_2.h("fixdetailsContainer");
            throw null;
        }
    }

    /**
     * Hides the brush, eraser and details panels, then shows the given panel and fades it to alpha
     * 1 over one second.
     */
    public final void showContainer(CardView container) {
        CardView cardView = this.brushContainer;
        if (cardView == null) {
            i_2.h("brushContainer");
            throw null;
        }
        cardView.setVisibility(8);
        CardView cardView2 = this.brushContainer;
        if (cardView2 == null) {
            i_2.h("brushContainer");
            throw null;
        }
        cardView2.animate().alpha(0.0f).setDuration(1000L);
        CardView cardView3 = this.eraserContainer;
        if (cardView3 == null) {
            i_2.h("eraserContainer");
            throw null;
        }
        cardView3.setVisibility(8);
        CardView cardView4 = this.eraserContainer;
        if (cardView4 == null) {
            i_2.h("eraserContainer");
            throw null;
        }
        cardView4.animate().alpha(0.0f).setDuration(1000L);
        CardView cardView5 = this.fixdetailsContainer;
        if (cardView5 == null) {
            i_2.h("fixdetailsContainer");
            throw null;
        }
        cardView5.setVisibility(8);
        CardView cardView6 = this.fixdetailsContainer;
        if (cardView6 == null) {
            i_2.h("fixdetailsContainer");
            throw null;
        }
        cardView6.animate().alpha(0.0f).setDuration(1000L);
        // The target is shown only after all three panels are hidden, so passing one of those
        // three still leaves it visible.
        container.setVisibility(0);
        container.animate().alpha(1.0f).setDuration(1000L);
    }

    @Override // android.app.Activity
    public final void onActivityResult(int requestCode, int i8, Intent intent) {
        super.onActivityResult(requestCode, i8, intent);
        // The requestCode parameter shadows the field, so the field must be read through this.
        // Only request 2 with RESULT_OK (-1) goes on.
        if (requestCode != this.requestCode || i8 != -1) {
            return;
        }
        // The picked image is read from StampStore, not from the result intent.
        Bitmap bitmap = StampStore.selectedBitmap;
        i_2.d(bitmap, "bitmap");
        // The full-size bitmap is kept, and only a resized copy is drawn onto the canvas.
        this.resultBitmap = bitmap;
        Bitmap fittedBitmap = BitmapUtils.resize(bitmap, 30);
        SignatureView signatureView = this.signatureView;
        if (signatureView == null) {
            i_2.h("signatureView");
            throw null;
        }
        signatureView.drawFittedBitmap(fittedBitmap);
        ImageView imageView = this.showDetails;
        if (imageView == null) {
            i_2.h("showDetails");
            throw null;
        }
        imageView.setVisibility(0);
        CardView cardView = this.fixdetailsContainer;
        if (cardView == null) {
            i_2.h("fixdetailsContainer");
            throw null;
        }
        showContainer(cardView);
        // A picked image switches back to the drawing surface: the text panel is hidden and the
        // signature view shown.
        RelativeLayout relativeLayout = this.textSign;
        if (relativeLayout == null) {
            i_2.h("textSign");
            throw null;
        }
        relativeLayout.setVisibility(8);
        SignatureView signatureView2 = this.signatureView;
        if (signatureView2 != null) {
            signatureView2.setVisibility(0);
        } else {
            i_2.h("signatureView");
            throw null;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        e.o_2.a(this);
        setContentView(2131492898);
        G_2.u(findViewById(R.id.backLayout), new InsetsListener(15));
        SignatureView signatureView = (SignatureView) findViewById(R.id.signatureView);
        this.signatureView = signatureView;
        if (signatureView == null) {
            i_2.h("signatureView");
            throw null;
        }
        signatureView.setListener(this);
        ImageView imageView = (ImageView) findViewById(R.id.addImage);
        if (imageView == null) {
            i_2.h("addImage");
            throw null;
        }
        imageView.setOnClickListener(new ToolClickListener(this, 0));
        View toolbarView = findViewById(R.id.toolbar);
        i_2.d(toolbarView, "findViewById(...)");
        M((Toolbar) toolbarView);
        this.showDetails = (ImageView) findViewById(R.id.showDetails);
        this.fixdetailsContainer = (CardView) findViewById(R.id.fixdetailsContainer);
        ImageView imageView2 = this.showDetails;
        if (imageView2 == null) {
            i_2.h("showDetails");
            throw null;
        }
        imageView2.setOnClickListener(new ToolClickListener(this, 5));
        ImageView resetZoom = (ImageView) findViewById(R.id.resetZoom);
        if (resetZoom == null) {
            i_2.h("resetZoom");
            throw null;
        }
        resetZoom.setOnClickListener(new ToolClickListener(this, 6));
        View findViewById6 = findViewById(R.id.brushSlider);
        i_2.d(findViewById6, "findViewById(...)");
        Slider slider = (Slider) findViewById6;
        View findViewById7 = findViewById(R.id.eraserSlider);
        i_2.d(findViewById7, "findViewById(...)");
        Slider slider2 = (Slider) findViewById7;
        View findViewById8 = findViewById(R.id.opacitySlider);
        i_2.d(findViewById8, "findViewById(...)");
        Slider slider3 = (Slider) findViewById8;
        RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.textSign);
        this.textSign = relativeLayout;
        if (relativeLayout == null) {
            i_2.h("textSign");
            throw null;
        }
        // The screen starts in draw mode: the text panel is hidden, and the signature view is
        // shown further down.
        relativeLayout.setVisibility(8);
        ImageView imageView3 = (ImageView) findViewById(R.id.textBtn);
        this.textBtn = imageView3;
        if (imageView3 == null) {
            i_2.h("textBtn");
            throw null;
        }
        imageView3.setOnClickListener(new ToolClickListener(this, 7));
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.fontRecyclerView);
        this.fontRecyclerView = recyclerView;
        if (recyclerView == null) {
            i_2.h("fontRecyclerView");
            throw null;
        }
        // Orientation 0 is horizontal, so fonts scroll sideways.
        recyclerView.setLayoutManager(new LinearLayoutManager(0));
        String[] stringArray = getResources().getStringArray(2130903050);
        i_2.d(stringArray, "getStringArray(...)");
        FontListAdapter fontListAdapter = new FontListAdapter(this, h_2.h(stringArray), (FontViewModel) this.viewModel.getValue());
        RecyclerView recyclerView2 = this.fontRecyclerView;
        if (recyclerView2 == null) {
            i_2.h("fontRecyclerView");
            throw null;
        }
        recyclerView2.setAdapter(fontListAdapter);
        ((FontViewModel) this.viewModel.getValue()).currentTypeface.e(this, new ResultObserver(7, new ResultHandler(this, 8)));
        TextView textView = (TextView) findViewById(R.id.clearAll);
        if (textView == null) {
            i_2.h("clearAll");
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
            i_2.h("increaseBrushSize");
            throw null;
        }
        imageView5.setOnClickListener(new BrushSizeClickListener(this, slider, 1));
        ImageView imageView6 = this.increaseEraserSize;
        if (imageView6 == null) {
            i_2.h("increaseEraserSize");
            throw null;
        }
        imageView6.setOnClickListener(new BrushSizeClickListener(this, slider, 2));
        ImageView imageView7 = this.decreaseEraserSize;
        if (imageView7 == null) {
            i_2.h("decreaseEraserSize");
            throw null;
        }
        imageView7.setOnClickListener(new BrushSizeClickListener(this, slider2, 3));
        ImageView imageView8 = this.decreaseEraserSize;
        if (imageView8 == null) {
            i_2.h("decreaseEraserSize");
            throw null;
        }
        imageView8.setOnClickListener(new BrushSizeClickListener(this, slider2, 0));
        // The holder's q is set to the preview view, and the same holder goes to both slider
        // hooks, so they draw into one preview.
        q_2 holder = new q_2();
        View findViewById14 = findViewById(R.id.blurImagePreview);
        i_2.d(findViewById14, "findViewById(...)");
        holder.q = findViewById14;
        Bitmap bitmapBrush = BitmapFactory.decodeResource(getResources(), 2131231215);
        i_2.d(bitmapBrush, "decodeResource(...)");
        BrushPreview brushPreview = new BrushPreview(holder, bitmapBrush);
        slider.D.add(brushPreview);
        slider.a(new BrushPreviewSliderListener(this, bitmapBrush, holder));
        slider2.a(new SliderValueListener(this, 0));
        slider3.a(new SliderValueListener(this, 1));
        this.brushLayout = (RelativeLayout) findViewById(R.id.brushLayout);
        RadioGroup radioGroup = this.radioGroup;
        if (radioGroup == null) {
            i_2.h("radioGroup");
            throw null;
        }
        radioGroup.setOnCheckedChangeListener(new BrushTypeListener(this));
        // This list lives in the holder so the picker, the color listener and the pen button's
        // listener all work on the same brush objects.
        q_2 holder2 = new q_2();
        holder2.q = new ArrayList<>();
        this.closeBtn = (ImageView) findViewById(R.id.closeBtn);
        this.eraserCloseBtn = (ImageView) findViewById(R.id.eraserCloseBtn);
        this.detailsCloseBtn = (ImageView) findViewById(R.id.detailsCloseBtn);
        this.brushContainer = (CardView) findViewById(R.id.brushContainer);
        this.eraserContainer = (CardView) findViewById(R.id.eraserContainer);
        ImageView imageView9 = this.eraserCloseBtn;
        if (imageView9 == null) {
            i_2.h("eraserCloseBtn");
            throw null;
        }
        imageView9.setOnClickListener(new ToolClickListener(this, 9));
        ImageView imageView10 = this.detailsCloseBtn;
        if (imageView10 == null) {
            i_2.h("detailsCloseBtn");
            throw null;
        }
        imageView10.setOnClickListener(new ToolClickListener(this, 10));
        ImageView imageView11 = this.eraserCloseBtn;
        if (imageView11 == null) {
            i_2.h("eraserCloseBtn");
            throw null;
        }
        imageView11.setOnClickListener(new ToolClickListener(this, 11));
        ImageView imageView12 = this.closeBtn;
        if (imageView12 == null) {
            i_2.h("closeBtn");
            throw null;
        }
        imageView12.setOnClickListener(new ToolClickListener(this, 12));
        RecyclerView recyclerView3 = (RecyclerView) findViewById(R.id.recyclerView);
        this.recyclerView = recyclerView3;
        if (recyclerView3 == null) {
            i_2.h("recyclerView");
            throw null;
        }
        // Orientation 0 is horizontal, so brushes scroll sideways.
        recyclerView3.setLayoutManager(new LinearLayoutManager(0));
        ((List) holder2.q).add(new BrushModel(1, 2131231028, 2131231023, -16777216, 15));
        SignatureView signatureView2 = this.signatureView;
        if (signatureView2 == null) {
            i_2.h("signatureView");
            throw null;
        }
        // Position 0 must stay this size-15 brush. The view's starting style, the picker's
        // selected position and selectBrush all point at index 0, so inserting ahead of it would
        // desync them.
        signatureView2.setBrushStyle((BrushModel) ((List) holder2.q).get(0));
        ((List) holder2.q).add(new BrushModel(6, 2131231025, 2131231024, -16777216, 25));
        ((List) holder2.q).add(new BrushModel(4, 2131231048, 2131231046, -16777216, 25));
        ((List) holder2.q).add(new BrushModel(3, 2131231027, 2131231026, -16777216, 5));
        ((List) holder2.q).add(new BrushModel(5, 2131230975, 2131230974, -16777216, 30));
        ((List) holder2.q).add(new BrushModel(10, 2131231048, 2131231046, -16711681, 30));
        ((List) holder2.q).add(new BrushModel(7, 2131230975, 2131230974, 0, 30));
        BrushPicker picker = new BrushPicker(this, (List) holder2.q, new ViewUpdateAction(this, slider, 2));
        // Marks the first brush, the one already applied to the view, as selected in the picker.
        picker.selectedPosition = 0;
        this.selectBrush = (BrushModel) ((List) holder2.q).get(0);
        RecyclerView recyclerView4 = this.recyclerView;
        if (recyclerView4 == null) {
            i_2.h("recyclerView");
            throw null;
        }
        recyclerView4.setAdapter(picker);
        String[] strArr = {"#666666", "#67bb43", "#41b691", "#4182b6", "#4149b6", "#7641b6", "#b741a7", "#c54657", "#d1694a", "#f4b400", "#f45d22", "#0f9d58", "#db4437", "#4285f4", "#ffeb3b", "#9e9e9e", "#607d8b", "#795548", "#ffffff", "#000000", "#8e44ad", "#3498db", "#1abc9c", "#e67e22", "#e74c3c", "#2ecc71", "#34495e", "#95a5a6", "#f39c12", "#c0392b", "#2980b9", "#27ae60", "#7f8c8d", "#16a085", "#d35400", "#9b59b6", "#2c3e50", "#ecf0f1"};
        // The count 38 must match strArr's length. A larger count would overrun the array, and a
        // smaller one would drop colors.
        int[] iArr = new int[38];
        int i8 = 0;
        int iColor = 0;
        // Both counters step together, so each parsed color lands at its string's own index.
        // parseColor throws on any malformed entry.
        while (i8 < 38) {
            iArr[iColor] = Color.parseColor(strArr[i8]);
            i8++;
            iColor++;
        }
        View findViewById21 = findViewById(R.id.colorView);
        i_2.d(findViewById21, "findViewById(...)");
        ((ColorView) findViewById21).setColorViewListener(new ColorSelectionListener(holder2, picker, this, 2));
        this.signatureTextView = (TextView) findViewById(R.id.sugnatureTextView);
        View findViewById23 = findViewById(R.id.clearText);
        i_2.d(findViewById23, "findViewById(...)");
        ((TextView) findViewById23).setOnClickListener(new ToolClickListener(this, 1));
        View findViewById24 = findViewById(R.id.textColorView);
        i_2.d(findViewById24, "findViewById(...)");
        ((ColorView) findViewById24).setColorViewListener(new ActivityHolder(this, 22));
        ImageView imageView13 = (ImageView) findViewById(R.id.eraserButton);
        this.eraserButton = imageView13;
        if (imageView13 == null) {
            i_2.h("eraserButton");
            throw null;
        }
        imageView13.setImageResource(2131231006);
        ImageView imageView14 = (ImageView) findViewById(R.id.buttonUndo);
        if (imageView14 == null) {
            i_2.h("buttonUndo");
            throw null;
        }
        imageView14.setOnClickListener(new ToolClickListener(this, 2));
        ImageView imageView15 = (ImageView) findViewById(R.id.buttonRedo);
        if (imageView15 == null) {
            i_2.h("buttonRedo");
            throw null;
        }
        imageView15.setOnClickListener(new ToolClickListener(this, 3));
        SignatureView signatureView3 = this.signatureView;
        if (signatureView3 == null) {
            i_2.h("signatureView");
            throw null;
        }
        signatureView3.setVisibility(0);
        ImageView imageView16 = (ImageView) findViewById(R.id.penLayout);
        this.penLayout = imageView16;
        if (imageView16 == null) {
            i_2.h("penLayout");
            throw null;
        }
        // The pen starts selected, tinted with the first brush's pen icon and color.
        imageView16.setSelected(true);
        ImageView imageView17 = this.penLayout;
        if (imageView17 == null) {
            i_2.h("penLayout");
            throw null;
        }
        ColorUtils colorUtils = ColorUtils.INSTANCE;
        BrushModel brushModel = this.selectBrush;
        if (brushModel == null) {
            i_2.h("selectBrush");
            throw null;
        }
        imageView17.setImageDrawable(colorUtils.createTintedDrawable(this, brushModel.pen, brushModel.selectedColor));
        ImageView imageView18 = this.penLayout;
        if (imageView18 == null) {
            i_2.h("penLayout");
            throw null;
        }
        imageView18.setOnClickListener(new ScannerActionListener(this, holder2, picker, 1));
        ImageView imageView19 = this.eraserButton;
        if (imageView19 == null) {
            i_2.h("eraserButton");
            throw null;
        }
        imageView19.setOnClickListener(new ToolClickListener(this, 4));
        z().a(this, new PredictiveBackHandler(this, 2));
    }

    @Override // android.app.Activity
    public final boolean onCreateOptionsMenu(Menu menu) {
        i_2.e(menu, "menu");
        getMenuInflater().inflate(2131623939, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        i_2.e(item, "item");
        int itemId = item.getItemId();
        if (itemId == R.id.action_done) {
            // Draw mode takes the canvas bitmap. Text mode renders the typed text view instead and
            // also records the word in the database.
            if (this.isDrawMode) {
                SignatureView signatureView = this.signatureView;
                if (signatureView == null) {
                    i_2.h("signatureView");
                    throw null;
                }
                BitmapHolder.bitmap = signatureView.getSignatureBitmap();
            } else {
                View findViewById = findViewById(R.id.sugnatureTextView);
                i_2.d(findViewById, "findViewById(...)");
                TextView view = (TextView) findViewById;
                // createBitmap rejects a zero width or height, so this needs the text view to have
                // been laid out with a nonzero size.
                Bitmap bitmapCreateBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
                i_2.d(bitmapCreateBitmap, "createBitmap(...)");
                view.draw(new Canvas(bitmapCreateBitmap));
                BitmapHolder.bitmap = bitmapCreateBitmap;
                Application application = getApplication();
                SignatureDatabase signatureDatabase = new SignatureDatabase(application);
                TextView textView = this.signatureTextView;
                if (textView == null) {
                    i_2.h("sugnatureTextView");
                    throw null;
                }
                String string = textView.getText().toString();
                TextView textView2 = this.signatureTextView;
                if (textView2 == null) {
                    i_2.h("sugnatureTextView");
                    throw null;
                }
                int currentTextColor = textView2.getCurrentTextColor();
                TextView textView3 = this.signatureTextView;
                if (textView3 == null) {
                    i_2.h("sugnatureTextView");
                    throw null;
                }
                // getTextSize returns pixels as a float. The cast truncates, so 42.7 is stored as
                // 42.
                int textSize = (int) textView3.getTextSize();
                // Only word, text color and size come from the view; the remaining fields are
                // fixed values for every saved word.
                SignatureWordModel signatureWordModel = new SignatureWordModel();
                signatureWordModel.word = string;
                signatureWordModel.textColor = currentTextColor;
                signatureWordModel.fontStyle = 123;
                signatureWordModel.textSize = textSize;
                signatureWordModel.backgroundColor = -16777216;
                signatureWordModel.signPath = "sign path";
                signatureWordModel.mode = "Auto";
                signatureWordModel.sampleText = "abc";
                signatureWordModel.type = 1;
                // Insert the word inside a Room transaction
                SignatureDao signatureDao = signatureDatabase.dao;
                n_2 roomDatabase = (WordRoomDatabase_Impl) signatureDao.database;
                roomDatabase.b();
                roomDatabase.c();
                try {
                    SignatureInsertAdapter insertAdapter = (SignatureInsertAdapter) signatureDao.insertionAdapter;
                    j_2 statement = insertAdapter.a();
                    // The statement is always handed back to the adapter, even when binding or
                    // executing throws.
                    try {
                        insertAdapter.p(statement, signatureWordModel);
                        statement.a();
                    } finally {
                        insertAdapter.l(statement);
                    }
                    roomDatabase.n();
                } finally {
                    roomDatabase.j();
                }
            }
            // With "forNew" the saved path goes back to the caller as "result" with RESULT_OK and
            // this screen finishes. Otherwise it opens StampViewActivity with the path under
            // "stamp" and stays on the back stack. Both paths write a new file.
            if (getIntent().getBooleanExtra("forNew", false)) {
                Bitmap bitmap = BitmapHolder.bitmap;
                i_2.d(bitmap, "signatureBitmap");
                String absolutePath = saveBitmapToFile(bitmap);
                Intent intent = new Intent();
                intent.putExtra("result", absolutePath);
                setResult(-1, intent);
                finish();
            } else {
                Bitmap bitmap2 = BitmapHolder.bitmap;
                i_2.d(bitmap2, "signatureBitmap");
                String absolutePath2 = saveBitmapToFile(bitmap2);
                startActivity(new Intent(this, StampViewActivity.class).putExtra("stamp", absolutePath2));
            }
        } else {
            // Any other menu item is left to the default handling.
            if (itemId != R.id.action_reset) {
                return super.onOptionsItemSelected(item);
            }
            SignatureView signatureView2 = this.signatureView;
            if (signatureView2 == null) {
                i_2.h("signatureView");
                throw null;
            }
            // CLEAR mode wipes every pixel to fully transparent rather than painting a color over
            // the strokes.
            signatureView2.bitmapCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
            signatureView2.strokes.clear();
            // The undo history is dropped together with the strokes, so nothing from before the
            // reset can be brought back.
            signatureView2.undoHistory.clear();
            signatureView2.showBaseline = true;
            signatureView2.showPlaceholder = true;
            // The view is redrawn here so the empty canvas and the restored baseline and
            // placeholder show at once.
            signatureView2.invalidate();
        }
        return true;
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown unchanged. The
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
