/*
 * Shows every Country2 value in a drop-down by its localized name and reports the user's choice.
 * The first time the view is attached, it builds the adapter. It then picks the starting row from
 * a default country, or else from an ordinal saved through the activity component, and installs a
 * selection listener. Each later selection is pushed to subscribers of observeCountry and saved
 * back under the same key, so the next spinner starts on it. setDefaultSelectedCountry only has an
 * effect if called before that first attach.
 */
package me.gardavia.legacy.main.ui.controls;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.List;

import me.gardavia.R;
import me.gardavia.legacy.main.ActivityComponent;
import me.gardavia.legacy.main.App;
import me.gardavia.legacy.main.model.Country2;

import rx.Observable;
import rx.subjects.PublishSubject;

public class CountrySpinner extends Spinner {

    /**
     * A PublishSubject replays nothing, so a subscriber only sees selections made after it
     * subscribes.
     */
    private PublishSubject<Country2> countrySubject = PublishSubject.create();
    private ArrayAdapter<String> adapter;
    /**
     * Filled in Country2.values() order, so a row position equals the country's ordinal, and
     * countries.get(position) maps a row back to its country.
     */
    private List<Country2> countries;
    private Country2 defaultCountry;

    public CountrySpinner(final Context context) {
        super(context);
    }

    public CountrySpinner(final Context context, final int mode) {
        super(context, mode);
    }

    public CountrySpinner(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public CountrySpinner(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    public CountrySpinner(final Context context, final AttributeSet attrs, final int defStyleAttr,
                          final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CountrySpinner(final Context context, final AttributeSet attrs, final int defStyleAttr,
                          final int defStyleRes, final int mode) {
        super(context, attrs, defStyleAttr, defStyleRes, mode);
    }

    public void setDefaultSelectedCountry(final Country2 defaultCountry) {
        this.defaultCountry = defaultCountry;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A view can be attached more than once; the null check makes the adapter and listener get
        // built only on the first attach.
        if (adapter == null) {
            ActivityComponent component = App.getInstance().component.activityComponent();
            Context context = getContext();
            int position = 0;
            Country2[] all = Country2.values();
            Country2 lastSeenCountry = all[component.getInt("gardavia:lastShownCountryOrdinal")];
            countries = new ArrayList<>(all.length);

            List<String> countryNames = new ArrayList<>(all.length);

            for (Country2 country : all) {
                countries.add(country);
                countryNames.add(context.getString(country.getNameResId()));
                // A non-null default wins; the saved country is used only when no default is set.
                // If neither matches, position stays 0, the first country.
                if (country == defaultCountry || (defaultCountry == null && lastSeenCountry == country)) {
                    position = country.ordinal();
                }
            }

            adapter = new ArrayAdapter<>(context, R.layout.simple_spinner_item, countryNames);
            adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
            setAdapter(adapter);
            setSelection(position);
            setOnItemSelectedListener(new OnItemSelectedListener() {
                @Override
                public final void onItemSelected(final AdapterView<?> parent, final View view, final int position,
                                                 final long id) {
                    Country2 selected = countries.get(position);
                    countrySubject.onNext(selected);
                    // Stores the ordinal, which the attach code later reads back as an index into
                    // Country2.values().
                    component.putInt("gardavia:lastShownCountryOrdinal", selected.ordinal());
                }

                @Override
                public final void onNothingSelected(final AdapterView<?> parent) {

                }
            });
        }
    }

    /**
     * Reads countries, which is filled only on the first attach, so this needs the view to have
     * been attached.
     */
    public Country2 getSelectedCountry() {
        return countries.get(getSelectedItemPosition());
    }

    public Observable<Country2> observeCountry() {
        return countrySubject.asObservable();
    }

    /**
     * Declares the same observeCountry signature that this spinner offers.
     */
    public interface CountrySource {
        Observable<Country2> observeCountry();
    }
}
