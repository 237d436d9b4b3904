/*
 * Launch trampoline that builds the LandingActivity intent with clear-top and single-top flags,
 * copies the incoming data URI onto it, starts it and finishes itself, leaving no splash in the
 * back stack.
 */
package com.talvitia.magnify;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SplashActivity extends AppCompatActivity {
  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    Intent intent = LandingActivity.launcher.createIntent(this);
    Intent incomingIntent = getIntent();
    Intrinsics.checkNotNullExpressionValue(incomingIntent, "intent");
    intent.setData(incomingIntent.getData());

    startActivity(intent);
    finish();
  }
}
