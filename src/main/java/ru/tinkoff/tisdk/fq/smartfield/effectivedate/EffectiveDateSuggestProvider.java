/*
 * Offers three fixed effective-date suggestions, built once in the constructor from today's local
 * midnight: tomorrow, one week ahead and one month ahead. A query keeps each suggestion whose
 * formatted text starts with the typed text but is not equal to it. The resulting list is what
 * EffectiveDateSuggestAdapter receives.
 */
package ru.tinkoff.tisdk.fq.smartfield.effectivedate;

import android.content.Context;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import ru.tinkoff.core.smartfields.suggest.ISuggestsHolder;
import ru.tinkoff.core.smartfields.suggest.SuggestProvider;
import me.gardavia.R;
import ru.tinkoff.tisdk.utils.DateUtils;

public class EffectiveDateSuggestProvider extends SuggestProvider {

	public static final String IDENTIFIER = "effective_date_suggest_provider";

	private static final String DATE_FORMAT = "dd.MM.yyyy";
	private static final int DAY = 1;
	private static final int WEEK = 7;
	private static final int MONTH = 1;

	private List<EffectiveDateSuggest> suggests = new ArrayList<>();

	public EffectiveDateSuggestProvider(Context context) {
		Calendar calendar = Calendar.getInstance();
		// Clearing the time fields puts every suggestion on midnight of its date.
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		Date date = calendar.getTime();

		suggests.add(createSuggest(date, DAY, 0, context.getString(R.string.tisdk_date_tomorrow)));
		suggests.add(createSuggest(date, WEEK, 0, context.getString(R.string.tisdk_date_after_week)));
		suggests.add(createSuggest(date, 0, MONTH, context.getString(R.string.tisdk_date_after_month)));
	}

	/**
	 * Months are added before days, but each call here sets only one of the two, so their order
	 * does not change the result.
	 */
	private EffectiveDateSuggest createSuggest(Date date, int day, int month, String description) {
		Date d = DateUtils.addMonths(date, month);
		d = DateUtils.addDays(d, day);
		return new EffectiveDateSuggest(d, DateUtils.formatDate(d, DATE_FORMAT), description);
	}

	@Override
	public ISuggestsHolder createAdapter(Context context, SuggestAdapterCallback callback) {
		return new EffectiveDateSuggestAdapter(callback);
	}

	@Override
	protected Object performQuery(Query query) {
		List<EffectiveDateSuggest> result = new ArrayList<>();

		if (query != null && query.query != null) {
			for (EffectiveDateSuggest suggest: suggests) {
				// An empty query matches all three, while a query equal to a suggestion's full
				// text drops it, so a completely typed date hides its own suggestion.
				if (suggest.getValue().startsWith(query.query) && !suggest.getValue().equals(query.query)) {
					result.add(suggest);
				}
			}
		}

		return result;
	}
}
