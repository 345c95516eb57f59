/*
 * Shows one country with installed templates as a horizontal row: its name from the country's
 * string resource and the size of its template package in megabytes. The owner must call
 * setCountry before it calls getCountry; setPackageSize is optional.
 */
package me.gardavia.legacy.main.settings;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import me.gardavia.R;
import me.gardavia.legacy.main.templates.Country2;

public class SettingsTemplatesCountryItem extends LinearLayout {

    @InjectView(R.id.country_name)
    TextView mCountryName;

    @InjectView(R.id.package_size)
    TextView mPackageSize;

    private Country2 country;

    public SettingsTemplatesCountryItem(Context context) {
        super(context, null);
        setOrientation(HORIZONTAL);
        inflate(context, R.layout.settings_templates_country_item, this);
        // Runs after inflate so the two TextViews already exist when they are bound.
        ButterKnife.inject(this);
    }

    public void setCountry(Country2 country) {
        this.country = country;
        mCountryName.setText(country.getNameResId());
    }

    public void setPackageSize(int sizeBytes) {
        // A size of zero or less leaves the text that the layout gives the size view.
        if (sizeBytes > 0) {
            // Bytes are divided by 1024 twice as a float, so 5242880 becomes 5.0 before the string
            // resource formats it.
            mPackageSize.setText(getResources().getString(R.string.templates_settings_package_size, sizeBytes / 1024f / 1024f));
        }
    }

    public Country2 getCountry() {
        return country;
    }
}
