/*
 * Shows a bottom sheet that loads the premium product from PremiumBilling and then offers a buy
 * button with its price, or an error text if loading fails. Factory.create sets the notice flag
 * and the purchase callback before the sheet is shown. initViews reads the flag, shows a loading
 * state and starts the query. One of the two inner actions then switches the sheet to its final
 * state. Clicking the buy button dismisses the sheet, passes the loaded SkuDetails to the callback
 * and logs an analytics event. Views are reached through delegates that read fixed entries of
 * delegatedProperties.
 */
package com.talvitia.magnify.premium.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.billingclient.api.SkuDetails;
import com.talvitia.magnify.PremiumBilling;
import com.talvitia.magnify.R;
import com.talvitia.magnify.analytics.AnalyticsEngine;
import com.talvitia.magnify.analytics.AnalyticsProvider;
import com.talvitia.magnify.ui.theme.ResourceStrings;
import com.talvitia.magnify.ui.controller.BaseSheet;
import com.talvitia.magnify.lib.ui.utils.ext.ViewBindingsKt;
import com.talvitia.magnify.lib.ui.utils.ext.ViewUtilsKt;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

public final class PremiumGuardSheet extends BaseSheet {

	/**
	 * Property references used by the view getters at fixed indexes (0 button, 1 notice, 2
	 * progress bar, 3 error text), so the static block must fill them in exactly this order.
	 */
	static final KProperty[] delegatedProperties;
	public static final Factory FACTORY;

	/**
	 * Set only through Factory.create and invoked with the loaded SkuDetails when the buy button
	 * is clicked.
	 */
	private Function1<? super SkuDetails, Unit> buyPremiumCallback;
	/**
	 * Also set by Factory.create; initViews uses it to decide whether the premium-feature notice
	 * is visible.
	 */
	private boolean showNotice;
	// Cache of looked-up views, cleared when the view is destroyed
	private HashMap viewCache;
	private final AnalyticsEngine analytics = AnalyticsProvider.INSTANCE.getDispatcher();
	private final ReadOnlyProperty buyPremiumBtnDelegate = ViewBindingsKt.fragmentViewById(this, R.id.btn_buy_premium);
	private final ReadOnlyProperty premiumFeatureNoticeTvDelegate = ViewBindingsKt.fragmentViewById(this,
			R.id.tv_premium_feature_notice);
	private final ReadOnlyProperty progressBarDelegate = ViewBindingsKt.fragmentViewById(this, R.id.progress_bar);
	private final ReadOnlyProperty errorTvDelegate = ViewBindingsKt.fragmentViewById(this, R.id.tv_price_error);

	static {
		KProperty[] properties = new KProperty[4];
		PropertyReference1Impl buyPremiumBtnRef = new PropertyReference1Impl(PremiumGuardSheet.class, "buyPremiumBtn",
				"getBuyPremiumBtn()Landroid/widget/Button;", 0);
		Reflection.property1(buyPremiumBtnRef);
		properties[0] = buyPremiumBtnRef;
		PropertyReference1Impl noticeRef = new PropertyReference1Impl(PremiumGuardSheet.class, "premiumFeatureNoticeTv",
				"getPremiumFeatureNoticeTv()Landroid/widget/TextView;", 0);
		Reflection.property1(noticeRef);
		properties[1] = noticeRef;
		PropertyReference1Impl progressBarRef = new PropertyReference1Impl(PremiumGuardSheet.class, "progressBar",
				"getProgressBar()Landroid/widget/ProgressBar;", 0);
		Reflection.property1(progressBarRef);
		properties[2] = progressBarRef;
		PropertyReference1Impl errorTvRef = new PropertyReference1Impl(PremiumGuardSheet.class, "errorTv",
				"getErrorTv()Landroid/widget/TextView;", 0);
		Reflection.property1(errorTvRef);
		properties[3] = errorTvRef;
		delegatedProperties = properties;
		FACTORY = new Factory();
	}

	private Button getBuyPremiumBtn() {
		return (Button) buyPremiumBtnDelegate.getValue(this, delegatedProperties[0]);
	}

	private TextView getErrorTv() {
		return (TextView) errorTvDelegate.getValue(this, delegatedProperties[3]);
	}

	private TextView getPremiumFeatureNoticeTv() {
		return (TextView) premiumFeatureNoticeTvDelegate.getValue(this, delegatedProperties[1]);
	}

