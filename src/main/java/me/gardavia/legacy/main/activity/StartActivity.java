/*
 * Decides the first screen shown at launch. onCreate injects dependencies, drops a missing or
 * empty cached config, starts a background services refresh when no sync is recorded or the last
 * one is a day old, and starts the analytics tracker. It then either shows a password fragment
 * whose unlock callback is openNextScreen, or calls openNextScreen at once. openNextScreen sends a
 * user with a stored PIN to PIN sign-in and otherwise to a sign-up screen, finishing this activity
 * in every branch.
 */
package me.gardavia.legacy.main.activity;

import android.content.Intent;
import android.os.Bundle;

import javax.inject.Inject;

import me.gardavia.R;
import me.gardavia.business.services.ServiceErrorHandler;
import me.gardavia.business.services.ServiceFilter;
import me.gardavia.business.services.ServiceSubscriber;
import me.gardavia.business.services.ServicesConfig;
import me.gardavia.business.session.SessionManager;
import me.gardavia.business.storage.preferences.Preferences;
import me.gardavia.data.api.config.ConfigData;
import me.gardavia.legacy.main.ActivityComponent;
import me.gardavia.legacy.main.App;
import me.gardavia.legacy.main.analytics.AnalyticsTracker;
import me.gardavia.legacy.main.settings.AppSettings;
import me.gardavia.legacy.main.ui.activities.BaseActivity;
import me.gardavia.legacy.main.ui.fragments.password.PasswordFragment;
import me.gardavia.ui.activity.PinSignInActivity;
import me.gardavia.ui.activity.SignUpPromptActivity;
import me.gardavia.ui.activity.signup.SignUpActivity;

import rx.schedulers.Schedulers;

public class StartActivity extends BaseActivity {

    @Inject
    AppSettings securityCheck;
    @Inject
    AnalyticsTracker serviceStarter;
    @Inject
    ActivityComponent activityComponent;

    /**
     * Created here rather than injected; its own fields are filled in onCreate before any are
     * read.
     */
    private ServicesConfig servicesConfig = new ServicesConfig();
    private Preferences preferences = new Preferences();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before securityCheck or serviceStarter is used below, since both stay null
        // until injected.
        getInjector().inject(this);

        ServicesConfig config = servicesConfig;
        // Fills sessionManager and servicesApi on the config object, which are read on the very
        // next lines.
        App.getInstance().componentProvider.get().inject(config);
        SessionManager sessionManager = config.sessionManager;
        ConfigData configData = sessionManager.getConfig();
        // drop a missing or empty config so that it is fetched again
        if (configData == null || configData.entries == null || configData.entries.isEmpty()) {
            sessionManager.storage.remove("key_config");
            sessionManager.setLastSyncTime(0L);
        }
        long lastSyncTime = config.sessionManager.storage.sharedPreferences.getLong("key_services_last_sync_time", 0L);
        long now = System.currentTimeMillis();
        // refresh the services at most once a day
        if (lastSyncTime <= 0L || now - lastSyncTime >= 86400000L) {
            // Runs on the io scheduler and is not awaited, so navigation below proceeds while the
            // request is still in flight.
            config.servicesApi.getResources(getString(R.string.config_api_query_services)).subscribeOn(Schedulers.io())
                    .filter(ServiceFilter.create())
                    .subscribe(ServiceSubscriber.create(config), ServiceErrorHandler.create());
        }

        serviceStarter.start(getApplicationContext());

        if (securityCheck.isPasswordEnabled()) {
            PasswordFragment passwordFragment = (PasswordFragment) b_().a("StartActivity.password_fragment");

            // A null lookup result means no fragment exists under the tag yet, so a new one is
            // created.
            if (passwordFragment == null) {
                passwordFragment = PasswordFragment.newInstance();
            }
            // Set even on a found fragment, so unlocking calls back into this activity instance.
            passwordFragment.onUnlocked = this::openNextScreen;

            if (!passwordFragment.isAdded()) {
                b_().a().a(passwordFragment, "StartActivity.password_fragment").e();
            }
        } else {
            openNextScreen();
        }


    }

    private void openNextScreen() {
        // A stored PIN takes priority over the password setting.
        if (preferences.pinSettings.pinStorage.hasPin()) {
            startActivityAndFinish(PinSignInActivity.class);
        } else {
            if (securityCheck.isPasswordEnabled()) {
                boolean signUpPromptDone = preferences.keyValueStorage.getBoolean("key_sign_up_prompt_done", false);
                // the sign-up prompt is shown only in the free flavor
                if ("paid".equals("free") && !signUpPromptDone) {
                    startActivityAndFinish(SignUpPromptActivity.class);
                    return;
                }
            }
            startActivityAndFinish(SignUpActivity.class);
        }
    }

    /**
     * Finishing removes the start screen from the back stack, so Back does not return to it.
     */
    private void startActivityAndFinish(Class activityClass) {
        startActivity(new Intent(StartActivity.this, activityClass));
        finish();
    }
}
