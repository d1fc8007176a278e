/*
 * Wraps a Kotlin function as a LiveData Observer: onChanged hands each value to the function
 * whatever the type, and equality and hashing come only from that function, so two wrappers around
 * the same function are equal.
 */
package app.gallery;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;

// Forwards observed values to the wrapped function
public final class ObserverDelegate implements Observer<Object>, FunctionAdapter {

    public final int type;
    public final Function1 delegate;

    public ObserverDelegate(int type, Function1 delegate) {
        this.type = type;
        this.delegate = delegate;
    }

    @Override
    public final void onChanged(Object value) {
        switch (type) {
            case 0:
                delegate.invoke(value);
                return;
            default:
                delegate.invoke(value);
                return;
        }
    }

    @Override
    public final Function1 getFunctionDelegate() {
        return delegate;
    }

    @Override
    public final boolean equals(Object other) {
        // Any object that is both an Observer and a FunctionAdapter can compare equal, not just
        // this class.
        if (!(other instanceof Observer && other instanceof FunctionAdapter)) {
            return false;
        }
        return delegate.equals(((FunctionAdapter) other).getFunctionDelegate());
    }

    @Override
    public final int hashCode() {
        return delegate.hashCode();
    }
}
