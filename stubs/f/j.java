// Stand-in for Kotlin's NoWhenBranchMatchedException (kotlin.NoWhenBranchMatchedException), obfuscated as f.j.
package f;

public class j extends kotlin.NoWhenBranchMatchedException {
    public j() {
    }
}