	private ProgressBar getProgressBar() {
		return (ProgressBar) progressBarDelegate.getValue(this, delegatedProperties[2]);
	}

	@Override
	public int getLayoutId() {
		return R.layout.sheet_premium_feature_guard;
	}

	@Override
	public void initViews(View view) {
		// Starts in the loading state: only the progress bar, plus the notice when showNotice is
		// true, is visible until billing answers.
		ViewUtilsKt.setVisible$default(getPremiumFeatureNoticeTv(), showNotice, 0, 2, null);
		ViewUtilsKt.setVisible$default(getBuyPremiumBtn(), false, 0, 2, null);
		ViewUtilsKt.setVisible$default(getErrorTv(), false, 0, 2, null);
		ViewUtilsKt.setVisible$default(getProgressBar(), true, 0, 2, null);

		// Billing answers through one of two callbacks: ShowPriceAction receives the SkuDetails on
		// success, and ShowErrorAction runs with no argument on failure.
		PremiumBilling.INSTANCE.querySkuDetails(new ShowPriceAction(view), new ShowErrorAction());
	}

	/**
	 * Keeps the root view so the price update can be posted through it.
	 */
	private final class ShowPriceAction extends Lambda<Unit> implements Function1<SkuDetails, Unit> {
		private final View view;

		ShowPriceAction(View view) {
			super(1);
			this.view = view;
		}

		@Override
		public Unit invoke(SkuDetails details) {
			showPrice(details);
			return Unit.INSTANCE;
		}

		public final void showPrice(SkuDetails details) {
			// Waits 500 ms before replacing the loading state with the button; the runnable runs
			// on the view's message queue, on the main thread.
			view.postDelayed(() -> {
				// The listener captures this SkuDetails, so a click always passes the product
				// whose price is on the button; the sheet is dismissed before the callback runs,
				// and the click is logged last.
				getBuyPremiumBtn().setOnClickListener(v -> {
					dismiss();
					buyPremiumCallback.invoke(details);
					AnalyticsEngine.Defaults.logEventDefaults(analytics, "premium_guard_buy_premium_clicked",
							null, 2, null);
				});
				// The price string from SkuDetails is passed as the single format argument of the
				// button label.
				getBuyPremiumBtn().setText(
						ResourceStrings.getFormattedString(
								R.string.Premium_Prompt_Button_BuyPremium,
								new Object[]{details.getPrice()}
						)
				);
				// Afterwards the button is the only one of button, progress bar and error text
				// that is visible.
				ViewUtilsKt.setVisible$default(getBuyPremiumBtn(), true, 0, 2, null);
				ViewUtilsKt.setVisible$default(getProgressBar(), false, 0, 2, null);
				ViewUtilsKt.setVisible$default(getErrorTv(), false, 0, 2, null);
			}, 500L);

		}

	}

	private final class ShowErrorAction extends Lambda<Unit> implements Function0<Unit> {
		ShowErrorAction() {
			super(0);
		}

		@Override
		public Unit invoke() {
			showError();
			return Unit.INSTANCE;
		}

		/**
		 * Switches the views at once rather than through postDelayed, leaving only the error text
		 * visible.
		 */
		public final void showError() {
			ViewUtilsKt.setVisible$default(getBuyPremiumBtn(), false, 0, 2, null);
			ViewUtilsKt.setVisible$default(getProgressBar(), false, 0, 2, null);
			ViewUtilsKt.setVisible$default(getErrorTv(), true, 0, 2, null);
		}

	}

	/**
	 * The constructor is private, so FACTORY is the only instance and callers get sheets through
	 * create.
	 */
	public static final class Factory {
		private Factory() {
		}

		public final BaseSheet create(
				boolean showNotice,
				Function1<? super SkuDetails, Unit> buyPremiumCallback
		) {
			// Both fields are set before the sheet is returned, because initViews and the click
			// listener read them.
			PremiumGuardSheet sheet = new PremiumGuardSheet();
			sheet.buyPremiumCallback = buyPremiumCallback;
			sheet.showNotice = showNotice;
			return sheet;
		}
	}

	/**
	 * The null check covers the case where the map was never created.
	 */
	public void clearViewCache() {
		HashMap viewCache = this.viewCache;
		if (viewCache != null) {
			viewCache.clear();
		}
	}

	@Override
	public void onDestroyView() {
		// Parent teardown runs first, then the cache is emptied so no views from the destroyed
		// layout stay referenced.
		super.onDestroyView();
		clearViewCache();
	}
}
