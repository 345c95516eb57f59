/*
 * Base for pluggable title views. createView keeps whatever view the subclass's onCreateView
 * returns. destroyView removes that view from the container, runs the onDestroyView hook, and then
 * clears the reference.
 */
package ru.tinkoff.core.smartfields.expandedActivityTitleProvider;

import android.view.View;
import android.view.ViewGroup;

import ru.tinkoff.core.smartfields.SmartField;

public abstract class ExpandedActivityTitleProvider {

    protected View titleView;

    protected abstract View onCreateView(ViewGroup container, SmartField smartField);

    protected void onDestroyView() {}

    protected void createView(ViewGroup container, SmartField smartField) {
        titleView = onCreateView(container, smartField);
    }

    protected void destroyView(ViewGroup container) {
        container.removeView(titleView);
        onDestroyView();
        titleView = null;
    }
}
