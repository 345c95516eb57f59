/*
 * Builds insurance forms and inflates their field views into a container. createForm wraps the
 * context in the form theme, delegates building to createFormInner, and attaches the click
 * listener. attachForm clears the container and finds the nearest form with a click listener. For
 * a decorated layout holding a group, it adds a decoration view per visible inner form and then
 * that form's fields, recursing into nested groups. Every field's position flags come from the
 * UUID-keyed token map filled when the form was built.
 */
package ru.tinkoff.tisdk.common.ui.smartfield;

import android.content.Context;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;

import java.util.Map;
import java.util.UUID;

import app.garvavio.action.ApiFieldsPresence;
import app.garvavio.GarvaVioSmartFieldFactory;

import ru.tinkoff.core.smartfields.FieldSupplements;
import ru.tinkoff.core.smartfields.FieldsPresence;
import ru.tinkoff.core.smartfields.Form;
import ru.tinkoff.core.smartfields.FormGroup;
import ru.tinkoff.core.smartfields.FormInflater;
import ru.tinkoff.core.smartfields.SmartField;
import ru.tinkoff.tisdk.common.ui.view.DecoratedBrickLayout;
import ru.tinkoff.core.smartfields.api.preq.PreqFormInflater.LayoutParamsProvider;
import ru.tinkoff.core.smartfields.api.preq.PreqFormInflater.LayoutToken;

public class InsuranceFormInflater extends FormInflater {

    public InsuranceFormInflater(final GarvaVioSmartFieldFactory smartFieldFactory, final FieldSupplements fieldSupplements) {
        super(smartFieldFactory, fieldSupplements);
        // Sets the field presence rules used in the expanded and collapsed states.
        setFieldsPresenceExpanded(new ApiFieldsPresence());
        setFieldsPresenceCollapsed(new FieldsPresence.CollapsedFieldPresence());
    }

    private void attachFormFields(final Form form, final ViewGroup root, final Map<String, LayoutToken> fieldsLayout, final Form decoratedForm, final LayoutParamsProvider layoutParamsProvider) {
        // The position counter is local to each call, so each inner form numbers its fields from
        // 0.
        int position = 0;
        for (final SmartField<?> field : form.baseFieldsIterable()) {
            final View view = field.createShortView(root.getContext(), root);
            final View clickableView = field.getClickableView();
            if (clickableView != null) {
                // The same ancestor form handles clicks for every field attached in this pass, and
                // it is null when no form up the chain has a listener.
                clickableView.setOnClickListener(decoratedForm);
            }
            // Every base field needs a token under its UUID; a missing entry makes layoutToken
            // null and the next line throws.
            final LayoutToken layoutToken = fieldsLayout.get(field.getUuid());
            root.addView(view, layoutParamsProvider.createLayoutParamsFor(view, position++, layoutToken.onNewLine, layoutToken.firstInForm));
        }
    }

    public void attachForm(final Form form, final ViewGroup root, final Map<String, LayoutToken> fieldsLayout, final LayoutParamsProvider layoutParamsProvider) {
        attachForm(form, root, fieldsLayout, layoutParamsProvider, true);
    }

    private void attachForm(final Form form, final ViewGroup root, final Map<String, LayoutToken> fieldsLayout, final LayoutParamsProvider layoutParamsProvider, final boolean clearRoot) {
        if (clearRoot) {
            // Only the public entry clears the container; recursive calls pass false so nested
            // forms append after the decorations already added.
            root.removeAllViews();
        }
        // Walk up to the nearest form that has a click listener
        Form decoratedForm = form;
        while (decoratedForm.getClickListener() == null) {
            decoratedForm = (Form) decoratedForm.getParent();
            // Reaching a form with no parent ends the search with decoratedForm set to null.
            if (decoratedForm == null) {
                break;
            }
        }
        // Decorations are only built when both checks pass; any other container or plain form gets
        // its fields added directly and flat.
        if (root instanceof DecoratedBrickLayout && form instanceof FormGroup) {
            final FormGroup formGroup = (FormGroup) form;
            final DecoratedBrickLayout decoratedBrickLayout = (DecoratedBrickLayout) root;
            final DecoratedBrickLayout.FormDecoratorAdapter decoratorAdapter = decoratedBrickLayout.getFormDecoratorAdapter();
            if (decoratorAdapter == null) {
                throw new IllegalStateException("FormDecoratorAdapter cannot be null at this point");
            }
            final Context context = decoratedBrickLayout.getContext();
            for (Form innerForm : formGroup.getVisibleInnerForms()) {
                // Inner forms without a UUID get a random one before the decoration adapter sees
                // them, so each decorated form has a non-empty id.
                if (TextUtils.isEmpty(innerForm.getUuid())) {
                    innerForm.setUuid(UUID.randomUUID().toString());
                }
                // The decoration view is added before the form's fields, so each form's header
                // sits just ahead of its fields in the layout.
                final View view = decoratorAdapter.getFormDecorationView(context, innerForm, decoratedBrickLayout);
                decoratedBrickLayout.addView(view);
                if (innerForm instanceof FormGroup) {
                    FormGroup innerFormGroup = (FormGroup) innerForm;
                    attachForm(innerFormGroup, decoratedBrickLayout, fieldsLayout, layoutParamsProvider, false);
                } else {
                    attachFormFields(innerForm, decoratedBrickLayout, fieldsLayout, decoratedForm, layoutParamsProvider);
                }
            }
        } else {
            attachFormFields(form, root, fieldsLayout, decoratedForm, layoutParamsProvider);
        }
    }

    public Form createForm(final Context context, final Form.SmartFieldClickListener clickListener, final Map<String, LayoutToken> fieldsLayout) {
        // Only the context is checked here.
        if (context == null) {
            throw new IllegalArgumentException("Context and root cannot be null");
        }
        final int formThemeResId = getSupplements().getFormThemeResId();
        final Context cardThemedContext;
        // A theme resource id of 0 means no form theme, so the given context is used as is.
        if (formThemeResId != 0) {
            cardThemedContext = new ContextThemeWrapper(context, formThemeResId);
        } else {
            cardThemedContext = context;
        }
        final Form form = createFormInner(cardThemedContext, fieldsLayout);
        // The listener is set after building, so it is present when attachForm later searches up
        // from this form.
        form.setClickListener(clickListener);
        return form;
    }

    /**
     * Subclasses must override this to build the form and fill the token map; the base version
     * always throws.
     */
    protected Form createFormInner(Context cardThemedContext, Map<String, LayoutToken> tokenMap) {
        throw new UnsupportedOperationException();
    }
}
