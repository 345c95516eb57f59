/*
 * Builds the expanded view of a list field, with a title from the field and a RecyclerView that
 * shows the field's own adapter. It detaches that adapter when the view is released.
 */
package ru.tinkoff.core.smartfields.lists;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ru.tinkoff.core.smartfields.Form;
import me.gardavia.R;
import ru.tinkoff.core.smartfields.SmartFieldFullViewDelegate;
import ru.tinkoff.core.smartfields.fields.IListSmartField;

public class ListSmartFieldFullViewDelegate implements SmartFieldFullViewDelegate {
    private final IListSmartField listSmartField;

    public ListSmartFieldFullViewDelegate(IListSmartField listSmartField) {
        this.listSmartField = listSmartField;
    }

    @Override
    public View createFullView(Context context, ViewParent parent) {
        // Inflated against the parent for layout params but not attached to it; the caller adds
        // the view.
        View view = LayoutInflater.from(context).inflate(getItemLayoutRes(), (ViewGroup) parent, false);

        TextView labelView = (TextView) view.findViewById(R.id.title);
        labelView.setText(listSmartField.getListTitle());

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(listSmartField.getAdapter());

        return view;
    }

    /**
     * Subclasses can override this to supply another layout, which must still contain the title
     * and list views with these ids.
     */
    protected int getItemLayoutRes() {
        return R.layout.core_smart_field_full_list;
    }

    @Override
    public void releaseFullView(Form form, View fullView) {
        // Runs only while the form is expanded; clearing the adapter detaches the field's adapter
        // from this RecyclerView.
        if (form.isExpanded() && fullView != null) {
            RecyclerView recyclerView = (RecyclerView) fullView.findViewById(R.id.list);
            recyclerView.setAdapter(null);
        }
    }
}
