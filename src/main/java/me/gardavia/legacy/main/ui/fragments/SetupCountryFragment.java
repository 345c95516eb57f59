/*
 * Lets the user pick a country during setup and exposes each pick as an Rx stream through
 * getCountrySelections. A CountrySelectionPresenter registered in onCreate receives this fragment
 * as its view. Clicks on Russia, Ukraine and Kazakhstan push the matching Country2 into a
 * PublishSubject that also feeds the analytics tracker. The other row instead records its own
 * tracking event and builds a dialog offering to compose an email.
 */
package me.gardavia.legacy.main.ui.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import javax.inject.Inject;

import me.gardavia.R;
import me.gardavia.legacy.main.App;
import me.gardavia.legacy.main.analytics.AnalyticsTracker;
import me.gardavia.legacy.main.bus.EventBus;
import me.gardavia.legacy.main.model.Country2;
import me.gardavia.legacy.main.presentation.setup.CountrySelectionPresenter;
import me.gardavia.legacy.main.ui.fragments.base.BaseFragment;
import me.gardavia.legacy.main.util.IntentLauncher;
import me.gardavia.legacy.main.util.WindowUtils;
import me.gardavia.legacy.main.view.setup.CountrySelectionView;

import rx.Observable;
import rx.subjects.PublishSubject;

public class SetupCountryFragment extends BaseFragment implements CountrySelectionView {

    @Inject
    AnalyticsTracker tracker;
    @Inject
    EventBus eventBus;

    /**
     * A PublishSubject replays nothing, so a subscriber added after a click does not see that
     * click.
     */
    private PublishSubject<Country2> countrySubject = PublishSubject.create();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection comes from the application's component rather than the activity, and it must
        // run before the tracker is referenced below.
        App.getInstance().component.inject(this);

        addPresenter(new CountrySelectionPresenter(getActivity(), this));

        // The tracker receives each selected country; the subscription is handed to the base class
        // through addSubscription.
        addSubscription(countrySubject.subscribe(tracker::trackCountrySelected));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_choose_country, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Only click handlers are bound here, so the reset in onDestroyView has no fields to
        // clear.
        ButterKnife.inject(this, view);

        WindowUtils.setStatusBarColor(getActivity().getWindow(), R.color.gray);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Override
    public final Observable<Country2> getCountrySelections() {
        return countrySubject;
    }

    @OnClick(R.id.russia_item)
    void onRussiaClick() {
        countrySubject.onNext(Country2.Russia);
    }

    @OnClick(R.id.ukraine_item)
    void onUkraineClick() {
        countrySubject.onNext(Country2.Ukraine);
    }

    @OnClick(R.id.kazakhstan_item)
    void onKazakhstanClick() {
        countrySubject.onNext(Country2.Kazakhstan);
    }

    @OnClick(R.id.other_item)
    void onOtherClick() {
        tracker.trackOtherCountryClicked();

        // This row never pushes into countrySubject. The anonymous callback's a method builds an
        // email intent addressed to the contact-email string and starts it through IntentLauncher.
        new com.afollestad.materialdialogs.f_2.a_2(getActivity())
                .b(R.string.other_country_dialog_message)
                .c(R.string.compose)
                .d(R.string.cancel)
                .a(new com.afollestad.materialdialogs.f_2.b_2() {
                    @Override
                    public final void a() {
                        String email = getString(R.string.settings_activity_contact_email);
                        // ACTION_SENDTO with a mailto URI targets email apps, and the subject and
                        // body go in as the standard extras.
                        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", email, null));
                        emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.initial_choose_country_letter_subject));
                        emailIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.initial_choose_country_letter_text));
                        IntentLauncher.startActivity(getActivity(), emailIntent);
                    }
                })
                .g();
    }
}
