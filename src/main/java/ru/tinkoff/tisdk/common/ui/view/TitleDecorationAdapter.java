/*
 * Gives each form a title view and keeps it in sync with the form. getFormDecorationView inflates
 * a title and stores it under the form's uuid. onFormViewsUpdated later walks the stored views,
 * looks each form up from the given form, and refreshes its text and visibility.
 */
package ru.tinkoff.tisdk.common.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.collection.ArrayMap;

import java.util.Iterator;
import java.util.Map;

import ru.tinkoff.core.smartfields.Form;
import me.gardavia.R;

public class TitleDecorationAdapter implements DecoratedBrickLayout.FormDecoratorAdapter {
  /**
   * Maps form uuid to title view. A second call for the same uuid replaces the earlier entry, so
   * only the latest view for that form is refreshed.
   */
  private ArrayMap<String, View> views = new ArrayMap<>();

  @Override public View getFormDecorationView(Context context, Form fields, ViewGroup parent) {
    TextView view =
        (TextView) LayoutInflater.from(context).inflate(R.layout.tisdk_form_title, parent, false);
    view.setText(fields.getTitle());
    view.setVisibility(isTitleViewVisible(fields) ? View.VISIBLE : View.GONE);
    views.put(fields.getUuid(), view);
    return view;
  }

  @Override public void onFormViewsUpdated(Form fields) {
    Iterator<Map.Entry<String, View>> iterator = views.entrySet().iterator();
    while (iterator.hasNext()) {
      Map.Entry<String, View> next = iterator.next();
      View titleView = next.getValue();
      Form titleFields = fields.findFormByUuid(next.getKey());
      titleView.setVisibility(isTitleViewVisible(titleFields) ? View.VISIBLE : View.GONE);
      if (titleView instanceof TextView) {
        TextView textView = (TextView) titleView;
        textView.setText(titleFields.getTitle());
      }
    }
  }

  /**
   * Needs both conditions: a form with a title but no visible fields keeps its title GONE, and so
   * does a form with an empty or null title.
   */
  private boolean isTitleViewVisible(Form fields) {
    return !TextUtils.isEmpty(fields.getTitle()) && fields.containsVisibleFields();
  }
}
