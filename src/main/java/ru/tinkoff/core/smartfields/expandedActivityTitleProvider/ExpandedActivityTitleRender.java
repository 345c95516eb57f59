/*
 * Keeps at most one title provider's view in a container, chosen by the provider name in the
 * current field's info. When the name is unchanged, updateTitle does nothing. Otherwise it
 * destroys the old provider's view, looks the new name up in the form's field supplements, and has
 * the new provider build its view for the field.
 */
package ru.tinkoff.core.smartfields.expandedActivityTitleProvider;

import android.text.TextUtils;
import android.view.ViewGroup;

import ru.tinkoff.core.smartfields.FieldSupplements;
import ru.tinkoff.core.smartfields.SmartField;

public class ExpandedActivityTitleRender {

    private final ViewGroup containerViewGroup;
    private String currentTitleName;
    private ExpandedActivityTitleProvider currentTitleProvider;

    public ExpandedActivityTitleRender(ViewGroup containerViewGroup) {
        this.containerViewGroup = containerViewGroup;
    }

    public void updateTitle(SmartField field) {
        FieldSupplements fieldSupplements = field.getForm().getFieldSupplements();
        String expandedActivityTitleProviderName = field.getInfo().getExpandedActivityTitleProviderName();

        // TextUtils.equals treats two nulls as equal, so repeated calls for fields without a
        // provider do nothing.
        if (TextUtils.equals(currentTitleName, expandedActivityTitleProviderName)) return;

        // Teardown must happen before currentTitleProvider is replaced, or the old view stays in
        // the container.
        if (currentTitleProvider != null) {
            currentTitleProvider.destroyView(containerViewGroup);
        }
        currentTitleName = expandedActivityTitleProviderName;

        if (expandedActivityTitleProviderName == null) {
            currentTitleProvider = null;
        } else {
            currentTitleProvider = fieldSupplements.getExpandedActivityTitleProvider(expandedActivityTitleProviderName);
            // A name that the supplements cannot resolve is treated as a configuration error
            // rather than silently showing no title.
            if (currentTitleProvider == null) {
                throw new IllegalStateException("The expandedActivityTitleProviderName attribute is specified, " +
                        "but the class was not found.");
            }
            currentTitleProvider.createView(containerViewGroup, field);
        }
    }
}
