/*
 * Shows the app settings screen: two toggles stored in shared preferences, links that open the
 * system location and wireless settings, a fixed environment label and the installed app version.
 * Each toggle is set from its stored value when the view is built and writes the new value back on
 * every change. The push toggle is inverted, so its stored flag is true when notifications are
 * switched off. Load time is measured from view creation and sent to analytics in onResume.
 */
package com.lanvato.mobile.ui.fragment;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.lanvato.mobile.R;
import com.lanvato.mobile.preference.AZPreference;
import com.lanvato.mobile.util.AZLogger;

public class AZAppSettingsFragment extends AZBaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_app_settings, container, false);
        setTimeToLoad(System.currentTimeMillis());
        ToggleButton toggleAutoSuggestions = (ToggleButton) rootView.findViewById(R.id.toggle_autosuggestions);
        ToggleButton togglePushNotifications = (ToggleButton) rootView.findViewById(R.id.toggle_push);

        // The key is spelled sutoSuggestions here and in both writes below; any code reading this
        // preference must use that same spelling.
        toggleAutoSuggestions.setChecked(AZPreference.readBooleanSharedPref("sutoSuggestions", getmActivity()));
        // Shown checked when the stored flag is false; a missing value reads as on if
        // readBooleanSharedPref defaults to false.
        togglePushNotifications.setChecked(!AZPreference.readBooleanSharedPref("pushNotifications", getmActivity()));

        RelativeLayout networkSettings = (RelativeLayout) rootView.findViewById(R.id.layout_settings_network);
        RelativeLayout locationSettings = (RelativeLayout) rootView.findViewById(R.id.layout_location);

        toggleAutoSuggestions.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {

                    // The toggle is enabled
                    AZLogger.warnLog("PREF", "toggleAutoSuggestions Clicked ON");
                    AZPreference.writeSharePref(getmActivity().getBaseContext(), "sutoSuggestions", true);
                } else {
                    // The toggle is disabled
                    AZLogger.warnLog("PREF", "toggleAutoSuggestions Clicked OFF");
                    AZPreference.writeSharePref(getmActivity().getBaseContext(), "sutoSuggestions", false);
                }
            }
        });

        togglePushNotifications.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // The toggle is enabled
                    AZLogger.warnLog("PREF", "togglePushNotifications Clicked ON");
                    // Checked stores false, matching the inversion used when the toggle was set.
                    AZPreference.writeSharePref(getmActivity().getBaseContext(), "pushNotifications", false);
                } else {
                    // The toggle is disabled
                    AZLogger.warnLog("PREF", "togglePushNotifications Clicked ON");
                    AZPreference.writeSharePref(getmActivity().getBaseContext(), "pushNotifications", true);
                }
            }
        });

        locationSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                AZLogger.warnLog("PREF", "Location Clicked");

                // Opens the system location source settings as a separate activity; nothing is
                // read back when the user returns.
                Intent gpsOptionsIntent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivity(gpsOptionsIntent);
            }
        });

        networkSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                AZLogger.warnLog("PREF", "networkSettings Clicked");
                Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                startActivity(intent);
            }
        });

        // build environment label
        TextView textView = (TextView) rootView.findViewById(R.id.textView_date_holder);
        // The label always shows PROD.
        textView.setText("PROD");

        try {
            // Reads this app's own package info to show its versionName; if the lookup fails the
            // error is only logged and the version view keeps its layout text.
            PackageInfo pinfo = getmActivity().getPackageManager().getPackageInfo(getmActivity().getPackageName(), 0);
            TextView appVersionTextView = (TextView) rootView.findViewById(R.id.app_version);
            appVersionTextView.setText(pinfo.versionName);

        } catch (PackageManager.NameNotFoundException e1) {
            AZLogger.exceptionLog(e1);
        }

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        sendScreenNameToAnalytics((System.currentTimeMillis() - getTimeToLoad()), "Autozone:App Settings Page");
    }

    @Override
    public void onVehicleSet() {
        // A vehicle change needs no extra work on this screen beyond the base class handling.
        super.onVehicleSet();

    }
}
