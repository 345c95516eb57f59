/*
 * Supplies a title `TextView` for each form in a decorated layout and remembers each view by form
 * UUID. When form views update, it resets each stored view's visibility. A title is shown only if
 * the form has a non-empty title and at least one visible field.
 */
package ru.tinkoff.core.smartfields.api;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.collection.ArrayMap;

import java.util.Map;

import ru.tinkoff.core.smartfields.Form;
import ru.tinkoff.core.smartfields.api.preq.PreqFormGroup;
import ru.tinkoff.core.smartfields.api.view.DecoratedBrickLayout;

import me.gardavia.R;

public class TitleDecorationAdapter implements DecoratedBrickLayout.FormDecoratorAdapter {

    /**
     * A second view for the same UUID replaces the earlier entry, so only the latest view is
     * updated.
     */
    private ArrayMap<String, View> views = new ArrayMap<String, View>();

    @Override
    public View getFormDecorationView(Context context, Form form, ViewGroup parent) {
        final TextView view = (TextView) LayoutInflater.from(context).inflate(R.layout.core_form_title, parent, false);
        view.setText(form.getTitle());
        view.setVisibility(isTitleViewVisible(form) ? View.VISIBLE : View.GONE);
        views.put(form.getUuid(), view);
        return view;
    }

    @Override
    public void onFormViewsUpdated(PreqFormGroup form) {
        // Each stored UUID is looked up in the group passed in, so visibility follows that group's
        // current state.
        for (Map.Entry<String, View> entry : views.entrySet()) {
            entry.getValue().setVisibility(isTitleViewVisible(form.findFormByUuid(entry.getKey())) ? View.VISIBLE : View.GONE);
        }
    }

    private boolean isTitleViewVisible(Form form) {
        return !TextUtils.isEmpty(form.getTitle()) && form.containsVisibleFields();
    }
}
