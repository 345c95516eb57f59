/*
 * Runs a multi-step form built from a JSON config. The Builder collects the views, listeners,
 * request code and cache, and fills in defaults for anything left unset. `inflate` creates a
 * `PreqFormGroup` through the inflater, attaches it to a view holder and the steps indicator, and
 * wires the submit button to validate the current step and then either advance or finish. Clicking
 * a field opens `rightActivityClass` for editing, and `onActivityResult` merges the edited form
 * back in. `inflate` must succeed before `clearForm`, `onActivityResult`, `restoreForm` or
 * `saveForm` are called, because they use `form` and `viewHolder` directly.
 */
package ru.tinkoff.core.smartfields.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import ru.tinkoff.core.smartfields.FieldSupplements;
import ru.tinkoff.core.smartfields.Form;
import ru.tinkoff.core.smartfields.FormGroup;
import ru.tinkoff.core.smartfields.FormInflatingException;
import ru.tinkoff.core.smartfields.SavedFormState;
import ru.tinkoff.core.smartfields.SmartField;
import ru.tinkoff.core.smartfields.api.preq.PreqFormGroup;
import ru.tinkoff.core.smartfields.api.preq.PreqFormInflater;
import ru.tinkoff.core.smartfields.api.view.AbsFormViewHolder;
import ru.tinkoff.core.smartfields.api.view.StepsView;
import ru.tinkoff.core.smartfields.utils.ExpandHelper;

public class StepsFormDelegate {
    private static final String TAG = "StepsFormDelegate";

    private final PreqFormInflater formInflater;
    private final ViewGroup rootLayout;
    private final StepsView stepsView;
    private final View submitButton;
    private final FormCache cache;
    private final int rightActivityRequestCode;
    private final Form.SmartFieldClickListener clickListener;
    private final OnStepCompleteListener stepCompleteListener;
    private final OnFormCompleteListener formCompleteListener;
    private final Context context;

    private PreqFormGroup form;
    /**
     * The same map instance goes to `createForm` and to every `attachForm` call, so inflation and
     * later re-attachment in `clearForm` share it.
     */
    private final HashMap<String, PreqFormInflater.LayoutToken> tokenMap = new HashMap<>();
    private AbsFormViewHolder viewHolder;

    public static class Builder {
        private final Class rightActivityClass;
        private final ViewGroup rootLayout;
        private final StepsView stepsView;
        private final View submitButton;
        private Context context;
        private FieldSupplements fieldSupplements;
        private PreqFormInflater inflater;
        private Form.SmartFieldClickListener clickListener;
        /**
         * `onActivityResult` reacts only to this code, so it must not clash with other request
         * codes used by the host screen.
         */
        private int rightActivityRequestCode = 25367;
        private OnStepCompleteListener stepCompleteListener;
        private OnFormCompleteListener formCompleteListener;
        private FormCache cache;
        private ActivityStarter starter;

        /**
         * The activity is both the context for the edit intent and the component that launches it,
         * so its `onActivityResult` receives the result.
         */
        public Builder(Activity activity, Class rightActivityClass, ViewGroup rootLayout, StepsView stepsView, View submitButton) {
            this(rightActivityClass, rootLayout, stepsView, submitButton);
            this.context = activity;
            this.starter = new ActivityStarter() {
                @Override
                public void startActivityForResult(Intent intent, int requestCode) {
                    activity.startActivityForResult(intent, requestCode);
                }
            };
        }

        public Builder(Fragment supportFragment, Class rightActivityClass, ViewGroup rootLayout, StepsView stepsView, View submitButton) {
            this(rightActivityClass, rootLayout, stepsView, submitButton);
            // The context is the fragment's host activity, but the fragment launches the intent,
            // so Android delivers the result to the fragment's `onActivityResult`. That is where
            // the caller must forward it to this delegate.
            context = supportFragment.getActivity();
            starter = new ActivityStarter() {
                @Override
                public void startActivityForResult(Intent intent, int requestCode) {
                    supportFragment.startActivityForResult(intent, requestCode);
                }
            };
        }

        public Builder(android.app.Fragment fragment, Class rightActivityClass, ViewGroup rootLayout, StepsView stepsView, View submitButton) {
            this(rightActivityClass, rootLayout, stepsView, submitButton);
            // Same as the support fragment case, for the framework `android.app.Fragment`.
            context = fragment.getActivity();
            starter = new ActivityStarter() {
                @Override
                public void startActivityForResult(Intent intent, int requestCode) {
                    fragment.startActivityForResult(intent, requestCode);
                }
            };
        }

        private Builder(Class rightActivityClass, ViewGroup rootLayout, StepsView stepsView, View submitButton) {
            this.rightActivityClass = rightActivityClass;
            this.rootLayout = rootLayout;
            this.stepsView = stepsView;
            this.submitButton = submitButton;
        }

        public Builder setFieldSupplements(FieldSupplements fieldSupplements) {
            this.fieldSupplements = fieldSupplements;
            return this;
        }

