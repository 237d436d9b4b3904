/*
 * Handles a click on the privacy policy setting: it logs the click, opens the policy link in an
 * app the user picks, and closes the settings sheet.
 */
package com.talvitia.magnify.settings.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.talvitia.magnify.R;
import com.talvitia.magnify.analytics.AnalyticsEngine;
import com.talvitia.magnify.ui.theme.ResourceStrings;
import com.talvitia.magnify.lib.ui.views.settings.AppSettingItemView;

final class PrivacyPolicyClickListener implements View.OnClickListener {
	final AppSettingItemView item;
	final SettingsSheet sheet;

	PrivacyPolicyClickListener(AppSettingItemView item, SettingsSheet sheet) {
		this.item = item;
		this.sheet = sheet;
	}

	@Override
	public final void onClick(View it) {
		// The sheet's analytics field is private, so it is reached through the static
		// SettingsSheet.getAnalytics.
		AnalyticsEngine.Defaults.logEventDefaults(SettingsSheet.getAnalytics(sheet), "settings_privacy_policy_clicked", null, 2, null);
		// The context comes from the clicked item view; createChooser makes the system show its
		// app picker, titled with the Common_OpenVia string, instead of a default handler.
		item.getContext().startActivity(
				Intent.createChooser(
						new Intent("android.intent.action.VIEW",
								Uri.parse(item.getContext().getString(R.string.Privacy_Policy_Link))),
						ResourceStrings.getStringRes(R.string.Common_OpenVia)));
		sheet.dismiss();
	}
}
