/*
 * Maps an internal person record onto the SDK person that the document converters embed, copying
 * names, birth data and citizenship. A null input returns an empty SDK person instead of null, so
 * callers can pass the result on without checking it.
 */
package me.gardavia.legacy.sdk.converters;

import android.text.TextUtils;

import me.gardavia.legacy.main.App;
import me.gardavia.legacy.sdk.documents.internal.Person;

public class ConverterHelper {

    public static Person convert(
            me.gardavia.legacy.main.data.internal.Person person) {

        final Person result = new Person();
        if (person != null) {
            result
                    .setBirthDate(person.birthDate)
                    .setBirthPlace(person.birthPlace)
                    .setFirstName(person.firstName)
                    .setFirstNameEn(person.firstNameEn)
                    .setLastName(person.lastName)
                    .setLastNameEn(person.lastNameEn)
                    .setMiddleName(person.middleName);

            // A citizenship name already present takes priority. Otherwise a positive country code
            // is looked up in the app-wide country list and its Russian name is used. A null or
            // zero code leaves citizenship unset.
            if (!TextUtils.isEmpty(person.citizenshipCountry)) {
                result.setCitizenship(person.citizenshipCountry);
            } else {
                if (person.citizenshipCountryCode != null
                        && person.citizenshipCountryCode > 0) {
                    final String countryName = App.getInstance().countries
                            .getByCode(person.citizenshipCountryCode)
                            .getRussianName();
                    result.setCitizenship(countryName);
                }
            }
        }

        return result;
    }
}
