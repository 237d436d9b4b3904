package com.talvitia.magnify;

import android.content.SharedPreferences;

import b.d.a.d.a.g.e_2;

import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.talvitia.magnify.camera.api.AsyncRunner;
import com.talvitia.magnify.preferences.ext.SharedPreferencesExtKt;
import com.talvitia.magnify.lib.global.MagnifyContext;

import f.f_2;
import f.r;
import f.w.c.l;
import f.w.d.g;
import f.w.d.h;

public final class AppUpdateController {
   private final b.d.a.d.a.a.b_2 appUpdateManager;
   private AppUpdateController.UpdateState updateState;

   public AppUpdateController() {
      b.d.a.d.a.a.b_2 manager = b.d.a.d.a.a.c_2.a(MagnifyContext.INSTANCE.getAppContext());
      g.d(manager, "AppUpdateManagerFactory.\u2026ontextProvider.context())");
      this.appUpdateManager = manager;
      this.updateState = AppUpdateController.UpdateState.NoUpdate.INSTANCE;
   }

   private final void queryUpdateInfo(l<? super AppUpdateController.UpdateState, r> callback) {
      e_2 task = this.appUpdateManager.a();
      g.d(task, "manager.appUpdateInfo");
      AppUpdateController.UpdateInfoCallback listener = new AppUpdateController.UpdateInfoCallback(callback);
      task.c(listener);
   }

   public final b.d.a.d.a.a.b_2 getAppUpdateManager() {
      return this.appUpdateManager;
   }

   public final AppUpdateController.UpdateState getUpdateState() {
      return this.updateState;
   }

   public final void registerInstallListener(final InstallStateUpdatedListener listener) {
      final class RegisterListenerAction extends h implements f.w.c.a_2<r> {
         RegisterListenerAction() {
            super(0);
         }

         @Override
         public r b() {
            this.register();
            return r.a;
         }

         public final void register() {
            InstallStateUpdatedListener target = listener;
            if (target != null) {
               AppUpdateController.this.getAppUpdateManager().b(target);
            }

         }
      }

      AsyncRunner.run(null, false, new RegisterListenerAction(), 3, null);
   }

   public final void checkForUpdate(final l<? super AppUpdateController.UpdateState, r> callback) {
      g.e(callback, "callback");
      this.updateState = AppUpdateController.UpdateState.NoUpdate.INSTANCE;
      final class CheckForUpdateCallback extends h implements l<AppUpdateController.UpdateState, r> {
         CheckForUpdateCallback() {
            super(1);
         }

         @Override
         public r e(AppUpdateController.UpdateState state) {
            this.onResult(state);
            return r.a;
         }

         public final void onResult(AppUpdateController.UpdateState type) {
            g.e(type, "type");
            if (!g.a(AppUpdateController.this.getUpdateState(), AppUpdateController.UpdateState.NoUpdate.INSTANCE)) {
               return;
            }

            // A flexible update for a version that was already prompted is not reported again
            boolean alreadyPrompted;
            if (type instanceof AppUpdateController.UpdateState.FlexibleUpdate && AppUpdateController.PromptLog.INSTANCE.wasPrompted(((AppUpdateController.UpdateState.FlexibleUpdate)type).getInfo().d())) {
               alreadyPrompted = true;
            } else {
               alreadyPrompted = false;
            }

            if (!alreadyPrompted) {
               AppUpdateController.this.setUpdateState(type);
               callback.e(type);
            }

         }
      }

      this.queryUpdateInfo(new CheckForUpdateCallback());
   }

   public final void setUpdateState(AppUpdateController.UpdateState state) {
      g.e(state, "<set-?>");
      this.updateState = state;
   }

   public final void unregisterInstallListener(final InstallStateUpdatedListener listener) {
      final class UnregisterListenerAction extends h implements f.w.c.a_2<r> {
         UnregisterListenerAction() {
            super(0);
         }

         @Override
         public r b() {
            this.unregister();
            return r.a;
         }

         public final void unregister() {
            InstallStateUpdatedListener target = listener;
            if (target != null) {
               AppUpdateController.this.getAppUpdateManager().d(target);
            }

         }
      }

      AsyncRunner.run(null, false, new UnregisterListenerAction(), 3, null);
   }

