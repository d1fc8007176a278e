/*
 * Wires the two cards of the stamp-on-document screen. The pdf_edit card gets a ClickAction. The
 * pdf_scan card gets a ScannerActionListener holding an ML Kit document scanner client and an
 * activity-result launcher whose result goes to a TaskContinuation.
 */
package com.lorbevik.maker.creator.StamponDocument.pdfviewer.pdfeditor.stampondocument;

import app.gallery.ClickAction;

import kotlin.jvm.internal.Intrinsics;

import androidx.core.view.ViewCompat;

import com.google.mlkit.vision.documentscanner.GmsDocumentScannerOptions;
import com.google.mlkit.vision.documentscanner.GmsDocumentScanning;

import android.os.Bundle;

import androidx.cardview.widget.CardView;

import com.lorbevik.maker.creator.R;

import androidx.activity.EdgeToEdge;

import app.listeners.ScannerActionListener;

import androidx.activity.result.ActivityResultLauncher;

import androidx.appcompat.app.AppCompatActivity;


import insets.InsetsPaddingListener;

import androidx.activity.result.contract.ActivityResultContracts;

import com.google.mlkit.vision.documentscanner.GmsDocumentScanner;

import tasks.TaskContinuation;

public final class StamponDocumentActivity extends AppCompatActivity {
    public static final int INITIAL_STATE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_stamponpdfmain);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.cl), new InsetsPaddingListener());
        CardView cardView = (CardView) findViewById(R.id.pdf_edit);
        // Throws at once if findViewById found no such view.
        Intrinsics.checkNotNullParameter(cardView, "<set-?>");
        cardView.setOnClickListener(new ClickAction(this, 17));
        GmsDocumentScannerOptions.Builder config = new GmsDocumentScannerOptions.Builder();
        // The scanner returns at most two pages per scan.
        config.setPageLimit(2);
        // The formats are {102, 101}: PDF, then JPEG.
        config.setResultFormats(102, 101);
        // Lets the user pick images from the gallery as well as capture them.
        config.setGalleryImportAllowed(true);
        GmsDocumentScanner scannerSession = GmsDocumentScanning.getClient(config.build());
        ActivityResultContracts.StartIntentSenderForResult contract = new ActivityResultContracts.StartIntentSenderForResult();
        // registerForActivityResult must run while the activity is being created. Registering
        // after it has started throws IllegalStateException, so this cannot move into the click
        // handler.
        ActivityResultLauncher launcher = registerForActivityResult(contract, new TaskContinuation(this, 10));
        CardView cardView2 = (CardView) findViewById(R.id.pdf_scan);
        Intrinsics.checkNotNullParameter(cardView2, "<set-?>");
        cardView2.setOnClickListener(new ScannerActionListener(scannerSession, this, launcher, 2));
    }
}
