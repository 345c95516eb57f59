/*
 * Supplies the header view for an expanded smart-field screen, showing a fixed title and subtitle
 * given at construction. onCreateView inflates the layout, adds it to the parent and fills both
 * text views.
 */
package ru.tinkoff.core.smartfields.api.expandedActivityTitleProvider;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ru.tinkoff.core.smartfields.SmartField;
import me.gardavia.R;
import ru.tinkoff.core.smartfields.expandedActivityTitleProvider.ExpandedActivityTitleProvider;

public class ExpandedActivityTitleWithSubtitleProvider extends ExpandedActivityTitleProvider {

    private final String title;
    private final String subtitle;

    /**
     * The argument order is subtitle first, then title.
     */
    public ExpandedActivityTitleWithSubtitleProvider(final String subtitle, final String title) {
        super();
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    protected View onCreateView(final ViewGroup parent, final SmartField field) {
        // attachToRoot is false, so inflate returns the new view itself, and the parent's layout
        // params are still applied; addView then attaches it.
        final View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.core_smart_field_expanded_title_with_subtitle, parent, false
        );
        parent.addView(view);
        ((TextView) view.findViewById(R.id.subtitle)).setText(subtitle);
        ((TextView) view.findViewById(R.id.title)).setText(title);
        return view;
    }
}
