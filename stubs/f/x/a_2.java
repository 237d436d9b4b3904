// Stand-in for Kotlin's ReadOnlyProperty (kotlin.properties.ReadOnlyProperty), obfuscated as f.x.a_2; g(...) is getValue(...).
package f.x;

import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

public interface a_2<T, V> extends ReadOnlyProperty<T, V> {
    V g(T thisRef, f.a0.h<?> property);

    @Override
    default V getValue(T thisRef, KProperty<?> property) {
        return g(thisRef, property::getName);
    }
}
