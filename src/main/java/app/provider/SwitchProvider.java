/*
 * Returns the Application held by an ApplicationModule when caseIndex is 0, and otherwise the
 * ProvidedComponent held by a ComponentHolder. The owner must be of the type its branch casts to,
 * or the cast throws ClassCastException.
 */
package app.provider;

import android.app.Application;

import j5.ProvidedComponent;

import q.ComponentHolder;

import t3.ProvidedChecks;

import v8.InstanceProvider;

public final class SwitchProvider implements InstanceProvider {
    public final int caseIndex;
    public final Object owner;

    public SwitchProvider(Object owner, int caseIndex) {
        this.caseIndex = caseIndex;
        this.owner = owner;
    }

    @Override
    public final Object get() {
        int i = caseIndex;
        switch (i) {
            case 0:
                Application application = ((ApplicationModule) owner).application;
                ProvidedChecks.checkNotNull(application);
                return application;
            default:
                ProvidedComponent component = (ProvidedComponent) ((ComponentHolder) owner).component;
                ProvidedChecks.checkNotNull(component);
                return component;
        }
    }
}
