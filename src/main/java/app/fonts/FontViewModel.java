/*
 * Backs the font picker screen with a list of font names from resources and a dedicated handler
 * thread for font requests. It also holds LiveData for the query, loading flags, progress and the
 * current typeface. A change to loadTrigger drives resultHandler through switchMap, and font
 * callbacks of kind 0 write progress codes and retrieved typefaces back into this model.
 */
package app.fonts;

import android.app.Application;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.HandlerThread;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import app.gallery.ResultHandler;

import kotlin.jvm.internal.Intrinsics;

public final class FontViewModel extends AndroidViewModel {
    public final MutableLiveData currentTypeface;
    public final String[] fontNames;
    public final Handler handler;
    public final MutableLiveData loadTrigger;
    public final MutableLiveData loading;
    public final MutableLiveData progress;
    public final MutableLiveData query;
    public final HandlerThread thread;

    public FontViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        // The font names come from a string-array resource that is referenced by its raw id.
        String[] stringArray = application.getResources().getStringArray(2130903050);
        Intrinsics.checkNotNullExpressionValue(stringArray, "getStringArray(...)");
        this.fontNames = stringArray;
        // Font requests get their own thread; its looper backs handler, and onCleared() stops it.
        HandlerThread handlerThread = new HandlerThread("FontRequest");
        handlerThread.start();
        this.thread = handlerThread;
        this.handler = new Handler(handlerThread.getLooper());
        // The query starts empty, which the list filter treats as showing every name.
        this.query = new MutableLiveData("");
        Boolean bool = Boolean.FALSE;
        // Both flags start false and share the same Boolean.FALSE instance, which is harmless
        // because Boolean is immutable.
        this.loading = new MutableLiveData(bool);
        this.loadTrigger = new MutableLiveData(bool);
        ResultHandler resultHandler = new ResultHandler(this, 5);
        // Every trigger change runs resultHandler; the derived LiveData is not kept.
        Transformations.switchMap(this.loadTrigger, resultHandler);
        // Progress starts at 0. A failing kind 0 typeface callback overwrites it with the failure
        // code.
        this.progress = new MutableLiveData(0);
        // Typeface.DEFAULT stays current until a kind 0 callback delivers a non-null typeface.
        this.currentTypeface = new MutableLiveData(Typeface.DEFAULT);
    }

    @Override
    public final void onCleared() {
        // quitSafely lets messages that are already due finish running and then stops the looper.
        // Anything posted to handler after this point is not run.
        this.thread.quitSafely();
    }
}
