/*
 * Settings screen that wires up a toolbar with a back arrow, a fingerprint option shown only when
 * the device supports it, and a sign-out button. onCreate sets the layout, binds views, injects
 * dependencies and attaches the presenter before it installs any listener. Sign-out and the move
 * to the start screen are static helpers that take the activity as a parameter. The sign-out
 * request runs on the io scheduler and reports completion on the main thread.
 */
package me.gardavia.legacy.main.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import javax.inject.Inject;

import me.gardavia.R;
import me.gardavia.business.session.SessionManager;
import me.gardavia.business.usecase.account.SignOutErrorHandler;
import me.gardavia.business.usecase.account.SignOutHelper;
import me.gardavia.business.usecase.account.SignOutResultMapper;
import me.gardavia.legacy.main.activity.StartActivity;
import me.gardavia.legacy.main.analytics.AnalyticsTracker;
import me.gardavia.legacy.main.util.WindowUtils;
import me.gardavia.ui.activity.BaseActivity2;
import me.gardavia.ui.fingerprint.FingerprintCallback;

import ru.tinkoff.core.fingerprint.FingerprintManager;

import rx.Completable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SettingsActivity extends BaseActivity2 {

    public static void start(Context context) {
        context.startActivity(new Intent(context, SettingsActivity.class));
    }


    @Inject SettingsPresenter presenter;
    @Inject SessionManager userSession;
    @Inject AnalyticsTracker appSettings;

    @InjectView(R.id.toolbar) Toolbar mToolbar;
    FingerprintManager fingerprintManager;
    SignOutHelper signOutHelper;

    LinearLayout fingerprintContainer;


    /*************************  lifecycle  ********************************/

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        // The layout must be set before binding, because ButterKnife looks up the views in it;
        // mToolbar stays null until this runs.
        ButterKnife.inject(this);

        // Injection must come before attachPresenter and trackScreen below, because both use
        // injected fields.
        getActivityComponent().inject(this);

        WindowUtils.setStatusBarColor(getWindow(), R.color.primary_700);

        // Created here so that onResume, which always follows onCreate, can query it.
        fingerprintManager = new FingerprintManager(this, new FingerprintCallback());
        attachPresenter(presenter);

        setupToolbar(mToolbar);
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        mToolbar.setNavigationOnClickListener(NavigationClickListener.create(this));

        appSettings.trackScreen();

        fingerprintContainer = (LinearLayout) findViewById(R.id.fingerprint_container);

        TextView signOutButton = (TextView) findViewById(R.id.btn_sign_out);
        signOutHelper = new SignOutHelper();
        signOutButton.setOnClickListener(SignOutClickListener.create(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Availability is checked again on every resume, so the container matches the current
        // answer each time the screen comes back.
        if (fingerprintManager.isAvailable()) {
            fingerprintContainer.setVisibility(View.VISIBLE);
        } else {
            fingerprintContainer.setVisibility(View.GONE);
        }
    }


    /*************************  sign out  ********************************/

    // Signs the user out in the background and opens the start screen when done.
    static void signOut(SettingsActivity activity) {
        SignOutHelper helper = activity.signOutHelper;
        // The helper wraps the request, SignOutResultMapper maps its result, and
        // SignOutErrorHandler supplies the stream that replaces an error. Completable keeps only
        // termination, which SignOutCompletedAction then receives on the main thread.
        Completable.fromObservable(helper.wrapRequest(helper.api.signOut())
                .flatMap(SignOutResultMapper.create(helper))
                .onErrorResumeNext(SignOutErrorHandler.create(helper)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(SignOutCompletedAction.create(activity));
    }

    static void openStartScreen(SettingsActivity activity) {
        activity.startActivity(new Intent(activity, StartActivity.class));
        // Finishing removes settings from the back stack, so pressing back on the start screen
        // does not return here.
        activity.finish();
    }
}
