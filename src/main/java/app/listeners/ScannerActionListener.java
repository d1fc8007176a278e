/*
 * Routes a view click to one of three unrelated actions and casts the three shared Object fields
 * to whatever types the chosen branch expects. Because of this, a wrong pairing of kind and
 * arguments fails with a ClassCastException on click, not on construction. The stamp branch
 * rewrites an image file in place and shows it again, and the signature branch changes widget
 * selection and brush state on the activity. The scanner branch runs availability checks (device
 * RAM, a once-per-process module install request, Play services version, and whether the scan
 * activity resolves) and ends with either a failed task or a task holding an IntentSender. That
 * task gets the same success and failure listeners on the main thread, and success is routed to
 * the caller's ActivityResultLauncher.
 */
package app.listeners;

import app.gallery.FileBrowserViewModel;
import app.gallery.ResultHandler;

import scanconfig.ScannerConfig;

import android.app.ActivityManager;
import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import com.google.mlkit.vision.documentscanner.internal.GmsDocumentScanningDelegateActivity;
import com.lorbevik.maker.creator.SingnatureMaker.SignatureMakerActivity;
import com.lorbevik.maker.creator.SingnatureMaker.SignatureView;
import com.lorbevik.maker.creator.StampViewActivity;
import com.lorbevik.maker.creator.StamponDocument.pdfviewer.pdfeditor.stampondocument.StamponDocumentActivity;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import scanlog.ScanErrorCode;
import scanlog.ScanUiEvent;
import scanlog.PendingIntentFlags;
import scanlog.ScannerWrapper;
import scanlog.ConfigBuilder;
import app.signature.BrushModel;
import brushes.BrushPicker;
import docscan.DocumentScanner;
import docscan.ScannerCallbacks;
import scanoptions.ScannerOptions;
import gmscommon.ActionCallback;
import gmscommon.ScannerClientKey;
import com.google.android.gms.tasks.Task;
import java.util.concurrent.Executor;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.tasks.Tasks;
import errors.ScannerUnavailableException;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import scanmodule.FeatureRequest;
import scanmodule.FeatureSet;
import scanmodule.Features;
import com.google.android.gms.common.internal.Preconditions;
import api.ApiModule;
import api.ApiOptions;
import api.ApiRegistry;
import api.ApiSettings;
import moduleinstall.DocumentScanningClient;
import moduleinstall.ScannerComparator;
import moduleinstall.ScannerRequest;
import moduleresult.ScannerResult;
import apicall.ApiRequestBuilder;
import features.ScanFeature;
import remote.AtomicRefWrapper;
import androidx.activity.result.ActivityResultLauncher;
import callbacks.ScanResultListener;
import handlers.ScanFailureListener;

/**
 * Click handler shared by several screens; {@code kind} selects the action:
 * 0 rotates and reloads a stamp image, 1 switches the signature maker to pen mode,
 * anything else starts the document scanner.
 */
public final class ScannerActionListener implements View.OnClickListener {
    /**
     * Branch selector read on every click; it is final, so one listener instance always performs
     * the same action.
     */
    public final int kind;
    /**
     * For kind 0 this is the image file path (String), for kind 1 the SignatureMakerActivity, and
     * otherwise the DocumentScanner.
     */
    public final Object target;
    /**
     * For kind 0 a Ref.ObjectRef holding the ImageView to refresh, for kind 1 a Ref.ObjectRef
     * holding the brush list, and otherwise the StamponDocumentActivity used as context.
     */
    public final Object holder;
    /**
     * For kind 0 the StampViewActivity, for kind 1 the BrushPicker whose selectedPosition indexes
     * the brush list, and otherwise the ActivityResultLauncher that receives the scan
     * IntentSender.
     */
    public final Object owner;

