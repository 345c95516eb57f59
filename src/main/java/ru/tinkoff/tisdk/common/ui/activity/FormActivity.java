/*
 * Base activity for screens built from a smart-fields Form. The form is created once, after the
 * MVP base has set the layout and attached the presenter. Clicking a field focuses the inner form
 * that holds it and opens RightActivity to edit that field. The edited form comes back through
 * onActivityResult and is merged into the current one. The class also supplies BrickLayout
 * parameters to the form inflater.
 */
package ru.tinkoff.tisdk.common.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.collection.ArrayMap;

import java.util.List;
import java.util.Map;

import ru.tinkoff.core.smartfields.Form;
import ru.tinkoff.core.smartfields.FormGroup;
import ru.tinkoff.core.smartfields.SmartField;
import ru.tinkoff.core.smartfields.utils.ExpandHelper;
import ru.tinkoff.core.smartfields.view.BrickLayout;
import me.gardavia.R;
import ru.tinkoff.tisdk.common.ui.mvp.FormPresenter;
import ru.tinkoff.tisdk.common.ui.mvp.FormView;
import ru.tinkoff.core.smartfields.api.preq.PreqFormInflater.LayoutParamsProvider;
import ru.tinkoff.core.smartfields.api.preq.PreqFormInflater.LayoutToken;

public abstract class FormActivity<V extends FormView, P extends FormPresenter<V>> extends MvpActivity<V, P> implements Form.SmartFieldClickListener, FormView, LayoutParamsProvider {

    /**
     * Request codes distinguish results from the field editor and from a result-info screen;
     * REQUEST_CODE_AUTH in the superclass uses a different value.
     */
    protected static final int REQUEST_CODE_RIGHT_ACTIVITY = 0x0B;
    protected static final int REQUEST_CODE_RESULT_INFO = 0x0C;

    /**
     * Set once the editor is launched and cleared in onResume, so repeated taps before the new
     * screen appears start only one editor.
     */
    private boolean activityTransitionInProgress = false;

    @SuppressWarnings("WeakerAccess")
    protected Form form;

    /**
     * Created empty here; subclasses fill and read it.
     */
    protected Map<String, LayoutToken> tokenMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs after super.onCreate, so the layout, views and presenter already exist when
        // createForm and onFormCreated run.
        initForm();
    }

    protected Form getForm() {
        return form;
    }

    private void initForm() {
        tokenMap = new ArrayMap<>();
        form = createForm();
        onFormCreated();
    }

    protected abstract Form createForm();

    protected void onFormCreated() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        activityTransitionInProgress = false;
    }

    @Override
    public void onSmartFieldClicked(int position, SmartField<?> field) {
        // When the presenter reports locked data, the click only shows an error and no editor
        // opens.
        if (((FormPresenter) getPresenter()).isDataLocked()) {
            showError(getString(R.string.tisdk_deal_completed_error));
            return;
        }
        if (activityTransitionInProgress) {
            return;
        }
        if (form != null && form instanceof FormGroup) {
            FormGroup formGroup = (FormGroup) form;
            List<Form> forms = formGroup.getVisibleInnerForms();
            int index;
            // Finds the first visible inner form that contains the field. With three visible forms
            // and the field in the second, index stops at 1; if no form contains it, index ends at
            // 3, the list size.
            for (index = 0; index < forms.size() && !forms.get(index).containsField(field); index++) { }
            formGroup.setFocusedFormIndex(index);
        }
        Intent rightIntent = new Intent(this, RightActivity.class);
        rightIntent.putExtra(RightActivity.EXTRA_FILTER_ADDRESS_SUGGEST, true);
        // Adds the data that tells the editor which field and position to expand.
        ExpandHelper.upgradeIntentToExpand(rightIntent, field, position);
        // Hook for subclasses to add their own extras before launch.
        onUpgradeIntentForRightActivity(rightIntent);
        startActivityForResult(rightIntent, REQUEST_CODE_RIGHT_ACTIVITY);
        // Set after the launch call; onResume clears it when this activity becomes active again.
        activityTransitionInProgress = true;
    }

    protected void onUpgradeIntentForRightActivity(Intent intent) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_RIGHT_ACTIVITY:
                if (resultCode == Activity.RESULT_OK) {
                    // The editor returns the edited form under the "arg_extractor" extra; only
                    // RESULT_OK results are merged, so a cancelled edit leaves the form unchanged.
                    Form extraForm = (Form) data.getParcelableExtra("arg_extractor");
                    updateFromRightForm(extraForm);
                }
                break;
        }
    }

    protected void updateFromRightForm(Form extraForm) {
        getForm().updateFormWith(extraForm);
    }

    @Override
    public void clearForm() {
        getForm().clear();
    }

    @Override
    protected void goBack() {
        closeForm();
    }

    protected void closeForm() {
        ((FormPresenter) getPresenter()).onBackClick();
        finish();
    }

    protected abstract int[] getFormSteps();

    @Override
    public void onFormRestoreAvailable() {
        ((FormPresenter) getPresenter()).restoreForm();
    }

    @Override
    public void onFormRestoreUnavailable() {
        hideProgress();
    }

    @Override
    public ViewGroup.LayoutParams createLayoutParamsFor(View view,
                                                        int formPosition,
                                                        boolean isAlignLeft,
                                                        boolean hasMargins) {
        BrickLayout.LayoutParams layoutParams = new BrickLayout.LayoutParams(view.getLayoutParams());
        // Margins with a non-first position win over alignment. For example, hasMargins true and
        // formPosition 2 give 2; hasMargins true, position 0 and left alignment give 1; no margins
        // and no left alignment give 0.
        layoutParams.offset = hasMargins && formPosition != 0 ? 2 : isAlignLeft ? 1 : 0;
        return layoutParams;
    }
}
