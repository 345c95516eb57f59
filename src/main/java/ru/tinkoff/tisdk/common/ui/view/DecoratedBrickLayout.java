/*
 * BrickLayout that only holds an optional FormDecoratorAdapter, which stays null until set and is
 * not read by anything in this class; the three constructors pass straight to BrickLayout.
 */
package ru.tinkoff.tisdk.common.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import ru.tinkoff.core.smartfields.Form;
import ru.tinkoff.core.smartfields.view.BrickLayout;

public class DecoratedBrickLayout extends BrickLayout {

    private FormDecoratorAdapter formDecoratorAdapter;

    public DecoratedBrickLayout(Context context) {
        super(context);
    }

    public FormDecoratorAdapter getFormDecoratorAdapter() {
        return formDecoratorAdapter;
    }

    public void setFormDecoratorAdapter(final FormDecoratorAdapter formDecoratorAdapter) {
        this.formDecoratorAdapter = formDecoratorAdapter;
    }

    public DecoratedBrickLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DecoratedBrickLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Callbacks for decorating a form: a notice that the form's views were updated, and a view
     * that decorates the form inside a container.
     */
    public interface FormDecoratorAdapter {
        void onFormViewsUpdated(Form form);

        View getFormDecorationView(Context context, Form form, ViewGroup container);
    }
}
