// Stand-in for Conductor's Controller (com.bluelinelabs.conductor.Controller); its obfuscated twin b.c.a.d_2 extends it.
package com.bluelinelabs.conductor;

public abstract class Controller {
}
