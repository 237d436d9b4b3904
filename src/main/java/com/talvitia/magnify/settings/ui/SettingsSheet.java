/*
 * Builds the settings bottom sheet: two switches backed by stored preferences, a privacy policy
 * entry, the app version, and a buy-premium entry shown only to free users. initViews reads the
 * zoom and torch flags from PreferencesHolder through PreferenceKeys. The switch actions write
 * each switch's state back to the same preferences and log an analytics event. The buy-premium
 * entry hands control to the callback given to Factory.create and then dismisses the sheet, so
 * that callback must be set before the entry can be clicked. Views are reached through delegates
 * that read fixed entries of delegatedProperties.
 */
package com.talvitia.magnify.settings.ui;

import android.view.View;

import com.talvitia.magnify.PremiumManager;
import com.talvitia.magnify.R;
import com.talvitia.magnify.analytics.AnalyticsEngine;
import com.talvitia.magnify.analytics.AnalyticsProvider;
import com.talvitia.magnify.prefs.PreferenceKeys;
import com.talvitia.magnify.prefs.PreferencesHolder;
import com.talvitia.magnify.ui.controller.BaseSheet;
import com.talvitia.magnify.lib.ui.utils.ext.ViewBindingsKt;
import com.talvitia.magnify.lib.ui.utils.ext.ViewUtilsKt;
import com.talvitia.magnify.lib.ui.views.settings.AppSettingItemView;
import com.talvitia.magnify.lib.ui.views.settings.AppSettingSwitchView;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

public final class SettingsSheet extends BaseSheet {

	/**
	 * Six property references read by the getters at fixed indexes: 0 zoom switch, 1 torch switch,
	 * 2 buy-premium item, 3 divider, 4 privacy policy item, 5 version item. The static block must
	 * fill them in this order.
	 */
	static final KProperty[] delegatedProperties;
	public static final Factory FACTORY;

	private final AnalyticsEngine analytics = AnalyticsProvider.INSTANCE.getDispatcher();
	/**
	 * Supplied by Factory.create and invoked when the buy-premium item is clicked.
	 */
	private Function0<Unit> onPremiumFlowCallback;
	// Cache of looked-up views, cleared when the view is destroyed
	private HashMap viewCache;
	private final ReadOnlyProperty rememberZoomFactorSwitchDelegate = ViewBindingsKt.fragmentViewById(this, R.id.switch_zoom);
	private final ReadOnlyProperty torchOnStartSwitchDelegate = ViewBindingsKt.fragmentViewById(this, R.id.switch_torch);
	private final ReadOnlyProperty buyPremiumItemDelegate = ViewBindingsKt.fragmentViewById(this, R.id.item_buy_premium);
	private final ReadOnlyProperty buyPremiumDividerDelegate = ViewBindingsKt.fragmentViewById(this, R.id.divider);
	private final ReadOnlyProperty privacyPolicyItemDelegate = ViewBindingsKt.fragmentViewById(this, R.id.item_privacy_policy);
	private final ReadOnlyProperty appVersionItemDelegate = ViewBindingsKt.fragmentViewById(this, R.id.item_app_version);

	static {
		KProperty[] properties = new KProperty[6];
		PropertyReference1Impl rememberZoomRef = new PropertyReference1Impl(SettingsSheet.class, "rememberZoomFactorSwitch",
				"getRememberZoomFactorSwitch()Lcom/talvitia/magnify/lib/ui/views/settings/AppSettingSwitchView;", 0);
		Reflection.property1(rememberZoomRef);
		properties[0] = rememberZoomRef;
		PropertyReference1Impl torchRef = new PropertyReference1Impl(SettingsSheet.class, "torchOnStartSwitch",
				"getTorchOnStartSwitch()Lcom/talvitia/magnify/lib/ui/views/settings/AppSettingSwitchView;", 0);
		Reflection.property1(torchRef);
		properties[1] = torchRef;
		PropertyReference1Impl buyPremiumRef = new PropertyReference1Impl(SettingsSheet.class, "buyPremiumItem",
				"getBuyPremiumItem()Lcom/talvitia/magnify/lib/ui/views/settings/AppSettingItemView;", 0);
		Reflection.property1(buyPremiumRef);
		properties[2] = buyPremiumRef;
		PropertyReference1Impl dividerRef = new PropertyReference1Impl(SettingsSheet.class, "buyPremiumDivider",
				"getBuyPremiumDivider()Landroid/view/View;", 0);
		Reflection.property1(dividerRef);
		properties[3] = dividerRef;
		PropertyReference1Impl privacyRef = new PropertyReference1Impl(SettingsSheet.class, "privacyPolicyItem",
				"getPrivacyPolicyItem()Lcom/talvitia/magnify/lib/ui/views/settings/AppSettingItemView;", 0);
		Reflection.property1(privacyRef);
		properties[4] = privacyRef;
		PropertyReference1Impl versionRef = new PropertyReference1Impl(SettingsSheet.class, "appVersionItem",
				"getAppVersionItem()Lcom/talvitia/magnify/lib/ui/views/settings/AppSettingItemView;", 0);
		Reflection.property1(versionRef);
		properties[5] = versionRef;
		delegatedProperties = properties;
		FACTORY = new Factory();
	}

