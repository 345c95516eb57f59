package ui.amount.input;

import android.view.View;

/**
 * Holds a row view and the position it was created for; both are fixed at construction.
 */
public class AmountViewHolder {
    private final View view;
    private final int position;
    private boolean dirty = false;

    public AmountViewHolder(View view, int position) {
        this.view = view;
        this.position = position;
    }}
