/*
 * Passes a consumer through every middleware configuration from b_2.a() in order, each one
 * wrapping the previous result when its condition matches. If any middleware was applied and
 * includeSource is set, the result is also tagged with a source name.
 */
package b.b.a.c

import b.b.a.c.b.a.Middleware
import app.middleware.config.b_2
import io.reactivex.functions.Consumer

@Suppress("UNCHECKED_CAST")
fun <In> Consumer<In>.wrapWithMiddleware(
    includeSource: Boolean = true,
    inSource: String? = null,
    inApi: String? = null,
    targetToCheck: Any? = null
): Consumer<In> {
    var result: Consumer<In> = this
    // Conditions are checked against targetToCheck, or against the consumer itself when it is
    // null.
    val target = targetToCheck ?: this
    // Here we gather any middleware we want to apply to this connection!
    b_2.a().forEach { config ->
        result = config.a(
            consumerToWrap = result,
            targetToCheck = target,
            source = inSource,
            includeSource = includeSource
        )
    }
    // The name is inSource, otherwise the canonical class name of targetToCheck, which stays null
    // when only the consumer was used as the target.
    return if (result is Middleware<*, *> && includeSource) b.b.a.c.b.a.b_2(
        result as Middleware<In, In>,
        inSource ?: targetToCheck?.javaClass?.canonicalName,
        inApi
    ) else result
}
