package app.gallery;

// Forwards observed values to the wrapped function
public final class ObserverDelegate implements androidx.lifecycle.D_2, I8.f_2 {

    public final int type;
    public final H8.l_2 delegate;

    public ObserverDelegate(int type, H8.l_2 delegate) {
        this.type = type;
        this.delegate = delegate;
    }

    /**
     * The type does not change behaviour; every value goes to the wrapped function.
     */
    @Override
    public final void b(Object value) {
        switch (type) {
            case 0:
                delegate.h(value);
                return;
            default:
                delegate.h(value);
                return;
        }
    }

    @Override
    public final H8.l_2 a() {
        return delegate;
    }

    /**
     * Equality and hash follow the wrapped function, so two wrappers around the same function
     * count as one observer.
     */
    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof androidx.lifecycle.D_2 && other instanceof I8.f_2)) {
            return false;
        }
        return delegate.equals(((I8.f_2) other).a());
    }

    @Override
    public final int hashCode() {
        return delegate.hashCode();
    }
}
