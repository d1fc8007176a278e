/*
 * Gathers many small interface implementations into one class that carries an int kind, alongside
 * static helpers that launch intents. launchOverlay turns a LaunchIntentInfo into an Intent. It
 * either uses a ready-made intent or builds a VIEW intent from URL, MIME type, package, component
 * and flags, then applies config-driven extras. It hands off to launch, which either opens the
 * data URI or starts the activity and reports the outcome to the listener and callback. The
 * remaining methods are one-line adapters: fixed default Settings, an identity transform,
 * reflective asset and path calls, ByteBuffer media sources, a new ConcurrentSkipListMap and the
 * system clock. Only toString reads kind.
 */
package app.launch;

import activity.ActivityHolder;

import adconfig.AdConfig;

import adlog.AdLogger;

import adservices.AdServices;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.internal.ads.w7_2;
import com.google.android.gms.internal.ads.z7_2;

import common.DebugLog;
import common.IntentHelper;

import factory.ObjectFactory;

import hooks.ActivityHook;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ConcurrentSkipListMap;

import media.ByteBufferDataSource;
import media.MediaSourceInitializer;

import org.json.JSONObject;

import overlay.LaunchIntentInfo;
import overlay.LaunchListener;
import overlay.LaunchResultCallback;

import policy.ClientPolicy;

import reflection.ReflectionUtils;

import request.SettingsRequest;

import session.SessionLimits;

import settings.Settings;
import settings.SettingsParser;

import settingsmodel.EmptyData;
import settingsmodel.FeatureFlags;

import splitpath.PathElementMaker;

import supply.DataSupplier;

import timing.TimeSource;

import transform.Transform;

public final class IntentLauncher implements TimeSource, Transform, MediaSourceInitializer, ObjectFactory, DataSupplier, SettingsParser, PathElementMaker, ClientPolicy, ActivityHook {
    /**
     * Chooses the label toString returns; no other method reads it.
     */
    public final int kind;

    public IntentLauncher(int kind) {
        this.kind = kind;
    }

    /**
     * Ignores the request and returns fixed defaults: an expiry one hour ahead (3600000 ms = 60 ×
     * 60 × 1000) plus fixed session limits, feature flags and numeric settings.
     */
    public static Settings createDefaultConfig(SettingsRequest request) {
        SessionLimits limits = new SessionLimits(8, 8);
        FeatureFlags flags = new FeatureFlags(true, false, false);
        return new Settings(System.currentTimeMillis() + 3600000L, limits, flags, 10.0, 1.2, 60);
    }

    /**
     * Returns true only on success: in URI mode when openUri reports 5, otherwise when
     * startActivity returns normally. Only ActivityNotFoundException is caught; any other
     * exception reaches the caller.
     */
    public static final boolean launch(Context context, Intent intent, LaunchListener listener, LaunchResultCallback callback, boolean openAsUri) {
        if (openAsUri) {
            Uri data = intent.getData();
            int result;
            try {
                IntentHelper helper = AdServices.instance.intentHelper;
                // The listener hears of a launch whenever openUri returns without throwing, even
                // when the code it returns is not 5.
                result = IntentHelper.openUri(context, data);
                if (listener != null) {
                    listener.onLaunched();
                }
            } catch (ActivityNotFoundException e) {
                AdLogger.warn(e.getMessage());
                // A missing activity is reported to the callback as code 6, and the method then
                // returns false.
                result = 6;
            }

            if (callback != null) {
                callback.onUriLaunchResult(result);
            }

            return result == 5;
        } else {
            try {
                DebugLog.verbose("Launching an intent: " + intent.toURI());
                IntentHelper helper = AdServices.instance.intentHelper;
                // The listener and callback are notified only after startActivity returns, so a
                // start that throws never reports a launch.
                IntentHelper.startActivity(context, intent);
                if (listener != null) {
                    listener.onLaunched();
                }

                if (callback != null) {
                    callback.onIntentLaunchResult(true);
                }

                return true;
            } catch (ActivityNotFoundException e) {
                AdLogger.warn(e.getMessage());
                if (callback != null) {
                    callback.onIntentLaunchResult(false);
                }

                return false;
            }
        }
    }

