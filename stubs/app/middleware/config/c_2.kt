// Stand-in for MVICore's WrappingCondition (com.badoo.mvicore.consumer.middlewareconfig.WrappingCondition), obfuscated as app.middleware.config.c_2; a(...) is shouldWrap(...).
package app.middleware.config

interface c_2 {
    fun a(target: Any, name: String?, standalone: Boolean): Boolean
}
