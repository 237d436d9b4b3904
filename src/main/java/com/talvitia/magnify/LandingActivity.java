/*
 * Main activity that hosts a Conductor router and also drives billing, review prompts and in-app
 * updates. onCreate attaches the router, counts the launch and connects billing, with
 * PurchaseListener marking premium. onStart picks the root screen (intro or glass) when none
 * exists, requests a Play review once the launch count reaches a stored threshold, and asks
 * AppUpdateController for an UpdateState. A FlexibleUpdate starts the update flow, which registers
 * installStateListener and later reports through onActivityResult (request code 707) and that
 * listener. onStop unregisters the listener and resets the update state, so each start checks
 * again.
 */
package com.talvitia.magnify;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import com.google.android.play.core.tasks.Task;

import com.google.android.play.core.install.InstallState;
import com.talvitia.magnify.AppUpdateController.UpdateState;
import com.talvitia.magnify.AppUpdateController.UpdateState.FlexibleUpdate;
import com.talvitia.magnify.AppUpdateController.UpdateState.NoUpdate;
import com.talvitia.magnify.preferences.ext.SharedPreferencesExtKt;
import com.talvitia.magnify.prefs.LaunchCounter;
import com.talvitia.magnify.prefs.PreferenceKeys;
import com.talvitia.magnify.prefs.PreferencesHolder;
import com.talvitia.magnify.ui.controller.BaseActivity;
import com.talvitia.magnify.glass.GlassController;
import com.talvitia.magnify.intro.IntroController;
import com.talvitia.magnify.premium.ui.PremiumPurchasedSheet;
import com.talvitia.magnify.lib.ui.utils.ToastsKt;
import com.talvitia.magnify.lib.ui.utils.ext.SystemBarsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.bluelinelabs.conductor.Conductor;
import com.bluelinelabs.conductor.Router;

public final class LandingActivity extends BaseActivity {
  // Request code of the in-app update flow.
  private static final int UPDATE_REQUEST_CODE = 707;

