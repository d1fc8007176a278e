/*
 * Runs one of many unrelated one-shot jobs from a single Runnable. The constructors store an
 * integer kind and two untyped slots, argument and owner, and run() switches on kind, casting each
 * slot to the types that branch expects. The branches cover several areas: messenger IPC timeouts
 * and binding, API client connection and sign-in results, WorkManager worker start, result and
 * foreground steps, constraint tracking, executor hand-offs, reference cleanup, app set ID
 * storage, PDF viewer errors and page jumps, WebView scripts and ad loads. Whoever builds an
 * instance must pair the kind with slot objects of the matching types, because a mismatch only
 * shows up as a ClassCastException when run() executes.
 */
package app.task.dispatch;

import app.ads.loader.AdRequestConverter;
import app.ads.loader.AdRequestData;

import app.watermark.MultiTextWatcher;

import connection.ClientConnection;

import common.RequestException;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

import consent.ConsentManager;

import updates.WorkerTaskParams;

import androidx.work.impl.constraints.WorkConstraintsTrackerKt;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;
import kotlinx.coroutines.Job;

import androidx.work.ForegroundInfo;
import androidx.work.Logger;
import androidx.work.ListenableWorker;

import worker.WorkerWrapper;

import com.google.android.gms.common.internal.IAccountAccessor;
import accounts.AccountAccessorProxy;
import accounts.AccountAccessorStub;
import com.google.android.gms.common.internal.Preconditions;
import accounts.SignInResponse;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.work.Worker;

import com.google.android.gms.internal.ads.Xb;
import com.lorbevik.maker.creator.StamponDocument.pdfviewer.PDFView;
import com.lorbevik.maker.creator.StamponDocument.pdfviewer.pdfeditor.activity.PDFViewActivity;

import androidx.work.impl.model.WorkSpec;

import executors.OrderedExecutor;

import java.lang.ref.ReferenceQueue;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicReference;

import collect.immutable.AtomicRefConsumer;
import collect.immutable.AtomicRefHolder;
import support.JavascriptSupport;
import collect.immutable.PdfViewHolder;
import collect.immutable.ScriptWebView;

import androidx.work.impl.model.WorkSpecKt;

import ipc.ConnectionTask;
import ipc.MessengerConnection;
import ipc.PendingRequest;

import tracking.ConstraintWatcher;


import threads.ThreadGuard;

import draw.DrawTracker;

import messaging.MessengerWrapper;

import scheduling.BoundedDispatcher;

import kotlinx.coroutines.CoroutineDispatcher;

import kotlin.coroutines.EmptyCoroutineContext;

import api.ApiKey;
import api.ApiManager;
import api.ClientHandler;
import api.SignInHandler;

import com.google.android.gms.common.ConnectionResult;

import client.ApiClient;

import signin.SignInResult;

import refs.TrackedReference;

import errors.ProcessingException;

import com.google.android.gms.tasks.TaskCompletionSource;

import androidx.work.impl.utils.futures.SettableFuture;

import foreground.ForegroundStarter;
import foreground.NotificationUpdater;

import delay.DelayedScheduler;

import items.QueueItem;

import queue.TaskQueue;

import appset.AppSetIdException;
import appset.AppSetIdStore;

import identity.AppSetId;

import app.pdf.signature.DelayedAction;
import app.pdf.signature.PdfViewCallbacks;

import loading.PdfLoadError;

import app.pdfview.handlers.DialogClickListener;

import holders.ReferenceUpdater;

import callbacks.EmptyCallback;

import splits.SplitStorage;

import services.ServiceSession;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import ads.AdContainerView;
import ads.AdLoaderClient;
import ads.AdRequestBundle;

import logging.AdLog;

import listener.ResponseListener;

import app.orientation.ClientSession;

import response.ResponseHolder;

/** Runnable that performs one of several small tasks, selected by {@link #kind}. */
public final class TaskDispatcher implements Runnable {
    /**
     * Selects the branch in run(). Values 0 to 28 have their own cases, and any other value falls
     * through to the default ad-loading branch.
     */
    public final int kind;
    /**
     * Not final because kind 6 overwrites it with the next task pulled from the dispatcher, so the
     * same instance can be dispatched again to carry on.
     */
    public Object argument;
    public final Object owner;

