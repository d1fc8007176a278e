/*
 * Implements many small callback interfaces in one class, and each method that behaves differently
 * per mode switches on the mode. Its methods encode report events to bytes, parse a JSON object
 * into a BuildIdMapping, create components from a dependency container, and forward transition
 * events to callbacks. Others pad a view by window insets, map any task to a fixed number and log
 * settings failures. No method shares state with another except the final mode field.
 */
package app.gallery;

import android.util.JsonReader;
import android.util.Log;
import android.view.View;

import com.google.firebase.abt.component.AbtRegistrar;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;
import com.lorbevik.maker.creator.StampsGallery.GalleryActivity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;

import kotlin.jvm.internal.Intrinsics;

// One class for several small callbacks; the mode picks which behaviour runs.
public final class SwitchHandler implements insets.InsetsListener, tasks.TaskContinuation, json.JsonObjectParser, components.RegistrarProcessor, components.ComponentCreator, inject.ProviderHandler, tasks.FailureListener, transition.ListenerNotifier, transport.PayloadTransformer {
    /**
     * Chooses the branch in handle, notifyListener, create and then; the other methods ignore it.
     */
    public final int mode;

    public SwitchHandler(int mode) {
        this.mode = mode;
    }

    private final void ignoreProvider(inject.ValueProvider provider) {}

    @Override
    public List getComponents(ComponentRegistrar componentRegistrar) {
        // Passes the registrar's component list through unchanged.
        return componentRegistrar.getComponents();
    }

    @Override
    public Object apply(Object transportEvent) {
        reports.ReportEvent event = (reports.ReportEvent) transportEvent;
        event.getClass();
        encoding.DataEncoder encoder = serialization.ReportSerializer.ENCODER;
        encoder.getClass();
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // Encoding uses a shared static encoder. An IOException is swallowed, so the returned
        // array holds whatever was written before the failure, possibly nothing.
        try {
            encoder.encode(event, byteArrayOutputStream);
        } catch (IOException unused) {
        }
        return byteArrayOutputStream.toByteArray();
    }

    @Override
    public Object readLibrary(JsonReader jsonReader) throws IOException {
        String str = null;
        String str2 = null;
        String str3 = null;
        // Reads one JSON object. Keys may come in any order, unknown keys are skipped, and a
        // repeated key keeps its last value.
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            String nextName = jsonReader.nextName();
            nextName.getClass();
            switch (nextName) {
                case "libraryName":
                    String nextString = jsonReader.nextString();
                    // A null from nextString is rejected at once with a message naming the field.
                    if (nextString == null) {
                        throw new NullPointerException("Null libraryName");
                    }
                    str2 = nextString;
                    break;
                case "arch":
                    String nextString2 = jsonReader.nextString();
                    if (nextString2 == null) {
                        throw new NullPointerException("Null arch");
                    }
                    str = nextString2;
                    break;
                case "buildId":
                    String nextString3 = jsonReader.nextString();
                    if (nextString3 == null) {
                        throw new NullPointerException("Null buildId");
                    }
                    str3 = nextString3;
                    break;
                default:
                    jsonReader.skipValue();
                    break;
            }
        }
        jsonReader.endObject();
        // All three fields are required. With only arch present, sb ends up as " libraryName
        // buildId" and goes into the exception message.
        if (str != null && str2 != null && str3 != null) {
            // The constructor arguments are in the order arch, libraryName, buildId, which differs
            // from the order of the switch cases.
            return new crashinfo.BuildIdMapping(str, str2, str3);
        }
        StringBuilder sb = new StringBuilder();
        if (str == null) {
            sb.append(" arch");
        }
        if (str2 == null) {
            sb.append(" libraryName");
        }
        if (str3 == null) {
            sb.append(" buildId");
        }
        throw new IllegalStateException(strings.TextJoin.concat("Missing required properties:", sb));
    }

    @Override
    public void handle(inject.ValueProvider provider) {
        // Mode 11 ignores the provider; every other mode passes the provided value to
        // Failures.raise.
        switch (mode) {
            case 11:
                return;
            default:
                failures.Failures.raise(provider.get());
                throw null;
        }
    }

    @Override
    public void notifyListener(transition.TransitionCallbacks callbacks, transition.SceneTransition sceneTransition, boolean reverse) {
        // Modes 24 to 27 call start, end, cancel and pause, and any other mode calls resume. The
        // reverse flag is not used.
        switch (mode) {
            case 24:
                callbacks.onStart(sceneTransition);
                return;
            case 25:
                callbacks.onEnd(sceneTransition);
                return;
            case 26:
                callbacks.onCancel(sceneTransition);
                return;
            case 27:
                callbacks.onPause();
                return;
            default:
                callbacks.onResume();
                return;
        }
    }

    @Override
    public Object create(di.DependencyContainer container) {
        // Modes 8, 9 and 12 to 20 each build a specific object. Every other mode, including 10 and
        // 11, returns the main-thread executor.
        switch (mode) {
            case 8:
                return AbtRegistrar.a(container);
            case 9:
                {
                    Set set = container.getAll(useragent.VersionComponent.class);
                    libversion.VersionRegistry registry = libversion.VersionRegistry.instance;
                    // The registry is created lazily under the class lock. The second read inside
                    // the lock means a thread that waited does not replace a registry another
                    // thread already stored.
                    if (registry == null) {
                        synchronized (libversion.VersionRegistry.class) {
                            registry = libversion.VersionRegistry.instance;
                            if (registry == null) {
                                registry = new libversion.VersionRegistry(0);
                                libversion.VersionRegistry.instance = registry;
                            }
                        }
                    }
                    return new useragent.UserAgentSource(set, registry);
                }
            case 12:
                return FirebaseSessionsRegistrar.f(container);
            case 13:
                return FirebaseSessionsRegistrar.e(container);
            case 14:
                return FirebaseSessionsRegistrar.d(container);
            case 15:
                return FirebaseSessionsRegistrar.c(container);
            case 16:
                return FirebaseSessionsRegistrar.a(container);
            case 17:
                return FirebaseSessionsRegistrar.b(container);
            case 18:
                return (ScheduledExecutorService) ExecutorsRegistrar.a.get();
            case 19:
                return (ScheduledExecutorService) ExecutorsRegistrar.c.get();
            case 20:
                return (ScheduledExecutorService) ExecutorsRegistrar.b.get();
            default:
                {
                    components.LazyValue registrarLazy = ExecutorsRegistrar.a;
                    return executors.MainThreadExecutor.INSTANCE;
                }
        }
    }

    @Override
    public insets.WindowInsetsInfo onApplyInsets(View view, insets.WindowInsetsInfo windowInsets) {
        int flag = GalleryActivity.CLASS_FLAG;
        Intrinsics.checkNotNullParameter(view, "v");
        // The insets for the requested type mask replace the view's previous padding on all four
        // sides, and the same insets object is returned unchanged.
        graphics.InsetValues values = windowInsets.impl.getInsets(7);
        Intrinsics.checkNotNullExpressionValue(values, "getInsets(...)");
        view.setPadding(values.left, values.top, values.right, values.bottom);
        return windowInsets;
    }

    @Override
    public Object then(tasks.PendingTask task) {
        switch (mode) {
            case 5:
                // The task is not inspected: mode 5 always yields 403 and every other mode yields
                // -1.
                return 403;
            default:
                return -1;
        }
    }

    @Override
    public void onFailure(Exception e) {
        // The failure is only logged and not rethrown, so the caller carries on.
        Log.e("FirebaseCrashlytics", "Error fetching settings.", e);
    }
}
