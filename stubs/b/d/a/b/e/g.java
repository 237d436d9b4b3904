// Stand-in for Play services' Task (com.google.android.gms.tasks.Task), obfuscated as b.d.a.b.e.g; used only as a type.
package b.d.a.b.e;

public abstract class g<TResult> {
}