    /**
     * Parameter order here is (kind, argument, owner), unlike the (owner, kind, argument)
     * constructor below, so callers must check which one they use. The boolean is not stored and
     * has no effect on run().
     */
    public TaskDispatcher(int kind, Object argument, Object owner, boolean flag) {
        this.kind = kind;
        this.argument = argument;
        this.owner = owner;
    }

    /**
     * Kind 5: argument is the MessengerConnection and owner is the PendingRequest being timed out.
     * The request is looked up again by id under the connection's lock. If a response already
     * removed it, the lookup returns null and nothing happens, so a late timeout cannot fail a
     * request that has already finished.
     */
    private final void timeoutRequest() {
        MessengerConnection connection = (MessengerConnection) this.argument;
        int requestId = ((PendingRequest) owner).requestId;
        synchronized (connection) {
            PendingRequest request = (PendingRequest) connection.pendingRequests.get(requestId);
            if (request != null) {
                Log.w("MessengerIpcClient", "Timing out request: " + requestId);
                // Removing the entry before calling fail means no later response or timeout can
                // find and complete it a second time.
                connection.pendingRequests.remove(requestId);
                request.fail(new RequestException("Timed out waiting for response", null));
                // Runs while the lock is still held, so the connection sees the pending map as it
                // is after this removal.
                connection.checkIdle();
            }
        }
    }

    /**
     * Kind 15: argument is the work spec id and owner is the ConstraintWatcher. Specs that are
     * missing or have no constraints are skipped, so only constrained work gets a listening job.
     */
    private final void trackWorkSpec() {
        ConstraintWatcher watcher = (ConstraintWatcher) this.owner;
        WorkSpec workSpec = watcher.workManager.workSpecs.getWorkSpec((String) argument);
        if (workSpec != null && workSpec.hasConstraints()) {
            // Both maps are updated under one lock with the same generational id key, so
            // trackedSpecs and jobs stay in step for readers that take the same lock.
            synchronized (watcher.lock) {
                watcher.trackedSpecs.put(WorkSpecKt.generationalId(workSpec), workSpec);
                // Starts listening on the task executor's coroutine dispatcher, with the watcher
                // as the callback. The returned Job is kept so tracking can be cancelled later by
                // the same key.
                Job job = WorkConstraintsTrackerKt.listen(watcher.constraintsTracker, workSpec,
                        ((TaskExecutor) watcher.taskExecutor).getTaskCoroutineDispatcher(), watcher);
                watcher.jobs.put(WorkSpecKt.generationalId(workSpec), job);
            }
        }
    }

    /**
     * Kind 16: owner is the task to run and argument is the OrderedExecutor it came from. The
     * finally block makes sure scheduleNext runs even if the task throws, so one failing task does
     * not stall the tasks queued behind it.
     */
    private final void runThenScheduleNext() {
        try {
            ((Runnable) owner).run();
        } finally {
            synchronized (((OrderedExecutor) argument).lock) {
                ((OrderedExecutor) argument).scheduleNext();
            }
        }
    }

