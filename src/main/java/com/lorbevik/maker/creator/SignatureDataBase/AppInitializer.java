/*
 * Gathers unrelated static helpers and interface callbacks that share no fields, so they can be
 * called in any order. The one internal chain is n, which hands a fresh element factory to
 * installNativeLibraryPaths. That method reads the class loader's private pathList by reflection,
 * appends new library directories, then builds and stores path elements for them. Every other
 * member works only on its arguments or returns a fixed value.
 */
package com.lorbevik.maker.creator.SignatureDataBase;

import C3.q_2;

import F2.P_2;

import G2.i_2;

import O5.r_2;

import Q7.l_2;

import R7.s_2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.Selection;
import android.webkit.CookieManager;

import com.google.android.gms.internal.ads.tB;
import com.google.firebase.components.ComponentRegistrar;

import j0.t_2;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

import t3.p6_2;
import t3.q6_2;

public class AppInitializer implements J4.f_2, r_2, C3.h_2, d8.c_2, t4.e_2, H4.a_2 {
    public static s_2 createBuffer(int size) {
        // Clamps the request into 4096..1048576. A size of 100 gives 4096, 50000 stays 50000, and
        // 2000000 gives 1048576.
        int bufferSize = Math.min(1048576, Math.max(4096, size));
        return new s_2(new e9.c_2(), bufferSize);
    }

    public static l_2 openConnection2(String url) throws IOException {
        // The cast assumes an http or https URL. connect throws IOException when no connection can
        // be made, so the wrapper is only built around a connected GET.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("GET");
        connection.connect();
        return new l_2(connection);
    }

    /**
     * Deletes text around a collapsed cursor, widened to cover whole t_2 spans, and returns true
     * only when something was deleted. With deleteBefore set, selectionStart and selectionEnd
     * count code points to step back and forward from the cursor; otherwise they count chars. If
     * no t_2 span touches the range, the text is left as it is.
     */
    public static boolean deleteSpansAtSelection(l0.b_2 viewAccessibilityDelegateCompat, Editable text, int selectionStart, int selectionEnd, boolean deleteBefore) {
        int cursorStart;
        int rangeEnd;
        if (text == null || selectionStart < 0 || selectionEnd < 0) {
            return false;
        }
        cursorStart = Selection.getSelectionStart(text);
        int cursorEnd = Selection.getSelectionEnd(text);
        // Only a caret with no selected text is handled; a missing selection or a real selection
        // returns false.
        if (cursorStart == -1 || cursorEnd == -1 || cursorStart != cursorEnd) {
            return false;
        }
        if (deleteBefore) {
            // Walk backwards by code points; an unpaired surrogate makes the range invalid (-1)
            int backwardCount = Math.max(selectionStart, 0);
            int length = text.length();
            backward: {
                // A surrogate pair counts as one step. Example: "a" followed by one pair, cursor
                // 3, count 1. Index 2 is a low surrogate, so waitingForHigh is set; index 1 is the
                // high half, the count drops to 0, and cursorStart ends at 1.
                if (cursorStart >= 0 && length >= cursorStart && backwardCount >= 0) {
                    invalidBackward: while (true) {
                        boolean waitingForHigh = false;
                        while (true) {
                            if (backwardCount == 0) {
                                break backward;
                            }
                            // Running off the front before the count is used up clamps to 0,
                            // unless half a pair is still pending, which makes the range invalid.
                            if (--cursorStart < 0) {
                                if (waitingForHigh) {
                                    break invalidBackward;
                                }
                                cursorStart = 0;
                                break backward;
                            }
                            char ch = text.charAt(cursorStart);
                            if (waitingForHigh) {
                                if (!Character.isHighSurrogate(ch)) {
                                    break invalidBackward;
                                }
                                backwardCount--;
                                break;
                            }
                            if (!Character.isSurrogate(ch)) {
                                backwardCount--;
                                continue;
                            }
                            if (Character.isHighSurrogate(ch)) {
                                break invalidBackward;
                            }
                            waitingForHigh = true;
                        }
                    }
                }
                // Reached only on a failed bounds check or a broken surrogate pair; the -1 makes
                // the method return false below.
                cursorStart = -1;
            }
            // Walk forwards by code points in the same way
            int forwardCount = Math.max(selectionEnd, 0);
            rangeEnd = text.length();
            forward: {
                if (cursorEnd >= 0 && rangeEnd >= cursorEnd && forwardCount >= 0) {
                    invalidForward: while (true) {
                        boolean waitingForLow = false;
                        while (true) {
                            if (forwardCount == 0) {
                                rangeEnd = cursorEnd;
                                break forward;
                            }
                            // Hitting the end leaves rangeEnd at text.length(), so a large count
                            // clamps to the end. A pending high surrogate with no low half makes
                            // the range invalid.
                            if (cursorEnd >= rangeEnd) {
                                if (waitingForLow) {
                                    break invalidForward;
                                }
                                break forward;
                            }
                            char ch = text.charAt(cursorEnd);
                            if (waitingForLow) {
                                if (!Character.isLowSurrogate(ch)) {
                                    break invalidForward;
                                }
                                forwardCount--;
                                cursorEnd++;
                                break;
                            }
                            if (!Character.isSurrogate(ch)) {
                                forwardCount--;
                                cursorEnd++;
                                continue;
                            }
                            if (Character.isLowSurrogate(ch)) {
                                break invalidForward;
                            }
                            cursorEnd++;
                            waitingForLow = true;
                        }
                    }
                }
                rangeEnd = -1;
            }
            if (cursorStart == -1 || rangeEnd == -1) {
                return false;
            }
        } else {
            // Char-count mode only clamps. Cursor 5 with selectionStart 10 and selectionEnd 3 on 6
            // chars gives the range 0..6.
            cursorStart = Math.max(cursorStart - selectionStart, 0);
            rangeEnd = Math.min(cursorEnd + selectionEnd, text.length());
        }
        // getSpans returns the spans that overlap the range; if there are none, the method returns
        // false and nothing changes.
        t_2[] spans = text.getSpans(cursorStart, rangeEnd, t_2.class);
        if (spans == null || spans.length <= 0) {
            return false;
        }
        for (t_2 span : spans) {
            // Widens the range to cover every found span whole. A range of 4..5 with a span at
            // 2..6 deletes 2..6, so no span is left cut in half.
            cursorStart = Math.min(text.getSpanStart(span), cursorStart);
            rangeEnd = Math.max(text.getSpanEnd(span), rangeEnd);
        }
        int deleteStart = Math.max(cursorStart, 0);
        int deleteEnd = Math.min(rangeEnd, text.length());
        // The delete is bracketed by beginBatchEdit and endBatchEdit on the given delegate, so it
        // happens as one batch.
        viewAccessibilityDelegateCompat.beginBatchEdit();
        text.delete(deleteStart, deleteEnd);
        viewAccessibilityDelegateCompat.endBatchEdit();
        return true;
    }

