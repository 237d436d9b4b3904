/*
 * Checks Google Play for a flexible in-app update and hands the caller at most one UpdateState per
 * check. checkForUpdate resets updateState to NoUpdate and asks appUpdateManager for update info.
 * UpdateInfoCallback turns that info into FlexibleUpdate or NoUpdate, and the local
 * CheckForUpdateCallback stores and forwards it unless the state changed meanwhile or PromptLog
 * already holds the offered version code. Install-state listeners are added and removed through
 * AsyncRunner. PromptLog keeps one boolean per version code in its own SharedPreferences file,
 * which is opened lazily on first use.
 */
package com.talvitia.magnify;

import android.content.SharedPreferences;

import com.google.android.play.core.tasks.Task;

import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.talvitia.magnify.camera.api.AsyncRunner;
import com.talvitia.magnify.preferences.ext.SharedPreferencesExtKt;
import com.talvitia.magnify.lib.global.MagnifyContext;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.tasks.OnSuccessListener;

public final class AppUpdateController {
   /**
    * Created once from the application context, so every call in this class talks to the same
    * manager; getAppUpdateManager exposes it to the listener actions.
    */
   private final AppUpdateManager appUpdateManager;
   /**
    * Last state handed to a caller; NoUpdate means nothing is pending, and checkForUpdate records
    * a new result only while this is still NoUpdate.
    */
   private AppUpdateController.UpdateState updateState;

   public AppUpdateController() {
      AppUpdateManager manager = AppUpdateManagerFactory.create(MagnifyContext.INSTANCE.getAppContext());
      Intrinsics.checkNotNullExpressionValue(manager, "AppUpdateManagerFactory.\u2026ontextProvider.context())");
      this.appUpdateManager = manager;
      this.updateState = AppUpdateController.UpdateState.NoUpdate.INSTANCE;
   }

   private final void queryUpdateInfo(Function1<? super AppUpdateController.UpdateState, Unit> callback) {
      // getAppUpdateInfo returns at once with a Play Core Task, and the result reaches callback
      // later through UpdateInfoCallback. Only a success listener is attached, so a failed query
      // never calls callback.
      Task task = this.appUpdateManager.getAppUpdateInfo();
      Intrinsics.checkNotNullExpressionValue(task, "manager.appUpdateInfo");
      AppUpdateController.UpdateInfoCallback listener = new AppUpdateController.UpdateInfoCallback(callback);
      task.addOnSuccessListener(listener);
   }

   public final AppUpdateManager getAppUpdateManager() {
      return this.appUpdateManager;
   }

   public final AppUpdateController.UpdateState getUpdateState() {
      return this.updateState;
   }

   public final void registerInstallListener(final InstallStateUpdatedListener listener) {
      final class RegisterListenerAction extends Lambda<Unit> implements Function0<Unit> {
         RegisterListenerAction() {
            super(0);
         }

         @Override
         public Unit invoke() {
            this.register();
            return Unit.INSTANCE;
         }

         public final void register() {
            InstallStateUpdatedListener target = listener;
            if (target != null) {
               AppUpdateController.this.getAppUpdateManager().registerListener(target);
            }

         }
      }

      // Registration goes through AsyncRunner instead of running inline, and a null listener makes
      // the action do nothing. unregisterInstallListener removes the listener when given the same
      // object.
      AsyncRunner.run(null, false, new RegisterListenerAction(), 3, null);
   }