    public static final boolean launchOverlay(Context context, LaunchIntentInfo info, LaunchListener listener, LaunchResultCallback callback) {
        // A null info fails at once with a warning, before any intent is built or config is read.
        if (info == null) {
            AdLogger.warn("No intent data for launcher overlay.");
            return false;
        } else {
            z7_2.a(context);
            boolean openAsUri = info.openAsUri;
            Intent intent = info.intent;
            // A prebuilt intent is launched unchanged; the URL, package, component, flag and
            // config-driven settings below apply only to intents built here.
            if (intent != null) {
                return launch(context, intent, listener, callback, openAsUri);
            } else {
                intent = new Intent();
                String url = info.url;
                // Without a URL the freshly built intent is dropped and the launch fails.
                if (TextUtils.isEmpty(url)) {
                    AdLogger.warn("Open GMSG did not contain a URL.");
                    return false;
                } else {
                    String value = info.mimeType;
                    // setData clears any type already set, while setDataAndType sets both, so the
                    // MIME type is set only when one is given.
                    if (!TextUtils.isEmpty(value)) {
                        intent.setDataAndType(Uri.parse(url), value);
                    } else {
                        intent.setData(Uri.parse(url));
                    }

                    intent.setAction("android.intent.action.VIEW");
                    value = info.packageName;
                    if (!TextUtils.isEmpty(value)) {
                        intent.setPackage(value);
                    }

                    value = info.componentName;
                    if (!TextUtils.isEmpty(value)) {
                        // Component names take the form package/class. The split limit of 2 keeps
                        // any further slashes in the class part, e.g. "a.b/c/D" gives "a.b" and
                        // "c/D". A value with no slash fails the launch.
                        String[] parts = value.split("/", 2);
                        if (parts.length < 2) {
                            AdLogger.warn("Could not parse component name from open GMSG: " + value);
                            return false;
                        }

                        intent.setClassName(parts[0], parts[1]);
                    }

                    value = info.flags;
                    if (!TextUtils.isEmpty(value)) {
                        int flags;
                        try {
                            // Flags are parsed as a decimal integer; a value that fails to parse
                            // adds 0, which changes nothing, and the launch continues.
                            flags = Integer.parseInt(value);
                        } catch (NumberFormatException e) {
                            flags = 0;
                            AdLogger.warn("Could not parse intent flags.");
                        }

                        intent.addFlags(flags);
                    }

                    // The first config flag wins: when it is true, a fixed intent flag and the
                    // opt-out extra are added and prepareIntent is skipped. The second flag is
                    // read only when the first is false.
                    w7_2 flag = z7_2.j4;
                    AdConfig config = AdConfig.instance;
                    if ((Boolean)config.flags.get(flag)) {
                        intent.addFlags(268435456);
                        intent.putExtra("android.support.customtabs.extra.user_opt_out", true);
                    } else {
                        flag = z7_2.i4;
                        if ((Boolean)config.flags.get(flag)) {
                            IntentHelper helper = AdServices.instance.intentHelper;
                            IntentHelper.prepareIntent(context, intent);
                        }
                    }

                    return launch(context, intent, listener, callback, openAsUri);
                }
            }
        }
    }

    /**
     * Calls AssetManager.addAssetPath by reflection with the file's path and returns the int
     * cookie; a null result throws NullPointerException on unboxing, after the log line.
     */
    public static final int addAssetPath(AssetManager assets, File extractedFile) {
        Integer cookie = (Integer) ReflectionUtils.invoke(assets, "addAssetPath", Integer.class, String.class, extractedFile.getPath());
        Log.d("SplitCompat", "addAssetPath completed with " + cookie);
        return cookie;
    }

    @Override
    public Settings buildConfig(SettingsRequest request, JSONObject json) {
        // Ignores the JSON and returns the same defaults as createDefaultConfig.
        return createDefaultConfig(request);
    }

    @Override
    public Object apply(Object value) {
        return value;
    }

    @Override
    public Object[] makePathElements(Object obj, ArrayList files, ArrayList optimizedDirectories) {
        // Invokes makePathElements on obj by reflection with only the file list;
        // optimizedDirectories is not passed on.
        return (Object[]) ReflectionUtils.invoke(obj, "makePathElements", Object[].class, List.class, files);
    }

    @Override
    public Object createEmptyData() {
        return new EmptyData();
    }

    @Override
    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    @Override
    public void onEvent(ActivityHolder activityHolder) {
    }

    /**
     * Synchronized on this instance, so calls do not interleave their asset additions. Every
     * element must be a File, or iteration throws ClassCastException.
     */
    public synchronized void addAssetPaths(Context context, HashSet extraFiles) {
        AssetManager assets = context.getAssets();

        for (File file : (HashSet<File>) extraFiles) {
            addAssetPath(assets, file);
        }

    }

    @Override
    public void setRetrieverSource(MediaMetadataRetriever retriever, Object source) {
        // The source must be a ByteBuffer; it is wrapped so metadata is read from memory.
        retriever.setDataSource(new ByteBufferDataSource((ByteBuffer)source));
    }

    @Override
    public void setExtractorSource(MediaExtractor extractor, Object source) throws IOException {
        extractor.setDataSource(new ByteBufferDataSource((ByteBuffer)source));
    }

    @Override
    public Object construct() {
        // Each call returns a new, empty sorted map that supports concurrent access.
        return new ConcurrentSkipListMap<>();
    }

    @Override
    public String toString() {
        // Only kinds 11 and 17 have their own labels; every other kind falls back to Object's
        // default.
        switch (this.kind) {
            case 11:
                return "IdentityFunction";
            case 17:
                return "Adobe XMP Core 5.1.0-jc003";
            default:
                return super.toString();
        }
    }
}