    /**
     * Kind 24: argument is the WebView and owner is the script text. The result of the support
     * probe is cached in a static field shared by every instance. Locking on the JavascriptSupport
     * class means only the first caller probes and everyone else reads the cached answer.
     */
    private final void evaluateScript() {
        WebView webView = (ScriptWebView) this.argument;
        String script = (String) this.owner;
        boolean supported;
        synchronized (JavascriptSupport.class) {
            // probe once whether evaluateJavascript can be used
            if (JavascriptSupport.supported == null) {
                try {
                    // Probes with an empty function. An IllegalStateException records the method
                    // as unusable, and that value is then fixed for the life of the process.
                    webView.evaluateJavascript("(function(){})()", null);
                    JavascriptSupport.supported = Boolean.TRUE;
                } catch (IllegalStateException e) {
                    JavascriptSupport.supported = Boolean.FALSE;
                }
            }
            supported = JavascriptSupport.supported;
        }
        if (supported) {
            webView.evaluateJavascript(script, null);
        } else {
            // Fallback path: the script runs by loading it as a javascript: URL instead.
            webView.loadUrl("javascript:".concat(script));
        }
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                {
                    // Kind 0: the view is detached only if its parent is a ViewGroup. Either way
                    // the TaskCompletionSource is then completed with null, so waiters are
                    // released even when there was nothing to remove.
                    View view = ((ViewHost) this.owner).getView();
                    ViewParent parent = view.getParent();
                    if (parent instanceof ViewGroup) {
                        ((ViewGroup) parent).removeView(view);
                    }
                    ((TaskCompletionSource) this.argument).setResult(null);
                    return;
                }
            case 1:
                {
                    SessionController controller = (SessionController) this.owner;
                    CopyOnWriteArraySet listeners = controller.listeners;
                    ResponseListener listener = (ResponseListener) this.argument;
                    // Kind 1 registers the listener and then replays the current state to it:
                    // first the session id, if a session exists, then the latest response. Because
                    // the set is copy-on-write, adding the same listener twice keeps one entry,
                    // but the replay still happens again.
                    listeners.add(listener);
                    ClientSession session = controller.session;
                    if (session != null) {
                        listener.onSessionReady(session.header.id);
                    }
                    listener.onStarted(controller.response);
                    return;
                }
            case 2:
                {
                    SessionController controller = (SessionController) this.owner;
                    ClientSession session = controller.session;
                    ResponseHolder response = (ResponseHolder) this.argument;
                    if (session != null) {
                        // Kind 2 stores the response on the session, when there is one, before
                        // notifying anyone. A listener added later through kind 1 then gets the
                        // same state replayed from the controller.
                        session.response = response;
                    }
                    // Iterating a CopyOnWriteArraySet works on a snapshot, so a listener added
                    // during this loop is not notified here and does not cause a
                    // concurrent-modification failure.
                    for (ResponseListener listener : (CopyOnWriteArraySet<ResponseListener>) controller.listeners) {
                        listener.onStarted(response);
                    }
                    return;
                }
            case 3:
                {
                    ConsentManager manager = ConsentManager.getInstance();
                    ThreadGuard.check();
                    // Kind 3: the flag is set on the shared ConsentManager instance, and the
                    // tracker is marked done before its draw listener is removed and its pending
                    // items are cleared.
                    manager.ready.set(true);
                    DrawTracker tracker = (DrawTracker) this.owner;
                    tracker.state.done = true;
                    View view = tracker.view;
                    DrawTracker listener = (DrawTracker) this.argument;
                    // The listener to remove comes from argument, which need not be the same
                    // object as owner. The caller decides which registered listener is detached.
                    view.getViewTreeObserver().removeOnDrawListener(listener);
                    tracker.state.pending.clear();
                    return;
                }
            case 4:
                {
                    // Kind 4: argument is the connection and owner is the binder it received.
                    // Everything runs under the connection's lock, so state changes and failures
                    // cannot interleave with other users of that lock.
                    MessengerConnection connection = (MessengerConnection) this.argument;
                    IBinder binder = (IBinder) this.owner;
                    synchronized (connection) {
                        if (binder == null) {
                            connection.fail(0, "Null service connection");
                        } else {
                            try {
                                // If the messenger cannot be wrapped, the connection is failed and
                                // the method returns without changing state or posting the
                                // follow-up task.
                                connection.messenger = new MessengerWrapper(binder);
                            } catch (RemoteException e) {
                                connection.fail(0, e.getMessage());
                                return;
                            }
                            // The state moves to 2 only after the messenger is in place, and a
                            // ConnectionTask is then posted to the client's executor rather than
                            // run inline under this lock.
                            connection.state = 2;
                            ((ScheduledExecutorService) connection.client.executor)
                                    .execute(new ConnectionTask(connection, 0));
                        }
                    }
                    return;
                }
            case 5:
                timeoutRequest();
                return;
            case 6:
                {
                    // Kind 6: argument is the current task and owner is the BoundedDispatcher.
                    // Each pass runs a task, and a Throwable it throws goes to the coroutine
                    // exception handler, so one failure does not stop the loop. When obtainTask
                    // returns null the worker stops. Worked example: after running task 16, the
                    // 17th task is fetched, count reaches 16, and this instance is dispatched
                    // again holding that task, so one dispatch runs at most 16 tasks.
                    BoundedDispatcher dispatcher;
                    int count = 0;
                    do {
                        try {
                            ((Runnable) this.argument).run();
                        } catch (Throwable e) {
                            CoroutineExceptionHandlerKt.handleCoroutineException(EmptyCoroutineContext.INSTANCE, e);
                        }
                        dispatcher = (BoundedDispatcher) this.owner;
                        Runnable next = dispatcher.obtainTask();
                        if (next == null) {
                            return;
                        }
                        this.argument = next;
                    } while (++count < 16);
                    // after 16 tasks hand back to the underlying dispatcher so others get a turn
                    CoroutineDispatcher base = dispatcher.dispatcher;
                    base.dispatch(dispatcher, this);
                    return;
                }
            case 7:
                {
                    // Kind 7: argument is the ConnectionResult for the client connection in owner.
                    // If no handler is registered for the API key any more, the result is ignored.
                    ClientConnection connection = (ClientConnection) this.owner;
                    ClientHandler handler = (ClientHandler) ((ApiManager) connection.manager).clients
                            .get((ApiKey) connection.apiKey);
                    if (handler != null) {
                        ConnectionResult status = (ConnectionResult) this.argument;
                        if (status.getErrorCode() == 0) {
                            connection.connected = true;
                            ApiClient client = (ApiClient) connection.client;
                            // Clients that require sign-in only fetch the remote service once an
                            // account accessor is present. Kind 8 stores the accessor and also
                            // fetches the service itself when the connection is already marked
                            // connected, so whichever of the two arrives second performs the
                            // fetch.
                            if (client.requiresSignIn()) {
                                if (connection.connected) {
                                    IAccountAccessor accessor = (IAccountAccessor) connection.accountAccessor;
                                    if (accessor != null) {
                                        client.getRemoteService(accessor, (Set) connection.scopes);
                                    }
                                }
                            } else {
                                try {
                                    // Clients without sign-in pass no accessor and their own
                                    // scopes. A SecurityException disconnects the client and is
                                    // reported to the handler as a new ConnectionResult built from
                                    // code 10.
                                    client.getRemoteService(null, client.getScopes());
                                } catch (SecurityException e) {
                                    Log.e("GoogleApiManager", "Failed to get service from broker. ", e);
                                    client.disconnect("Failed to get service from broker.");
                                    handler.onConnectionFailed(new ConnectionResult(10), null);
                                }
                            }
                        } else {
                            // A nonzero error code skips the connected flag and goes straight to
                            // the handler.
                            handler.onConnectionFailed(status, null);
                        }
                    }
                    return;
                }
            case 8:
                {
                    // Kind 8: argument is the SignInResult and owner is the SignInHandler. Both
                    // the outer status and the inner response status must have error code 0. On
                    // each path that does not throw, the sign-in client is disconnected before
                    // returning.
                    SignInResult result = (SignInResult) this.argument;
                    ConnectionResult status = result.connectionResult;
                    SignInHandler handler = (SignInHandler) this.owner;
                    if (status.getErrorCode() == 0) {
                        SignInResponse response = result.response;
                        Preconditions.checkNotNull(response);
                        ConnectionResult responseStatus = response.connectionResult;
                        if (responseStatus.getErrorCode() != 0) {
                            String statusText = String.valueOf(responseStatus);
                            Exception e = new Exception();
                            Log.wtf("SignInCoordinator",
                                    "Sign-in succeeded with resolve account failure: ".concat(statusText), e);
                            handler.connection.onSignInFailed(responseStatus);
                            handler.signInClient.disconnect();
                            return;
                        }
                        ClientConnection connection = handler.connection;
                        IBinder binder = response.accountAccessorBinder;
                        IAccountAccessor accessor = null;
                        if (binder != null) {
                            int stubMarker = AccountAccessorStub.marker;
                            // queryLocalInterface returns the implementation directly when the
                            // binder lives in this process. Otherwise the binder is wrapped in a
                            // proxy for the same interface descriptor.
                            IInterface local = binder
                                    .queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
                            accessor = local instanceof IAccountAccessor ? (IAccountAccessor) local
                                    : new AccountAccessorProxy(binder,
                                            "com.google.android.gms.common.internal.IAccountAccessor", 2);
                        }
                        Set scopes;
                        // A missing accessor or missing scopes counts as failure and is reported
                        // as a new ConnectionResult built from code 4. Otherwise both are kept on
                        // the connection so kind 7 can use them if the connection completes later.
                        if (accessor != null && (scopes = handler.scopes) != null) {
                            connection.accountAccessor = accessor;
                            connection.scopes = scopes;
                            if (connection.connected) {
                                ((ApiClient) connection.client).getRemoteService(accessor, scopes);
                            }
                        } else {
                            Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess", new Exception());
                            connection.onSignInFailed(new ConnectionResult(4));
                        }
                    } else {
                        handler.connection.onSignInFailed(status);
                    }
                    handler.signInClient.disconnect();
                    return;
                }
            case 9:
                {
                    // Kind 9: argument is the ReferenceQueue and owner is the set of live
                    // references. queue.remove() blocks until the garbage collector enqueues
                    // something. The loop only ends once the set is empty, and it checks that only
                    // between dequeued references.
                    ReferenceQueue queue = (ReferenceQueue) this.argument;
                    while (!((Set) this.owner).isEmpty()) {
                        try {
                            TrackedReference reference = (TrackedReference) queue.remove();
                            // A reference already missing from its registry is skipped. Only
                            // references removed here are cleared.
                            if (!reference.registry.remove(reference)) {
                                continue;
                            }
                            reference.clear();
                        } catch (InterruptedException e) {
                            // keep waiting while references are still registered
                        }
                    }
                    return;
                }
            case 10:
                {
                    // Kind 10: owner is the Callable and argument is the TaskCompletionSource. A
                    // ProcessingException is passed on unchanged, and any other Exception is
                    // wrapped in a ProcessingException with a fixed message. Errors are not
                    // caught, so the source is left incomplete if one is thrown.
                    Callable task = (Callable) this.owner;
                    TaskCompletionSource source = (TaskCompletionSource) this.argument;
                    Object value;
                    try {
                        value = task.call();
                    } catch (ProcessingException e) {
                        source.setException(e);
                        return;
                    } catch (Exception e) {
                        Preconditions.checkNotEmpty("Internal error has occurred when executing ML Kit tasks",
                                "Provided message must not be empty.");
                        source.setException(
                                new ProcessingException("Internal error has occurred when executing ML Kit tasks", e));
                        return;
                    }
                    source.setResult(value);
                    return;
                }
            case 11:
                {
                    // Kind 11: the worker's foreground info, or any Throwable from getting it,
                    // completes the future in argument.
                    SettableFuture future = (SettableFuture) this.argument;
                    try {
                        future.set(((Worker) this.owner).getForegroundInfo());
                    } catch (Throwable e) {
                        future.setException(e);
                    }
                    return;
                }
            case 12:
                {
                    // Kind 12: if the wrapper's future was already cancelled, the work never
                    // starts. Otherwise it waits on the future in argument. If that future failed,
                    // get() throws, the failure is copied to the wrapper's future, and startWork
                    // is not called.
                    WorkerWrapper wrapper = (WorkerWrapper) this.owner;
                    if (!wrapper.future.isCancelled()) {
                        try {
                            ((SettableFuture) this.argument).get();
                            Logger.get().debug(WorkerWrapper.TAG,
                                    "Starting work for " + wrapper.workSpec.workerClassName);
                            // setFuture chains the wrapper's future to the one returned by
                            // startWork, so it completes when the worker does.
                            wrapper.future.setFuture(wrapper.worker.startWork());
                        } catch (Throwable e) {
                            wrapper.future.setException(e);
                        }
                    }
                    return;
                }
            case 13:
                {
                    // Kind 13: argument is a description used only in log messages, and owner is
                    // the wrapper whose future is read. The finally block calls finishWork on
                    // every path, including the early returns inside the try.
                    String workDescription = (String) this.argument;
                    WorkerWrapper wrapper = (WorkerWrapper) this.owner;
                    try {
                        try {
                            ListenableWorker.Result workResult = (ListenableWorker.Result) wrapper.future.get();
                            // A null result is logged as an error and returns before result is
                            // assigned, so result keeps whatever value it held before.
                            if (workResult == null) {
                                Logger.get().error(WorkerWrapper.TAG, wrapper.workSpec.workerClassName
                                        + " returned a null result. Treating it as a failure.");
                                return;
                            }
                            Logger.get().debug(WorkerWrapper.TAG,
                                    wrapper.workSpec.workerClassName + " returned a " + workResult + ".");
                            wrapper.result = workResult;
                            return;
                        } catch (CancellationException e) {
                            Logger logger = Logger.get();
                            String message = workDescription + " was cancelled";
                            logger.info(WorkerWrapper.TAG, message, e);
                            return;
                        } catch (InterruptedException | ExecutionException e) {
                            Logger.get().error(WorkerWrapper.TAG,
                                    workDescription + " failed because it threw an exception/error", e);
                        }
                    } finally {
                        wrapper.finishWork();
                    }
                    return;
                }
            case 14:
                {
                    Logger logger = Logger.get();
                    String tag = DelayedScheduler.TAG;
                    // Kind 14: the spec in argument is logged and then handed straight to the
                    // delegate scheduler of the DelayedScheduler in owner.
                    WorkSpec workSpec = (WorkSpec) this.argument;
                    logger.debug(tag, "Scheduling work " + workSpec.id);
                    ((DelayedScheduler) this.owner).delegate.schedule(workSpec);
                    return;
                }
            case 15:
                trackWorkSpec();
                return;
            case 16:
                runThenScheduleNext();
                return;
            case 17:
                {
                    // Kind 17 follows the same pattern as kind 12. It does nothing once the
                    // starter's future is cancelled, and any Throwable, including the one raised
                    // for missing foreground info, fails that future.
                    ForegroundStarter starter = (ForegroundStarter) this.owner;
                    if (!starter.future.isCancelled()) {
                        try {
                            ForegroundInfo details = (ForegroundInfo) ((SettableFuture) this.argument).get();
                            if (details == null) {
                                String message = "Worker was marked important (" + starter.workSpec.workerClassName
                                        + ") but did not provide ForegroundInfo";
                                throw new IllegalStateException(message);
                            }
                            Logger.get().debug(ForegroundStarter.TAG,
                                    "Updating notification for " + starter.workSpec.workerClassName);
                            SettableFuture future = starter.future;
                            NotificationUpdater updater = starter.updater;
                            Context context = starter.context;
                            UUID id = starter.worker.getId();
                            // A fresh future tracks the notification update, which runs on the
                            // updater's task thread. The starter's future is chained to it, so the
                            // starter completes only after the update finishes.
                            SettableFuture updateFuture = SettableFuture.create();
                            WorkerTaskParams task = new WorkerTaskParams(updater, updateFuture, id, details, context, 3);
                            ((TaskExecutor) updater.executor).executeOnTaskThread(task);
                            future.setFuture(updateFuture);
                        } catch (Throwable e) {
                            starter.future.setException(e);
                        }
                    }
                    return;
                }
            case 18:
                {
                    // Kind 18: the item in argument is enqueued on the TaskQueue in owner.
                    QueueItem item = (QueueItem) this.argument;
                    ((TaskQueue) this.owner).enqueue(item);
                    return;
                }
            case 19:
                {
                    // Kind 19: owner is the AppSetIdStore and argument is the TaskCompletionSource
                    // that receives the ID. If -1 is stored as the last-use time, expiry is -1 and
                    // any current time is later, so a new ID is generated. Example: last use at
                    // 1,000,000,000,000 gives expiry 1,033,696,000,000, and a current time at or
                    // before that reuses the stored ID and refreshes its last-use time.
                    AppSetIdStore store = (AppSetIdStore) this.owner;
                    Context context = (Context) store.context;
                    String appSetId = AppSetIdStore.prefs(context).getString("app_set_id", null);
                    long lastUsed = AppSetIdStore.prefs((Context) store.context)
                            .getLong("app_set_id_last_used_time", -1L);
                    // an ID stays valid for 390 days after its last use
                    long expiry = lastUsed != -1L ? 33696000000L + lastUsed : -1L;
                    TaskCompletionSource source = (TaskCompletionSource) this.argument;
                    if (appSetId != null && System.currentTimeMillis() <= expiry) {
                        try {
                            AppSetIdStore.updateLastUsedTime(context);
                        } catch (AppSetIdException e) {
                            source.setException(e);
                            return;
                        }
                    } else {
                        // The new ID is written with commit(), which writes synchronously and
                        // reports success. It is stored before the last-use time and then the
                        // creation time. A failed write raises AppSetIdException, which fails the
                        // source, so no ID is returned.
                        appSetId = UUID.randomUUID().toString();
                        try {
                            if (!context.getSharedPreferences("app_set_id_storage", 0).edit()
                                    .putString("app_set_id", appSetId).commit()) {
                                // String.valueOf never yields null here. An empty package name
                                // only changes the log text, which then has no name appended.
                                String packageName = String.valueOf(context.getPackageName());
                                Log.e("AppSet",
                                        packageName.length() != 0
                                        ? "Failed to store app set ID generated for App ".concat(packageName)
                                        : new String("Failed to store app set ID generated for App "));
                                throw new AppSetIdException("Failed to store the app set ID.");
                            }
                            AppSetIdStore.updateLastUsedTime(context);
                            SharedPreferences sharedPreferences = context.getSharedPreferences("app_set_id_storage", 0);
                            long currentTimeMillis = System.currentTimeMillis();
                            if (!sharedPreferences.edit().putLong("app_set_id_creation_time", currentTimeMillis)
                                    .commit()) {
                                String packageName = String.valueOf(context.getPackageName());
                                Log.e("AppSet",
                                        packageName.length() != 0
                                        ? "Failed to store app set ID creation time for App ".concat(packageName)
                                        : new String("Failed to store app set ID creation time for App "));
                                throw new AppSetIdException("Failed to store the app set ID creation time.");
                            }
                        } catch (AppSetIdException e) {
                            source.setException(e);
                            return;
                        }
                    }
                    source.setResult(new AppSetId(appSetId, 1));
                    return;
                }
            case 20:
                {
                    // Kind 20: owner holds the PDFView and argument is the page load error. The
                    // message and tag depend only on whether an activity is attached to the view's
                    // callbacks.
                    PdfViewHolder callbacks = ((PdfViewCallbacks) this.owner).view.callbacks;
                    PdfLoadError error = (PdfLoadError) this.argument;
                    error.getCause();
                    PDFViewActivity activity = (PDFViewActivity) callbacks.activity;
                    int page = error.page;
                    if (activity == null) {
                        Log.e("PDFView", "Cannot open page " + page, error.getCause());
                    } else {
                        Log.e("PDFViewActivity", "Cannot load page " + page);
                    }
                    return;
                }
            case 21:
                {
                    // Kind 21: the exception's stack trace is always printed. The extra log line
                    // is written only when an activity is attached.
                    PDFView pdfView = ((PdfViewCallbacks) this.owner).view;
                    Throwable error = (Exception) this.argument;
                    error.printStackTrace();
                    PdfViewHolder callbacks = pdfView.callbacks;
                    error.getCause();
                    if ((PDFViewActivity) callbacks.activity != null) {
                        Log.e("PDFViewActivity", "Cannot load page 0");
                    }
                    return;
                }
            case 22:
                {
                    // Kind 22: handles an OutOfMemoryError from the viewer. The errorDialogShown
                    // flag on the activity means repeated errors raise at most one dialog per
                    // activity.
                    PDFView pdfView = ((PdfViewCallbacks) this.owner).view;
                    ((OutOfMemoryError) this.argument).printStackTrace();
                    PDFViewActivity activity = (PDFViewActivity) pdfView.callbacks.activity;
                    if (activity != null && !activity.errorDialogShown) {
                        activity.errorDialogShown = true;
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setTitle(activity.getString(2131952011));
                        builder.setMessage(activity.getString(2131952010));
                        builder.setPositiveButton(activity.getString(2131951687), new DialogClickListener(activity, 2));
                        AlertDialog dialog = builder.create();
                        dialog.show();
                        // The button is looked up after show() because an AlertDialog creates its
                        // buttons only when it is shown.
                        dialog.getButton(-1).setTextColor(activity.getResources().getColor(2131099711));
                    }
                    return;
                }
            case 23:
                {
                    // Kind 23: the AtomicReference inside the holder in argument is wrapped in a
                    // ReferenceUpdater and passed, along with an EmptyCallback, to the consumer in
                    // owner.
                    AtomicReference reference = ((AtomicRefHolder) this.argument).reference;
                    ReferenceUpdater updater = new ReferenceUpdater(reference);
                    EmptyCallback callback = new EmptyCallback();
                    ((AtomicRefConsumer) this.owner).accept(updater, callback);
                    return;
                }
            case 24:
                evaluateScript();
                return;
            case 25:
                // Kind 25: failures while removing already-installed splits from storage are
                // logged and swallowed, so they never leave run().
                try {
                    ((SplitStorage) this.owner).removeInstalled((HashSet) this.argument);
                } catch (Exception e) {
                    Log.e("SplitCompat", "Failed to remove from splitcompat storage split that is already installed",
                            e);
                }
                return;
            case 26:
                ((ServiceSession) this.owner).registry.unregister((String) this.argument);
                return;
            case 27:
                {
                    // Kind 27: argument is the page number typed into the search field. Empty text
                    // does nothing. For unparseable text, the exception is recorded, the field is
                    // cleared, and the viewer jumps to the current page. Example with 10 pages:
                    // "5" sets currentPage to 4 and jumps there, while "15" rewrites the field to
                    // "10", moves the cursor to the end and returns without jumping.
                    CharSequence text = (CharSequence) this.argument;
                    if (text.length() != 0) {
                        int page = -1;
                        try {
                            page = Integer.parseInt(text.toString());
                        } catch (Exception e) {
                            FirebaseCrashlytics.getInstance().recordException(e);
                        }
                        MultiTextWatcher watcher = (MultiTextWatcher) this.owner;
                        if (page < 0) {
                            ((PDFViewActivity) watcher.target).etSearch.setText("");
                        } else {
                            if (page > ((PDFViewActivity) watcher.target).mPdfView.getPageCount()) {
                                PDFViewActivity activity = (PDFViewActivity) watcher.target;
                                activity.etSearch.setText(String.valueOf(activity.mPdfView.getPageCount()));
                                EditText input = ((PDFViewActivity) watcher.target).etSearch;
                                input.setSelection(input.getText().length());
                                return;
                            }
                            ((PDFViewActivity) watcher.target).currentPage = page - 1;
                        }
                        PDFViewActivity activity = (PDFViewActivity) watcher.target;
                        // jumping is set before the jump, and the DelayedAction is posted 500 ms
                        // later on a Handler bound to the current thread's looper.
                        activity.jumping = true;
                        activity.mPdfView.jumpToPage(activity.currentPage, true);
                        new Handler().postDelayed(new DelayedAction(this, 8), 500L);
                    }
                    return;
                }
            case 28:
                {
                    // Kind 28: the request data in owner is converted using the loader's context
                    // and sent through the loader's service. A RemoteException is logged and not
                    // rethrown.
                    AdRequestData request = (AdRequestData) this.owner;
                    AdLoaderClient loader = (AdLoaderClient) this.argument;
                    try {
                        loader.service.loadAd(AdRequestConverter.convert(loader.context, request));
                    } catch (RemoteException e) {
                        AdLog.error("Failed to load ad.", e);
                    }
                    return;
                }
            default:
                {
                    // Any kind outside 0 to 28: argument is the ad view and owner is the request
                    // bundle. An IllegalStateException from load is caught here so it does not
                    // escape run().
                    AdContainerView adView = (AdContainerView) this.argument;
                    AdRequestBundle request = (AdRequestBundle) this.owner;
                    try {
                        adView.controller.load(request.data);
                    } catch (IllegalStateException e) {
                        Xb.a(adView.getContext()).b("BaseAdView.loadAd", e);
                    }
                    return;
                }
        }
    }

    /**
     * Parameter order is (owner, kind, argument). Assigning argument last has no effect on
     * behaviour, since run() reads the fields only when it executes.
     */
    public TaskDispatcher(Object owner, int kind, Object argument) {
        this.kind = kind;
        this.owner = owner;
        this.argument = argument;
    }

    /**
     * Fixes kind to 26. The Bundle parameter is not stored.
     */
    public TaskDispatcher(ServiceSession owner, String argument, Bundle bundle) {
        kind = 26;
        this.owner = owner;
        this.argument = argument;
    }
}
