/*
 * Base holder that puts one form group into a container view and builds a scrollable page for each
 * visible inner form. attachForm stores the group and token map, clears the container, lets the
 * subclass build its root view in onFormAttached, then takes the focused visible form as current.
 * createFormPage wraps a BrickLayout set with the article offset in a ScrollView, inflates the
 * visible form at that position into it and adds it to the given pager. The holder is also the
 * inflater's layout params provider, giving each item an offset.
 */
package ru.tinkoff.tisdk.common.ui.view;

import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import java.util.Map;

import ru.tinkoff.core.smartfields.Form;
import ru.tinkoff.core.smartfields.api.preq.PreqFormInflater.LayoutParamsProvider;
import ru.tinkoff.core.smartfields.api.preq.PreqFormInflater.LayoutToken;
import ru.tinkoff.core.smartfields.FormGroup;
import ru.tinkoff.core.smartfields.api.view.StepsView;
import ru.tinkoff.core.smartfields.view.BrickLayout;
import me.gardavia.R;
import ru.tinkoff.tisdk.common.ui.smartfield.InsuranceFormInflater;

public abstract class AbsFormViewHolder extends ContextWrapper implements LayoutParamsProvider {
    private ViewGroup containerView;
    private FormGroup formGroup;
    private Map<String, LayoutToken> tokenMap;
    private InsuranceFormInflater inflater;
    private Form currentForm;
    /**
     * Pixel size of the article offset dimension, read once in the constructor and given to the
     * BrickLayout of every page.
     */
    private int articleOffset;

    public AbsFormViewHolder(ViewGroup containerView, InsuranceFormInflater inflater) {
        super(containerView.getContext());
        this.containerView = containerView;
        this.inflater = inflater;
        this.articleOffset = this.getResources().getDimensionPixelSize(R.dimen.tisdk_article_offset);
    }

    /**
     * The group and tokens are stored before onFormAttached runs, so subclass code and any page
     * built from it can read getForm and the token map.
     */
    public void attachForm(FormGroup form, Map<String, LayoutToken> tokens) {
        this.formGroup = form;
        this.tokenMap = tokens;
        containerView.removeAllViews();
        containerView.addView(onFormAttached(formGroup));
        // The focused index counts visible inner forms only.
        this.currentForm = (Form) formGroup.getVisibleInnerForms().get(form.getFocusedFormIndex());
    }

    public abstract View onFormAttached(FormGroup form);

    public ScrollView createFormPage(int pos, ViewGroup pager) {
        ScrollView res = new ScrollView(this);
        res.setVerticalScrollBarEnabled(false);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        res.setLayoutParams(params);
        View formContainer = createPageContentView(params);
        attachForm(inflater, pos, (ViewGroup) formContainer, tokenMap);
        res.addView(formContainer);
        pager.addView(res);
        return res;
    }

    public abstract void setCurrentPage(int page);

    @Override
    public ViewGroup.LayoutParams createLayoutParamsFor(View item, int index, boolean isBrick, boolean firstInSection) {
        BrickLayout.LayoutParams params = new BrickLayout.LayoutParams(item.getLayoutParams());
        // offset: 2 - first in a non-first section, 1 - brick, 0 - none
        if (firstInSection && index != 0) {
            params.offset = 2;
        } else {
            params.offset = isBrick ? 1 : 0;
        }

        return params;
    }

    protected ViewGroup createPageContentView(ViewGroup.LayoutParams params) {
        BrickLayout formContentContainer = new BrickLayout(this);
        formContentContainer.setLayoutParams(params);
        formContentContainer.setArticleOffset(articleOffset);
        return formContentContainer;
    }

    public ViewGroup getContainerView() {
        return containerView;
    }

    public abstract void updateViews();

    public Form getCurrentForm() {
        return currentForm;
    }

    public abstract void initSteps(StepsView steps);

    public FormGroup getForm() {
        return formGroup;
    }

    public void setCurrentForm(Form form) {
        this.currentForm = form;
    }

    protected void attachForm(InsuranceFormInflater inflater, int pos, ViewGroup pager, Map<String, LayoutToken> tokens) {
        inflater.attachForm((Form) formGroup.getVisibleInnerForms().get(pos), pager, tokens, this);
    }
}
