package app.fonts;

import C7.h_2;

import I8.i_2;
import I8.q_2;

import X8.p_2;

import android.app.Application;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.HandlerThread;

import androidx.lifecycle.B_2;
import androidx.lifecycle.C_2;

import app.gallery.ResultHandler;

public final class FontViewModel extends androidx.lifecycle.a_2 {
    public final C_2 currentTypeface;
    public final String[] fontNames;
    public final Handler handler;
    public final C_2 loadTrigger;
    public final C_2 loading;
    public final C_2 progress;
    public final C_2 query;
    public final HandlerThread thread;

    public FontViewModel(Application application) {
        super(application);
        i_2.e(application, "application");
        // Font names are read once, at construction.
        String[] stringArray = application.getResources().getStringArray(2130903050);
        i_2.d(stringArray, "getStringArray(...)");
        this.fontNames = stringArray;
        // Font requests get their own thread; its looper backs handler, and b() stops it.
        HandlerThread handlerThread = new HandlerThread("FontRequest");
        handlerThread.start();
        this.thread = handlerThread;
        this.handler = new Handler(handlerThread.getLooper());
        this.query = new C_2("");
        Boolean bool = Boolean.FALSE;
        this.loading = new C_2(bool);
        this.loadTrigger = new C_2(bool);
        ResultHandler resultHandler = new ResultHandler(this, 5);
        q_2 holder = new q_2();
        // Seed the mediator with the transformed value when the trigger already holds one
        Object notSet = C_2.k;
        B_2 mediator;
        // If either the trigger or the transformed source has no value yet, the mediator starts
        // empty.
        if (this.loadTrigger.e != notSet) {
            C_2 initial = (C_2) resultHandler.invoke(this.loadTrigger.d());
            if (initial.e != notSet) {
                mediator = new B_2(initial.d());
            } else {
                mediator = new B_2();
            }
        } else {
            mediator = new B_2();
        }
        // From here on, every trigger change runs resultHandler through p_2 with holder and this
        // mediator.
        mediator.l(this.loadTrigger, new h_2(new p_2(resultHandler, holder, mediator, 1)));
        this.progress = new C_2(0);
        this.currentTypeface = new C_2(Typeface.DEFAULT);
    }

    @Override
    public final void b() {
        // quitSafely lets messages already due finish before the looper stops; later delayed ones
        // are dropped.
        this.thread.quitSafely();
    }
}
