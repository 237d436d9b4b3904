// Stand-in for MVICore's StandaloneMiddleware (com.badoo.mvicore.consumer.middleware.base.StandaloneMiddleware), obfuscated as b.b.a.c.b.a.b_2.
package b.b.a.c.b.a

class b_2<In>(
    wrappedMiddleware: Middleware<In, In>,
    val name: String?,
    val postfix: String?
) : Middleware<In, In>(wrappedMiddleware)
