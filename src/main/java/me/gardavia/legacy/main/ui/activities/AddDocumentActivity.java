/*
 * Screen for creating a document, with a country spinner in the toolbar. Each onStart rebuilds the
 * list from every Country2 value, selects the country whose ordinal was last saved in preferences,
 * and hands the selected country to countryPresenter. A spinner selection saves its ordinal and
 * pushes the country into a BehaviorSubject only when it differs from the current value, so
 * observeCountry subscribers get the latest country without repeats. The list size and title
 * changes decide whether the spinner or a plain title is shown.
 */
package me.gardavia.legacy.main.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.gardavia.R;
import me.gardavia.legacy.main.ActivityComponent;
import me.gardavia.legacy.main.analytics.AnalyticsTracker;
import me.gardavia.legacy.main.model.Country2;
import me.gardavia.legacy.main.ui.controls.CountrySpinner;
import me.gardavia.legacy.main.ui.fragments.AddDocumentFragment;
import me.gardavia.legacy.main.util.WindowUtils;
import me.gardavia.ui.activity.BaseActivity2;

import rx.Observable;
import rx.subjects.BehaviorSubject;

/**
 * Simple Activity to create document
 */
public class AddDocumentActivity extends BaseActivity2 implements CountrySpinner.CountrySource {

    @InjectView(R.id.toolbar)
    Toolbar mToolbar;
    @InjectView(R.id.navigation_spinner)
    Spinner mNavigationSpinner;

    /**
     * Built in the same order as Country2.values(), so a spinner position is also an index into
     * this list.
     */
    List<Country2> countries;

    @Inject
    ActivityComponent preferences;
    @Inject
    AnalyticsTracker countryPresenter;

    /**
     * Replays the latest country to each new subscriber; it holds no value until the first
     * selection is pushed.
     */
    BehaviorSubject<Country2> selectedCountrySubject = BehaviorSubject.create();

    public static void start(final Context context){
        context.startActivity(new Intent(context, AddDocumentActivity.class));
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injects preferences and countryPresenter, which onStart reads.
        getComponent().inject(this);

        setContentView(R.layout.activity_add_document);

        WindowUtils.setStatusBarColor(getWindow(), R.color.primary_700);
        ButterKnife.inject(this);

        a(mToolbar);
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        mToolbar.setNavigationOnClickListener(view -> onBackPressed());

        if(savedInstanceState == null) {
            FragmentLauncher.show(AddDocumentFragment.newInstance(), false);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        final Country2[] countryValues = Country2.values();
        // The saved ordinal is used directly as an index into values(), so a stored value outside
        // 0 to length-1 throws ArrayIndexOutOfBoundsException.
        final Country2 lastShownCountry = countryValues[preferences.getInt("gardavia:lastShownCountryOrdinal")];

        countries = new ArrayList<Country2>(countryValues.length);
        int lastShownCountryIndex = 0;

        final List<String> countryNames = new ArrayList<String>(countryValues.length);
        for(Country2 country : countryValues) {
            countries.add(country);
            countryNames.add(getString(country.getNameResId()));
            if(country == lastShownCountry) {
                // Position of the saved country within countries; it stays 0 if no country
                // matched.
                lastShownCountryIndex = countries.size() - 1;
            }
        }

        final ArrayAdapter<String> navigationAdapter = new ArrayAdapter<String>(
                this, R.layout.simple_spinner_item, countryNames);
        navigationAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        mNavigationSpinner.setAdapter(navigationAdapter);

        mNavigationSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(final AdapterView<?> adapterView, final View view, final int i, final long l) {
                final Country2 currentCountry = countries.get(i);
                // Avoids emitting the same country again, for example when a later onStart
                // restores the same selection.
                if(selectedCountrySubject.getValue() != currentCountry) {
                    selectedCountrySubject.onNext(currentCountry);
                }
                // Saved even when the country is unchanged, so the next onStart restores this one.
                preferences.putInt("gardavia:lastShownCountryOrdinal", currentCountry.ordinal());
            }

            @Override
            public void onNothingSelected(final AdapterView<?> adapterView) {

            }
        });

        mNavigationSpinner.setSelection(lastShownCountryIndex);

        updateSpinnerVisibility();
        // Reads the position back from the spinner and uses null when it falls outside the list,
        // such as -1 for no selection.
        final int selectedItemPosition = mNavigationSpinner.getSelectedItemPosition();
        final Country2 country;
        if(selectedItemPosition >= 0 && selectedItemPosition < countries.size()) {
            country = countries.get(selectedItemPosition);
        } else {
            country = null;
        }

        countryPresenter.setCountry(country);
    }

    @Override
    public final Observable<Country2> observeCountry() {
        return selectedCountrySubject;
    }

    @Override
    protected void onTitleChanged(final CharSequence title, final int color) {
        super.onTitleChanged(title, color);

        // A non-empty title hides the spinner, and an empty one hands visibility back to the
        // list-size rule.
        if(!TextUtils.isEmpty(title)) {
            d().b(true);
            mNavigationSpinner.setVisibility(View.GONE);
        } else {
            updateSpinnerVisibility();
        }
    }

    /**
     * More than one country shows the spinner. Exactly one hides it and shows that country's name
     * as the title. None hides it and shows the new-document title.
     */
    private void updateSpinnerVisibility() {
        if(countries.size() > 1) {
            mNavigationSpinner.setVisibility(View.VISIBLE);
            d().b(false);
        } else if(countries.size() == 1) {
            mNavigationSpinner.setVisibility(View.GONE);
            d().b(true);
            setTitle(selectedCountrySubject.getValue().getNameResId());
        } else {
            mNavigationSpinner.setVisibility(View.GONE);
            d().b(true);
            setTitle(R.string.new_document);
        }
    }

    @Override
    protected final int getFragmentContainerId() {
        return R.id.fragment_container;
    }
}
