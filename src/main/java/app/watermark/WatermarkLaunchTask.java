/*
 * Function0 that starts the activity's background work on the IO dispatcher. It picks
 * RefreshCoroutine when isImage is true and WatermarkCoroutine otherwise.
 */
package app.watermark;

import com.lorbevik.maker.creator.WaterMark.WatermarkActivity;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class WatermarkLaunchTask implements Function0<Unit> {
    public final WatermarkActivity activity;

    public WatermarkLaunchTask(WatermarkActivity watermarkActivity) {
        this.activity = watermarkActivity;
    }

    @Override
    public final Unit invoke() {
        // Exactly one coroutine starts per call, chosen by the value of isImage when invoke()
        // runs.
        if (this.activity.isImage) {
            // Each call creates a new scope and discards the returned Job, so nothing here can
            // cancel or await the work.
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RefreshCoroutine(this.activity, null));
        } else {
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new WatermarkCoroutine(this.activity, null));
        }
        return Unit.INSTANCE;
    }
}
