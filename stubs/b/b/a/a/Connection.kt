// Stand-in for MVICore's Connection (com.badoo.mvicore.binder.Connection), in the obfuscated package b.b.a.a; a() is the connector, c() the name.
package b.b.a.a

import io.reactivex.ObservableSource
import io.reactivex.functions.Consumer

class Connection<Out, In>(
    val from: ObservableSource<out Out>,
    val to: Consumer<in In>,
    private val connector: ((ObservableSource<out Out>) -> ObservableSource<In>)?,
    private val name: String? = null
) {
    fun a() = connector

    fun c() = name
}
