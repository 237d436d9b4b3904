// Stand-in for MVICore's Middlewares (com.badoo.mvicore.consumer.middlewareconfig.Middlewares), obfuscated as app.middleware.config.b_2; a() is getConfigurations().
package app.middleware.config

object b_2 {
    fun a(): List<MiddlewareConfiguration> = emptyList()
}
