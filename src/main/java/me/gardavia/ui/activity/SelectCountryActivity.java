/*
 * Country picker. onCreate copies the configured countries into CountryPresenter, completes their
 * flag URLs and shows the full list, and the search field then narrows what the adapter shows on
 * every change or submit. Picking a country returns its phone code, phone mask and flag URL as an
 * OK result and finishes the screen.
 */
package me.gardavia.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;

import com.h.a.v;

import java.util.ArrayList;
import java.util.List;

import me.gardavia.R;
import me.gardavia.business.presenter.registration.country.CountryPresenter;
import me.gardavia.business.view.CountryView;
import me.gardavia.data.remote.model.Country;
import me.gardavia.legacy.main.helper.ScreenHelper;
import me.gardavia.legacy.main.ui.list.DocumentListPresenter;
import me.gardavia.ui.adapter.CountryAdapter;
import me.gardavia.ui.adapter.CountryListHolder;

public class SelectCountryActivity extends InjectableActivity implements CountryView, CountryAdapter.OnCountryClickListener {

    private CountryAdapter countryAdapter;

    private CountryPresenter countryPresenter = new CountryPresenter(this);

    /**
     * Always filters from the full presenter.countries, so deleting characters widens the result
     * again. A null or empty query shows the full list.
     */
    private void filterCountries(String param) {
        CountryPresenter presenter = this.countryPresenter;
        CountryListHolder countryListHolder = presenter.countryListHolder;
        List<Country> countries = presenter.countries;
        List<Country> filtered = new ArrayList<>();
        if (param != null && param.length() > 0) {
            if (countries != null && countries.size() > 0) {
                for (Country country : countries) {
                    // Only the name is lowercased, so a query holding capitals can match only by
                    // code: "ger" matches the name "Germany", while "Ger" does not.
                    if (!country.name.toLowerCase().contains(param) && !country.code.contains(param)) {
                        continue;
                    }
                    filtered.add(country);
                }
                // The holder gets the filtered list, while presenter.countries stays whole for the
                // next query.
                countryListHolder.setCountries(filtered);
                countries = filtered;
            } else {
                // With no countries loaded, the adapter gets an empty list.
                countries = filtered;
            }
        }
        this.countryAdapter.setItems(countries);
    }

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_country_icon);
        // настраиваем тулбар
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        this.setSupportActionBar(toolbar);
        toolbar.setTitle(getResources().getString(R.string.choose_country_hint));
        // с белой стрелочкой-крестиком
        Drawable upArrow = ContextCompat.getDrawable(this, R.drawable.ic_clear);
        // SRC_ATOP tints the clear icon white while keeping its shape.
        upArrow.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        toolbar.setNavigationIcon(upArrow);
        toolbar.setNavigationOnClickListener(CloseClickListener.create(this));
        ScreenHelper.create(this, b_(), 0).attach(this);
        // настраиваем адаптер со списком стран
        v imageLoader = v.a(this);
        countryAdapter = new CountryAdapter(imageLoader);
        countryAdapter.listener = this;
        final RecyclerView recyclerView = (RecyclerView) findViewById(R.id.countries_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(countryAdapter);
        new DocumentListPresenter(imageLoader, recyclerView, this);
        // к флагам без полного адреса добавляем базовый адрес
        CountryPresenter presenter = this.countryPresenter;
        // ArrayList copies only references, so the flag rewrite below also changes the Country
        // objects held by the config.
        presenter.countries = new ArrayList<>(presenter.configRepository.getConfig().countries);
        for (Country country : presenter.countries) {
            // Prefixes the base URL only when the flag lacks it, so a second pass leaves the flag
            // unchanged: base "B/" turns "x.png" into "B/x.png", which already contains "B/".
            if (!country.flag.contains(presenter.configRepository.getConfig().flagBaseUrl)) {
                country.flag = presenter.configRepository.getConfig().flagBaseUrl + country.flag;
            }
        }
        presenter.countryListHolder.setCountries(presenter.countries);
        // The full list is also handed to the presenter's view; when that view is this activity,
        // showCountries puts it into the adapter.
        presenter.view.showCountries(presenter.countries);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_menu, menu);
        android.support.v7.widget.SearchView mSearchView = (android.support.v7.widget.SearchView) menu.findItem(R.id.search)
                .getActionView();
        mSearchView.setQueryHint(getString(R.string.search));
        mSearchView.setOnQueryTextListener(new android.support.v7.widget.SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {
                filterCountries(query);
                // Returning false leaves the SearchView's default submit handling in place.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                filterCountries(newText);
                return false;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void returnCountry(Country country) {
        final Intent result = new Intent();
        result.putExtra("phoneCode", country.phoneCode);
        result.putExtra("phoneMask", country.phoneMask);
        result.putExtra("countryFlag", country.flag);
        setResult(RESULT_OK, result);
        this.finish();
    }

    @Override
    public void showCountries(List<Country> countries) {
        countryAdapter.setItems(countries);
    }

}
