/*
 * Turns an inflated field view's layout params into BrickLayout params and sets their offset from
 * the field's place in a continuous run.
 */
package ru.tinkoff.core.smartfields.api.preq;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import ru.tinkoff.core.smartfields.view.BrickLayout;

public class BrickLayoutParamsProvider implements PreqFormInflater.LayoutParamsProvider {
    @NonNull
    @Override
    public ViewGroup.LayoutParams createLayoutParamsFor(View inflatedView, int fieldIndex, boolean continuousStart, boolean continuousEnd) {
        ViewGroup.LayoutParams initParams = inflatedView.getLayoutParams();
        // Margin params go to the margin-aware constructor so that existing margins carry over.
        BrickLayout.LayoutParams params = initParams instanceof ViewGroup.MarginLayoutParams
                ? new BrickLayout.LayoutParams((ViewGroup.MarginLayoutParams) initParams)
                : new BrickLayout.LayoutParams(initParams);
        // Offset is 2 for the end of a run unless this is the first field, otherwise 1 for the
        // start of a run, otherwise 0; for example, index 0 with both flags set gives 1.
        params.offset = continuousEnd && fieldIndex != 0
                ? 2
                : (continuousStart ? 1 : 0);
        return params;
    }
}
