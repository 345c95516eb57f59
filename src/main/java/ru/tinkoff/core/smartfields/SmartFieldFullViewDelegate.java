/*
 * Creates the full-size view of a field and later releases it for a form.
 */
package ru.tinkoff.core.smartfields;

import android.content.Context;
import android.view.View;
import android.view.ViewParent;

public interface SmartFieldFullViewDelegate {

    public View createFullView(final Context context, final ViewParent parent);

    public void releaseFullView(Form form, final View fullView);

}
