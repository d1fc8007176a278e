package com.lorbevik.maker.creator.StamponDocument.pdfviewer.pdfeditor.stampondocument;

import app.gallery.ClickAction;

import checks.Intrinsics;

import viewcompat.ViewCompat;
import viewcompat.ViewTags;

import scanner.ScannerConfig;
import scanner.ScannerOptions;

import android.os.Bundle;

import androidx.cardview.widget.CardView;

import com.lorbevik.maker.creator.R;

import edgetoedge.EdgeToEdgeHelper;

import app.listeners.ScannerActionListener;

import result.ActivityResultLauncher;
import result.ScannerHost;

import appcompat.ActivityHolder;

import java.util.Arrays;
import java.util.WeakHashMap;

import handlers.ErrorHandler;

import contracts.ActivityResultContract;

import session.ScannerSession;

import tasks.TaskContinuation;

public final class StamponDocumentActivity extends ActivityHolder {
    public static final int INITIAL_STATE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdgeHelper.enable(this);
        setContentView(R.layout.activity_stamponpdfmain);
        WeakHashMap tags = ViewTags.tags;
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.cl), new ErrorHandler(15));
        CardView cardView = (CardView) findViewById(R.id.pdf_edit);
        Intrinsics.checkNotNullParameter(cardView, "<set-?>");
        cardView.setOnClickListener(new ClickAction(this, 17));
        // The scanner options are built once here and shared by every tap on the scan card.
        ScannerConfig config = new ScannerConfig();
        config.enabled = false;
        config.maxPages = 2;
        // copyOf pads the array to length 2 with a zero, which the next line replaces, so formats
        // ends as {102, 101}.
        config.formats = Arrays.copyOf(new int[]{102}, 2);
        config.formats[1] = 101;
        config.gallery = true;
        config.camera = true;
        config.multiPage = true;
        config.preview = true;
        ScannerSession scannerSession = new ScannerSession(new ScannerOptions(config));
        ActivityResultContract contract = new ActivityResultContract(5);
        // Registered in onCreate, before either card can be tapped. The scan listener below
        // launches it.
        ActivityResultLauncher launcher = registerForResult(new TaskContinuation(this, 10), contract);
        CardView cardView2 = (CardView) findViewById(R.id.pdf_scan);
        Intrinsics.checkNotNullParameter(cardView2, "<set-?>");
        cardView2.setOnClickListener(new ScannerActionListener(scannerSession, this, (ScannerHost) launcher, 2));
    }
}
