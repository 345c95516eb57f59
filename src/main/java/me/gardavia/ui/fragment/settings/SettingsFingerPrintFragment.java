/*
 * Settings screen with one switch that turns the fingerprint feature on or off. onCreate fills
 * secretStore by dependency injection and builds the FingerprintManager. onViewCreated binds the
 * views and shows the manager's current state. A tap on the container flips the switch and then
 * either starts the setup screen with the session secret or disables the manager. A cancelled
 * setup result turns the switch back off.
 */
package me.gardavia.ui.fragment.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import javax.inject.Inject;

import me.gardavia.R;
import me.gardavia.business.session.SessionManager;
import me.gardavia.legacy.main.App;
import me.gardavia.legacy.main.ui.fragments.base.BaseFragment;
import me.gardavia.ui.fingerprint.CustomFingerPrintSetupActivity;
import me.gardavia.ui.fingerprint.FingerprintCallback;
import ru.tinkoff.core.fingerprint.FingerprintManager;

public class SettingsFingerPrintFragment extends BaseFragment {
    private FingerprintManager fingerprintManager;
    @InjectView(R.id.fingerprint_checkbox) SwitchCompat fingerprintCheckbox;
    @Inject SessionManager secretStore;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before any tap, because onFingerPrintContainerClicked reads secretStore,
        // which stays null until this injection.
        App.getInstance().componentHolder.getComponent().inject(this);
        fingerprintManager = new FingerprintManager(getContext(), new FingerprintCallback());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_settings_fingerprint, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding has to happen before the checkbox is touched below, or fingerprintCheckbox is
        // still null.
        ButterKnife.inject(this, view);

        boolean isEnabled = fingerprintManager.isEnabled();
        fingerprintCheckbox.setChecked(isEnabled);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1 is the request code of the fingerprint setup screen
        if (requestCode == 1) {
            // Only cancellation is handled. The click has already switched the checkbox on, so any
            // other result leaves it on.
            if (resultCode == Activity.RESULT_CANCELED) {
                fingerprintCheckbox.setChecked(false);
            }
        }
    }

    @OnClick(R.id.fingerprint_container)
    void onFingerPrintContainerClicked() {
        // The switch is flipped first and its new state is read back. A tap on an unchecked switch
        // checks it and opens setup, and a tap on a checked one unchecks it and disables the
        // manager.
        fingerprintCheckbox.setChecked(!fingerprintCheckbox.isChecked());
        if (fingerprintCheckbox.isChecked()) {
            // String.getBytes uses the platform default charset to turn the session secret into
            // the bytes handed to the setup screen.
            CustomFingerPrintSetupActivity.start(this, secretStore.secret.getBytes());
        } else {
            fingerprintManager.disable();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the fingerprintCheckbox reference so the fragment does not keep the destroyed
        // view.
        ButterKnife.reset(this);
    }
}
