/*
 * Searches the phone entries of the device contacts on the provider's background thread and
 * returns matching name and number pairs. A search mode parameter chooses between matching the
 * typed text against phone numbers or against display names. The SQL selection and its arguments
 * are built for that mode and the platform version. Rows are deduplicated and normalized, then
 * sorted with the contacts comparator.
 */
package ru.tinkoff.core.smartfields.suggest;

import android.annotation.TargetApi;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import ru.tinkoff.core.smartfields.data.ContactsComparator;
import ru.tinkoff.core.smartfields.model.ContactInfo;
import ru.tinkoff.core.smartfields.utils.PhoneNumberUtils;

public class PhoneNumberSuggestProvider extends SuggestProvider {

    /**
     * These indexes follow the order of PROJECTION below; reordering either one without the other
     * reads the wrong columns.
     */
    private static final int COLUMN_INDEX_ID = 0;
    private static final int COLUMN_INDEX_NAME = 1;
    private static final int COLUMN_INDEX_PHONE = 2;

    private static final String SEARCH_MODE = "search_mode";
    /**
     * performQuery compares these by reference, which works because the filter methods put these
     * same constant objects into the params map.
     */
    private static final Integer SEARCH_BY_PHONE = 0;
    private static final Integer SEARCH_BY_NAME = 1;

    private static final Uri CONTENT_URI = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;

    private final Context context;
    private static final String PHONE_SELECTION_CLAUSE = createPhoneSelectionClause();
    /**
     * Must stay declared above NAME_SELECTION_CLAUSE. Static fields initialize in order, and
     * createNameSelectionClause reads this flag, which would still be false if it were declared
     * later.
     */
    private static final boolean NAME_SEARCH_PLATFORM_SUPPORTED = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    private static final String[] PROJECTION = {
            ContactsContract.CommonDataKinds.Phone._ID,
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
            ContactsContract.CommonDataKinds.Phone.NUMBER
    };

    private static final String NAME_SELECTION_CLAUSE = createNameSelectionClause();
    /**
     * On Lollipop and later, the name filter runs in SQL with one LIKE placeholder. Earlier
     * versions select every named phone entry, and performQuery filters the names by hand.
     */
    private static String createNameSelectionClause()  {
        StringBuilder sb = new StringBuilder();
        if (NAME_SEARCH_PLATFORM_SUPPORTED) {
            sb.append(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME).append(" LIKE ? ");
        } else {
            sb.append(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME).append(" NOT NULL ");
        }
        sb.append(" AND ").append(ContactsContract.CommonDataKinds.Phone.HAS_PHONE_NUMBER)
                .append(" = 1");
        return sb.toString();
    }
    private ContactsComparator comparator = new ContactsComparator();

    public PhoneNumberSuggestProvider(Context context) {
        this.context = context;
    }

    /**
     * Returns exactly as many arguments as the chosen clause has placeholders, each wrapping the
     * text in percent signs for a substring match; for example, mask 912 gives %912%. Phone search
     * gets two arguments on Jelly Bean and later and one before that. Name search gets one, or
     * null below Lollipop.
     */
    private static String[] getSelectionArgs(boolean searchByPhone, String mask) {
        if (searchByPhone) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                return new String[] {"%" + mask + "%", "%" + mask + "%"};
            }
            return new String[] {"%" + mask + "%"};
        }
        if (NAME_SEARCH_PLATFORM_SUPPORTED) {
            return new String[] {"%" + mask + "%"};
        }
        return null;
    }

    @TargetApi(16)
    private static String createPhoneSelectionClause() {
        StringBuilder sb = new StringBuilder();
        sb.append(ContactsContract.CommonDataKinds.Phone.HAS_PHONE_NUMBER).append(" = 1").append(" AND ")
                .append("(")
                .append(ContactsContract.CommonDataKinds.Phone.NUMBER).append(" LIKE ? ");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            sb.append(" OR ")
                    .append(ContactsContract.CommonDataKinds.Phone.NORMALIZED_NUMBER)
                    .append(" LIKE ?)");
        } else {
            sb.append(")");
        }
        return sb.toString();
    }

    @Override
    public void filter(String filter, String queryId) {
        super.filter(filter, queryId, Collections.singletonMap(SEARCH_MODE, (Object) SEARCH_BY_NAME));
    }

    public void filterByName(String filter, String queryId) {
        filter(filter, queryId);
    }

    public void filterByPhoneNumber(String filter, String queryId) {
        super.filter(filter, queryId, Collections.singletonMap(SEARCH_MODE, (Object) SEARCH_BY_PHONE));
    }

    @Override
    protected Object performQuery(Query query) {
        List<ContactInfo> result = new ArrayList<>();
        // Any mode other than phone search falls back to name search.
        boolean searchByPhone = query.params.get(SEARCH_MODE) == SEARCH_BY_PHONE;
        Cursor cursor = null;
        try {
            String sortOrder = ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME;
            String selection = searchByPhone ? PHONE_SELECTION_CLAUSE : NAME_SELECTION_CLAUSE;
            String[] selectionArgs = getSelectionArgs(searchByPhone, query.query);

            cursor = context.getContentResolver().query(CONTENT_URI, PROJECTION,
                    selection, selectionArgs, sortOrder);
            // A null cursor yields an empty list; the finally block still runs but has nothing to
            // close.
            if (cursor == null) {
                return result;
            }
            // Lowercased with the default locale so the manual name check below is
            // case-insensitive.
            String mask = null;
            if (query.query != null) {
                mask = query.query.toLowerCase(Locale.getDefault());
            }

            for (int i = 0; i < cursor.getCount(); i++) {
                cursor.moveToPosition(i);
                // for contacts name search
                // below Lollipop the query does not filter by name
                // so we should filter names manually
                if (!searchByPhone && !NAME_SEARCH_PLATFORM_SUPPORTED && !contactNameMatches(cursor, mask)) {
                    continue;
                }

                // Duplicates are dropped using ContactInfo equality after normalization, and
                // entries whose number is empty are skipped.
                ContactInfo contactInfo = new ContactInfo(cursor.getString(COLUMN_INDEX_NAME), normalizePhoneNumber(cursor.getString(COLUMN_INDEX_PHONE)));
                if (!TextUtils.isEmpty(contactInfo.getPhoneNumber()) && !result.contains(contactInfo)) {
                    result.add(contactInfo);
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        Collections.sort(result, getComparator());
        return result;
    }

    /**
     * Keeps the normalized form only when it is recognized as a Russian number; any other number
     * is returned exactly as stored in the contact.
     */
    private String normalizePhoneNumber(String phoneNumber) {
        String normalizedPhoneNumber = PhoneNumberUtils.normalizePhoneNumber(phoneNumber);
        if (PhoneNumberUtils.isRussianPhoneNumber(normalizedPhoneNumber)) {
            return normalizedPhoneNumber;
        }

        return phoneNumber;
    }

    private boolean contactNameMatches(Cursor cursor, String mask) {
        // An empty or null mask accepts every row; a row with a null name never matches a
        // non-empty mask.
        if (TextUtils.isEmpty(mask)) {
            return true;
        }
        String contactName = cursor.getString(COLUMN_INDEX_NAME);
        return contactName != null && contactName.toLowerCase(Locale.getDefault()).contains(mask);
    }

    @Override
    public ContactsSuggestAdapter createAdapter(Context context, SuggestAdapterCallback
            callback) {
        return new ContactsSuggestAdapter(callback);
    }

    public ContactsComparator getComparator() {
        return comparator;
    }

}