        public Builder setInflater(PreqFormInflater inflater) {
            this.inflater = inflater;
            return this;
        }

        public Builder setClickListener(Form.SmartFieldClickListener clickListener) {
            this.clickListener = clickListener;
            return this;
        }

        public Builder setRightActivityRequestCode(int rightActivityRequestCode) {
            this.rightActivityRequestCode = rightActivityRequestCode;
            return this;
        }

        public Builder setOnStepCompleteListener(OnStepCompleteListener stepCompleteListener) {
            this.stepCompleteListener = stepCompleteListener;
            return this;
        }

        public Builder setOnFormCompleteListener(OnFormCompleteListener formCompleteListener) {
            this.formCompleteListener = formCompleteListener;
            return this;
        }

        public Builder setCache(FormCache cache) {
            this.cache = cache;
            return this;
        }

        /**
         * Only `fieldSupplements` is required; every other unset dependency is replaced by a
         * default below.
         */
        public StepsFormDelegate build() {
            if (fieldSupplements == null) {
                throw new IllegalStateException("Field supplements not specified");
            }
            if (inflater == null) {
                inflater = new PreqFormInflater.Builder()
                        .setSupplements(fieldSupplements)
                        .build();
            }
            if (clickListener == null) {
                // The default click listener finds the position of the clicked field's inner form
                // among the visible inner forms. For example, with visible forms [A, B, C] and the
                // field in B, the loop stops at 1. That index is focused before the edit screen is
                // launched.
                clickListener = new Form.SmartFieldClickListener() {
                    @Override
                    public void onSmartFieldClicked(int fieldId, SmartField<?> field) {
                        FormGroup form = (FormGroup) field.getForm();
                        List<Form> forms = form.getVisibleInnerForms();
                        int formIndex = 0;
                        while(formIndex < forms.size()) {
                            Form childForm = forms.get(formIndex);
                            if (childForm.containsField(field)) {
                                break;
                            }
                            formIndex ++;
                        }
                        // If no visible inner form contains the field, `formIndex` ends equal to
                        // `forms.size()`, and that value is what gets set.
                        form.setFocusedFormIndex(formIndex);
                        Intent intent = new Intent(context, rightActivityClass);
                        // The intent is built with the captured context and class, and
                        // `ExpandHelper` adds the field and its id to it.
                        ExpandHelper.upgradeIntentToExpand(intent, field, fieldId);
                        starter.startActivityForResult(intent, rightActivityRequestCode);
                    }
                };
            }
            if (stepCompleteListener == null) {
                stepCompleteListener = new OnStepCompleteListener() {
                    @Override
                    public void onStepComplete(int stepIndex) {

                    }
                };
            }
            if (formCompleteListener == null) {
                formCompleteListener = new OnFormCompleteListener() {
                    @Override
                    public void onFormComplete() {

                    }
                };
            }
            // The default cache reports a null state, so `restoreForm` changes nothing and never
            // calls its listener. Saves and clears are dropped.
            if (cache == null) {
                cache = new FormCache() {
                    @Override
                    public void restoreForm(OnStateLoadListener callback) {
                        callback.onStateLoaded(null);
                    }

                    @Override
                    public void clear() {

                    }

                    @Override
                    public void saveForm(SavedFormState formState) {

                    }
                };
            }
            return new StepsFormDelegate(context, inflater, rootLayout, stepsView, submitButton,
                    cache, rightActivityRequestCode, clickListener, stepCompleteListener, formCompleteListener);
        }
    }

    /**
     * Hides whether an activity or a fragment launches the edit screen, so the click listener does
     * not depend on that choice.
     */
    private static interface ActivityStarter {
        void startActivityForResult(Intent intent, int requestCode);
    }

    private StepsFormDelegate(Context context, PreqFormInflater formInflater, ViewGroup rootLayout,
                              StepsView stepsView, View submitButton, FormCache cache,
                              int rightActivityRequestCode, Form.SmartFieldClickListener clickListener,
                              OnStepCompleteListener stepCompleteListener,
                              OnFormCompleteListener formCompleteListener) {
        this.context = context;
        this.formInflater = formInflater;
        this.rootLayout = rootLayout;
        this.stepsView = stepsView;
        this.submitButton = submitButton;
        this.cache = cache;
        this.rightActivityRequestCode = rightActivityRequestCode;
        this.clickListener = clickListener;
        this.stepCompleteListener = stepCompleteListener;
        this.formCompleteListener = formCompleteListener;
    }

    public void clearCache() {
        cache.clear();
    }

    /**
     * Re-attaches the cleared form, refreshes the views and re-initialises the steps, so the
     * screen shows the emptied values.
     */
    public void clearForm() {
        form.clear();
        viewHolder.attachForm(form, tokenMap);
        viewHolder.updateViews();
        viewHolder.initSteps(stepsView);
    }

