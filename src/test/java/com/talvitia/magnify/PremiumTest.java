/*
 * Drives the premium purchase through BillingClient's test hooks. Each test arranges a product
 * with its price, an owned purchase or refused connections. It then starts or resumes
 * LandingActivity, idles, and checks PremiumManager.INSTANCE's status and the sheets shown. A
 * purchase goes from the settings buy row to the premium sheet's buy button, which launches a
 * flow; only completing that flow acknowledges the purchase and turns the status to PREMIUM.
 */
package com.talvitia.magnify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;

/** The premium purchase through the billing stand-in, from the settings sheet's buy row. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RecordingCamera.Device.class, RecordingCamera.Session.class})
public class PremiumTest {
    // Taken from the app's own product enum, so the product added here and the flow the app
    // launches carry the same id.
    private static final String SKU = PremiumBilling.ProductId.PREMIUM_UPGRADE.getSku();

    @Before
    public void freshInstall() {
        MagnifyHost.freshInstall();
    }

    // Needs a non-premium state, as the buy row is asserted visible. After idling, the main looper
    // is also advanced 600 ms, so work posted with a delay up to that long has run before the
    // latest dialog is taken as the premium sheet.
    static Dialog openPremiumSheet(LandingActivity landing) {
        View buyRow = SheetsTest.openSettings(landing).findViewById(R.id.item_buy_premium);
        assertEquals(View.VISIBLE, buyRow.getVisibility());
        buyRow.performClick();
        MagnifyHost.idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void purchaseShowsThePriceBuysAndUnlocksPremium() {
        // The price is given ready formatted, and the button must show it inside the
        // Premium_Prompt_Button_BuyPremium string.
        BillingClient.testAddProduct(SKU, "2,99 €");
        LandingActivity landing = GlassTest.openMagnifier().get();
        Dialog premium = openPremiumSheet(landing);
        TextView buy = premium.findViewById(R.id.btn_buy_premium);
        assertEquals(landing.getString(R.string.Premium_Prompt_Button_BuyPremium, "2,99 €"), buy.getText().toString());

        buy.performClick();
        MagnifyHost.idle();
        // One flow for SKU is launched, but the status stays FREE until the purchase completes.
        assertEquals(Collections.singletonList(SKU), BillingClient.testLaunchedFlows());
        assertEquals(PremiumManager.PremiumStatus.FREE, PremiumManager.INSTANCE.getStatus());

        BillingClient.testCompletePurchase(SKU);
        MagnifyHost.idle();
        // Completion must lead the app to acknowledge the purchase, switch to PREMIUM and show the
        // purchased sheet, whose Continue button removes it again.
        assertTrue(BillingClient.testPurchases().get(0).isAcknowledged());
        assertEquals(PremiumManager.PremiumStatus.PREMIUM, PremiumManager.INSTANCE.getStatus());
        assertNotNull(landing.getFragmentManager().findFragmentByTag("PremiumPurchased"));
        Dialog purchased = ShadowDialog.getLatestDialog();
        purchased.findViewById(R.id.btn_continue).performClick();
        MagnifyHost.idle();
        assertNull(landing.getFragmentManager().findFragmentByTag("PremiumPurchased"));
        // Once premium, the buy row and its divider are hidden in a newly opened settings sheet.
        Dialog settings = SheetsTest.openSettings(landing);
        assertEquals(View.GONE, settings.findViewById(R.id.item_buy_premium).getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.divider).getVisibility());
    }

    @Test
    public void withoutAProductTheSheetShowsTheErrorText() {
        Dialog premium = openPremiumSheet(GlassTest.openMagnifier().get());
        assertEquals(View.VISIBLE, premium.findViewById(R.id.tv_price_error).getVisibility());
        assertEquals(View.GONE, premium.findViewById(R.id.btn_buy_premium).getVisibility());
    }

    // An acknowledged purchase found on resume gives PREMIUM without the purchased sheet; compare
    // the next test, where an unacknowledged one shows it.
    @Test
    public void anOwnedPurchaseIsRestoredOnResumeWithoutTheSheet() {
        ActivityController<LandingActivity> landing = MagnifyHost.start();
        assertEquals(PremiumManager.PremiumStatus.FREE, PremiumManager.INSTANCE.getStatus());
        BillingClient.testAddPurchase(SKU, true);
        landing.pause().resume();
        MagnifyHost.idle();
        assertEquals(PremiumManager.PremiumStatus.PREMIUM, PremiumManager.INSTANCE.getStatus());
        assertNull(landing.get().getFragmentManager().findFragmentByTag("PremiumPurchased"));
    }

    @Test
    public void anUnacknowledgedPurchaseAtStartIsAcknowledgedAndShownOnTheNewActivity() {
        BillingClient.testAddPurchase(SKU, false);
        LandingActivity landing = MagnifyHost.start().get();
        assertTrue(BillingClient.testPurchases().get(0).isAcknowledged());
        assertEquals(PremiumManager.PremiumStatus.PREMIUM, PremiumManager.INSTANCE.getStatus());
        assertNotNull(landing.getFragmentManager().findFragmentByTag("PremiumPurchased"));
    }

    @Test
    public void aRefusedConnectionIsTriedThreeTimesThenToasts() {
        BillingClient.testRefuseConnection(true);
        MagnifyHost.start();
        // Start makes exactly three connection attempts, then shows this toast.
        assertEquals(3, BillingClient.testConnectionAttempts());
        assertEquals("Failed to connect to Google Play Billing Services", ShadowToast.getTextOfLatestToast());
    }
}
