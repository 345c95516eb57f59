/*
 * Hosts the install-country settings screen under a toolbar with a back arrow that just finishes.
 * The injected CountryController is added to the activity and owns the fragment and its navigator.
 * It creates and shows SettingsInstallCountryFragment only on first creation.
 */
package me.gardavia.legacy.main.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import butterknife.ButterKnife;
import butterknife.InjectView;

import javax.inject.Inject;

import me.gardavia.R;
import me.gardavia.legacy.main.analytics.AnalyticsTracker;
import me.gardavia.legacy.main.screens.controllers.CountryController;
import me.gardavia.legacy.main.settings.SettingsInstallCountryFragment;
import me.gardavia.legacy.main.util.WindowUtils;

public class InstallCountryActivity extends BaseActivity {

    @Inject CountryController countryController;
    @Inject AnalyticsTracker analytics;

    @InjectView(R.id.toolbar) Toolbar mToolbar;

    public static void start(Context caller) {
        Intent starter = new Intent(caller, InstallCountryActivity.class);
        caller.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_single_fragment_with_toolbar);

        WindowUtils.setStatusBarColor(getWindow(), R.color.primary_700);

        // View binding comes first so mToolbar is set before setSupportActionBar. Component
        // injection must come before countryController is used below.
        ButterKnife.inject(this);
        getComponent().inject(this);

        setSupportActionBar(mToolbar);
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back);

        mToolbar.setNavigationOnClickListener(view -> finish());

        // The controller is added on every creation. countryFragment is assigned only when there
        // is no saved state, so after recreation it is not set here.
        addController(countryController);
        if(savedInstanceState==null){
            countryController.countryFragment = SettingsInstallCountryFragment.newInstance();
            countryController.fragmentNavigator.showFragment(countryController.countryFragment, false);
        }

        // Runs on every onCreate, including recreation after a configuration change.
        analytics.trackInstallCountryOpened();
    }

    @Override protected final int getFragmentContainerId() {
        return R.id.fragment_container;
    }
}
