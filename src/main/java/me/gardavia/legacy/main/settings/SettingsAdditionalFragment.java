/*
 * Settings section with an analytics on/off switch and a button that opens the news subscription
 * screen. The switch mirrors the boolean preference "gardavia:statistic", which counts as true
 * when unset. Tapping the switch's container flips the stored value, redraws the switch and
 * enables or disables the analytics tracker to match.
 */
package me.gardavia.legacy.main.settings;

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
import me.gardavia.legacy.main.ActivityComponent;
import me.gardavia.legacy.main.App;
import me.gardavia.legacy.main.analytics.AnalyticsTracker;
import me.gardavia.legacy.main.bus.EventBus;
import me.gardavia.legacy.main.news.SubscriptionActivity;
import me.gardavia.legacy.main.ui.fragments.base.BaseFragment;

public class SettingsAdditionalFragment extends BaseFragment {

    @InjectView(R.id.analytics_checkbox)
    SwitchCompat mAnalyticsCheckbox;
    @Inject ActivityComponent preferences;
    @Inject EventBus analyticsManager;
    @Inject AnalyticsTracker analytics;


    /******************************  lifecycle  ****************************************/

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection happens in onCreate, before onViewCreated reads preferences to set the switch.
        App.getInstance().appComponent.inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_settings_additional, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.inject(this, view);

        // The switch is only ever written from the preference, never read back, so the stored
        // value decides what it shows.
        updateAnalyticsCheckbox();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears mAnalyticsCheckbox, so nothing may touch the switch until the next onViewCreated
        // binds it again.
        ButterKnife.reset(this);
    }


    /********************************  actions  ****************************************/

    @SuppressWarnings("unused")
    @OnClick(R.id.analytics_container)
    void onAnalyticsContainerClicked() {
        // Example: with the key unset, getBoolean returns true, so false is stored, the switch is
        // unchecked and analytics.disable runs; a second tap stores true and calls enable.
        boolean statisticsEnabled = !preferences.getBoolean("gardavia:statistic", true);
        preferences.putBoolean("gardavia:statistic", statisticsEnabled);

        updateAnalyticsCheckbox();

        if (!statisticsEnabled) {
            analytics.disable();
        } else {
            analytics.enable();
        }
    }

    @OnClick(R.id.btn_subscribe_to_news)
    void onSubscribeClicked() {
        SubscriptionActivity.start(getActivity());
    }


    /*********************************  helpers  ****************************************/

    private void updateAnalyticsCheckbox() {
        mAnalyticsCheckbox.setChecked(preferences.getBoolean("gardavia:statistic", true));
    }
}
