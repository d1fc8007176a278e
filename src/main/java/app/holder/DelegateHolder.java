/*
 * Wraps one delegate object and routes many unrelated callback interfaces to it. The int kind set
 * by each constructor decides how a_4 and build treat that delegate. Each constructor fills
 * delegate with something different: a list of WorkManager constraint controllers, a gesture
 * detector, content info, or a PDF writer built from a reader and an output stream. Every other
 * method casts delegate to the type it needs, so a holder must only get calls that match how it
 * was built, or a ClassCastException follows. The PDF path runs the (R0_2, FileOutputStream)
 * constructor first and finalizeDocument afterwards.
 */
package app.holder;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.SuccessContinuation;
import C3.q_2;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.gms.common.internal.BaseGmsClient;

import E2.p_2;


import G1.n_2;
import G1.r_2;

import H7.d_2;
import H7.l_2;

import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import K1.G_2;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.ResourceLoader;
import com.bumptech.glide.load.model.UnitModelLoader;

import R1.f_2;

import V4.b_2;

import Y2.i_2;

import a3.o_2;

import android.app.Application;
import android.content.ClipDescription;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.data.m_2;
import com.google.android.gms.internal.ads.Bt;
import com.google.android.gms.internal.ads.Qq;
import com.google.android.gms.internal.ads.w7_2;
import com.google.android.gms.internal.ads.x5_2;
import com.google.android.gms.internal.ads.z7_2;
import com.google.mlkit.vision.documentscanner.internal.GmsDocumentScanningDelegateActivity;
import com.lorbevik.maker.creator.MainActivity;

import e6.g_2;
import e6.y_2;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.AbstractCollection;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Stack;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

import k6.A0_2;
import k6.D0_2;
import k6.F0_2;
import k6.G0_2;
import k6.H0_2;
import k6.K_2;
import k6.L_2;
import k6.M_2;
import k6.Q0_2;
import k6.R0_2;
import k6.S0_2;
import k6.S_2;
import k6.T_2;
import k6.U_2;
import k6.V0_2;
import k6.W0_2;
import k6.W_2;
import k6.X0_2;
import k6.Z_2;
import k6.a1_2;
import k6.b0_2;
import k6.c1_2;
import k6.f1_2;
import k6.h0_2;
import k6.j0_2;
import k6.l0_2;
import k6.m0_2;
import k6.r0_2;
import k6.u0_2;
import k6.v0_2;
import k6.x_2;


import q.b1_2;
import q.f0;

import collect.immutable.H_2;

import t3.N5_2;
import t3.X4_2;

import v6.c_2;

import x0.k;



public class DelegateHolder implements b2.a_2, l_2, Continuation, ModelLoaderFactory, G_2, k, SuccessContinuation, OnFailureListener, i_2, f0, MenuBuilder.Callback, H_2 {

    public static DelegateHolder instance;
    /**
     * Read only by a_4 (28 versus anything else) and build (10 versus anything else). Each
     * constructor fixes it, for example 21 for the constraint list and 25 for the PDF writer.
     */
    public final int kind;

    /**
     * Any kind except 22 gets a fresh q_2 as its delegate. Kind 22 gets a bare Object, which
     * awaitLock can synchronize on. It also creates a main-looper Handler whose callback is
     * f_2(this, 2).
     */
    public DelegateHolder(int kind){
        this.kind = kind;
        switch (kind){
            default:
                delegate = new q_2();
                break;
            case 22:
                delegate = new Object();
                // The Handler reference is not kept in any field.
                new Handler(Looper.getMainLooper(), new f_2(this,2));
        }
    }

    /**
     * Untyped target of every instance method. Its real type depends on the constructor used, and
     * each method casts it without checking.
     */
    public Object delegate;

    /**
     * Builds seven controllers in a fixed order: battery charging, battery not low, storage not
     * low, then four network controllers. isUnconstrained later walks them in this order. The four
     * network controllers all share the one network-state tracker, so they read the same source.
     */
    public DelegateHolder(androidx.work.impl.constraints.trackers.Trackers trackers) {
        this.kind = 21;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(trackers, "trackers");
        androidx.work.impl.constraints.controllers.ConstraintController[] controllers = new androidx.work.impl.constraints.controllers.ConstraintController[7];
        androidx.work.impl.constraints.trackers.ConstraintTracker firstTracker = trackers.getBatteryChargingTracker();
        controllers[0] = new androidx.work.impl.constraints.controllers.BatteryChargingController(firstTracker);
        controllers[1] = new androidx.work.impl.constraints.controllers.BatteryNotLowController(trackers.getBatteryNotLowTracker());
        controllers[2] = new androidx.work.impl.constraints.controllers.StorageNotLowController(trackers.getStorageNotLowTracker());
        androidx.work.impl.constraints.trackers.ConstraintTracker sharedTracker = trackers.getNetworkStateTracker();
        controllers[3] = new androidx.work.impl.constraints.controllers.NetworkConnectedController(sharedTracker);
        controllers[4] = new androidx.work.impl.constraints.controllers.NetworkUnmeteredController(sharedTracker);
        controllers[5] = new androidx.work.impl.constraints.controllers.NetworkNotRoamingController(sharedTracker);
        controllers[6] = new androidx.work.impl.constraints.controllers.NetworkMeteredController(sharedTracker);
        // Kotlin's ArraysKt.asList gives a fixed-size list backed by the array, so the controller
        // set cannot grow later.
        this.delegate = kotlin.collections.ArraysKt.asList(controllers);
    }

    /**
     * Leaves delegate null. Methods that cast it, such as a_4's default branch, then see null.
     */
    public DelegateHolder(int kind, boolean unused) {
        this.kind = kind;
    }

    public DelegateHolder(Context context) {
        this.kind = 8;
        this.delegate = new I1.d_2(context);
    }

    public DelegateHolder(Context context, GestureDetector.OnGestureListener listener) {
        this.kind = 16;
        this.delegate = new GestureDetector(context, listener, null);
    }

    public DelegateHolder(Object delegate, int kind) {
        this.kind = kind;
        this.delegate = delegate;
    }