  /**
   * View the router places its controllers in.
   */
  private ViewGroup containerView;
  /**
   * Keeps the current UpdateState; onActivityResult reads it to decide which toast, if any, to
   * show.
   */
  private final AppUpdateController updateManager = new AppUpdateController();
  /**
   * Null until startUpdateFlow assigns it; onStop still passes it to unregisterInstallListener
   * when no flexible update began.
   */
  private InstallStateUpdatedListener installStateListener;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_landing);

    containerView = findViewById(R.id.controller_container);

    // Passing savedInstanceState lets Conductor restore the previous back stack when the activity
    // is recreated, which is why onStart checks hasRootController.
    Router router = Conductor.attachRouter(this, containerView, savedInstanceState);
    setRouter(router);

    // Runs on every creation, including recreation, and feeds isReviewAllowed.
    LaunchCounter.INSTANCE.incrementLaunchCount();
    PremiumBilling.INSTANCE.startConnection(BillingConnectionFailedAction.INSTANCE);
    PremiumBilling.INSTANCE.setPurchaseListener(new PurchaseListener());
  }

  @Override
  protected void onResume() {
    super.onResume();

    // Repeated on every return to the foreground, so purchase state is refreshed even when the
    // activity was only paused.
    PremiumBilling.INSTANCE.ensureConnected();
    PremiumBilling.INSTANCE.restorePurchases();
  }

  @Override
  protected void onStart() {
    super.onStart();

    // A root is set only when the router has none, so a restored back stack is kept as it was.
    if (getRouter() != null && !getRouter().hasRootController()) {
      if (IntroPrefs.INSTANCE.shouldShowIntro()) {
        if (getRouter() != null) {
          getRouter().setRoot(SystemBarsKt.newFragmentTransaction(IntroController.Companion.newInstance()));
        }
      } else if (getRouter() != null) {
        getRouter().setRoot(SystemBarsKt.newFragmentTransaction(GlassController.Companion.newInstance()));
      }
    }

    // Example: with a stored threshold of 5, the prompt is requested on launch 5 and later; each
    // completed review flow adds 3 (ReviewCompleteListener), so the next request then waits for
    // launch 8.
    if (LandingActivity.this.isReviewAllowed(LaunchCounter.INSTANCE.getLaunchCount())) {
      final ReviewManager manager = ReviewManagerFactory.create(this);
      Task<ReviewInfo> requestTask = manager.requestReviewFlow();
      requestTask.addOnCompleteListener(new OnCompleteListener<ReviewInfo>() {
        @Override
        public final void onComplete(Task<ReviewInfo> executedRequest) {
          Intrinsics.checkNotNullParameter(executedRequest, "executedRequest");
          // A failed request ends here silently: no review UI is shown and the threshold stays
          // unchanged.
          if (!executedRequest.isSuccessful()) return;

          ReviewInfo reviewInfo = executedRequest.getResult();
          Task<Void> launchTask = manager.launchReviewFlow(LandingActivity.this, reviewInfo);
          // The threshold is raised when the launch task completes, whatever the user did in the
          // review UI.
          launchTask.addOnCompleteListener(ReviewCompleteListener.INSTANCE);
        }
      });
    }

    // Receives the UpdateState from checkForUpdate; only FlexibleUpdate leads to action, while
    // NoUpdate and any other state are ignored.
    final class UpdateTypeHandler extends Lambda<Unit> implements Function1<UpdateState, Unit> {
      UpdateTypeHandler() {
        super(1);
      }

      @Override
      public Unit invoke(UpdateState o) {
        f((UpdateState) o);
        return Unit.INSTANCE;
      }

      public final void f(UpdateState type) {
        Intrinsics.checkNotNullParameter(type, "type");

        if (type instanceof FlexibleUpdate) {
          startUpdateFlow((FlexibleUpdate) type);
        } else if (type.equals(NoUpdate.INSTANCE)) {
          return;
        }
      }
    }

    updateManager.checkForUpdate(new UpdateTypeHandler());
  }

  @Override
  protected void onStop() {
    super.onStop();

    updateManager.unregisterInstallListener(installStateListener);
    updateManager.resetUpdateState();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Results for other request codes are not the update flow's.
    if (requestCode != UPDATE_REQUEST_CODE) return;

    switch (resultCode) {
      case Activity.RESULT_OK:
        // A successful result shows the downloading toast only if the state is still a
        // FlexibleUpdate.
        if (!(updateManager.getUpdateState() instanceof FlexibleUpdate)) {
          return;
        }

        ToastsKt.showToastRes$default(R.string.Toast_AppUpdate_Downloading_Status, 0, 2, null);

        break;
      case Activity.RESULT_CANCELED: {
        UpdateState updateState = updateManager.getUpdateState();
        // A cancelled flexible update records its version code as prompted and shows no toast; a
        // cancel in any other state counts as a failure.
        if (updateState instanceof FlexibleUpdate) {
          SharedPreferencesExtKt.runSafely$default(null, false, new MarkPromptedAction(updateState), 3, null);
          return;
        }

        ToastsKt.showToastRes$default(R.string.Toast_AppUpdate__InstalationFailed_Status, 0, 2, null);
        break;
      }
      // The in-app update failed.
      case 1:
        // No failure toast when no update was pending.
        if (Intrinsics.areEqual(updateManager.getUpdateState(), NoUpdate.INSTANCE)) {
          return;
        }

        ToastsKt.showToastRes$default(R.string.Toast_AppUpdate__InstalationFailed_Status, 0, 2, null);
        break;
      // Every other result code is treated as a failed installation.
      default:
        ToastsKt.showToastRes$default(R.string.Toast_AppUpdate__InstalationFailed_Status, 0, 2, null);
        break;
    }
  }

  /**
   * Registers the install listener before starting the flow, so status changes of the download
   * reach it, then launches the flexible flow whose result returns to onActivityResult under
   * UPDATE_REQUEST_CODE.
   */
  private void startUpdateFlow(FlexibleUpdate updateType) {
    installStateListener = new InstallStateUpdatedListener() {
      @Override
      public final void onStateUpdate(InstallState status) {
        Intrinsics.checkNotNullParameter(status, "status");

        switch (status.installStatus()) {
          // Installed.
          case 4:
            // The listener removes itself once the update is installed.
            updateManager.unregisterInstallListener(installStateListener);
            break;
          // Canceled.
          case 6:
            // Same bookkeeping as a cancelled result in onActivityResult: the version is marked as
            // prompted.
            SharedPreferencesExtKt.runSafely$default(null, false, new MarkPromptedAction(updateType), 3, null);
            break;
          // Downloaded.
          case 11:
            // A finished download asks the user whether to install now.
            promptUpdate();
            break;
          default:
            break;
        }
      }
    };

    updateManager.registerInstallListener(installStateListener);

    // 0 is the flexible update type.
    updateManager.getAppUpdateManager().startUpdateFlowForResult(updateType.getInfo(), 0,
        this, UPDATE_REQUEST_CODE);
  }

  /**
   * Shows a non-cancelable dialog, so only its buttons close it: positive installs the downloaded
   * update, negative just dismisses it.
   */
  private void promptUpdate() {
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setTitle(R.string.Dialog_AppUpdate_Prompt_Title);
    builder.setMessage(R.string.Dialog_AppUpdate_Prompt_Text);
    builder.setCancelable(false);
    builder.setPositiveButton(R.string.Dialog_AppUpdate_Prompt_Positive_Button,
        new DialogInterface.OnClickListener() {

      @Override
      public final void onClick(DialogInterface dialog, int which) {
        // Installs the update the flexible flow already downloaded.
        updateManager.getAppUpdateManager().completeUpdate();
      }
    });

    builder.setNegativeButton(R.string.Dialog_AppUpdate_Prompt_Negative_Button,
        NoOpDialogClickListener.INSTANCE);

    builder.create().show();
  }

  /**
   * True once the launch count reaches the stored threshold; e.g. threshold 5 gives false for 4
   * launches and true for 5.
   */
  private boolean isReviewAllowed(long launches) {
    return PreferenceKeys.getGooglePlayAppReviewPromptShowThreshold(PreferencesHolder.INSTANCE
        .getPreferences()) <= launches;
  }

  /**
   * Builds intents for this activity; SplashActivity reaches it through the static launcher field.
   */
  public static final class Launcher {
    private Launcher() {
    }

    public Launcher(DefaultConstructorMarker marker) {
      this();
    }

    public final Intent createIntent(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");

      Intent intent = new Intent(context, LandingActivity.class);
      // Reuses an existing instance at the top and clears activities above it, rather than
      // stacking another copy.
      intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
      return intent;
    }
  }

  public static final Launcher launcher = new Launcher(null);

  /**
   * Static accessors that return the private updateManager and installStateListener, or call
   * startUpdateFlow and promptUpdate, for a given instance.
   */
  public static final AppUpdateController access$getUpdateManager$p(LandingActivity $this) {
    return $this.updateManager;
  }

  public static final InstallStateUpdatedListener access$getInstallStateListener$p(LandingActivity $this) {
    return $this.installStateListener;
  }

  public static final void access$startUpdateFlow(LandingActivity $this, FlexibleUpdate updateType) {
    $this.startUpdateFlow(updateType);
  }

  public static final void access$promptUpdate(LandingActivity $this) {
    $this.promptUpdate();
  }

  /**
   * Purchase callback given the product id and a purchased flag.
   */
  private final class PurchaseListener extends Lambda<Unit> implements Function2<PremiumBilling.ProductId, Boolean, Unit> {
    PurchaseListener() {
      super(2);
    }

    @Override
    public Unit invoke(PremiumBilling.ProductId productId, Boolean purchased) {
      f((PremiumBilling.ProductId) productId, ((Boolean) purchased).booleanValue());
      return Unit.INSTANCE;
    }

    public final void f(PremiumBilling.ProductId productId, boolean purchased) {
      Intrinsics.checkNotNullParameter(productId, "<anonymous parameter 0>");

      // Status becomes PREMIUM on every call, even when purchased is false; only the sheet depends
      // on the flag.
      PremiumManager.INSTANCE.setStatus(PremiumManager.PremiumStatus.PREMIUM);

      if (!purchased) {
        return;
      }

      PremiumPurchasedSheet.FACTORY.create().show(LandingActivity.this.getSupportFragmentManager(), "PremiumPurchased");
    }
  }

  /**
   * Records the available version code of a FlexibleUpdate as prompted; both callers pass a
   * FlexibleUpdate, which the cast in f relies on.
   */
  static final class MarkPromptedAction extends Lambda<Unit> implements Function0<Unit> {
    private final UpdateState updateState;

    MarkPromptedAction(UpdateState updateState) {
      super(0);
      this.updateState = updateState;
    }

    @Override
    public Unit invoke() {
      f();
      return Unit.INSTANCE;
    }

    public final void f() {
      AppUpdateController.PromptLog.INSTANCE.markPrompted(((FlexibleUpdate) updateState).getInfo().availableVersionCode());
    }
  }
}
