/*
 * Bottom sheet that previews a stamp before saving and offers rename, two save actions and cancel.
 * Callers fill in the public bitmaps, stampView and the two StampSaveTask fields before the view
 * is built. onCreateView reads them once and shows plainBitmap or coloredBitmap according to the
 * view's istexture flag, and ActionClickListener later calls back into fileName and the save
 * tasks. The texture switch and the view's istexture LiveData mirror each other through
 * ToggleChangeListener, and closing the sheet sets that flag back to true.
 */
package app.stamp.editor;

import android.os.Bundle;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;

import app.listeners.StampSaveTask;

import com.google.android.material.textfield.TextInputEditText;
import com.lorbevik.maker.creator.stamp.StampView;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.LazyThreadSafetyMode;

import stamp.StampEditorViewModel;
import app.stamps.StampStore;

public final class SignSaveDialog extends BottomSheetDialogFragment {
    /**
     * Shown while the texture switch is on; it is also compressed once in onCreateView, only to
     * measure its PNG size for the date line.
     */
    public Bitmap coloredBitmap;
    public LinearLayout editNameLayout;
    /**
     * Starts as "Stamp" and is overwritten in onCreateView with whatever title ends up shown.
     */
    public String fileName;
    /**
     * Shown first and whenever the texture switch is off.
     */
    public Bitmap plainBitmap;
    /**
     * Read without a null check when the switch state is restored, so it must be set before the
     * view is created.
     */
    public StampView stampView;
    public Switch istextureSwitch;
    public StampSaveTask savePdfAction;
    public LinearLayout saveSignLayout;
    public LinearLayout savePdfLayout;
    public StampSaveTask saveSignAction;
    public LinearLayout cancelLayout;
    public TextView dateText;
    public ImageView signPreview;
    public TextView titleText;

    public SignSaveDialog() {
        super();
        this.fileName = "Stamp";
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        // Runs on every close, whatever the switch showed. postValue delivers TRUE later on the
        // main thread, so observers do not see it during this call.
        super.onDismiss(dialog);
        StampView stampView = this.stampView;
        if (stampView != null) {
            MutableLiveData mutliveData = stampView.getIstexture();
            if (mutliveData != null) {
                mutliveData.postValue(Boolean.TRUE);
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View view = layoutInflater.inflate(2131492919, viewGroup, false);
        View findViewById = view.findViewById(2131297162);
        this.signPreview = (ImageView) findViewById;
        this.titleText = (TextView) view.findViewById(2131296422);
        this.editNameLayout = (LinearLayout) view.findViewById(2131296630);
        LinearLayout layout = (LinearLayout) view.findViewById(2131296855);
        this.saveSignLayout = (LinearLayout) view.findViewById(2131296854);
        this.savePdfLayout = (LinearLayout) view.findViewById(2131296853);
        this.cancelLayout = (LinearLayout) view.findViewById(2131296852);
        View findViewById2 = view.findViewById(2131296776);
        TextInputEditText textInputEditText = (TextInputEditText) findViewById2;
        this.istextureSwitch = (Switch) view.findViewById(2131296779);
        View findViewById3 = view.findViewById(2131296662);
        // Stops with an exception here when the layout lacks the date view, before any other
        // setup.
        Intrinsics.checkNotNullParameter((TextView) findViewById3, "<set-?>");
        this.dateText = (TextView) findViewById3;
        ByteArrayOutputStream byteArrayOut = new ByteArrayOutputStream();
        Bitmap bitmapold = this.coloredBitmap;
        if (bitmapold != null) {
            // PNG ignores the quality value of 100. Without coloredBitmap the stream stays empty
            // and the size shown is zero bytes.
            bitmapold.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOut);
        }
        // size in bytes, as Formatter expects
        long size = byteArrayOut.toByteArray().length;
        TextView textView = this.dateText;
        if (textView != null) {
            textView.setText(new SimpleDateFormat("MMMM dd yyyy").format(new Date()) + " "
                    + Formatter.formatShortFileSize(getContext(), size));
        }
        ImageView preview = this.signPreview;
        if (preview == null) {
            Intrinsics.throwUninitializedPropertyAccessException("signPreview");
            throw null;
        }
        // The preview first shows the plain bitmap; the switch restore below may replace it.
        preview.setImageBitmap(this.plainBitmap);
        Switch sw = this.istextureSwitch;
        if (sw == null) {
            Intrinsics.throwUninitializedPropertyAccessException("istexture");
            throw null;
        }
        // Attached before the setChecked call below so that a restored true state reaches it; that
        // call also posts the same value back into istexture.
        sw.setOnCheckedChangeListener(new ToggleChangeListener(this, 0));
        // The switch starts in the state the view holds; when that is on, the listener shows
        // coloredBitmap.
        sw.setChecked(Boolean.TRUE.equals(this.stampView.getIstexture().getValue()));
        String string = StampStore.currentDir;
        // With no current directory the title is fileName followed by the current time in
        // milliseconds, that is "Stamp" plus that count. Otherwise it is the directory string
        // itself.
        if (string == null || string.length() == 0) {
            TextView textView2 = this.titleText;
            if (textView2 != null) {
                textView2.setText(this.fileName + new Date().getTime());
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("bottomSheetMenuTitleText");
                throw null;
            }
        } else {
            TextView textView3 = this.titleText;
            if (textView3 != null) {
                textView3.setText(StampStore.currentDir);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("bottomSheetMenuTitleText");
                throw null;
            }
        }
        TextView textView4 = this.titleText;
        if (textView4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bottomSheetMenuTitleText");
            throw null;
        }
        // Reading the title back makes fileName equal to exactly what the sheet shows, so a later
        // rename starts from that text.
        String newFilename = textView4.getText().toString();
        Intrinsics.checkNotNullParameter(newFilename, "newFilename");
        TextView textView5 = this.titleText;
        if (textView5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bottomSheetMenuTitleText");
            throw null;
        }
        textView5.setText(newFilename);
        this.fileName = newFilename;
        LinearLayout linearLayout = this.editNameLayout;
        if (linearLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editNameLayout");
            throw null;
        }
        // Listener codes: 0 rename, 1 saveSignAction, 2 savePdfAction, 3 only dismiss().
        linearLayout.setOnClickListener(new ActionClickListener(this, 0));
        LinearLayout linearLayout2 = this.saveSignLayout;
        if (linearLayout2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("lySaveSign");
            throw null;
        }
        linearLayout2.setOnClickListener(new ActionClickListener(this, 1));
        LinearLayout linearLayout3 = this.savePdfLayout;
        if (linearLayout3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("lySaveSignPdf");
            throw null;
        }
        linearLayout3.setOnClickListener(new ActionClickListener(this, 2));
        LinearLayout linearLayout4 = this.cancelLayout;
        if (linearLayout4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("lyCancel");
            throw null;
        }
        linearLayout4.setOnClickListener(new ActionClickListener(this, 3));
        return view;
    }
}
