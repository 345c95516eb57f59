/*
 * Builds an SDK bank card from the internal card record, copying number and CVC unchanged and
 * flattening the linked person and expiry date into plain strings. When the person or expiry date
 * is missing, those parts become empty strings instead of null.
 */
package me.gardavia.legacy.sdk.converters;

import me.gardavia.legacy.main.data.internal.BankCardBase;
import me.gardavia.legacy.main.data.internal.Person;
import me.gardavia.legacy.main.data.internal.YearAndMonthDate;
import me.gardavia.legacy.sdk.documents.international.BankCard;

public class BankCardConverter implements Converter<BankCardBase, BankCard> {

    @Override
    public BankCard convert(final BankCardBase bankCard) {
        final String number = bankCard.number;
        String firstNameEn = "";
        String lastNameEn = "";
        final String cvc = bankCard.cvc;
        String month = "";
        String year = "";
        final Person person = bankCard.person;
        if (person != null) {
            firstNameEn = person.firstNameEn;
            lastNameEn = person.lastNameEn;
        }
        final YearAndMonthDate validThru = bankCard.validThru;
        if (validThru != null) {
            // Month and year become decimal text without padding, so month 7 and year 24 give "7"
            // and "24". A null part gives an empty string.
            month = validThru.month != null ? String.valueOf(validThru.month) : "";
            year = validThru.year != null ? String.valueOf(validThru.year) : "";
        }

        return new BankCard(number, firstNameEn, lastNameEn, cvc, month, year);
    }
}