	/**
	 * Static accessor that lets PrivacyPolicyClickListener, a separate class in this package, log
	 * through this sheet's private analytics engine.
	 */
	public static final AnalyticsEngine getAnalytics(SettingsSheet sheet) {
		return sheet.analytics;
	}

	private AppSettingItemView getAppVersionItem() {
		return (AppSettingItemView) appVersionItemDelegate.getValue(this, delegatedProperties[5]);
	}

	private View getBuyPremiumDivider() {
		return (View) buyPremiumDividerDelegate.getValue(this, delegatedProperties[3]);
	}

	private AppSettingItemView getBuyPremiumItem() {
		return (AppSettingItemView) buyPremiumItemDelegate.getValue(this, delegatedProperties[2]);
	}

	private AppSettingItemView getPrivacyPolicyItem() {
		return (AppSettingItemView) privacyPolicyItemDelegate.getValue(this, delegatedProperties[4]);
	}

	private AppSettingSwitchView getRememberZoomFactorSwitch() {
		return (AppSettingSwitchView) rememberZoomFactorSwitchDelegate.getValue(this, delegatedProperties[0]);
	}

	private AppSettingSwitchView getTorchOnStartSwitch() {
		return (AppSettingSwitchView) torchOnStartSwitchDelegate.getValue(this, delegatedProperties[1]);
	}

	@Override
	public int getLayoutId() {
		return R.layout.sheet_settings;
	}

	@Override
	public void initViews(View view) {
		//        Setting the switch without listener
		getRememberZoomFactorSwitch().setIsChecked(PreferenceKeys.getRememberZoomFactor(PreferencesHolder.INSTANCE.getPreferences()));
		/*    Then using onClick listener */
		getRememberZoomFactorSwitch().setOnSwitchClick(true, new RememberZoomAction());

		// The torch switch follows the same order as the zoom switch: its state comes from
		// preferences first, then its click action is attached.
		getTorchOnStartSwitch().setIsChecked(PreferenceKeys.getTorchOnStart(PreferencesHolder.INSTANCE.getPreferences()));
		getTorchOnStartSwitch().setOnSwitchClick(true, new TorchOnStartAction());

		// The listener gets both the item, for its context, and the sheet, for analytics and
		// dismissal.
		AppSettingItemView item = getPrivacyPolicyItem();
		item.setOnClickListener(new PrivacyPolicyClickListener(item, this));

		// The version text is a fixed literal rather than a value read from the installed package,
		// so it changes only when this literal is edited.
		getAppVersionItem().setBottomTextStr("1.1.2-20");

		// The divider and the item share one condition: both are visible only while PremiumManager
		// reports FREE, and any other status hides them. The status is read separately for each.
		ViewUtilsKt.setVisible$default(getBuyPremiumDivider(), PremiumManager.INSTANCE.getStatus() == PremiumManager.PremiumStatus.FREE, 0, 2, null);
		ViewUtilsKt.setVisible$default(getBuyPremiumItem(), PremiumManager.INSTANCE.getStatus() == PremiumManager.PremiumStatus.FREE, 0, 2, null);
		// The event is logged and the premium flow is started before the sheet dismisses itself.
		getBuyPremiumItem().setOnClickListener(v -> {
			AnalyticsEngine.Defaults.logEventDefaults(analytics, "settings_buy_premium_clicked", null, 2, null);
			onPremiumFlowCallback.invoke();
			dismiss();
		});
	}

	public static final class Factory {
		private Factory() {
		}

		/**
		 * Stores the callback before the sheet is returned, so the buy-premium click can invoke
		 * it.
		 */
		public final SettingsSheet create(
				Function0<Unit> onPremiumFlowCallback
		) {
			SettingsSheet sheet = new SettingsSheet();
			sheet.onPremiumFlowCallback = onPremiumFlowCallback;
			return sheet;
		}
	}

	/**
	 * Click action for the zoom switch: it logs the toggle, then writes the switch's current
	 * checked state to the remember-zoom preference, so the stored value matches what the switch
	 * shows at that moment.
	 */
	private final class RememberZoomAction extends Lambda<Unit> implements Function0<Unit> {
		RememberZoomAction() {
			super(0);
		}

		@Override
		public Unit invoke() {
			toggleRememberZoom();
			return Unit.INSTANCE;
		}

		public final void toggleRememberZoom() {
			AnalyticsEngine.Defaults.logEventDefaults(analytics, "settings_toggle_remember_zoom", null, 2, null);
			PreferenceKeys.setRememberZoomFactor(PreferencesHolder.INSTANCE.getPreferences(), getRememberZoomFactorSwitch().isChecked());
		}

	}

	/**
	 * Same pattern as RememberZoomAction, applied to the torch-on-start preference and its own
	 * analytics event.
	 */
	private final class TorchOnStartAction extends Lambda<Unit> implements Function0<Unit> {
		TorchOnStartAction() {
			super(0);
		}

		@Override
		public Unit invoke() {
			toggleTorchOnStart();
			return Unit.INSTANCE;
		}

		public final void toggleTorchOnStart() {
			AnalyticsEngine.Defaults.logEventDefaults(analytics, "settings_toggle_torch_on_start", null, 2, null);
			PreferenceKeys.setTorchOnStart(PreferencesHolder.INSTANCE.getPreferences(), getTorchOnStartSwitch().isChecked());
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