    public ScannerActionListener(Object target, Object holder, Object owner, int kind) {
        this.kind = kind;
        this.target = target;
        this.holder = holder;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // Everything runs inside one try so that checked exceptions, such as the IOException from
        // the file stream in case 0, can leave onClick unchanged through sneakyThrow.
        try {
            Object holder = this.holder;
            Object target = this.target;
            Object owner = this.owner;
            switch (kind) {
                case 0: {
                    String imagePath = (String) target;
                    if (imagePath != null) {
                        FileBrowserViewModel firebaseAnalytics = (FileBrowserViewModel) ((StampViewActivity) owner).viewModel.getValue();
                        // The file is decoded, rotated and written back to the same path, so
                        // repeated clicks keep turning the stored image by another quarter turn.
                        Bitmap decodeFile = BitmapFactory.decodeFile(imagePath);
                        Matrix matrix = new Matrix();
                        // A -90 degree rotation turns the image a quarter turn counter-clockwise,
                        // so width and height swap, for example 400x300 becomes 300x400.
                        matrix.postRotate(-90.0f);
                        // Passing the full width and height with the matrix creates a new rotated
                        // bitmap, and the true flag turns on bilinear filtering.
                        Bitmap createBitmap = Bitmap.createBitmap(decodeFile, 0, 0, decodeFile.getWidth(), decodeFile.getHeight(), matrix, true);
                        Intrinsics.checkNotNullExpressionValue(createBitmap, "createBitmap(...)");
                        FileOutputStream fileOutputStream = new FileOutputStream(imagePath);
                        // PNG is lossless, so the 100 quality value has no effect on the output,
                        // and rotating again does not degrade the pixels.
                        createBitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                        fileOutputStream.flush();
                        fileOutputStream.close();
                    }
                    // The image is read back from disk rather than reusing createBitmap, so the
                    // ImageView shows exactly what the file now contains.
                    Bitmap decodeFile2 = BitmapFactory.decodeFile(imagePath);
                    // The ImageView comes through a Ref.ObjectRef, so this reads whatever view is
                    // in that shared holder at click time.
                    ImageView imageView = (ImageView) ((Ref.ObjectRef) holder).element;
                    imageView.setImageBitmap(decodeFile2);
                    break;
                }
                case 1: {
                    SignatureMakerActivity signatureMakerActivity = (SignatureMakerActivity) target;
                    View view2 = signatureMakerActivity.signatureView;
                    if (view2 == null) {
                        // Each lateinit-style view field is checked before use, and an unset one
                        // raises UninitializedPropertyAccessException naming the field; the
                        // following throw only ends the branch for flow analysis.
                        Intrinsics.throwUninitializedPropertyAccessException("signatureView");
                        throw null;
                    }
                    // Shows the drawing surface (VISIBLE) and, further down, hides the typed-text
                    // view (GONE), which switches the screen from text entry to drawing.
                    view2.setVisibility(0);
                    ImageView imageView2 = signatureMakerActivity.eraserButton;
                    if (imageView2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("eraserButton");
                        throw null;
                    }
                    imageView2.setSelected(false);
                    View view3 = signatureMakerActivity.textSign;
                    if (view3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("textSign");
                        throw null;
                    }
                    view3.setVisibility(8);
                    // isDrawMode is set together with the deselection of the text button so that
                    // the activity's other handlers see pen mode.
                    signatureMakerActivity.isDrawMode = true;
                    ImageView imageView3 = signatureMakerActivity.textBtn;
                    if (imageView3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("textBtn");
                        throw null;
                    }
                    imageView3.setSelected(false);
                    // The previous brush is restored first; the else branch below replaces it only
                    // when the pen was not already selected.
                    signatureMakerActivity.selectBrush = signatureMakerActivity.lastBrush;
                    View view4 = signatureMakerActivity.penLayout;
                    if (view4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("penLayout");
                        throw null;
                    }
                    // A second tap on an already selected pen opens or closes the brush container,
                    // while the first tap applies the picker's current brush.
                    if (view4.isSelected()) {
                        CardView cardView = signatureMakerActivity.brushContainer;
                        if (cardView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("brushContainer");
                            throw null;
                        }
                        signatureMakerActivity.toggleView(cardView);
                    } else {
                        List list = (List) ((Ref.ObjectRef) holder).element;
                        BrushPicker brushPicker = (BrushPicker) owner;
                        int position = brushPicker.selectedPosition;
                        // The picker's selectedPosition must be a valid index into the shared
                        // list, otherwise get throws IndexOutOfBoundsException, which leaves
                        // onClick.
                        BrushModel brushModel = (BrushModel) list.get(position);
                        signatureMakerActivity.selectBrush = brushModel;
                        SignatureView signatureView = signatureMakerActivity.signatureView;
                        if (signatureView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("signatureView");
                            throw null;
                        }
                        // A null list entry is reported as an unset selectBrush, after it has
                        // already been stored on the activity.
                        if (brushModel == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("selectBrush");
                            throw null;
                        }
                        signatureView.setBrushStyle(brushModel);
                        ImageView imageView4 = signatureMakerActivity.penLayout;
                        if (imageView4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("penLayout");
                            throw null;
                        }
                        imageView4.setSelected(true);
                    }
                    // The pen is marked selected and the eraser made visible on both paths, so the
                    // next tap takes the toggle branch.
                    ImageView imageView5 = signatureMakerActivity.penLayout;
                    if (imageView5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("penLayout");
                        throw null;
                    }
                    imageView5.setSelected(true);
                    ImageView imageView6 = signatureMakerActivity.eraserButton;
                    if (imageView6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("eraserButton");
                        throw null;
                    }
                    imageView6.setVisibility(0);
                    break;
                }
                default: {
                    int i2 = StamponDocumentActivity.INITIAL_STATE;
                    DocumentScanner scanner = (DocumentScanner) target;
                    // Both timestamps are taken once at click time and passed to every logError
                    // call, so failures are logged against the moment the scan was requested.
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    long currentTimeMillis = System.currentTimeMillis();
                    StamponDocumentActivity stamponDocumentActivity = (StamponDocumentActivity) holder;
                    Context applicationContext = stamponDocumentActivity.getApplicationContext();
                    ConfigBuilder configBuilder = new ConfigBuilder();
                    ScannerConfig scannerConfig = new ScannerConfig();
                    // The scanner's loggingContext is copied into a fresh config for each click,
                    // and the UI-create event is logged before any availability check runs.
                    scannerConfig.loggingContext = scanner.loggingContext;
                    configBuilder.scannerWrapper = new ScannerWrapper(scannerConfig);
                    ActionCallback actionCallback = new ActionCallback(configBuilder);
                    ScanUiEvent scanUiEvent = ScanUiEvent.ON_DEVICE_DOCUMENT_SCANNER_UI_CREATE;
                    scanner.logger.log(actionCallback, scanUiEvent);
                    ActivityManager activityManager = (ActivityManager) applicationContext.getSystemService("activity");
                    Task tasks;
                    // Each failed check leaves a failed task; null means the scanner can be started.
                    availability: {
                        if (activityManager != null) {
                            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
                            activityManager.getMemoryInfo(memoryInfo);
                            // totalMem is in bytes and is divided by 1024 three times to get GB;
                            // for example 2147483648 bytes gives 2.0, which passes, while 1.5 is
                            // below 1.7 and fails.
                            float f = memoryInfo.totalMem / 1024.0f;
                            float f2 = f / 1024.0f;
                            float f3 = f2 / 1024.0f;
                            StringBuilder sb = new StringBuilder();
                            sb.append("total RAM (GB) = ");
                            sb.append(f3);
                            String sb2 = sb.toString();
                            // The debug line is only built into the log when the tag is loggable
                            // at DEBUG level (3).
                            if (Log.isLoggable("GmsDocumentScannerImpl", 3)) {
                                Log.d("GmsDocumentScannerImpl", sb2);
                            }
                            if (f3 < 1.7f) {
                                scanner.logError(ScanErrorCode.LOW_MEMORY, elapsedRealtime, currentTimeMillis);
                                tasks = Tasks.forException(new ScannerUnavailableException("Device RAM is below the minimal requirement for this feature: 1.7 GB"));
                                break availability;
                            }
                        }
                        // The static flag makes the module install request happen once per
                        // process, and it is set after the request is issued, even when the
                        // request fails.
                        if (!DocumentScanner.moduleInstallRequested) {
                            Feature feature2 = Features.scannerFeature;
                            ArrayList arrayList = new ArrayList();
                            Feature[] featureArr = scanner.features;
                            arrayList.add(new FeatureRequest(featureArr));
                            Preconditions.checkArgument(!arrayList.isEmpty(), "APIs must not be empty.");
                            ApiOptions apiOptions = ApiRegistry.noOptions;
                            ApiSettings initSettings = ApiSettings.defaultSettings;
                            ScannerClientKey scannerClientKey = DocumentScanningClient.clientKey;
                            DocumentScanningClient documentScanningClient = new DocumentScanningClient(applicationContext, scannerClientKey, apiOptions, initSettings);
                            ScannerComparator scannerComparator = ScannerComparator.instance;
                            // Collecting into a TreeSet with the comparator removes duplicate
                            // features and orders them before they are sent in the request.
                            TreeSet treeSet = new TreeSet(scannerComparator);
                            Iterator it = arrayList.iterator();
                            while (it.hasNext()) {
                                ApiModule apiModule = (ApiModule) it.next();
                                Collections.addAll(treeSet, apiModule.getFeatures());
                            }
                            ArrayList arrayList2 = new ArrayList(treeSet);
                            ScannerRequest scannerRequest = new ScannerRequest(arrayList2, true, null, null);
                            // With no features, no remote call is made, and an already completed
                            // result stands in.
                            if (scannerRequest.features.isEmpty()) {
                                tasks = Tasks.forResult(new ScannerResult(0, false));
                            } else {
                                ApiRequestBuilder apiRequestBuilder = new ApiRequestBuilder();
                                apiRequestBuilder.features = new Feature[]{ScanFeature.moduleFeature};
                                apiRequestBuilder.autoResolveMissingFeatures = true;
                                apiRequestBuilder.methodKey = 27304;
                                AtomicRefWrapper atomicRefWrapper = new AtomicRefWrapper();
                                atomicRefWrapper.request = scannerRequest;
                                apiRequestBuilder.remoteCall = atomicRefWrapper;
                                // This install task only gets the failure listener below; tasks is
                                // reassigned by the version check that follows, so the install
                                // outcome never reaches the click's result listeners.
                                tasks = documentScanningClient.execute(0, apiRequestBuilder.build());
                            }
                            FeatureSet featureSet = FeatureSet.instance;
                            tasks.getClass();
                            tasks.addOnFailureListener(TaskExecutors.MAIN_THREAD, featureSet);
                            DocumentScanner.moduleInstallRequested = true;
                        }
                        GoogleApiAvailabilityLight playServicesUtil = GoogleApiAvailabilityLight.getInstance();
                        playServicesUtil.getClass();
                        int gmsVersion = playServicesUtil.getApkVersion(applicationContext);
                        String str = "gmsVersion=" + gmsVersion;
                        if (Log.isLoggable("GmsDocumentScannerImpl", 3)) {
                            Log.d("GmsDocumentScannerImpl", str);
                        }
                        // The scanner needs both a Play services version at or above this number
                        // and an activity that resolves for the scan action; if either is missing,
                        // execution falls through to the version-too-old error.
                        if (gmsVersion >= 233900000) {
                            PackageManager packageManager = applicationContext.getPackageManager();
                            boolean isAvailable = new Intent().setPackage("com.google.android.gms")
                                    .setAction("com.google.android.gms.mlkit.ACTION_SCAN_DOCUMENT")
                                    .resolveActivity(packageManager) != null;
                            String str2 = "isDocScanActivityAvailable=" + isAvailable;
                            if (Log.isLoggable("GmsDocumentScannerImpl", 3)) {
                                Log.d("GmsDocumentScannerImpl", str2);
                            }
                            if (isAvailable) {
                                tasks = null;
                                break availability;
                            }
                        }
                        scanner.logError(ScanErrorCode.GOOGLE_PLAY_SERVICES_VERSION_TOO_OLD, elapsedRealtime, currentTimeMillis);
                        tasks = Tasks.forException(new ScannerUnavailableException("Feature not available in the current version of the Google Play services"));
                    }
                    if (tasks == null) {
                        // The callbacks binder is tagged with the callbacks interface descriptor
                        // and placed in a Bundle, so the scanner UI can call back into this
                        // process.
                        ScannerCallbacks callbacks = new ScannerCallbacks(4);
                        callbacks.attachInterface(callbacks, "com.google.mlkit.vision.docscan.ui.aidls.IDocumentScannerCallbacks");
                        Bundle bundle = new Bundle();
                        bundle.putBinder("bundle_binder_extra_callbacks", callbacks);
                        Intent gmsIn = new Intent(stamponDocumentActivity, (Class<?>) GmsDocumentScanningDelegateActivity.class);
                        // URIs are requested in the result intent, and the options from
                        // scanner.options are copied into extras one by one, so changing
                        // ScannerOptions affects only the fields listed here.
                        Intent intent = gmsIn.putExtra("boolean_extra_request_uris_in_result_intent", true);
                        Intent intent2 = new Intent();
                        Intent intent3 = intent2.putParcelableArrayListExtra("uri_array_extra_initial_image_uris", (ArrayList) null);
                        Intent intent4 = intent3.putExtra("int_extra_default_capture_mode", 1).putExtra("boolean_extra_flash_mode_change_allowed", true);
                        ScannerOptions options = scanner.options;
                        Intent intent5 = intent.putExtras(intent4.putExtra("boolean_extra_gallery_import_allowed", options.galleryImportAllowed).putExtra("int_extra_page_limit_max", options.pageLimitMax).putExtra("boolean_extra_page_edit_listener_enabled", false).putExtra("int_array_extra_result_formats", options.resultFormats).putExtra("boolean_extra_enable_all_new_features_by_default", options.enableAllNewFeaturesByDefault).putExtra("boolean_extra_filter_allowed", options.filterAllowed).putExtra("boolean_extra_shadow_removal_allowed", options.shadowRemovalAllowed).putExtra("boolean_extra_stain_removal_allowed", options.stainRemovalAllowed)).setFlags(1).putExtra("bundle_binder_extra_callbacks", bundle);
                        String packageName = applicationContext.getPackageName();
                        // When the running package is the Play services package itself, the
                        // delegate intent is replaced with one aimed straight at its scanning
                        // activity.
                        if (packageName.equals("com.google.android.gms")) {
                            intent5 = GmsDocumentScanningDelegateActivity.C(applicationContext, intent5).setComponent(new ComponentName("com.google.android.gms", "com.google.android.gms.mlkit.docscan.ui.DocumentScanningActivity"));
                        }
                        // Each scan takes the next value of the static counter as its
                        // PendingIntent request code, so successive scans do not reuse an earlier
                        // PendingIntent.
                        int i5 = DocumentScanner.requestCounter;
                        DocumentScanner.requestCounter = i5 + 1;
                        ClipData clipData = PendingIntentFlags.emptyClipData;
                        // An explicit component is required; the delegate activity class or the
                        // explicit ComponentName above provides one.
                        boolean hasComponent = intent5.getComponent() != null;
                        if (!hasComponent) {
                            throw new IllegalArgumentException("Must set component on Intent.");
                        }
                        // The immutable flag is required, and combining it with a mutability flag
                        // is rejected, so exactly one of the two states must hold before the
                        // PendingIntent is built.
                        boolean immutable = PendingIntentFlags.isFlagSet(67108864, 67108864);
                        boolean mutable = PendingIntentFlags.isFlagSet(0, 1);
                        if (mutable) {
                            if (immutable) {
                                throw new IllegalArgumentException("Cannot set mutability flags if PendingIntent.FLAG_IMMUTABLE is set.");
                            }
                        } else if (!immutable) {
                            throw new IllegalArgumentException("Must set PendingIntent.FLAG_IMMUTABLE for SDK >= 23 if no parts of intent are mutable.");
                        }
                        // The PendingIntent is built from a copy so the prepared intent5 stays
                        // unchanged.
                        Intent intent6 = new Intent(intent5);
                        // When the immutable check reports false, each still-empty part of the
                        // copy (package, action, category, data, clip) gets a placeholder, so that
                        // part cannot be filled in later by whoever sends the PendingIntent.
                        if (!PendingIntentFlags.isFlagSet(67108864, 67108864)) {
                            if (intent6.getPackage() == null) {
                                intent6.setPackage(intent6.getComponent().getPackageName());
                            }
                            if (!PendingIntentFlags.isFlagSet(0, 3) && intent6.getAction() == null) {
                                intent6.setAction("");
                            }
                            if (!PendingIntentFlags.isFlagSet(0, 9) && intent6.getCategories() == null) {
                                intent6.addCategory("");
                            }
                            if (!PendingIntentFlags.isFlagSet(0, 5) && intent6.getData() == null) {
                                intent6.setDataAndType(Uri.EMPTY, "*/*");
                            }
                            if (!PendingIntentFlags.isFlagSet(0, 17) && intent6.getClipData() == null) {
                                intent6.setClipData(PendingIntentFlags.emptyClipData);
                            }
                        }
                        // FLAG_IMMUTABLE (67108864) is passed, and a null result is turned into a
                        // failed task with UNKNOWN_ERROR logged.
                        PendingIntent activity = PendingIntent.getActivity(stamponDocumentActivity, i5, intent6, 67108864);
                        if (activity == null) {
                            scanner.logError(ScanErrorCode.UNKNOWN_ERROR, elapsedRealtime, currentTimeMillis);
                            tasks = Tasks.forException(new ScannerUnavailableException("Failed to create IntentSender"));
                        } else {
                            tasks = Tasks.forResult(activity.getIntentSender());
                        }
                    }
                    // Every path above leaves tasks non-null, so both listeners are always
                    // attached; failed checks reach only the failure listener, and a ready
                    // IntentSender goes to the launcher.
                    ActivityResultLauncher appNavigatorImpl = (ActivityResultLauncher) owner;
                    ResultHandler host = new ResultHandler(appNavigatorImpl, 9);
                    ScanResultListener resultListener = new ScanResultListener(host, 11);
                    Executor executor = TaskExecutors.MAIN_THREAD;
                    tasks.addOnSuccessListener(executor, resultListener);
                    tasks.addOnFailureListener(executor, new ScanFailureListener(16));
                    break;
                }
            }
        } catch (Throwable throwable) {
            // The caught throwable is rethrown as-is, without wrapping, so callers see the
            // original exception type.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions (such as from writing the rotated image) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
