/*
 * Wraps one BillingClient in a process-wide singleton that sells and restores a single in-app
 * product, PREMIUM_UPGRADE. startConnection and scheduleRetry connect with at most three attempts,
 * and BillingConnectionCallback marks the client connected and restores purchases once setup
 * succeeds. querySkuDetails and launchPurchaseFlow need that connection. Purchase results arrive
 * either from restorePurchases or from PurchaseListener, which filter them the same way. Already
 * acknowledged premium purchases are reported to purchaseListener with false; unacknowledged ones
 * are acknowledged first, then reported with true by AcknowledgeCallback. connected, retrying,
 * retryCount and purchaseListener are static state shared by all these paths.
 */
package com.talvitia.magnify;

import android.app.Activity;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.talvitia.magnify.ui.controller.BaseController;
import com.talvitia.magnify.lib.global.MagnifyContext;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class PremiumBilling {
   private static final BillingClient billingClient;
   /**
    * Set true by a successful setup and false by a disconnect or failed setup; querySkuDetails and
    * restorePurchases check it before touching the client.
    */
   private static boolean connected;
   public static final PremiumBilling INSTANCE = new PremiumBilling();
   /**
    * Connection attempts since the last successful setup; this is reset to 0 only in
    * onBillingSetupFinished.
    */
   private static int retryCount;
   /**
    * True while a connection sequence is running, which keeps ensureConnected from starting a
    * second one.
    */
   private static boolean retrying;
   /**
    * Single listener slot. Until setPurchaseListener replaces it, purchase reports go to a no-op
    * and are lost.
    */
   private static Function2<? super ProductId, ? super Boolean, Unit> purchaseListener = NoOpPurchaseListener.INSTANCE;

   static {
      BillingClient.Builder builder = BillingClient.newBuilder(MagnifyContext.INSTANCE.getAppContext());
      // PurchaseListener receives the results of every launchPurchaseFlow call; the billing
      // library requires enablePendingPurchases before build.
      builder.setListener(PurchaseListener.INSTANCE);
      builder.enablePendingPurchases();
      BillingClient client = builder.build();
      Intrinsics.checkNotNullExpressionValue(client, "BillingClient.newBuilder…chases()\n        .build()");
      billingClient = client;
   }

   private PremiumBilling() {
   }

   private final void acknowledgePurchase(final Purchase purchase) {
      AcknowledgePurchaseParams.Builder builder = AcknowledgePurchaseParams.newBuilder();
      String token = purchase.getPurchaseToken();
      builder.setPurchaseToken(token);
      AcknowledgePurchaseParams params = builder.build();
      Intrinsics.checkNotNullExpressionValue(params, "AcknowledgePurchaseParam…it.purchaseToken).build()");
      BillingClient client = billingClient;
      // The outcome is reported asynchronously to AcknowledgeCallback, which alone tells
      // purchaseListener about a newly acknowledged purchase.
      client.acknowledgePurchase(params, AcknowledgeCallback.INSTANCE);
   }

   // Gives up after three connection attempts
   private final void scheduleRetry(final Function0<Unit> onError) {
      int attempts = retryCount;
      // Example: starting from retryCount 0, successive calls raise it to 1, 2 and 3, each
      // starting a connection; the next call sees 3, clears retrying and runs onError instead of
      // connecting.
      if (attempts >= 3) {
         retrying = false;
         onError.invoke();
      } else {
         ++attempts;
         retryCount = attempts;
         BillingClient client = billingClient;
         // Each attempt gets a fresh BillingConnectionCallback carrying the same onError, so a
         // disconnect can chain into the next attempt.
         BillingConnectionCallback callback = new BillingConnectionCallback(onError);
         client.startConnection(callback);
      }
   }

   public final void startConnection(final Function0<Unit> onError) {
      Intrinsics.checkNotNullParameter(onError, "onError");
      // retryCount is reset only by a successful setup, so a call after three failed attempts goes
      // straight to onError. When already connected, nothing happens and onError is not called.
      retrying = false;
      if (!connected) {
         retrying = true;
         this.scheduleRetry(onError);
      }
   }

   public final void querySkuDetails(final Function1<? super SkuDetails, Unit> onSuccess, final Function0<Unit> onError) {
      Intrinsics.checkNotNullParameter(onSuccess, "onSuccess");
      Intrinsics.checkNotNullParameter(onError, "onError");
      // Without a connection the error path runs at once; no connection attempt is made here.
      if (!connected) {
         onError.invoke();
      } else {
         BillingClient client = billingClient;
         SkuDetailsParams.Builder builder = SkuDetailsParams.newBuilder();
         // Queries the in-app type for the single premium SKU; SkuDetailsCallback turns the answer
         // into onSuccess or onError.
         builder.setType("inapp");
         List skus = CollectionsKt.listOf(ProductId.PREMIUM_UPGRADE.getSku());
         builder.setSkusList(skus);
         SkuDetailsParams params = builder.build();
         SkuDetailsCallback callback = new SkuDetailsCallback(onError, onSuccess);
         client.querySkuDetailsAsync(params, callback);
      }
   }

   public final void setPurchaseListener(final Function2<? super ProductId, ? super Boolean, Unit> purchaseUpdateListener) {
      Intrinsics.checkNotNullParameter(purchaseUpdateListener, "purchaseUpdateListener");
      // Replaces the previous listener rather than adding to it, so only one receiver exists at a
      // time.
      purchaseListener = purchaseUpdateListener;
   }

   public final void restorePurchases() {
      if (connected) {
         // queryPurchases returns its result directly instead of through a callback.
         Purchase.PurchasesResult result = billingClient.queryPurchases("inapp");
         Intrinsics.checkNotNullExpressionValue(result, "client.queryPurchases(BillingClient.SkuType.INAPP)");
         BillingResult billingResult = result.getBillingResult();
         Intrinsics.checkNotNullExpressionValue(billingResult, "result.billingResult");
         // Response code 0 is BillingResponseCode.OK. Any other code, or a null or empty list,
         // ends the restore silently.
         if (billingResult.getResponseCode() == 0) {
            Collection purchases = result.getPurchasesList();
            if (purchases != null && !purchases.isEmpty()) {
               List purchaseList = result.getPurchasesList();
               Iterable source = purchaseList == null ? CollectionsKt.emptyList() : purchaseList;
               ArrayList<Purchase> purchased = new ArrayList<>();
               for (Object item : source) {
                  Purchase purchase = (Purchase)item;
                  Intrinsics.checkNotNullExpressionValue(purchase, "it");
                  // Purchase state 1 is PurchaseState.PURCHASED, so pending purchases are left
                  // out.
                  if (purchase.getPurchaseState() == 1) {
                     purchased.add(purchase);
                  }
               }

               // One purchase is kept per result of the premium SKU check
               HashSet<Boolean> seenKeys = new HashSet<>();
               ArrayList<Purchase> distinct = new ArrayList<>();
               for (Purchase purchase : purchased) {
                  Intrinsics.checkNotNullExpressionValue(purchase, "it");
                  if (seenKeys.add(purchase.getSkus().contains(ProductId.PREMIUM_UPGRADE.getSku()))) {
                     distinct.add(purchase);
                  }
               }

               // Example: purchases A (premium), B (other SKU) and C (premium) reduce to A and B,
               // and B is skipped here, so only A is acknowledged or reported.
               for (Purchase purchase : distinct) {
                  Intrinsics.checkNotNullExpressionValue(purchase, "it");
                  if (!purchase.getSkus().contains(ProductId.PREMIUM_UPGRADE.getSku())) {
                     continue;
                  }

                  // Already acknowledged purchases are reported with false right away; new ones
                  // are reported with true only after AcknowledgeCallback sees a successful
                  // acknowledgement.
                  if (purchase.isAcknowledged()) {
                     purchaseListener.invoke(ProductId.PREMIUM_UPGRADE, Boolean.FALSE);
                     continue;
                  }

                  this.acknowledgePurchase(purchase);
               }
            }
         }
      }

   }

   public final void ensureConnected() {
      // Starts a connection only when none exists and none is in progress; NoOpErrorHandler drops
      // any failure.
      if (!connected && !retrying) {
         this.startConnection(NoOpErrorHandler.INSTANCE);
      }

   }

   public final void launchPurchaseFlow(final BaseController controller, final SkuDetails skuDetails, final Function0<Unit> onError) {
      Intrinsics.checkNotNullParameter(controller, "controller");
      Intrinsics.checkNotNullParameter(skuDetails, "skuDetails");
      Intrinsics.checkNotNullParameter(onError, "onError");
      // With no Activity from controller.x(), the flow cannot start and onError runs.
      Activity activity = controller.x();
      if (activity != null) {
         Intrinsics.checkNotNullExpressionValue(activity, "controller.activity ?: r…         return\n        }");
         BillingFlowParams.Builder builder = BillingFlowParams.newBuilder();
         builder.setSkuDetails(skuDetails);
         BillingFlowParams flowParams = builder.build();
         Intrinsics.checkNotNullExpressionValue(flowParams, "BillingFlowParams.newBui…ils)\n            .build()");
         BillingResult result = billingClient.launchBillingFlow(activity, flowParams);
         Intrinsics.checkNotNullExpressionValue(result, "client.launchBillingFlow(activity, flowParams)");
         // Only a failed launch reaches onError here; the purchase result itself arrives later
         // through PurchaseListener.
         if (result.getResponseCode() != 0) {
            onError.invoke();
         }
      } else {
         onError.invoke();
      }

   }

   public final void setConnected(boolean value) {
      connected = value;
   }

   public final void setRetrying(boolean value) {
      retrying = value;
   }

   public static final class BillingConnectionCallback implements BillingClientStateListener {
      final Function0<Unit> onError;

      BillingConnectionCallback(Function0<Unit> onError) {
         this.onError = onError;
      }

      @Override
      public void onBillingServiceDisconnected() {
         // A dropped connection starts the next attempt through scheduleRetry. After a successful
         // setup retryCount is 0 again, so three fresh attempts are available.
         PremiumBilling billing = PremiumBilling.INSTANCE;
         billing.setConnected(false);
         billing.scheduleRetry(this.onError);
      }

      @Override
      public void onBillingSetupFinished(BillingResult billingResult) {
         Intrinsics.checkNotNullParameter(billingResult, "billingResult");
         if (billingResult.getResponseCode() == 0) {
            PremiumBilling billing = PremiumBilling.INSTANCE;
            // Resetting the counter here gives later disconnects three new attempts.
            // restorePurchases then runs with connected already true, which it needs.
            PremiumBilling.retryCount = 0;
            billing.setConnected(true);
            billing.setRetrying(false);
            billing.restorePurchases();
         } else {
            // A failed setup only clears connected; it neither schedules another attempt nor calls
            // onError.
            PremiumBilling.INSTANCE.setConnected(false);
         }

      }
   }

   static final class SkuDetailsCallback implements SkuDetailsResponseListener {
      final Function0<Unit> onError;
      final Function1<? super SkuDetails, Unit> onSuccess;

      SkuDetailsCallback(Function0<Unit> onError, Function1<? super SkuDetails, Unit> onSuccess) {
         this.onError = onError;
         this.onSuccess = onSuccess;
      }

      @Override
      public final void onSkuDetailsResponse(BillingResult result, List<SkuDetails> list) {
         // The BillingResult is not inspected. Only the first SkuDetails matters, and a null or
         // empty list sends the caller to onError.
         Intrinsics.checkNotNullParameter(result, "<anonymous parameter 0>");
         SkuDetails details;
         if (list != null) {
            details = (SkuDetails)CollectionsKt.firstOrNull(list);
         } else {
            details = null;
         }

         if (details == null) {
            this.onError.invoke();
         } else {
            this.onSuccess.invoke(details);
         }

      }
   }

   public static enum ProductId {
      /**
       * The SKU string sent to Play for queries and matched against purchase SKUs.
       */
      PREMIUM_UPGRADE("premium_app_version");

      private final String sku;

      private ProductId(String sku) {
         this.sku = sku;
      }

      public final String getSku() {
         return this.sku;
      }
   }

   /**
    * Default purchaseListener, which ignores every report.
    */
   static final class NoOpPurchaseListener extends Lambda<Unit> implements Function2<ProductId, Boolean, Unit> {
      public static final NoOpPurchaseListener INSTANCE = new NoOpPurchaseListener();

      NoOpPurchaseListener() {
         super(2);
      }

      @Override
      public Unit invoke(ProductId product, Boolean purchased) {
         this.onPurchaseUpdated(product, purchased);
         return Unit.INSTANCE;
      }

      public final void onPurchaseUpdated(ProductId product, boolean purchased) {
         Intrinsics.checkNotNullParameter(product, "<anonymous parameter 0>");
      }
   }

   static final class NoOpErrorHandler extends Lambda<Unit> implements Function0<Unit> {
      public static final NoOpErrorHandler INSTANCE = new NoOpErrorHandler();

      NoOpErrorHandler() {
         super(0);
      }

      @Override
      public Unit invoke() {
         this.doNothing();
         return Unit.INSTANCE;
      }

      public final void doNothing() {
      }
   }

   static final class PurchaseListener implements PurchasesUpdatedListener {
      public static final PurchaseListener INSTANCE = new PurchaseListener();

      @Override
      public final void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
         Intrinsics.checkNotNullParameter(billingResult, "billingResult");
         // Same filtering as restorePurchases: response OK and a non-empty list, then PURCHASED
         // state, one purchase per result of the premium check, and the premium SKU only.
         if (billingResult.getResponseCode() == 0 && list != null && !list.isEmpty()) {
            List source = list == null ? CollectionsKt.emptyList() : list;
            ArrayList<Purchase> purchased = new ArrayList<>();
            for (Object item : source) {
               Purchase purchase = (Purchase)item;
               Intrinsics.checkNotNullExpressionValue(purchase, "it");
               if (purchase.getPurchaseState() == 1) {
                  purchased.add(purchase);
               }
            }

            // One purchase is kept per result of the premium SKU check
            HashSet<Boolean> seenKeys = new HashSet<>();
            ArrayList<Purchase> distinct = new ArrayList<>();
            for (Purchase purchase : purchased) {
               Intrinsics.checkNotNullExpressionValue(purchase, "it");
               if (seenKeys.add(purchase.getSkus().contains(ProductId.PREMIUM_UPGRADE.getSku()))) {
                  distinct.add(purchase);
               }
            }

            for (Purchase purchase : distinct) {
               Intrinsics.checkNotNullExpressionValue(purchase, "it");
               if (!purchase.getSkus().contains(ProductId.PREMIUM_UPGRADE.getSku())) {
                  continue;
               }

               if (purchase.isAcknowledged()) {
                  PremiumBilling.purchaseListener.invoke(ProductId.PREMIUM_UPGRADE, Boolean.FALSE);
                  continue;
               }

               // Purchases completed through launchPurchaseFlow also pass through here, so a new
               // purchase is reported only once its acknowledgement succeeds.
               PremiumBilling.INSTANCE.acknowledgePurchase(purchase);
            }
         }

      }
   }

   static final class AcknowledgeCallback implements AcknowledgePurchaseResponseListener {
      public static final AcknowledgeCallback INSTANCE = new AcknowledgeCallback();

      @Override
      public final void onAcknowledgePurchaseResponse(BillingResult billingResult) {
         Intrinsics.checkNotNullParameter(billingResult, "billingResult");
         // A failed acknowledgement reports nothing. The purchase stays unacknowledged, so the
         // next restorePurchases tries again.
         if (billingResult.getResponseCode() == 0) {
            PremiumBilling.purchaseListener.invoke(ProductId.PREMIUM_UPGRADE, Boolean.TRUE);
         }

      }
   }
}
