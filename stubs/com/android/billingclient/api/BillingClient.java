// Stand-in for Play Billing's BillingClient (com.android.billingclient.api.BillingClient): answers setup on the main thread, unpaid; only the test hooks add products or purchases.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class BillingClient {
    private static final int OK = 0;
    private static final int SERVICE_DISCONNECTED = -1;
    private static final int ITEM_NOT_OWNED = 8;

    private static final List<BillingClient> clients = new ArrayList<>();
    private static final Map<String, SkuDetails> products = new LinkedHashMap<>();
    private static final List<Purchase> purchases = new ArrayList<>();
    private static final List<String> launchedFlows = new ArrayList<>();
    private static boolean refuseConnection;
    private static int connectionAttempts;
    private static int nextToken;

    private final PurchasesUpdatedListener listener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    // Answers later on the main thread, as the store's service does; while refused, the service is reported lost instead.
    public void startConnection(BillingClientStateListener stateListener) {
        connectionAttempts++;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (refuseConnection) {
                ready = false;
                stateListener.onBillingServiceDisconnected();
            } else {
                ready = true;
                stateListener.onBillingSetupFinished(new BillingResult(OK));
            }
        });
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        if (!ready) {
            responseListener.onSkuDetailsResponse(new BillingResult(SERVICE_DISCONNECTED), null);
            return;
        }
        List<SkuDetails> found = new ArrayList<>();
        if ("inapp".equals(params.skuType)) {
            for (String sku : params.skus) {
                SkuDetails details = products.get(sku);
                if (details != null) {
                    found.add(details);
                }
            }
        }
        responseListener.onSkuDetailsResponse(new BillingResult(OK), found);
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        if (!ready) {
            return new Purchase.PurchasesResult(new BillingResult(SERVICE_DISCONNECTED), null);
        }
        List<Purchase> owned = "inapp".equals(skuType) ? new ArrayList<>(purchases) : new ArrayList<>();
        return new Purchase.PurchasesResult(new BillingResult(OK), owned);
    }

    // Only records the flow: the user would pay in the store, which a test does with testCompletePurchase.
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) {
            return new BillingResult(SERVICE_DISCONNECTED);
        }
        launchedFlows.add(params.skuDetails.sku);
        return new BillingResult(OK);
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        if (!ready) {
            responseListener.onAcknowledgePurchaseResponse(new BillingResult(SERVICE_DISCONNECTED));
            return;
        }
        for (Purchase purchase : purchases) {
            if (purchase.getPurchaseToken().equals(params.purchaseToken)) {
                purchase.acknowledged = true;
                responseListener.onAcknowledgePurchaseResponse(new BillingResult(OK));
                return;
            }
        }
        responseListener.onAcknowledgePurchaseResponse(new BillingResult(ITEM_NOT_OWNED));
    }

    // Test hook: offers an in-app product at the given price text.
    public static void testAddProduct(String sku, String price) {
        products.put(sku, new SkuDetails(sku, price));
    }

    // Test hook: the user already owns this product.
    public static void testAddPurchase(String sku, boolean acknowledged) {
        purchases.add(new Purchase(sku, "token-" + (++nextToken), acknowledged));
    }

    // Test hook: the user pays for the product in the store; the new purchase reaches every client's listener.
    public static void testCompletePurchase(String sku) {
        Purchase purchase = new Purchase(sku, "token-" + (++nextToken), false);
        purchases.add(purchase);
        List<Purchase> updated = new ArrayList<>();
        updated.add(purchase);
        for (BillingClient client : new ArrayList<>(clients)) {
            if (client.listener != null) {
                client.listener.onPurchasesUpdated(new BillingResult(OK), updated);
            }
        }
    }

    // Test hook: while true, every startConnection reports the service lost.
    public static void testRefuseConnection(boolean refuse) {
        refuseConnection = refuse;
    }

    // Test hook: skus of the billing flows launched so far.
    public static List<String> testLaunchedFlows() {
        return new ArrayList<>(launchedFlows);
    }

    // Test hook: the purchases the user owns.
    public static List<Purchase> testPurchases() {
        return new ArrayList<>(purchases);
    }

    // Test hook: how many times startConnection was called.
    public static int testConnectionAttempts() {
        return connectionAttempts;
    }

    // Test hook: no product, no purchase, no launched flow, connections accepted.
    public static void testReset() {
        products.clear();
        purchases.clear();
        launchedFlows.clear();
        refuseConnection = false;
        connectionAttempts = 0;
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        private Builder() {
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            BillingClient client = new BillingClient(listener);
            clients.add(client);
            return client;
        }
    }
}
