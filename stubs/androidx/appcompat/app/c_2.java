// Stand-in for AppCompat's AppCompatActivity (androidx.appcompat.app.AppCompatActivity), obfuscated as androidx.appcompat.app.c_2.
package androidx.appcompat.app;

public class c_2 extends AppCompatActivity {
}
