package app.middleware.config

import b.b.a.c.b.a.Middleware
import io.reactivex.functions.Consumer

/**
 * Defines a Group of middleware to be added to a connection (This context)
 */
data class MiddlewareConfiguration(
    val condition: c_2,
    val factories: List<(Consumer<*>) -> Middleware<Any?, *>>
) {

    /**
     * Given a consumer returns a middleware consumer
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> a(
        consumerToWrap: Consumer<T>,
        targetToCheck: Any,
        source: String?,
        includeSource: Boolean
    ): Consumer<T> =
        if (condition.a(targetToCheck, source, includeSource)) {
            // Factories wrap in list order, so the last one is outermost. An empty list, or a
            // false condition, returns consumerToWrap unchanged.
            factories.fold(consumerToWrap) { input, m -> m(input) as Middleware<Any?, T> }
        } else consumerToWrap
}
