/*
 * Loads the list of countries from a raw JSON resource, parses it with Gson and keeps each country
 * under its numeric code. A SparseArray holds its keys in ascending order, so the index accessors
 * and the name list all follow code order and their positions line up. If reading the resource
 * fails, the error is logged and the collection stays empty.
 */
package me.gardavia.legacy.main.data.constant;

import android.content.Context;
import android.util.SparseArray;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import me.gardavia.R;
import me.gardavia.legacy.main.Logger;
import me.gardavia.legacy.main.data.internal.Country;

import org.apache.commons.io.IOUtils;

public class Countries {
    private SparseArray<Country> mCountries;

    public static final int KAZAKHSTAN_CODE = 87;
    public static final int RUSSIA_CODE = 144;

    public Countries(Context context, Gson gson) {
        InputStream inputStream = context.getResources().openRawResource(R.raw.countries);

        StringWriter stringWriter = new StringWriter();

        try {
            IOUtils.copy(inputStream, stringWriter);

            Country[] countriesArray = gson.fromJson(stringWriter.toString(), Country[].class);

            // A country whose code repeats replaces the earlier one, so the count can be lower
            // than the array length.
            mCountries = new SparseArray<>(countriesArray.length);

            for (Country country : countriesArray) {
                mCountries.put(country.getCode(), country);
            }

        } catch (IOException ex) {
            // An empty array after a failure lets the accessors return empty results instead of
            // failing on a null field.
            Logger.error(Countries.class.getSimpleName(), "Failed to load countries from file", null);
            mCountries = new SparseArray<>(0);
        } finally {
            IOUtils.closeQuietly(inputStream);
        }
    }

    /**
     * The index counts countries in ascending code order, not file order.
     */
    public Country getByIndex(int index) {
        return mCountries.valueAt(index);
    }

    public Country getByCode(int code) {
        return mCountries.get(code);
    }

    /**
     * Gives a negative value when no country has that code.
     */
    public int indexOf(int code) {
        return mCountries.indexOfKey(code);
    }

    /**
     * Position i of this list is the same country that getByIndex(i) returns.
     */
    public ArrayList<String> getAllCountryNames() {

        ArrayList<String> result = new ArrayList<>();

        for (int i = 0; i < mCountries.size(); i++) {
            result.add(mCountries.valueAt(i).getRussianName());
        }

        return result;
    }

    public List<Country> getCountries() {
        List<Country> result = new ArrayList<>( mCountries.size() );

        for (int i = 0; i < mCountries.size(); i++) {
            result.add( mCountries.valueAt(i) );
        }
        return result;
    }
}
