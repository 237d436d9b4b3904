/*
 * Shows a confirmation sheet built from the sheet_premium_purchased layout; its only wired control
 * is a continue button that dismisses it. New instances come from FACTORY.create. The button is
 * found through a view delegate that reads the single entry of delegatedProperties.
 */
package com.talvitia.magnify.premium.ui;

import android.view.View;
import android.widget.Button;

import com.talvitia.magnify.R;
import com.talvitia.magnify.ui.controller.BaseSheet;
import com.talvitia.magnify.lib.ui.utils.ext.ViewBindingsKt;

import java.util.HashMap;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

public final class PremiumPurchasedSheet extends BaseSheet {

	/**
	 * Holds one property reference; getContinueBtn reads index 0, so the array and the getter must
	 * stay in step.
	 */
	static final KProperty[] delegatedProperties;
	public static final Factory FACTORY;

	// Cache of looked-up views, cleared when the view is destroyed
	private HashMap viewCache;
	private final ReadOnlyProperty continueBtnDelegate = ViewBindingsKt.fragmentViewById(this, R.id.btn_continue);

	static {
		KProperty[] properties = new KProperty[1];
		PropertyReference1Impl continueBtnRef = new PropertyReference1Impl(PremiumPurchasedSheet.class, "continueBtn",
				"getContinueBtn()Landroid/widget/Button;", 0);
		Reflection.property1(continueBtnRef);
		properties[0] = continueBtnRef;
		delegatedProperties = properties;
		FACTORY = new Factory();
	}

	private Button getContinueBtn() {
		return (Button) continueBtnDelegate.getValue(this, delegatedProperties[0]);
	}

	@Override
	public int getLayoutId() {
		return R.layout.sheet_premium_purchased;
	}

	@Override
	public void initViews(View view) {
		// The listener is set on each initViews, because the button belongs to the view just
		// created.
		getContinueBtn().setOnClickListener(v -> dismiss());
	}

	public static final class Factory {
		private Factory() {
		}

		/**
		 * Takes no arguments, because the sheet keeps no state beyond its views.
		 */
		public final BaseSheet create() {
			return new PremiumPurchasedSheet();
		}
	}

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
