/*
 * Shows EffectiveDateSuggest items as list rows. A provider's raw query result is cast to a list
 * and stored, each row is inflated from one layout, and binding passes the item at a position to
 * its view holder.
 */
package ru.tinkoff.tisdk.fq.smartfield.effectivedate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import ru.tinkoff.core.smartfields.suggest.SuggestAdapter;
import ru.tinkoff.core.smartfields.suggest.SuggestProvider;
import me.gardavia.R;

public class EffectiveDateSuggestAdapter extends SuggestAdapter<EffectiveDateSuggest, EffectiveDateViewHolder> {

	EffectiveDateSuggestAdapter(SuggestProvider.SuggestAdapterCallback callback) {
		super(callback);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void setSuggestResults(Object results) {
		// The cast is unchecked, so results must be the list built by
		// EffectiveDateSuggestProvider.performQuery.
		setSuggests((List<EffectiveDateSuggest>) results);
	}

	@Override
	public void onBindViewHolder(EffectiveDateViewHolder holder, int position) {
		holder.bindItem(getItem(position));
	}

	@Override
	public EffectiveDateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		View view = inflater.inflate(R.layout.list_item_effective_date_suggest, parent, false);
		// The adapter is passed as the holder's OnItemClickListener, so row clicks are reported
		// back through it.
		return new EffectiveDateViewHolder(view, this);
	}
}
