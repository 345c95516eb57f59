/*
 * Holds one quick-pick effective date: the date itself, its formatted text kept as the suggest
 * value, and a caption for the row. The constructor rejects a null in any of the three.
 */
package ru.tinkoff.tisdk.fq.smartfield.effectivedate;

import java.util.Date;

import ru.tinkoff.core.smartfields.suggest.StringSuggest;
import ru.tinkoff.tisdk.utils.Preconditions;

public class EffectiveDateSuggest extends StringSuggest {

	private Date date;
	private String description;

	public EffectiveDateSuggest(Date date, String value, String description) {
		Preconditions.checkNotNull(date);
		this.date = date;
		Preconditions.checkNotNull(description);
		this.description = description;
		Preconditions.checkNotNull(value);
		setValue(value);
	}

	public Date getDate() {
		return date;
	}

	public String getDescription() {
		return description;
	}
}
