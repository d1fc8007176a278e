/*
 * Supplies either a Glide RequestManager (caseIndex 0) or the screen's DisplayMetrics (any other
 * value), both derived from the Application that contextProvider returns.
 */
package app.provider;

import android.app.Application;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import p5.ApplicationProvider;

import t3.ProvidedChecks;

import v8.InstanceProvider;

public final class RequestManagerProvider implements InstanceProvider {
    public final InstanceProvider contextProvider;
    public final int caseIndex;
    public final Object module;


    public RequestManagerProvider(Object module, InstanceProvider contextProvider, int caseIndex) {
        this.caseIndex = caseIndex;
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        int i = caseIndex;
        switch (i) {
            case 0:
                // Case 0 requires contextProvider to be an ApplicationProvider; the other branch
                // accepts any InstanceProvider whose get() returns an Application.
                Application application = (Application) ((ApplicationProvider) contextProvider).get();
                RequestManager requestManager = Glide.b(application).b(application);
                ProvidedChecks.checkNotNull(requestManager);
                return requestManager;
            default:
                Context context = (Application) contextProvider.get();
                // Each call fills a new DisplayMetrics from the default display of the window
                // service, so values reflect the display at call time; DialogLayoutParamsProvider
                // depends on this branch for its size caps.
                DisplayMetrics displayMetrics = new DisplayMetrics();
                ((WindowManager) context.getSystemService("window")).getDefaultDisplay().getMetrics(displayMetrics);
                return displayMetrics;
        }
    }
}