    public static CookieManager getCookieManager() {
        P_2 util = B2.r_2.A.c;
        int myUid = android.os.Process.myUid();
        // Root and system processes get no CookieManager
        if (myUid == 0 || myUid == 1000) {
            return null;
        }
        // Any Throwable from getInstance, errors included, is passed to two reporting calls and
        // turned into null. Callers must therefore expect null here as well as for the uids above.
        try {
            return CookieManager.getInstance();
        } catch (Throwable th) {
            i_2.g("Failed to obtain CookieManager.", th);
            B2.r_2.A.g.h("ApiLevelUtil.getCookieManager", th);
            return null;
        }
    }

    /**
     * Makes the folders of the given library files searchable through the class loader's pathList,
     * edited by reflection. There are two locked steps: append the directories not yet listed to
     * nativeLibraryDirectories, then hand the path elements built for those directories to the
     * nativeLibraryPathElements accessor. An empty set does nothing.
     */
    public static void installNativeLibraryPaths(ClassLoader classLoader, HashSet libraryFiles, t4.g_2 elementFactory) {
        if (libraryFiles.isEmpty()) {
            return;
        }
        // A set, so several libraries in one folder give a single directory entry.
        HashSet parentDirs = new HashSet();
        Iterator it = libraryFiles.iterator();
        while (it.hasNext()) {
            parentDirs.add(((File) it.next()).getParentFile());
        }
        Field pathListField = q6_2.d(classLoader, "pathList");
        Object pathList;
        try {
            pathList = Object.class.cast(pathListField.get(classLoader));
        } catch (Exception e) {
            String fieldName = pathListField.getName();
            String loaderType = classLoader.getClass().getName();
            String valueType = Object.class.getName();
            String message = tB.l("Failed to get value of field ", fieldName, " of type ", loaderType, " on object of type ")
                    .append(valueType).toString();
            // A failed pathList read is rethrown with the original exception as cause, naming the
            // field, the loader class and the expected type.
            throw new J4.l_2(17, message, e);
        }
        Field directoriesField = q6_2.d(pathList, "nativeLibraryDirectories");
        q3.a_2 directoriesAccessor = new q3.a_2(pathList, directoriesField, List.class, 4);
        // Locks on s4.l_2.class so that callers using the same lock cannot interleave between
        // reading the list and writing it back.
        synchronized (s4.l_2.class) {
            Collection collection = (Collection) directoriesAccessor.c();
            ArrayList directories = new ArrayList(collection);
            // After removeAll, parentDirs holds only directories the loader did not list yet.
            // Existing entries keep their order and new ones go at the end. This pruned set is
            // also what the factory receives below, so if every directory was already known it
            // gets an empty list.
            parentDirs.removeAll(directories);
            directories.addAll(parentDirs);
            directoriesAccessor.d(directories);
        }
        ArrayList errors = new ArrayList();
        Object[] elements = elementFactory.b(pathList, new ArrayList(parentDirs), errors);
        // Every IOException the factory collected is attached to one failure, which is thrown
        // before nativeLibraryPathElements is touched. The directory list edited above stays
        // changed.
        if (!errors.isEmpty()) {
            J4.l_2 failure = new J4.l_2("Error in makePathElements", 16);
            Iterator errorIterator = errors.iterator();
            while (errorIterator.hasNext()) {
                IOException error = (IOException) errorIterator.next();
                try {
                    // addSuppressed is called by reflection and any exception from that call is
                    // dropped, so the thrown failure may carry fewer errors than were collected.
                    Throwable.class.getDeclaredMethod("addSuppressed", Throwable.class).invoke(failure, error);
                } catch (Exception ignored) {
                }
            }
            throw failure;
        }
        synchronized (s4.l_2.class) {
            q6_2.a(pathList, "nativeLibraryPathElements", Object.class).f(Arrays.asList(elements));
        }
    }