   public final void checkForUpdate(final Function1<? super AppUpdateController.UpdateState, Unit> callback) {
      Intrinsics.checkNotNullParameter(callback, "callback");
      // Cleared before the query so that this check's result passes the NoUpdate test in onResult;
      // a state set by setUpdateState before the answer arrives makes onResult drop it.
      this.updateState = AppUpdateController.UpdateState.NoUpdate.INSTANCE;
      final class CheckForUpdateCallback extends Lambda<Unit> implements Function1<AppUpdateController.UpdateState, Unit> {
         CheckForUpdateCallback() {
            super(1);
         }

         @Override
         public Unit invoke(AppUpdateController.UpdateState state) {
            this.onResult(state);
            return Unit.INSTANCE;
         }

         public final void onResult(AppUpdateController.UpdateState type) {
            Intrinsics.checkNotNullParameter(type, "type");
            // The query answers asynchronously, so any non-NoUpdate state set since the reset at
            // the start of checkForUpdate wins, and this result is discarded without calling
            // callback.
            if (!Intrinsics.areEqual(AppUpdateController.this.getUpdateState(), AppUpdateController.UpdateState.NoUpdate.INSTANCE)) {
               return;
            }

            // A flexible update for a version that was already prompted is not reported again
            boolean alreadyPrompted;
            // Example: a FlexibleUpdate whose availableVersionCode is 42 is suppressed when the
            // key appv-42 is true in PromptLog; updateState stays NoUpdate and callback is not
            // invoked at all. A NoUpdate result is never suppressed.
            if (type instanceof AppUpdateController.UpdateState.FlexibleUpdate && AppUpdateController.PromptLog.INSTANCE.wasPrompted(((AppUpdateController.UpdateState.FlexibleUpdate)type).getInfo().availableVersionCode())) {
               alreadyPrompted = true;
            } else {
               alreadyPrompted = false;
            }

            if (!alreadyPrompted) {
               // The state is stored before callback runs, so code inside callback already sees
               // the new value through getUpdateState.
               AppUpdateController.this.setUpdateState(type);
               callback.invoke(type);
            }

         }
      }

      this.queryUpdateInfo(new CheckForUpdateCallback());
   }

   public final void setUpdateState(AppUpdateController.UpdateState state) {
      Intrinsics.checkNotNullParameter(state, "<set-?>");
      // Setting anything but NoUpdate makes a check that is still waiting for its answer discard
      // that answer; the next checkForUpdate resets the state anyway.
      this.updateState = state;
   }

   public final void unregisterInstallListener(final InstallStateUpdatedListener listener) {
      final class UnregisterListenerAction extends Lambda<Unit> implements Function0<Unit> {
         UnregisterListenerAction() {
            super(0);
         }

         @Override
         public Unit invoke() {
            this.unregister();
            return Unit.INSTANCE;
         }

         public final void unregister() {
            InstallStateUpdatedListener target = listener;
            if (target != null) {
               AppUpdateController.this.getAppUpdateManager().unregisterListener(target);
            }

         }
      }

      // Same AsyncRunner path as registration; with a null listener nothing is removed.
      AsyncRunner.run(null, false, new UnregisterListenerAction(), 3, null);
   }

   public final void resetUpdateState() {
      this.updateState = AppUpdateController.UpdateState.NoUpdate.INSTANCE;
   }

   /**
    * Result type of a check: the nested FlexibleUpdate carries the Play info, and the NoUpdate
    * singleton means there is nothing to offer.
    */
   public abstract static class UpdateState {
      private UpdateState() {
      }

      public UpdateState(DefaultConstructorMarker marker) {
         this();
      }

      public static final class FlexibleUpdate extends AppUpdateController.UpdateState {
         private final AppUpdateInfo info;

         public FlexibleUpdate(AppUpdateInfo info) {
            super((DefaultConstructorMarker)null);
            Intrinsics.checkNotNullParameter(info, "info");
            this.info = info;
         }

         public final AppUpdateInfo getInfo() {
            return this.info;
         }

         @Override
         public boolean equals(Object other) {
            boolean result;
            if (this != other) {
               if (other instanceof AppUpdateController.UpdateState.FlexibleUpdate) {
                  AppUpdateController.UpdateState.FlexibleUpdate update = (AppUpdateController.UpdateState.FlexibleUpdate)other;
                  // Equality rests on the wrapped AppUpdateInfo alone, so two wrappers of equal
                  // info objects compare equal and hash alike through hashCode below.
                  if (Intrinsics.areEqual(this.info, update.info)) {
                     result = true;
                     return result;
                  }
               }

               result = false;
            } else {
               result = true;
            }

            return result;
         }

         @Override
         public int hashCode() {
            AppUpdateInfo value = this.info;
            int hash;
            if (value != null) {
               hash = value.hashCode();
            } else {
               hash = 0;
            }

            return hash;
         }

         @Override
         public String toString() {
            StringBuilder builder = new StringBuilder();
            builder.append("InAppFlexible(info=");
            builder.append(this.info);
            builder.append(")");
            return builder.toString();
         }
      }

