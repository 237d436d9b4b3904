// Stand-in for Kotlin's CollectionsKt (kotlin.collections.CollectionsKt), obfuscated as f.s.g.
package f.s;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class g {
    private g() {
    }

    /** listOf(element) */
    public static <T> List<T> a(T element) {
        return CollectionsKt.listOf(element);
    }

    /** emptyList() */
    public static <T> List<T> b() {
        return CollectionsKt.emptyList();
    }

    /** listOf(vararg elements) */
    public static <T> List<T> d(T[] elements) {
        return CollectionsKt.listOf(elements);
    }

    /** listOfNotNull(vararg elements) */
    public static <T> List<T> e(T[] elements) {
        return CollectionsKt.listOfNotNull(elements);
    }

    /** collectionSizeOrDefault(iterable, default) */
    public static <T> int g(Iterable<? extends T> iterable, int defaultSize) {
        return CollectionsKt.collectionSizeOrDefault(iterable, defaultSize);
    }

    /** first(list) */
    public static <T> T k(List<? extends T> list) {
        return CollectionsKt.first(list);
    }

    /** firstOrNull(list) */
    public static <T> T l(List<? extends T> list) {
        return CollectionsKt.firstOrNull(list);
    }

    /** lastOrNull(list) */
    public static <T> T n(List<? extends T> list) {
        return CollectionsKt.lastOrNull(list);
    }
}