   public final void resetUpdateState() {
      this.updateState = AppUpdateController.UpdateState.NoUpdate.INSTANCE;
   }

   public abstract static class UpdateState {
      private UpdateState() {
      }

      public UpdateState(f.w.d.e_2 marker) {
         this();
      }

      public static final class FlexibleUpdate extends AppUpdateController.UpdateState {
         private final b.d.a.d.a.a.a_2 info;

         public FlexibleUpdate(b.d.a.d.a.a.a_2 info) {
            super((f.w.d.e_2)null);
            g.e(info, "info");
            this.info = info;
         }

         public final b.d.a.d.a.a.a_2 getInfo() {
            return this.info;
         }

         @Override
         public boolean equals(Object other) {
            boolean result;
            if (this != other) {
               if (other instanceof AppUpdateController.UpdateState.FlexibleUpdate) {
                  AppUpdateController.UpdateState.FlexibleUpdate update = (AppUpdateController.UpdateState.FlexibleUpdate)other;
                  if (g.a(this.info, update.info)) {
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
            b.d.a.d.a.a.a_2 value = this.info;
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
         public static final AppUpdateController.UpdateState.NoUpdate INSTANCE = new AppUpdateController.UpdateState.NoUpdate();

         private NoUpdate() {
            super((f.w.d.e_2)null);
         }
      }
   }

   static final class UpdateInfoCallback<ResultT> implements b.d.a.d.a.g.c_2<b.d.a.d.a.a.a_2> {
      final l callback;

      UpdateInfoCallback(l callback) {
         this.callback = callback;
      }

      // Reports a flexible update only when one is available or in progress and the flexible flow is allowed
      @Override
      public final void b(b.d.a.d.a.a.a_2 info) {
         l target;
         AppUpdateController.UpdateState state;
         if (info.r() != 2 && info.r() != 3) {
            target = this.callback;
            state = AppUpdateController.UpdateState.NoUpdate.INSTANCE;
         } else {
            if (info.n(0)) {
               g.d(info, "info");
               state = new AppUpdateController.UpdateState.FlexibleUpdate(info);
            } else {
               state = AppUpdateController.UpdateState.NoUpdate.INSTANCE;
            }

            target = this.callback;
         }

         target.e(state);
      }
   }

   public static final class PromptLog {
      public static final AppUpdateController.PromptLog INSTANCE = new AppUpdateController.PromptLog();
      private static final f_2 prefsLazy;

      static {
         prefsLazy = f.g.a(AppUpdateController.PromptLog.LogPreferencesProvider.INSTANCE);
      }

      private PromptLog() {
      }

      private final SharedPreferences getPrefs() {
         return (SharedPreferences)prefsLazy.getValue();
      }

      public final boolean wasPrompted(int index) {
         return this.getPrefs().getBoolean("appv-" + index, false);
      }

      public final void markPrompted(final int index) {
         SharedPreferencesExtKt.edit(this.getPrefs(), new MarkPromptedEditor(index));
      }

      static final class LogPreferencesProvider extends h implements f.w.c.a_2<SharedPreferences> {
         public static final AppUpdateController.PromptLog.LogPreferencesProvider INSTANCE = new AppUpdateController.PromptLog.LogPreferencesProvider();

         LogPreferencesProvider() {
            super(0);
         }

         @Override
         public final SharedPreferences b() {
            return MagnifyContext.INSTANCE.getAppContext().getSharedPreferences("app_update_check_log", 0);
         }
      }

      static final class MarkPromptedEditor extends h implements l<SharedPreferences.Editor, r> {
         final int index;

         MarkPromptedEditor(int index) {
            super(1);
            this.index = index;
         }

         @Override
         public r e(SharedPreferences.Editor editor) {
            this.putPromptedFlag(editor);
            return r.a;
         }

         public final void putPromptedFlag(SharedPreferences.Editor editor) {
            g.e(editor, "$receiver");
            editor.putBoolean("appv-" + this.index, true);
         }
      }
   }
}