    @Override
    public List a(ComponentRegistrar componentRegistrar) {
        ArrayList components = new ArrayList();
        for (J4.b_2 component : (List<J4.b_2>) componentRegistrar.getComponents()) {
            String name = component.a;
            if (name != null) {
                component = new J4.b_2(name, component.b, component.c, component.d, component.e, new F5.g_2(name, 6, component), component.g);
            }
            components.add(component);
        }
        return components;
    }

    @Override
    public Object apply(Object obj) {
        // Expects a two-element array holding a String and then a z5.a_2. Any other length throws
        // IllegalArgumentException, and wrong element types throw ClassCastException.
        Object[] args = (Object[]) obj;
        if (args.length != 2) {
            throw new IllegalArgumentException("Array of size 2 expected but got " + args.length);
        }
        String name = (String) args[0];
        z5.a_2 value = (z5.a_2) args[1];
        return new t5.d_2(name, value);
    }

    public boolean handleConfigurationChange(Activity activity, Configuration configuration) {
        return false;
    }

    public Intent createNotificationSettingsIntent(Activity activity) {
        Intent intent = new Intent();
        intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
        // The app_package and app_uid extras tell the per-app notification settings screen which
        // app to show.
        intent.putExtra("app_package", activity.getPackageName());
        intent.putExtra("app_uid", activity.getApplicationInfo().uid);
        return intent;
    }

    @Override
    public boolean i(ClassLoader classLoader, File file, File otherFile, boolean enabled) {
        // Delegates to p6_2.a with fresh helper objects and the fixed string "zip"; the boolean
        // result comes from that call.
        return p6_2.a(classLoader, file, otherFile, enabled, new Y7.c_2(), "zip", new W5.a_2());
    }

    public int getConnectionQuality(Context context, TelephonyManager telephonyManager) {
        return 3;
    }

    public void onInit(Context context) {
    }

    public boolean isEnabled(Context context) {
        return false;
    }

    public int getRingerMode(AudioManager audioManager) {
        return 0;
    }

    @Override
    public void n(ClassLoader classLoader, HashSet libraryFiles) {
        // Supplies a new Z5.a_2(15) as the element factory, so installNativeLibraryPaths builds
        // its path elements through it.
        installNativeLibraryPaths(classLoader, libraryFiles, new Z5.a_2(15));
    }

    public void onActivityReady(Activity activity) {
    }

    public int getNetworkType2(Context context) {
        // "phone" is the Context.TELEPHONY_SERVICE name, so getSystemService returns a
        // TelephonyManager and the cast holds.
        return ((TelephonyManager) context.getSystemService("phone")).getNetworkType();
    }

    @Override
    public Object u() {
        // Returns a new insertion-ordered set on each call, so no two callers share one.
        return new LinkedHashSet();
    }

    @Override
    public q_2 v(Object obj) {
        // Void has no instances, so only null passes this cast. The result is built from
        // Boolean.TRUE whatever is passed.
        Void value = (Void) obj;
        return f9.b_2.f(Boolean.TRUE);
    }
}