    /**
     * Lets the caller choose the view holder. A `FormInflatingException` is only logged; in that
     * case `this.form` and `viewHolder` keep their earlier values, which may be null.
     */
    public void inflate(JSONObject config, FormViewHolderProvider provider) {
        try {
            PreqFormGroup form = this.form = formInflater.createForm(context, config,
                    clickListener, tokenMap);
            // The first step gets focus before the view holder is created, so the holder and steps
            // view start on step 0.
            form.setFocusedFormIndex(0);

            viewHolder = provider.provideForm(form, rootLayout, formInflater);
            inflateWithViewHolder(viewHolder);

        } catch (FormInflatingException e) {
            Log.e(TAG, "Failed to inflateWithViewHolder form", e);
        }
    }

    public void inflate(JSONObject config) {
        try {
            PreqFormGroup form = this.form = formInflater.createForm(context, config,
                    clickListener, tokenMap);
            form.setFocusedFormIndex(0);

            // Same as the provider overload, but `AbsFormViewHolder.getFor` picks the view holder.
            viewHolder = AbsFormViewHolder.getFor(form, rootLayout, formInflater);
            inflateWithViewHolder(viewHolder);

        } catch (FormInflatingException e) {
            Log.e(TAG, "Failed to inflateWithViewHolder form", e);
        }
    }

    private void inflateWithViewHolder(AbsFormViewHolder holder) {
        this.viewHolder = holder;
        viewHolder.attachForm(form, tokenMap);
        viewHolder.initSteps(stepsView);

        // The steps view is moved to the focused step only when there are at least two visible
        // steps.
        if (form != null && form.getVisibleInnerForms().size() > 1) {
            stepsView.setCurrentItem(form.getFocusedFormIndex());
        }

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index is read before validation. With 3 visible steps, a valid submit at
                // index 2 calls `onFormComplete`. At index 0 it moves the steps view to 1, then
                // calls `onStepComplete(0)` with the step just finished. An invalid step does
                // neither.
                int formIndex = form.getFocusedFormIndex();
                viewHolder.getCurrentForm().validateAndUpdateView();
                if (viewHolder.getCurrentForm().isFormValid()) {
                    if (formIndex == form.getVisibleInnerForms().size() - 1) {
                        formCompleteListener.onFormComplete();
                    } else {
                        stepsView.setCurrentItem(formIndex + 1);
                        stepCompleteListener.onStepComplete(formIndex);
                    }
                }
            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results and other request codes are ignored. The edited form arrives as a
        // Parcelable under "arg_extractor", is merged into the full form, and the views are
        // refreshed.
        if (requestCode == rightActivityRequestCode && resultCode == Activity.RESULT_OK) {
            Form updatedForm = data.getParcelableExtra("arg_extractor");
            if (form == null) {
                throw new IllegalStateException("full form can't be null at this point");
            }
            form.updateFormWith(updatedForm);
            viewHolder.updateViews();
        }
    }

    /**
     * A null state leaves the form untouched and notifies no one. A non-null state is merged in;
     * if it has no saved step states, the steps view falls back to the form's focused index.
     */
    public void restoreForm(final OnFormRestoreListener listener) {
        cache.restoreForm(new FormCache.OnStateLoadListener() {
            @Override
            public void onStateLoaded(SavedFormState state) {
                if (state != null) {
                    form.updateFormWith(state.getFormState());
                    if (state.getStepsState()!= null) {
                        stepsView.setStates(state.getStepsState());
                    } else {
                        stepsView.setCurrentItem(form.getFocusedFormIndex());
                    }
                    listener.onFormRestored();
                }
            }

            @Override
            public void onError(Exception exc) {
                Log.d(TAG, "Failed to restore saved form");
                listener.onError(exc);
            }
        });
    }

    /**
     * Stores the form serialised to a string together with the current step states, which
     * `restoreForm` later applies.
     */
    public void saveForm() {
        SavedFormState savedFormState = new SavedFormState(form.writeToString(), stepsView.getStates());
        cache.saveForm(savedFormState);
    }

    public PreqFormGroup getForm() {
        return form;
    }

    /**
     * Storage supplied by the caller for saving, loading and clearing the form and its step
     * progress.
     */
    public interface FormCache {
        /**
         * Receives the loaded state, or null when there is nothing to restore, or the error that
         * prevented loading.
         */
        interface OnStateLoadListener {
            void onStateLoaded(SavedFormState state);

            void onError(Exception exc);
        }

        void clear();

        void restoreForm(OnStateLoadListener callback);

        void saveForm(SavedFormState formState);
    }

    /**
     * Lets callers supply their own view holder for the inflated form instead of the one
     * `AbsFormViewHolder.getFor` picks.
     */
    public interface FormViewHolderProvider {
        AbsFormViewHolder provideForm(PreqFormGroup form, ViewGroup rootLayout, PreqFormInflater formInflater);
    }

    public interface OnFormRestoreListener {
        void onFormRestored();

        void onError(Exception exc);
    }

    /**
     * `index` is the visible step that was just validated, not the step being moved to.
     */
    public interface OnStepCompleteListener {
        void onStepComplete(int index);
    }

    public interface OnFormCompleteListener {
        void onFormComplete();
    }
}
