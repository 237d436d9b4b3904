// Stand-in for Dagger's DoubleCheck (dagger.internal.DoubleCheck), obfuscated as c.a.a_2: a provider that asks its delegate once.
package c.a;

public final class a_2<T> implements e.a.a_2<T> {
    private static final Object UNINITIALIZED = new Object();

    private volatile e.a.a_2<T> delegate;
    private volatile Object instance = UNINITIALIZED;

    private a_2(e.a.a_2<T> delegate) {
        this.delegate = delegate;
    }

    // provider: wraps the delegate unless it already caches.
    public static <T> e.a.a_2<T> a(e.a.a_2<T> delegate) {
        b_2.b(delegate);
        if (delegate instanceof a_2) {
            return delegate;
        }
        return new a_2<>(delegate);
    }

    @Override
    @SuppressWarnings("unchecked")
    public T get() {
        Object result = instance;
        if (result == UNINITIALIZED) {
            synchronized (this) {
                result = instance;
                if (result == UNINITIALIZED) {
                    result = delegate.get();
                    instance = result;
                    delegate = null;
                }
            }
        }
        return (T) result;
    }
}
