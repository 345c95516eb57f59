/*
 * Country selection list that adds one row per available country and reports the user's picks to
 * its presenter as a stream. Rows are built in onViewCreated from Country2.values(); each shows
 * the resolved name and flag and carries its country as its tag. The chain started on each row
 * maps its values through CountryClickMapper for that row's country and feeds them into one shared
 * PublishSubject, which selections() exposes.
 */
package me.gardavia.legacy.main.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import javax.inject.Inject;

import me.gardavia.R;
import me.gardavia.legacy.main.App;
import me.gardavia.legacy.main.country.Country2;
import me.gardavia.legacy.main.country.ImageLoader;
import me.gardavia.legacy.main.presenter.settings.CountrySelectionPresenter;
import me.gardavia.legacy.main.ui.fragments.base.BaseFragment;
import me.gardavia.legacy.main.util.country.CountryResolver;
import me.gardavia.legacy.main.view.settings.CountrySelectionView;

import rx.Observable;
import rx.subjects.PublishSubject;

public class SettingsInstallCountryFragment extends BaseFragment implements CountrySelectionView {

    @Inject public ImageLoader countryRepository;
    @Inject CountryResolver countryFlagProvider;

    @InjectView(R.id.countries_container)
    public LinearLayout mCountriesContainer;

    /**
     * Created once per fragment instance and kept when the view is rebuilt; a PublishSubject
     * replays nothing, so a subscriber sees only selections made after it subscribes.
     */
    private PublishSubject<Country2> countrySelections = PublishSubject.create();

    public static SettingsInstallCountryFragment newInstance() {
        return new SettingsInstallCountryFragment();
    }

    public SettingsInstallCountryFragment() {
        // Dependencies are injected in the constructor, so countryRepository and
        // countryFlagProvider are ready before any lifecycle callback.
        App.getInstance().appComponent.inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter gets this fragment as its view and can subscribe to selections() before
        // any rows exist, because the subject does not depend on the view.
        attachPresenter(new CountrySelectionPresenter(getActivity(), this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_install_country, container, false);
        ButterKnife.inject(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Rows follow the declaration order of Country2, and countries that are not available get
        // no row.
        for (Country2 country : Country2.values()) {
            if (countryRepository.isAvailable(country)) {
                // The container is passed only to supply layout params (attach is false); the row
                // is added explicitly below.
                TextView countryView = (TextView) LayoutInflater.from(getActivity())
                        .inflate(R.layout.control_country, mCountriesContainer, false);
                CountryResolver.CountryInfo countryInfo = countryFlagProvider.getCountryInfo(country);
                countryView.setText(countryInfo.getName());
                // The flag goes on the left; the zeros leave the top, right and bottom without
                // drawables.
                countryView.setCompoundDrawablesWithIntrinsicBounds(countryInfo.getFlagResId(), 0, 0, 0);
                countryView.setTag(country);

                mCountriesContainer.addView(countryView);

                // Subscribing the subject directly also passes on completion or error from this
                // chain, and that would end the subject for every row.
                com.d.a.b.a_2.b(countryView)
                        .map(CountryClickMapper.create(country))
                        .subscribe(countrySelections);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }


    /*********************  view interface  *************************/

    @Override
    public final Observable<Country2> selections() {
        return countrySelections;
    }

    // A click on a country view emits that view's country.
    static Country2 selectedCountry(Country2 country) {
        return country;
    }
}
