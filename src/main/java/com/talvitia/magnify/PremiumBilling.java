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

import f.r;
import f.w.c.l;
import f.w.c.p;
import f.w.d.g;
import f.w.d.h;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

public final class PremiumBilling {
   private static final BillingClient billingClient;
   private static boolean connected;
   public static final PremiumBilling INSTANCE = new PremiumBilling();
   private static int retryCount;
   private static boolean retrying;
   private static p<? super ProductId, ? super Boolean, r> purchaseListener = NoOpPurchaseListener.INSTANCE;

   static {
      BillingClient.Builder builder = BillingClient.newBuilder(MagnifyContext.INSTANCE.getAppContext());
      builder.setListener(PurchaseListener.INSTANCE);
      builder.enablePendingPurchases();
      BillingClient client = builder.build();
      g.d(client, "BillingClient.newBuilder…chases()\n        .build()");
      billingClient = client;
   }

   private PremiumBilling() {
   }

   private final void acknowledgePurchase(final Purchase purchase) {
      AcknowledgePurchaseParams.Builder builder = AcknowledgePurchaseParams.newBuilder();
      String token = purchase.getPurchaseToken();
      builder.setPurchaseToken(token);
      AcknowledgePurchaseParams params = builder.build();
      g.d(params, "AcknowledgePurchaseParam…it.purchaseToken).build()");
      BillingClient client = billingClient;
      client.acknowledgePurchase(params, AcknowledgeCallback.INSTANCE);
   }

   // Gives up after three connection attempts
   private final void scheduleRetry(final f.w.c.a_2<r> onError) {
      int attempts = retryCount;
      if (attempts >= 3) {
         retrying = false;
         onError.b();
      } else {
         ++attempts;
         retryCount = attempts;
         BillingClient client = billingClient;
         BillingConnectionCallback callback = new BillingConnectionCallback(onError);
         client.startConnection(callback);
      }
   }

   public final void startConnection(final f.w.c.a_2<r> onError) {
      g.e(onError, "onError");
      retrying = false;
      if (!connected) {
         retrying = true;
         this.scheduleRetry(onError);
      }
   }

   public final void querySkuDetails(final l<? super SkuDetails, r> onSuccess, final f.w.c.a_2<r> onError) {
      g.e(onSuccess, "onSuccess");
      g.e(onError, "onError");
      if (!connected) {
         onError.b();
      } else {
         BillingClient client = billingClient;
         SkuDetailsParams.Builder builder = SkuDetailsParams.newBuilder();
         builder.setType("inapp");
         List skus = f.s.g.a(ProductId.PREMIUM_UPGRADE.getSku());
         builder.setSkusList(skus);
         SkuDetailsParams params = builder.build();
         SkuDetailsCallback callback = new SkuDetailsCallback(onError, onSuccess);
         client.querySkuDetailsAsync(params, callback);
      }
   }

   public final void setPurchaseListener(final p<? super ProductId, ? super Boolean, r> purchaseUpdateListener) {
      g.e(purchaseUpdateListener, "purchaseUpdateListener");
      purchaseListener = purchaseUpdateListener;
   }

   public final void restorePurchases() {
      if (connected) {
         Purchase.PurchasesResult result = billingClient.queryPurchases("inapp");
         g.d(result, "client.queryPurchases(BillingClient.SkuType.INAPP)");
         BillingResult billingResult = result.getBillingResult();
         g.d(billingResult, "result.billingResult");
         if (billingResult.getResponseCode() == 0) {
            Collection purchases = result.getPurchasesList();
            if (purchases != null && !purchases.isEmpty()) {
               List purchaseList = result.getPurchasesList();
               Iterable source = purchaseList == null ? f.s.g.b() : purchaseList;
               ArrayList<Purchase> purchased = new ArrayList<>();
               for (Object item : source) {
                  Purchase purchase = (Purchase)item;
                  g.d(purchase, "it");
                  if (purchase.getPurchaseState() == 1) {
                     purchased.add(purchase);
                  }
               }

               // One purchase is kept per result of the premium SKU check
               HashSet<Boolean> seenKeys = new HashSet<>();
               ArrayList<Purchase> distinct = new ArrayList<>();
               for (Purchase purchase : purchased) {
                  g.d(purchase, "it");
                  if (seenKeys.add(purchase.getSkus().contains(ProductId.PREMIUM_UPGRADE.getSku()))) {
                     distinct.add(purchase);
                  }
               }

               for (Purchase purchase : distinct) {
                  g.d(purchase, "it");
                  if (!purchase.getSkus().contains(ProductId.PREMIUM_UPGRADE.getSku())) {
                     continue;
                  }

                  if (purchase.isAcknowledged()) {
                     purchaseListener.d(ProductId.PREMIUM_UPGRADE, Boolean.FALSE);
                     continue;
                  }

                  this.acknowledgePurchase(purchase);
               }
            }
         }
      }

   }

   public final void ensureConnected() {
      if (!connected && !retrying) {
         this.startConnection(NoOpErrorHandler.INSTANCE);
      }

   }

