/*
 * Suggestion list adapter for organization results that shows name and INN per row and turns a
 * chosen item into a field value according to the adapter's key. It remembers the last picked item
 * so the next result list containing it collapses to that item alone.
 */
package ru.tinkoff.core.smartfields.api;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Collections;
import java.util.List;

import ru.tinkoff.core.smartfields.BaseClickableViewHolder;
import ru.tinkoff.core.smartfields.api.model.OrganizationSuggest;
import ru.tinkoff.core.smartfields.lists.OnItemClickListener;
import ru.tinkoff.core.smartfields.suggest.SuggestAdapter;
import ru.tinkoff.core.smartfields.suggest.SuggestProvider;

import me.gardavia.R;

public class OrganizationInfoSuggestAdapter extends SuggestAdapter<OrganizationSuggest, OrganizationInfoSuggestAdapter.OrganizationSuggestViewHolder> {

    /**
     * Set by onSuggestPicked and cleared once a result list containing it has been collapsed.
     */
    private OrganizationSuggest pickedSuggest;
    private String paramKey;

    public OrganizationInfoSuggestAdapter(SuggestProvider.SuggestAdapterCallback callback, String paramKey) {
        super(callback);
        this.paramKey = paramKey;
    }

    public String getParamKey() {
        return paramKey;
    }

    public OrganizationSuggest getPickedSuggest() {
        return pickedSuggest;
    }

    @Override
    public void onSuggestPicked(Object selected) {
        super.onSuggestPicked(selected);
        pickedSuggest = (OrganizationSuggest)selected;
    }

    @Override
    public void setSuggestResults(Object results) {
        List<OrganizationSuggest> suggests = (List<OrganizationSuggest>) results;
        // Example: after the user picks organization A, results [A, B] become [A] and the pick is
        // cleared, so the following results show in full; null results, or results without A by
        // equals, pass through unchanged and keep the pick.
        if (suggests != null && pickedSuggest != null && suggests.contains(pickedSuggest)) {
            suggests = Collections.singletonList(pickedSuggest);
            pickedSuggest = null;
        }
        setSuggests(suggests);
    }

    @Override
    public String convertSuggest(Object suggest) {
        // paramKey must not be null, as switching on a null String throws NullPointerException;
        // with "inn" the INN is returned, with "company" the name, and any other key gives null.
        switch (paramKey) {
            case ApiFieldSupplements.SUGGEST_PROVIDER_INN:
                return ((OrganizationSuggest) suggest).getInn();
            case ApiFieldSupplements.SUGGEST_PROVIDER_COMPANY_NAME:
                return ((OrganizationSuggest) suggest).getName();
            default:
                return null;
        }
    }

    @Override
    public OrganizationSuggestViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_organization, parent, false);
        return new OrganizationSuggestViewHolder(rootView, this);
    }

    @Override
    public void onBindViewHolder(OrganizationSuggestViewHolder holder, int position) {
        holder.bindItem(getItem(position));
    }

    static class OrganizationSuggestViewHolder extends BaseClickableViewHolder<OrganizationSuggest> {

        private final TextView nameTextView;
        private final TextView innTextView;

        OrganizationSuggestViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView, listener);
            // The inflated layout must contain views with ids name and inn; rows report clicks to
            // this adapter, passed in as the listener.
            nameTextView = (TextView) itemView.findViewById(R.id.name);
            innTextView = (TextView) itemView.findViewById(R.id.inn);
        }

        @Override
        public void bindItem(OrganizationSuggest organizationSuggest) {
            nameTextView.setText(organizationSuggest.getName());
            innTextView.setText(organizationSuggest.getInn());
        }
    }

}