    /**
     * On API 25 and higher the delegate is a Z.f_2 built from the three arguments. Below that it
     * is an m3.e_2 built from the same values plus a trailing 10.
     */
    public DelegateHolder(Uri uri, ClipDescription clipDescription, Uri uri2) {
        this.kind = 18;
        if (Build.VERSION.SDK_INT >= 25) {
            this.delegate = new Z.f_2(uri, clipDescription, uri2);
            return;
        }
        m3.e_2 contentInfo = new m3.e_2(uri, clipDescription, uri2, 10);
        this.delegate = contentInfo;
    }

    /**
     * Builds a document model, attaches a writer bound to the stream, and ties the writer to the
     * reader. Any Throwable is rethrown unchanged, so checked exceptions leave this constructor
     * undeclared. The reader may be used only once: a second attempt throws g_2 because of flag k.
     * If delegate is never set because a step throws, no holder is returned at all.
     */
    public DelegateHolder(R0_2 reader, FileOutputStream fileOutputStream) {
        try {
            this.kind = 25;
            Object initialVersion = V0_2.m0;
            y_2 pageSize = e6.v_2.b;
            m0_2 document = new m0_2();
            new ArrayList<>();
            document.r = 0.0f;
            document.s = 0.0f;
            document.t = 0.0f;
            document.u = 0.0f;
            document.v = D0_2.V0;
            document.w = null;
            document.x = new e6.a_2();
            // The margins are first zeroed and then set to 36 on all four sides. The page size
            // comes from e6.v_2.b.
            document.q = pageSize;
            document.r = 36.0f;
            document.s = 36.0f;
            document.t = 36.0f;
            document.u = 36.0f;
            document.z = new HashMap<>();
            new HashMap<>();
            new HashMap<>();
            document.A = new HashMap<>();
            new HashMap<>();
            document.C = 0.0f;
            document.D = 0;
            document.E = 0.0f;
            document.F = new Stack<>();
            document.G = null;
            document.H = new ArrayList<>();
            document.I = -1;
            M3.e_2 offset = new M3.e_2(0);
            offset.a = 0.0f;
            offset.b = 0.0f;
            document.J = offset;
            l0_2 info = new l0_2();
            D0_2 producerKey = D0_2.w3;
            // The same producer string is stored in the info dictionary here and passed again
            // through document.b with tag 5 below.
            String producer = a3.i_2.a().a;
            info.J(producerKey, new X0_2(producer));
            h0_2 date = new h0_2();
            // One date object serves both the B0 and Q2 info entries, so both carry the same
            // instant.
            info.J(D0_2.B0, date);
            info.J(D0_2.Q2, date);
            document.K = info;
            new s6.b_2();
            document.L = new TreeMap<>();
            document.M = new HashMap<>();
            document.N = new HashMap<>();
            new HashMap<>();
            new HashMap<>();
            document.P = true;
            document.Q = -1.0f;
            document.R = null;
            document.S = new ArrayList<>();
            // Each document.b call wraps a g_2 failure in the unchecked e6.i_2.
            try {
                String producerName = a3.i_2.a().a;
                document.b(new e6.u_2(5, producerName));
            } catch (g_2 e) {
                throw new e6.i_2(e);
            }
            try {
                // This pattern gives the same field layout as Date.toString, but it formats in the
                // default locale and time zone.
                String creationDate = new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy").format(new Date());
                document.b(new e6.u_2(6, creationDate));
            } catch (g_2 e) {
                throw new e6.i_2(e);
            }
            V0_2 writer = new V0_2(document, fileOutputStream);
            s6.a_2 versionHandler = writer.w;
            writer.b0 = new HashMap<>();
            new HashMap<>();
            writer.d0 = new M_2();
            writer.e0 = new HashMap<>();
            writer.f0 = false;
            writer.g0 = true;
            writer.i0 = new int[]{0};
            new HashSet<>();
            new s6.b_2();
            writer.j0 = new HashSet<>();
            writer.k0 = new HashMap<>();
            writer.l0 = j6.a_2.b.a;
            // An encrypted reader (i) that was not opened with the owner password (o) is refused
            // before anything is written.
            if (reader.i && !reader.o) {
                String message = g6.a_2.b("pdfreader.not.opened.with.owner.password");
                throw new h6.a_2(message, 0);
            }
            if (reader.k) {
                String message = g6.a_2.b("the.original.document.was.reused.read.it.again.from.file");
                throw new g_2(message);
            }
            // Marks the reader as consumed before any other change, so a later holder built on the
            // same reader fails at the check above.
            reader.k = true;
            Q0_2 xref = reader.h;
            M_2 cache = xref.c;
            // Clears the reader cache at most once. Flag f stops a repeat, every slot from the
            // last down to index 0 is set to null, and the count r is reset to 0.
            if (cache != null && !xref.f) {
                xref.f = true;
                L_2[] entries = cache.q;
                int length = entries.length;
                while (--length >= 0) {
                    entries[length] = null;
                }
                cache.r = 0;
            }
            writer.c0 = reader;
            f1_2 readerFile = reader.a.b;
            if (reader.i) {
                D0_2[] encryptionNames = R0_2.x;
            }
            // If neither flag a nor b is set, the header character is stored directly as c.
            // Otherwise it maps to a version name: '2' to m0, '3' to n0, '5' to p0, '6' to q0, '7'
            // to r0, and anything else (including '4') to o0. d is only replaced when it is null
            // or compares lower, so it keeps the highest version seen.
            char version = reader.l;
            versionHandler.e = version;
            if (!versionHandler.a && !versionHandler.b) {
                versionHandler.c = version;
            } else {
                // maps the header version character to its version name
                D0_2 versionName = V0_2.o0;
                switch (version) {
                    case '2':
                        versionName = V0_2.m0;
                        break;
                    case '3':
                        versionName = V0_2.n0;
                        break;
                    case '5':
                        versionName = V0_2.p0;
                        break;
                    case '6':
                        versionName = V0_2.q0;
                        break;
                    case '7':
                        versionName = V0_2.r0;
                        break;
                    default:
                        break;
                }
                D0_2 currentVersion = versionHandler.d;
                if (currentVersion == null || currentVersion.z(versionName) < 0) {
                    versionHandler.d = versionName;
                }
            }
            // Tagging is copied only when the catalog's J2 dictionary has I2 equal to b0_2.t and
            // the catalog also has an n4 entry. The writer then gets N=true and O=1. This must
            // happen while r is still false, because once the writer is open this check throws.
            j0_2 markInfo = reader.g.D(D0_2.J2);
            if (markInfo != null && b0_2.t.equals(markInfo.C(D0_2.I2)) && reader.g.D(D0_2.n4) != null) {
                if (writer.r) {
                    throw new IllegalArgumentException(g6.a_2.b("tagging.must.be.set.before.opening.the.document"));
                }
                writer.N = true;
                writer.O = 1;
            }
            // Opens the writer. The body writer t is created right after, and finalizeDocument
            // uses it to add every new object. An IOException is wrapped in e6.i_2.
            writer.r = true;
            try {
                versionHandler.a(writer.q);
                writer.t = new c1_2(writer);
                s6.c_2 xmpWriter = writer.x;
                if (xmpWriter instanceof s6.c_2) {
                    xmpWriter.getClass();
                }
            } catch (IOException e) {
                throw new e6.i_2(e);
            }
            m0_2 ownerDocument = writer.s;
            // A document accepts only one writer. A non-null y means one was already attached, and
            // g_2 is thrown.
            if (ownerDocument.y != null) {
                throw new g_2(g6.a_2.b("you.can.only.add.a.writer.to.a.pdfdocument.once"));
            }
            ownerDocument.y = writer;
            q.c1_2 structure = new q.c1_2(4);
            structure.r = new ArrayList<>();
            new ArrayList<>();
            new W_2();
            new HashSet<>();
            new ArrayList<>();
            new ArrayList<>();
            ownerDocument.O = structure;
            reader.d.size();
            // Scans the output-intent array and stops at the first entry whose N0 value is a
            // stream. An entry without one resets profile to null, so only a stream from the entry
            // that breaks the loop is kept. If that stream is a T_2, its bytes are read through
            // R0_2.k and passed to K_2.b.
            Z_2 outputIntents = reader.g.B(D0_2.h3);
            if (outputIntents != null) {
                ArrayList arrayList = outputIntents.s;
                if (arrayList.size() > 0) {
                    W0_2 profile = null;
                    for (int i = 0; i < arrayList.size(); i++) {
                        j0_2 outputIntent = outputIntents.B(i);
                        if (outputIntent != null) {
                            H0_2 destProfile = outputIntent.H(D0_2.N0);
                            if (destProfile != null && destProfile.v()) {
                                profile = (W0_2) destProfile;
                            } else {
                                profile = null;
                            }
                            if (profile != null) {
                                break;
                            }
                        }
                    }
                    if (profile instanceof T_2) {
                        try {
                            K_2.b(R0_2.k((T_2) profile));
                        } catch (IOException e) {
                            throw new e6.i_2(e);
                        }
                    }
                }
            }
            // The writer is stored only after every step above has succeeded.
            this.delegate = writer;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * The unchecked cast to T erases to Throwable, so any checked exception escapes without a
     * throws clause. The method never returns normally. Its RuntimeException return type only lets
     * callers write throw rethrow(...) to satisfy flow analysis.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    @Override
    public Object a_4() {
        // Kind 28 expects a B2.h_2 whose q_3 field holds the Application and wraps it in a new
        // q3.f_2. Every other kind treats the delegate as a q3.G_2 provider and forwards to it,
        // throwing IllegalStateException when the delegate is null.
        switch (this.kind) {
            case 28:
                Application application = (Application) ((B2.h_2) this.delegate).q_3;
                return new q3.f_2(application);

            default:
                q3.G_2 provider = (q3.G_2) this.delegate;
                if (provider == null) {
                    throw new IllegalStateException();
                }
                return provider.a_4();
        }
    }

    @Override
    public void b(int color) {
        // Passes the picker K0's current selection to the dialog's L0 listener, while the color
        // argument itself is added to the shared N7.a_2.a collection. The dialog's e0 runs last.
        d_2 dialog = (d_2) this.delegate;
        dialog.L0.b(dialog.K0.getSelectedColor());
        N7.a_2.a.add(Integer.valueOf(color));
        dialog.e0();
    }

    @Override
    public Object c() {
        // Builds an r_2 from the source's seven fields in the order a, b, c, d, e, f, g. The first
        // four are cast to J1.e_2, the next two to n_2 and the last to Qq, so a field of another
        // type throws ClassCastException.
        b_2 source = (b_2) this.delegate;
        J1.e_2 first = (J1.e_2) source.a;
        n_2 fifth = (n_2) source.e;
        n_2 sixth = (n_2) source.f;

        J1.e_2 second = (J1.e_2) source.b;
        J1.e_2 third = (J1.e_2) source.c;
        J1.e_2 fourth = (J1.e_2) source.d;

        Qq seventh = (Qq) source.g;
        return new r_2(first, second, third, fourth, fifth, sixth, seventh);
    }

    /**
     * Returns true only when no controller both applies to the work and reports it constrained.
     * hasConstraint is checked first, so controllers for constraints the work does not set are
     * never asked isConstrained. For example, if the work needs charging and the charging
     * controller reports constrained, the list holds that one controller, a debug line names it,
     * and the result is false.
     */
    public boolean isUnconstrained(androidx.work.impl.model.WorkSpec workSpec) {
        ArrayList arrayList = new ArrayList();
        Iterator it = ((List) this.delegate).iterator();
        while (it.hasNext()) {
            Object next = it.next();
            androidx.work.impl.constraints.controllers.ConstraintController controller = (androidx.work.impl.constraints.controllers.ConstraintController) next;
            controller.getClass();
            if (controller.hasConstraint(workSpec)) {
                if (controller.isConstrained(workSpec)) {
                    arrayList.add(next);
                }
            }

        }
        if (!arrayList.isEmpty()) {
            // A limit of -1 means the joined list is never truncated with the "..." marker.
            androidx.work.Logger.get().debug(e1.h_2.a, "Work " + workSpec.id + " constrained by " + kotlin.collections.CollectionsKt.joinToString(arrayList, ", ", "", "", -1, "...", (kotlin.jvm.functions.Function1) e1.f_2.r));
        }
        return arrayList.isEmpty();
    }

    /**
     * The value must be a numeric string, or parseInt throws NumberFormatException. -1, 1 and 2
     * are stored as given under "Nightmode", and any other number changes nothing.
     */
    @Override
    public void e(Serializable serializable) {
        String nightMode = (String) serializable;
        int nightModeInt = Integer.parseInt(nightMode);
        // apply() persists asynchronously, so the stored value may be written after the night mode
        // has already changed.
        SharedPreferences.Editor edit = (SharedPreferences.Editor) this.delegate;
        if (nightModeInt == -1) {
            androidx.appcompat.app.AppCompatDelegate.setDefaultNightMode(-1);
            edit.putInt("Nightmode", -1).apply();
        } else if (nightModeInt == 1) {
            androidx.appcompat.app.AppCompatDelegate.setDefaultNightMode(1);
            edit.putInt("Nightmode", 1).apply();
        } else if (nightModeInt == 2) {
            androidx.appcompat.app.AppCompatDelegate.setDefaultNightMode(2);
            edit.putInt("Nightmode", 2).apply();
        }
    }


    /**
     * Writes out everything collected for the PDF opened in the PDF constructor. The order runs:
     * form resources, fonts, templates, named objects, JavaScript and attachment name trees, new
     * form fields, the info dictionary, XMP metadata, named destinations, and finally the trailer.
     * Repeat calls return at once because of flag f0.
     */
    public void finalizeDocument() {
        V0_2 docWriter = (V0_2) this.delegate;
        if (docWriter.f0) {
            return;
        }

        if (!docWriter.f0) {
            // Form resources are touched only when field set j0 is non-empty. The method creates
            // the catalog's w dictionary and its X0 resources if missing, and merges each field's
            // resources into them. It adds the two default font entries T1 and r5 and the G0
            // default-appearance string, each only if absent, so existing values are never
            // overwritten.
            HashSet hashSet = docWriter.j0;
            R0_2 reader = docWriter.c0;
            if (!hashSet.isEmpty()) {
                j0_2 catalogRoot = reader.g;
                j0_2 formDictionary = (j0_2) R0_2.i(catalogRoot.A(D0_2.w), catalogRoot);
                if (formDictionary == null) {
                    formDictionary = new j0_2();
                    catalogRoot.J(D0_2.w, formDictionary);
                }
                j0_2 dr = (j0_2) R0_2.i(formDictionary.A(D0_2.X0), formDictionary);
                if (dr == null) {
                    dr = new j0_2();
                    formDictionary.J(D0_2.X0, dr);
                }

                for (a1_2 pafield : (HashSet<a1_2>) hashSet) {
                    u0_2.N(dr, pafield.D.b(), docWriter);
                }

                j0_2 fontDictionary = dr.D(D0_2.y1);
                if (fontDictionary == null) {
                    fontDictionary = new j0_2();
                    dr.J(D0_2.y1, fontDictionary);
                }
                AbstractMap fontEntries = fontDictionary.s;
                if (!fontEntries.containsKey(D0_2.T1)) {
                    j0_2 fontDescriptor = new j0_2(D0_2.y1);
                    fontDescriptor.J(D0_2.Q, D0_2.U1);
                    fontDescriptor.J(D0_2.e1, D0_2.h5);
                    fontDescriptor.J(D0_2.S2, D0_2.T1);
                    fontDescriptor.J(D0_2.r4, D0_2.S4);
                    fontDictionary.J(D0_2.T1, docWriter.t.a(fontDescriptor).a());
                }

                if (!fontEntries.containsKey(D0_2.r5)) {
                    j0_2 fontDescriptor = new j0_2(D0_2.y1);
                    fontDescriptor.J(D0_2.Q, D0_2.s5);
                    fontDescriptor.J(D0_2.S2, D0_2.r5);
                    fontDescriptor.J(D0_2.r4, D0_2.S4);
                    fontDictionary.J(D0_2.r5, docWriter.t.a(fontDescriptor).a());
                }

                if (formDictionary.A(D0_2.G0) == null) {
                    formDictionary.J(D0_2.G0, new X0_2("/Helv 0 Tf 0 g "));
                }
            }

            j0_2 catalog = reader.g;

            // The highest version tracked during construction, if any, is written into the
            // catalog's Y4 entry.
            D0_2 version = docWriter.w.d;
            if (version != null) {
                catalog.J(D0_2.Y4, version);
            }

            j0_2 acroForm = (j0_2) R0_2.i(catalog.A(D0_2.w), reader.g);
            k6.b_2 pdfXConformance = docWriter.h0;
            if (pdfXConformance != null) {
                pdfXConformance.c.getClass();
            }
            // f0 is set before any fonts or objects are written. If a later step throws, a second
            // call still returns at the top instead of writing again.
            docWriter.f0 = true;

            // writes every font used by the document
            for (k6.H_2 formField : (Collection<k6.H_2>) docWriter.B.values()) {
                try {
                    // Each font's type i picks the arguments passed to its writer's o. Type 4, and
                    // any value not listed, writes nothing. Any exception is wrapped in e6.i_2.
                    int fontType = formField.i;
                    A0_2 aliases = formField.a;
                    k6.e_2 items = formField.c;
                    switch (fontType) {
                        case 0:
                        case 1:
                            // Trims the 256-entry array f to its first and last nonzero indices.
                            // For example, if only indices 32 through 126 are nonzero, top is 32
                            // and bottom is 126. The bound check runs before each read, so the
                            // scan cannot step past index 255.
                            byte[] shortTag = formField.f;
                            int top = 0;
                            while (top < 256 && shortTag[top] == 0) {
                                top++;
                            }
                            int bottom = 255;
                            while (bottom >= top && shortTag[bottom] == 0) {
                                bottom--;
                            }

                            // An all-zero array drives top to 256. Both ends are then clamped to
                            // 255, so o still receives a valid one-index range.
                            if (top > 255) {
                                top = 255;
                                bottom = 255;
                            }

                            items.o(docWriter, aliases, new Object[]{
                                    Integer.valueOf(top), Integer.valueOf(bottom),
                                    shortTag, formField.k});
                            break;

                        case 2:
                            items.o(docWriter, aliases, new Object[]{
                                    formField.h});
                            break;

                        case 3:
                            items.o(docWriter, aliases, new Object[]{
                                    formField.g, formField.k});
                            break;
                        case 4:
                            break;

                        case 5:
                            items.o(docWriter, aliases, null);
                            break;
                    }
                }
                catch (Exception e) {
                    throw new e6.i_2(e);
                }
            }

            // Each map value is an array with its template at index 1. Only non-null templates
            // with B equal to 1 whose r0() is not an S_2 are written. Each one becomes a stream
            // carrying resources from D.b(), a bounding value from E, and matrix F, or the default
            // A when F is null.
            for (Object[] templateEntry : (Collection<Object[]>) docWriter.D.values()) {
                a1_2 template = (a1_2) templateEntry[1];
                if (template != null && template.r0() instanceof S_2 || template == null || template.B != 1) {
                    continue;
                }
                int compressionLevel = docWriter.A;
                v0_2 templateStream = new v0_2();
                templateStream.J(D0_2.Q4, D0_2.n5);
                templateStream.J(D0_2.r4, D0_2.F1);
                templateStream.J(D0_2.J3, template.D.b());
                templateStream.J(D0_2.R, new S0_2(template.E));
                templateStream.J(D0_2.G1, v0_2.z);
                Z_2 matrix = template.F;
                if (matrix == null) {
                    templateStream.J(D0_2.G2, v0_2.A);
                } else {
                    templateStream.J(D0_2.G2, matrix);
                }
                // U() runs before the content bytes are read from q, and the length entry is taken
                // from that byte count before compression at level A.
                template.U();
                byte[] content = templateStream.q = template.q.r();
                templateStream.J(D0_2.y2, new F0_2(content.length));
                templateStream.L(compressionLevel);
                docWriter.h(templateStream, template.r0());
            }

            // these collections are expected to be empty here
            Iterator valueIterator = docWriter.F.values().iterator();
            if (valueIterator.hasNext()) {
                throw A5.d_2.d(valueIterator);
            }
            Iterator templateIterator = docWriter.G.values().iterator();
            if (templateIterator.hasNext()) {
                ((x_2) templateIterator.next()).getClass();
                throw null;
            }
            Iterator keyIterator = docWriter.I.keySet().iterator();
            if (keyIterator.hasNext()) {
                throw A5.d_2.d(keyIterator);
            }
            Iterator firstListIterator = docWriter.J.iterator();
            if (firstListIterator.hasNext()) {
                throw A5.d_2.d(firstListIterator);
            }
            Iterator secondListIterator = docWriter.K.iterator();
            if (secondListIterator.hasNext()) {
                throw A5.d_2.d(secondListIterator);
            }
            // Each L entry writes its key dictionary under the reference at index 1 of its value
            // array. M does the same, but only for keys that are j0_2 dictionaries.
            for (Map.Entry e : (Set<Map.Entry>) docWriter.L.entrySet()) {
                docWriter.h((j0_2) e.getKey(), (A0_2) ((H0_2[]) e.getValue())[1]);
            }
            for (Map.Entry e : (Set<Map.Entry>) docWriter.M.entrySet()) {
                Object mark = e.getKey();
                H0_2[] republish = (H0_2[]) e.getValue();
                if (mark instanceof j0_2) {
                    docWriter.h((j0_2) mark, (A0_2) republish[1]);
                }
            }
            m0_2 document = docWriter.s;
            HashMap documentJavaScript = document.M;
            // Document-level JavaScript builds a name tree through N5_2.b and stores its reference
            // under k2 in the catalog's T2 dictionary, which is created if missing. Any earlier k2
            // value is replaced.
            if (!documentJavaScript.isEmpty()) {
                j0_2 namesRoot = reader.g;
                j0_2 tree = (j0_2) R0_2.i(namesRoot.A(D0_2.T2), namesRoot);
                if (tree == null) {
                    tree = new j0_2();
                    namesRoot.J(D0_2.T2, tree);
                }
                j0_2 js = N5_2.b(documentJavaScript, docWriter);
                tree.J(D0_2.k2, docWriter.t.a(js).a());
            }
            HashMap documentFileAttachment = document.N;
            if (!documentFileAttachment.isEmpty()) {
                j0_2 namesRoot = reader.g;
                j0_2 tree = (j0_2) R0_2.i(namesRoot.A(D0_2.T2), namesRoot);
                if (tree == null) {
                    tree = new j0_2();
                    namesRoot.J(D0_2.T2, tree);
                }
                // Names already in the c1 tree are loaded into fileMap first, so new attachments
                // cannot collide with them. A clash appends suffixes cumulatively: if "report"
                // exists the name becomes "report 1", and if that also exists it becomes "report 1
                // 2".
                j0_2 intermediate = (j0_2) R0_2.j(tree.A(D0_2.c1));
                HashMap fileMap = new HashMap();
                if (intermediate != null) {
                    N5_2.a(intermediate, fileMap, null);
                }
                String unique;
                for (Map.Entry e : (Set<Map.Entry>) documentFileAttachment.entrySet()) {
                    unique = (String) e.getKey();
                    StringBuilder uniqueBuf = new StringBuilder(unique);
                    int suffix = 0;
                    while (fileMap.containsKey(uniqueBuf.toString())) {
                        uniqueBuf.append(" ").append(++suffix);
                    }

                    unique = uniqueBuf.toString();
                    fileMap.put(unique, e.getValue());
                }

                j0_2 names = N5_2.b(fileMap, docWriter);
                // The previous c1 object is passed to R0_2.n before the rebuilt tree's reference
                // replaces it.
                H0_2 ir = tree.A(D0_2.c1);
                if (ir != null) {
                    R0_2.n(ir);
                }
                tree.J(D0_2.c1, docWriter.t.a(names).a());
            }
            // Runs only when new field references Q exist. S is created lazily as a G0_2, and its
            // b3 and F0 entries are filled only when absent. The F0 sub-entries e3, D3 and E2 are
            // added only when their arrays are non-empty.
            if (!docWriter.Q.isEmpty()) {
                if (docWriter.S == null) {
                    docWriter.S = new G0_2();
                }
                j0_2 acroFormFields = docWriter.S;
                AbstractCollection newFieldRefs = docWriter.Q;
                if (acroFormFields.A(D0_2.b3) == null) {
                    Z_2 f = new Z_2();
                    Iterator i = newFieldRefs.iterator();
                    if (i.hasNext()) {
                        throw A5.d_2.d(i);
                    }

                    docWriter.S.J(D0_2.b3, f);
                }

                acroFormFields = docWriter.S;
                if (acroFormFields.A(D0_2.F0) == null) {
                    ArrayList oldOrder = new ArrayList<>(docWriter.R);
                    Iterator i = oldOrder.iterator();
                    if (i.hasNext()) {
                        throw A5.d_2.d(i);
                    }
                    Z_2 oldFields = new Z_2();
                    Iterator i2 = oldOrder.iterator();
                    if (i2.hasNext()) {
                        throw A5.d_2.d(i2);
                    }
                    j0_2 top = new j0_2();
                    docWriter.S.J(D0_2.F0, top);
                    top.J(D0_2.f3, oldFields);
                    if (oldOrder.size() > 0) {
                        oldOrder.get(0);
                    }
                    Z_2 newFields = new Z_2();
                    Iterator i5 = newFieldRefs.iterator();
                    if (i5.hasNext()) {
                        throw A5.d_2.d(i5);
                    }

                    if (newFields.s.size() > 0) {
                        top.J(D0_2.e3, newFields);
                    }

                    Z_2 info = docWriter.T;
                    if (info.s.size() > 0) {
                        top.J(D0_2.D3, info);
                    }
                    info = docWriter.U;
                    if (info.s.size() > 0) {
                        top.J(D0_2.E2, info);
                    }
                    docWriter.b(D0_2.Z4, D0_2.t5);
                    docWriter.b(D0_2.Z4, D0_2.Z4);
                    docWriter.b(D0_2.u3, D0_2.u3);
                    docWriter.b(D0_2.m1, D0_2.m1);
                    top.J(D0_2.D2, D0_2.a5);
                }
                // If the catalog has no c3 entry, S becomes it. Otherwise b3 and four F0
                // sub-entries (f3, D3, e3, K) are copied into the existing dictionary, creating
                // its F0 if needed. S is then written as an object through V0_2.j with code 7.
                j0_2 library = catalog.D(D0_2.c3);
                if (library == null) {
                    reader.g.J(D0_2.c3, docWriter.S);
                } else {
                    library.J(D0_2.b3, docWriter.S.A(D0_2.b3));
                    j0_2 libraryDefenseOrderById = library.D(D0_2.F0);
                    if (libraryDefenseOrderById == null) {
                        libraryDefenseOrderById = new j0_2();
                        library.J(D0_2.F0, libraryDefenseOrderById);
                    }
                    libraryDefenseOrderById.J(D0_2.f3, docWriter.S.D(D0_2.F0).A(D0_2.f3));
                    libraryDefenseOrderById.J(D0_2.D3, docWriter.S.D(D0_2.F0).A(D0_2.D3));
                    libraryDefenseOrderById.J(D0_2.e3, docWriter.S.D(D0_2.F0).A(D0_2.e3));
                    libraryDefenseOrderById.J(D0_2.K, docWriter.S.D(D0_2.F0).A(D0_2.K));
                }
                V0_2.j(docWriter, 7, docWriter.S);
            }
            // The object number of the trailer's g2 entry, or -1 when that entry is not an
            // indirect reference, is kept for the trailer written at the end.
            j0_2 info = reader.f;
            D0_2 mdObj = D0_2.g2;
            H0_2 md = info.A(mdObj);
            A0_2 iRef = (md != null && md.s()) ? (A0_2) md : null;
            int iRefNum = iRef != null ? iRef.s : -1;

            j0_2 trailerInfo = reader.f.D(D0_2.g2);
            String producer = null;
            if (trailerInfo != null) {
                if (trailerInfo.A(D0_2.w3) != null) {
                    producer = trailerInfo.G(D0_2.w3).A();
                }
            }
            // When an old producer exists and this library's version string contains the checked
            // literal, any old "; modified using" tail is cut and this library's string appended.
            // For example, "Tool A; modified using X" becomes "Tool A; modified using " plus that
            // string. Otherwise the version string alone is used.
            a3.i_2 self = a3.i_2.a();
            String altered = null;
            if (producer != null && self.a.indexOf("iText\u00ae") != -1) {
                int index = producer.indexOf("; modified using");
                StringBuffer buf2 = index == -1 ? new StringBuffer(producer)
                        : new StringBuffer(producer.substring(0, index));
                buf2.append("; modified using ").append(self.a);
                altered = buf2.toString();
            } else altered = self.a;

            j0_2 docRef = new j0_2();
            if (trailerInfo != null) {
                // Copies every old info entry resolved through R0_2.h, then overwrites Q2 with a
                // fresh date and w3 with the producer encoded as UnicodeBig UTF-16. The result is
                // added as a new body object numbered by body.d().
                for (Iterator i = trailerInfo.s.keySet().iterator(); i.hasNext();) {
                    D0_2 key = (D0_2) i.next();
                    docRef.J(key, R0_2.h(trailerInfo.A(key)));
                }
            }
            X0_2 date = new h0_2();
            docRef.J(D0_2.Q2, date);
            X0_2 prodStr = new X0_2(altered, "UnicodeBig");
            docRef.J(D0_2.w3, prodStr);
            c1_2 body = docWriter.t;
            A0_2 docRefA = body.b(docRef, body.d(), 0, false).a();

            D0_2 dikt = D0_2.O2;
            md = R0_2.h(catalog.A(dikt));
            byte[] xmpMeta = null;
            // XMP metadata is read only when the catalog's O2 entry resolves to a stream. The
            // source file is closed in finally, and close errors are ignored so they cannot hide
            // the read result. The old object is then passed to R0_2.n.
            if (md != null && md.v()) {
                T_2 prime = (T_2) md;
                U_2 str = prime.z.a;
                f1_2 rf = new f1_2(str.b);
                try {
                    rf.c();
                    xmpMeta = R0_2.m(prime, rf);
                } finally {
                    try {
                        rf.a();
                    } catch (Exception e) {}
                }
                R0_2.n(catalog.A(dikt));
            }

            j0_2 newXmpMeta = null;
            if (xmpMeta != null) {
                try {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    // Parses the XMP, sets Producer to the same string as the info dictionary, and
                    // sets ModifyDate and MetadataDate to the same date, then serializes it. On a
                    // parse or I/O failure the original bytes are kept unchanged instead of
                    // aborting.
                    w6.f_2 stretch = c_2.a(xmpMeta);

                    stretch.b("http://ns.adobe.com/pdf/1.3/", "Producer", (altered));
                    stretch.b("http://ns.adobe.com/xap/1.0/", "ModifyDate", h0_2.B(date.s));
                    stretch.b("http://ns.adobe.com/xap/1.0/", "MetadataDate", h0_2.B(date.s));
                    y6.d_2 barely = new y6.d_2();
                    barely.b = 2000;

                    c_2.b(stretch, out, barely);

                    byte[] outb = out.toByteArray();

                    newXmpMeta = new W0_2(outb);
                } catch (v6.b_2 e) {
                    newXmpMeta = new W0_2(xmpMeta);
                } catch (IOException e) {
                    newXmpMeta = new W0_2(xmpMeta);
                }
            }

            // The metadata stream gets its Q4 and r4 entries. When writer y exists and its q flag
            // is false, an array holding E0 is added under s1. The new reference replaces the
            // catalog's O2 entry.
            if (newXmpMeta != null) {
                newXmpMeta.J(D0_2.Q4, D0_2.O2);
                newXmpMeta.J(D0_2.r4, D0_2.m5);

                r0_2 exportAlternate = docWriter.y;
                if (exportAlternate != null) {
                    boolean isFixedForm = exportAlternate.q;
                    if (!isFixedForm) {
                        Z_2 array = new Z_2();
                        array.z(D0_2.E0);
                        newXmpMeta.J(D0_2.s1, array);
                    }
                }
                A0_2 ref = docWriter.t.a(newXmpMeta).a();
                catalog.J(D0_2.O2, ref);
            }

            // Named destinations are looked up under O0 in the T2 names dictionary, then directly
            // in the catalog. If neither exists, a new T2 dictionary holding an O0 dictionary with
            // an empty T2 array is created. The names array then receives alternating pairs: the
            // key as a string, followed by a reference to its object added under a newly reserved
            // number and generation.
            HashMap ssp = docWriter.k0;
            if (!ssp.isEmpty()) {
                j0_2 n2t = reader.g;

                j0_2 nt = n2t.D(D0_2.T2);
                j0_2 dests = null;
                if (nt != null) {
                    dests = nt.D(D0_2.O0);
                }

                if (dests == null) {
                    dests = reader.g.D(D0_2.O0);
                }

                if (dests == null) {

                    dests = new j0_2();
                    j0_2 kids = new j0_2();

                    dests.J(D0_2.T2, new Z_2());
                    kids.J(D0_2.O0, dests);
                    reader.g.J(D0_2.T2, kids);
                }

                Z_2 names = V0_2.o(dests);
                for (Object sk : ssp.keySet()) {
                    names.z(new X0_2(sk.toString()));
                    H0_2 sv = (H0_2) ssp.get(sk);
                    A0_2 rsv = docWriter.t.e();
                    c1_2 bodyWriter = docWriter.t;

                    names.z(bodyWriter.b(sv, rsv.s, rsv.t, true).a());
                }

            }


            // The trailer goes last, with the new info reference and the old info number, so every
            // object written above is already in the body.
            docWriter.k(docRefA, iRefNum);
        }
    }

    /**
     * One TypedValue is reused, so each resolveAttribute call overwrites the previous result. A
     * drawable is loaded from the theme only when the second attribute resolves, and the returned
     * drawable is not kept. resolveTheme then reads the same object again.
     */
    public void applyThemeAttributes() {
        TypedValue splashScreen = new TypedValue();
        MainActivity activity = (MainActivity) this.delegate;
        Resources.Theme theme = activity.getTheme();
        theme.resolveAttribute(2130970077, splashScreen, true);
        if (theme.resolveAttribute(2130970075, splashScreen, true)) {
            int tp = splashScreen.resourceId;
            theme.getDrawable(tp);
        }

        theme.resolveAttribute(2130969793, splashScreen, true);
        this.resolveTheme(theme, splashScreen);
    }

    /**
     * Synchronizing with an empty body blocks until no other thread holds the delegate's monitor,
     * then releases it at once. A null delegate throws NullPointerException here.
     */
    public void awaitLock() {
        synchronized (this.delegate) {
        }
    }

    public void removeChildAt(int index) {
        RecyclerView recyclerView = (RecyclerView) this.delegate;
        // The detach callback and clearAnimation run only for an existing child and before
        // removal, while it is still attached. removeViewAt runs either way.
        View childAt = recyclerView.getChildAt(index);
        if (childAt != null) {
            recyclerView.onChildDetachedFromWindow(childAt);
            childAt.clearAnimation();
        }
        recyclerView.removeViewAt(index);
    }

    @Override
    public com.bumptech.glide.load.data.e_2 j(Uri uri) {
        ContentResolver contentResolver = (ContentResolver) this.delegate;
        return new m_2(1, uri, contentResolver);
    }

    public void resolveTheme(Resources.Theme theme, TypedValue value) {
        // The theme is applied only when the attribute resolves to a nonzero resource id, so a
        // missing style leaves the activity's theme as it is.
        if (theme.resolveAttribute(2130969659, value, true)) {
            int styleId = value.resourceId;
            if (styleId != 0) {
                MainActivity activity = (MainActivity) this.delegate;
                activity.setTheme(styleId);
            }
        }
    }

    @Override
    public Object then(Task task) {
        boolean successful = task.isSuccessful();
        J6.c_2 taskCompletionSource = (J6.c_2) this.delegate;
        // s is copied into v.e when the task succeeded or the source's u flag is set. The same
        // task is returned unchanged, so the next continuation sees its original result or
        // failure.
        if (successful || taskCompletionSource.u) {
            taskCompletionSource.v.e = taskCompletionSource.s;
        }

        return task;
    }

    @Override
    public void m(Bt pm) {
        p_2 c = (p_2) this.delegate;
        c.getClass();
        String str = pm.b;
        HashMap hashMap2 = new HashMap();
        // The event text replaces c.s only when it is non-empty and flag Pa reads false. This
        // happens before the switch, so code 8157 clears it again right after.
        if (!TextUtils.isEmpty(str)) {
            w7_2 flag = z7_2.Pa;
            if (!(Boolean) (C2.r_2.d.c.a(flag))) {
                c.s = str;
            }
        }
        // Each listed code reports the named event through c.h. Only codes 8160 to 8162 put the
        // code itself under "error". Code 8157 resets s, t and r without reporting, and unlisted
        // codes change nothing beyond c.s.
        switch (pm.a) {
            case 8152:
                c.h("onLMDOverlayOpened", hashMap2);
                break;
            case 8153:
                c.h("onLMDOverlayClicked", hashMap2);
                break;
            case 8155:
                c.h("onLMDOverlayClose", hashMap2);
                break;
            case 8157:
                c.s = null;
                c.t = null;
                c.r = false;
                break;
            case 8160:
            case 8161:
            case 8162:
                hashMap2.put("error", String.valueOf(pm.a));
                c.h("onLMDOverlayFailedToOpen", hashMap2);
                break;
        }
    }

    @Override
    public void onMenuModeChange(MenuBuilder kVar) {
        // The mode change is forwarded only when a callback L is set; otherwise it is dropped.
        MenuBuilder.Callback callback = ((q.ActionMenuViewState) this.delegate).L;
        if (callback != null) {
            callback.onMenuModeChange(kVar);
        }
    }

    @Override
    public void onFailure(Exception exc) {
        GmsDocumentScanningDelegateActivity gmsDocumentScanningDelegateActivity =
                (GmsDocumentScanningDelegateActivity) this.delegate;
        // Log level 6 is Log.ERROR. Whatever is logged, the activity always returns result 0
        // (RESULT_CANCELED), reports CANCELLED, and finishes.
        if (Log.isLoggable("GmsDocScanDelAct", 6)) {
            Log.e("GmsDocScanDelAct", "Failed to handle scanning result", exc);
        }
        gmsDocumentScanningDelegateActivity.setResult(0);
        gmsDocumentScanningDelegateActivity.D(X4_2.CANCELLED, 0);
        gmsDocumentScanningDelegateActivity.finish();
    }

    /**
     * A MenuProvider whose onMenuItemSelected returns true consumes the click, and the toolbar's own listener is
     * then skipped. The iterator walks a snapshot of the CopyOnWriteArrayList, so entries added
     * during the walk are not visited.
     */
    @Override
    public boolean onMenuItemSelected(MenuBuilder kVar, MenuItem menuItem) {
        ActionMenuView.OnMenuItemClickListener listener = ((q.ActionMenuViewState) this.delegate).Q;
        // With no listener Q the click is reported as not handled.
        boolean handled = false;
        if (listener != null) {
            b1_2 wrapper = (b1_2) listener;
            q.ToolbarState toolbar = (q.ToolbarState) wrapper.q;
            Iterator it = ((CopyOnWriteArrayList) toolbar.W.s).iterator();
            boolean valuesInStack = false;
            while (it.hasNext()) {
                if (((MenuProvider) it.next()).onMenuItemSelected(menuItem)) {
                    valuesInStack = true;
                    break;
                }
            }
            boolean z2 = false;
            if (valuesInStack) {
                z2 = true;
            } else {
                Toolbar.OnMenuItemClickListener clickListener = toolbar.b0;
                if (clickListener != null) {
                    z2 = clickListener.onMenuItemClick(menuItem);
                }
            }
            if (z2) {
                handled = true;
            }
        }
        return handled;
    }

    @Override
    public Task then(Object obj) {
        X4.a_2 settings = (X4.a_2) obj;
        // A null settings object only logs a warning. Both paths return an already-completed task
        // with a null result, so the caller never waits on the cached-report work.
        if (settings == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings at app startup. Cannot send cached reports", (Throwable) null);
            return Tasks.forResult(null);
        }
        i1.b_2 source = (i1.b_2) this.delegate;
        // P4.n_2.a runs on the controller before m.g and q_3.d, so the controller is updated
        // before the report calls that follow.
        P4.n_2.a((P4.n_2) source.s);
        P4.n_2 controller = (P4.n_2) source.s;
        controller.m.g(controller.e.a, null);
        controller.q_3.d(null);
        return Tasks.forResult(null);
    }


    @Override
    public ModelLoader build(MultiModelLoaderFactory model) {
        // Kind 10 expects Resources and builds Glide's ResourceLoader over the unit loader. Every
        // other kind returns a K1.H_2 wrapping this holder.
        switch (this.kind) {
            case 10:
                Resources resources = (Resources) this.delegate;
                return new ResourceLoader(resources, UnitModelLoader.getInstance());

            default:
                return new K1.H_2(this);
        }
    }

    /**
     * Nothing to release.
     */
    @Override
    public void teardown() {
    }

    @Override
    public void z(Object client, Object completionSource) {
        try {
            BaseGmsClient apiClient = (c3.c_2) client;
            com.google.android.gms.tasks.TaskCompletionSource completion = (com.google.android.gms.tasks.TaskCompletionSource) completionSource;
            x5_2 service = (c3.a_2) apiClient.getService();
            Parcel parcel = Parcel.obtain();
            parcel.writeInterfaceToken(service.s);
            int ignored = n3.b_2.a;
            o_2 request = (o_2) this.delegate;
            if (request == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                request.writeToParcel(parcel, 0);
            }
            try {
                service.r.transact(1, parcel, null, 1);
            } finally {
                parcel.recycle();
            }
            // The completion source gets a null result only after transact returns.
            completion.setResult(null);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }


}
