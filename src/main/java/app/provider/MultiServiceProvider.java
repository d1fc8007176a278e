/*
 * Hands out one of three objects held by or reachable from an InflaterModule, chosen by caseIndex:
 * 0 gives its layout config, 1 its in-app message, and any other value a LayoutInflater fetched
 * from its application through getSystemService. Each branch casts the module field to the
 * expected type and passes the result through ProvidedChecks.checkNotNull before returning it.
 */
package app.provider;

import android.app.Application;
import android.view.LayoutInflater;

import n5.MessageLayoutConfig;

import t3.ProvidedChecks;

import v8.InstanceProvider;

import x5.InAppMessage;

public final class MultiServiceProvider implements InstanceProvider {
    public final int caseIndex;
    public final InflaterModule module;


    public MultiServiceProvider(InflaterModule module, int caseIndex) {
        this.caseIndex = caseIndex;
        this.module = module;
    }

    @Override
    public final Object get() {
        int i = caseIndex;
        switch (i) {
            case 0:
                MessageLayoutConfig layoutConfig = (MessageLayoutConfig) module.layoutConfig;
                ProvidedChecks.checkNotNull(layoutConfig);
                return layoutConfig;
            case 1:
                InAppMessage inAppMessage = (InAppMessage) module.inAppMessage;
                ProvidedChecks.checkNotNull(inAppMessage);
                return inAppMessage;
            default:
                LayoutInflater inflater = (LayoutInflater) ((Application) module.application)
                        .getSystemService("layout_inflater");
                ProvidedChecks.checkNotNull(inflater);
                return inflater;
        }
    }
}
