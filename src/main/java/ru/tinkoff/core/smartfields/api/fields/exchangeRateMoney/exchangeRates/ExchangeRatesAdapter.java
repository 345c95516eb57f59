/*
 * Shows a list of ExchangeRateItem entries in a RecyclerView, one row per item with its
 * description and value. setRateItems swaps in a new list and triggers a full rebind; RecyclerView
 * then calls onCreateViewHolder to inflate rows and onBindViewHolder to fill them by position.
 */
package ru.tinkoff.core.smartfields.api.fields.exchangeRateMoney.exchangeRates;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import me.gardavia.R;

public class ExchangeRatesAdapter extends RecyclerView.Adapter<ExchangeRatesAdapter.ExchangeRatesViewHolder> {

    /**
     * Starts empty so getItemCount returns 0 before any list is set.
     */
    private List<ExchangeRateItem> rateItems = new ArrayList<>();

    public void setRateItems(final List<ExchangeRateItem> rateItems) {
        // Keeps a reference to the caller's list itself, so that list's contents are what the rows
        // show on each later bind.
        this.rateItems = rateItems;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull final ExchangeRatesViewHolder holder, final int position) {
        holder.bind(rateItems.get(position));
    }

    @NonNull
    @Override
    public ExchangeRatesViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.core_list_item_rate_info, parent, false);
        return new ExchangeRatesViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return rateItems.size();
    }

    static class ExchangeRatesViewHolder extends RecyclerView.ViewHolder {

        private TextView rate;
        private TextView rateRange;

        public ExchangeRatesViewHolder(@NonNull final View itemView) {
            super(itemView);
            rateRange = itemView.findViewById(R.id.rate_range);
            rate = itemView.findViewById(R.id.rate);
        }

        public void bind(final ExchangeRateItem rateItem) {
            rateRange.setText(rateItem.getDescription());
            rate.setText(rateItem.getValue());
        }

    }

}
