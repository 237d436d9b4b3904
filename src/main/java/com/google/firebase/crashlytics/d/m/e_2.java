/*
 * Declares a two-method interface: a() returns g typed with a_2, and b() returns d_2.
 */
package com.google.firebase.crashlytics.d.m;

import b.d.a.b.e.g;

import com.google.firebase.crashlytics.d.m.i.a_2;
import com.google.firebase.crashlytics.d.m.i.d_2;

public interface e_2 {
  g<a_2> a();

  d_2 b();
}