   public final void launchPurchaseFlow(final BaseController controller, final SkuDetails skuDetails, final f.w.c.a_2<r> onError) {
      g.e(controller, "controller");
      g.e(skuDetails, "skuDetails");
      g.e(onError, "onError");
      Activity activity = controller.x();
      if (activity != null) {
         g.d(activity, "controller.activity ?: r…         return\n        }");
         BillingFlowParams.Builder builder = BillingFlowParams.newBuilder();
         builder.setSkuDetails(skuDetails);
         BillingFlowParams flowParams = builder.build();
         g.d(flowParams, "BillingFlowParams.newBui…ils)\n            .build()");
         BillingResult result = billingClient.launchBillingFlow(activity, flowParams);
         g.d(result, "client.launchBillingFlow(activity, flowParams)");
         if (result.getResponseCode() != 0) {
            onError.b();
         }
      } else {
         onError.b();
      }

   }

   public final void setConnected(boolean value) {
      connected = value;
   }

   public final void setRetrying(boolean value) {
      retrying = value;
   }

   public static final class BillingConnectionCallback implements BillingClientStateListener {
      final f.w.c.a_2<r> onError;

      BillingConnectionCallback(f.w.c.a_2<r> onError) {
         this.onError = onError;
      }

      @Override
      public void onBillingServiceDisconnected() {
         PremiumBilling billing = PremiumBilling.INSTANCE;
         billing.setConnected(false);
         billing.scheduleRetry(this.onError);
      }

      @Override
      public void onBillingSetupFinished(BillingResult billingResult) {
         g.e(billingResult, "billingResult");
         if (billingResult.getResponseCode() == 0) {
            PremiumBilling billing = PremiumBilling.INSTANCE;
            PremiumBilling.retryCount = 0;
            billing.setConnected(true);
            billing.setRetrying(false);
            billing.restorePurchases();
         } else {
            PremiumBilling.INSTANCE.setConnected(false);
         }

      }
   }

   static final class SkuDetailsCallback implements SkuDetailsResponseListener {
      final f.w.c.a_2<r> onError;
      final l<? super SkuDetails, r> onSuccess;

      SkuDetailsCallback(f.w.c.a_2<r> onError, l<? super SkuDetails, r> onSuccess) {
         this.onError = onError;
         this.onSuccess = onSuccess;
      }

      @Override
      public final void onSkuDetailsResponse(BillingResult result, List<SkuDetails> list) {
         g.e(result, "<anonymous parameter 0>");
         SkuDetails details;
         if (list != null) {
            details = (SkuDetails)f.s.g.l(list);
         } else {
            details = null;
         }

         if (details == null) {
            this.onError.b();
         } else {
            this.onSuccess.e(details);
         }

      }
   }

   public static enum ProductId {
      PREMIUM_UPGRADE("premium_app_version");

      private final String sku;

      private ProductId(String sku) {
         this.sku = sku;
      }

      public final String getSku() {
         return this.sku;
      }
   }

   static final class NoOpPurchaseListener extends h implements p<ProductId, Boolean, r> {
      public static final NoOpPurchaseListener INSTANCE = new NoOpPurchaseListener();

      NoOpPurchaseListener() {
         super(2);
      }

      @Override
      public r d(ProductId product, Boolean purchased) {
         this.onPurchaseUpdated(product, purchased);
         return r.a;
      }

      public final void onPurchaseUpdated(ProductId product, boolean purchased) {
         g.e(product, "<anonymous parameter 0>");
      }
   }

   static final class NoOpErrorHandler extends h implements f.w.c.a_2<r> {
      public static final NoOpErrorHandler INSTANCE = new NoOpErrorHandler();

      NoOpErrorHandler() {
         super(0);
      }

      @Override
      public r b() {
         this.doNothing();
         return r.a;
      }

      public final void doNothing() {
      }
   }

   static final class PurchaseListener implements PurchasesUpdatedListener {
      public static final PurchaseListener INSTANCE = new PurchaseListener();

      @Override
      public final void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
         g.e(billingResult, "billingResult");
         if (billingResult.getResponseCode() == 0 && list != null && !list.isEmpty()) {
            List source = list == null ? f.s.g.b() : list;
            ArrayList<Purchase> purchased = new ArrayList<>();
            for (Object item : source) {
               Purchase purchase = (Purchase)item;
               g.d(purchase, "it");
               if (purchase.getPurchaseState() == 1) {
                  purchased.add(purchase);
               }
            }

            // One purchase is kept per result of the premium SKU check
            HashSet<Boolean> seenKeys = new HashSet<>();
            ArrayList<Purchase> distinct = new ArrayList<>();
            for (Purchase purchase : purchased) {
               g.d(purchase, "it");
               if (seenKeys.add(purchase.getSkus().contains(ProductId.PREMIUM_UPGRADE.getSku()))) {
                  distinct.add(purchase);
               }
            }

            for (Purchase purchase : distinct) {
               g.d(purchase, "it");
               if (!purchase.getSkus().contains(ProductId.PREMIUM_UPGRADE.getSku())) {
                  continue;
               }

               if (purchase.isAcknowledged()) {
                  PremiumBilling.purchaseListener.d(ProductId.PREMIUM_UPGRADE, Boolean.FALSE);
                  continue;
               }

               PremiumBilling.INSTANCE.acknowledgePurchase(purchase);
            }
         }

      }
   }

   static final class AcknowledgeCallback implements AcknowledgePurchaseResponseListener {
      public static final AcknowledgeCallback INSTANCE = new AcknowledgeCallback();

      @Override
      public final void onAcknowledgePurchaseResponse(BillingResult billingResult) {
         g.e(billingResult, "billingResult");
         if (billingResult.getResponseCode() == 0) {
            PremiumBilling.purchaseListener.d(ProductId.PREMIUM_UPGRADE, Boolean.TRUE);
         }

      }
   }
}