      public static final class NoUpdate extends AppUpdateController.UpdateState {
         /**
          * Single shared instance. The class has no equals, so Intrinsics.areEqual comparisons in
          * this file match it by identity and rely on every use going through INSTANCE.
          */
         public static final AppUpdateController.UpdateState.NoUpdate INSTANCE = new AppUpdateController.UpdateState.NoUpdate();

         private NoUpdate() {
            super((DefaultConstructorMarker)null);
         }
      }
   }

   static final class UpdateInfoCallback<ResultT> implements OnSuccessListener<AppUpdateInfo> {
      final Function1 callback;

      UpdateInfoCallback(Function1 callback) {
         this.callback = callback;
      }

      // Reports a flexible update only when one is available or in progress and the flexible flow is allowed
      @Override
      public final void onSuccess(AppUpdateInfo info) {
         Function1 target;
         AppUpdateController.UpdateState state;
         // Any availability other than 2 or 3 maps to NoUpdate without looking at the allowed
         // update types.
         if (info.updateAvailability() != 2 && info.updateAvailability() != 3) {
            target = this.callback;
            state = AppUpdateController.UpdateState.NoUpdate.INSTANCE;
         } else {
            // Type 0 is Play Core's flexible type. When Play allows only an immediate update, an
            // available update is still reported as NoUpdate, because there is no state for that
            // flow.
            if (info.isUpdateTypeAllowed(0)) {
               Intrinsics.checkNotNullExpressionValue(info, "info");
               state = new AppUpdateController.UpdateState.FlexibleUpdate(info);
            } else {
               state = AppUpdateController.UpdateState.NoUpdate.INSTANCE;
            }

            target = this.callback;
         }

         target.invoke(state);
      }
   }

   public static final class PromptLog {
      public static final AppUpdateController.PromptLog INSTANCE = new AppUpdateController.PromptLog();
      private static final Lazy prefsLazy;

      static {
         // The preferences file is opened on the first call to wasPrompted or markPrompted through
         // LogPreferencesProvider, not when the class loads.
         prefsLazy = LazyKt.lazy(AppUpdateController.PromptLog.LogPreferencesProvider.INSTANCE);
      }

      private PromptLog() {
      }

      private final SharedPreferences getPrefs() {
         return (SharedPreferences)prefsLazy.getValue();
      }

      public final boolean wasPrompted(int index) {
         // The key is appv- followed by the version code, for example appv-42 for code 42; a code
         // that was never marked reads as false.
         return this.getPrefs().getBoolean("appv-" + index, false);
      }

      public final void markPrompted(final int index) {
         // The write is handed to SharedPreferencesExtKt.edit with a MarkPromptedEditor that sets
         // the same appv- key that wasPrompted reads to true.
         SharedPreferencesExtKt.edit(this.getPrefs(), new MarkPromptedEditor(index));
      }

      static final class LogPreferencesProvider extends Lambda<SharedPreferences> implements Function0<SharedPreferences> {
         public static final AppUpdateController.PromptLog.LogPreferencesProvider INSTANCE = new AppUpdateController.PromptLog.LogPreferencesProvider();

         LogPreferencesProvider() {
            super(0);
         }

         @Override
         public final SharedPreferences invoke() {
            // Mode 0 is Context.MODE_PRIVATE; the file app_update_check_log keeps the prompt flags
            // apart from other preference files.
            return MagnifyContext.INSTANCE.getAppContext().getSharedPreferences("app_update_check_log", 0);
         }
      }

      static final class MarkPromptedEditor extends Lambda<Unit> implements Function1<SharedPreferences.Editor, Unit> {
         final int index;

         MarkPromptedEditor(int index) {
            super(1);
            this.index = index;
         }

         @Override
         public Unit invoke(SharedPreferences.Editor editor) {
            this.putPromptedFlag(editor);
            return Unit.INSTANCE;
         }

         public final void putPromptedFlag(SharedPreferences.Editor editor) {
            Intrinsics.checkNotNullParameter(editor, "$receiver");
            editor.putBoolean("appv-" + this.index, true);
         }
      }
   }
}
