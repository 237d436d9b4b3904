/*
 * Connects sources to consumers, optionally through middleware, and keeps every resulting
 * subscription in a disposable owned by this object. Without a lifecycle source i, d subscribes
 * each connection at once into e, where it lives until dispose. With i, connections are remembered
 * in f_4 and subscribed into g_2 only between a BEGIN and an END event. END disposes those
 * subscriptions, and the next BEGIN subscribes all remembered connections again.
 */
package b.b.a.a

import b.b.a.a.e.a_2
import b.b.a.c.b.a.Middleware
import b.b.a.c.wrapWithMiddleware
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class b_2(private val i: a_2? = null) : Disposable {

    /**
     * Root container: it holds the lifecycle subscription, g_2 and each subscription made without
     * i, so disposing it tears down everything.
     */
    private val e = CompositeDisposable()
    /**
     * Holds the subscriptions made during a BEGIN phase; clear at END disposes them but leaves the
     * container usable for the next phase.
     */
    private val g_2 = CompositeDisposable()
    /**
     * True between BEGIN and END, so that d can subscribe a connection registered mid-phase at
     * once instead of waiting for the next BEGIN.
     */
    private var h = false
    /**
     * Connections are only ever added here, never removed, so every BEGIN resubscribes all of
     * them.
     */
    private val f_4 = mutableListOf<Pair<Connection<*, *>, Middleware<*, *>?>>()

    init {
        i?.let { e.add(it.setupConnections()) }
        e.add(g_2)
    }

    @Suppress("UNCHECKED_CAST")
    private fun <Out, In> c(
        output: Observable<out Out>,
        connection: Connection<Out, In>
    ): Observable<In> {
        // When connection.a() returns a function, it transforms the stream; otherwise the same
        // stream is returned through an unchecked cast to Observable<In>.
        return connection.a()?.let { Observable.wrap(it(output)) } ?: output as Observable<In>
    }

    private fun a_2.setupConnections(): Disposable {
        // distinctUntilChanged keeps a repeated BEGIN from subscribing every connection twice;
        // values other than BEGIN and END are ignored.
        return Observable.wrap(this)
            .distinctUntilChanged()
            .subscribe {
                when (it) {
                    a_2.b_2.BEGIN -> this@b_2.h()
                    a_2.b_2.END -> this@b_2.m()
                    else -> {}
                }
            }
    }

    @Suppress("UNCHECKED_CAST")
    private fun h() {
        h = true
        f_4.forEach { k(it.first as Connection<Any, Any>, it.second as? Middleware<Any, Any>) }
    }

    @Suppress("UNCHECKED_CAST")
    fun <Out, In> d(connection: Connection<Out, In>) {
        // With includeSource false, the result is never the source-tagging wrapper; the safe cast
        // yields null when no configuration wrapped the consumer.
        connection.to.wrapWithMiddleware(includeSource = false, inSource = connection.c())
            .let { it as? Middleware<Out, In> }
            .let { middleware ->
                if (i != null) {
                    f_4.add(connection to middleware)
                    if (h) k(connection, middleware)
                } else j(connection, middleware)
            }
    }

    @Suppress("UNCHECKED_CAST")
    private fun <Out, In> k(
        connection: Connection<Out, In>,
        middleware: Middleware<Out, In>?
    ) {
        g_2.add(l(Observable.wrap(connection.from), connection, middleware))
    }

    @Suppress("UNCHECKED_CAST")
    private fun <Out, In> j(
        connection: Connection<Out, In>,
        middleware: Middleware<Out, In>?
    ) {
        e.add(l(Observable.wrap(connection.from), connection, middleware))
    }

    private fun <Out, In> l(
        from: Observable<out Out>,
        connection: Connection<Out, In>,
        middleware: Middleware<Out, In>?
    ): Disposable {
        // With middleware, the middleware itself is the subscriber: its d runs once before
        // subscribing, h sees each item before delivery, and g runs on completion, error or
        // disposal.
        return c(from, connection)
            .run {
                if (middleware != null) {
                    middleware.d(connection)
                    this
                        .doOnNext { middleware.h(connection, it) }
                        .doFinally { middleware.g(connection) }
                        .subscribe(middleware)
                } else subscribe(connection.to)
            }
    }

    private fun m() {
        h = false
        // Only the phase subscriptions are dropped; f_4 keeps its entries for the next BEGIN.
        g_2.clear()
    }

    override fun isDisposed() = e.isDisposed

    override fun dispose() = e.dispose()

    fun <T> g(connection: Pair<ObservableSource<out T>, Consumer<in T>>) {
        // The pair becomes a Connection with a null third argument.
        d(Connection(connection.first, connection.second, null))
    }
}
