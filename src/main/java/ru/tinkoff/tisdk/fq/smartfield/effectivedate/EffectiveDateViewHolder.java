/*
 * Row view holder for one suggestion. It finds the value and description text views once in the
 * constructor and fills them from an EffectiveDateSuggest on each bind, with clicks going to the
 * listener given to the base class.
 */
package ru.tinkoff.tisdk.fq.smartfield.effectivedate;

import android.view.View;
import android.widget.TextView;

import ru.tinkoff.core.smartfields.BaseClickableViewHolder;
import ru.tinkoff.core.smartfields.lists.OnItemClickListener;
import me.gardavia.R;

public class EffectiveDateViewHolder extends BaseClickableViewHolder<EffectiveDateSuggest> {

	public TextView value;
	public TextView description;

	public EffectiveDateViewHolder(View itemView, OnItemClickListener listener) {
		super(itemView, listener);
		value = (TextView) itemView.findViewById(R.id.value);
		description = (TextView) itemView.findViewById(R.id.description);
	}

	@Override
	public void bindItem(EffectiveDateSuggest item) {
		value.setText(item.getValue());
		description.setText(item.getDescription());
	}
}
