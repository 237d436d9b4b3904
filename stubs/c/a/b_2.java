// Stand-in for Dagger's Preconditions (dagger.internal.Preconditions), obfuscated as c.a.b_2.
package c.a;

public final class b_2 {
    private b_2() {
    }

    // checkBuilderRequirement
    public static <T> void a(T requirement, Class<T> clazz) {
        if (requirement == null) {
            throw new IllegalStateException(clazz.getCanonicalName() + " must be set");
        }
    }

    // checkNotNull
    public static <T> T b(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    // checkNotNull with a message
    public static <T> T c(T reference, String errorMessage) {
        if (reference == null) {
            throw new NullPointerException(errorMessage);
        }
        return reference;
    }
}
