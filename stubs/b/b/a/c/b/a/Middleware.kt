// Stand-in for MVICore's Middleware (com.badoo.mvicore.consumer.middleware.base.Middleware), in the obfuscated package b.b.a.c.b.a.
package b.b.a.c.b.a

import b.b.a.a.Connection
import io.reactivex.functions.Consumer

abstract class Middleware<Out, In>(private val wrapped: Consumer<In>) : Consumer<In> {

    /** onBind */
    open fun d(connection: Connection<Out, In>) {
        @Suppress("UNCHECKED_CAST")
        (wrapped as? Middleware<Out, In>)?.d(connection)
    }

    /** onElement */
    open fun h(connection: Connection<Out, In>, element: In) {
        @Suppress("UNCHECKED_CAST")
        (wrapped as? Middleware<Out, In>)?.h(connection, element)
    }

    /** onComplete */
    open fun g(connection: Connection<Out, In>) {
        @Suppress("UNCHECKED_CAST")
        (wrapped as? Middleware<Out, In>)?.g(connection)
    }

    override fun accept(t: In) {
        wrapped.accept(t)
    }
}
