// Stand-in for Play Core's ReviewInfo (com.google.android.play.core.review.ReviewInfo), obfuscated as b.d.a.d.a.d.a_2.
package b.d.a.d.a.d;

public final class a_2 {
    a_2() {
    }
}
