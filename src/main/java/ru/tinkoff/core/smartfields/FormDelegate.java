/*
 * Connects an inflated Form to a host screen. inflate builds the form into the root layout and
 * wires the submit button to validate the form and report completion. A click on a field opens an
 * activity for expanded editing, and onActivityResult merges the edited form that activity sends
 * back. saveForm and restoreForm pass the form's serialized state through a FormCache. The Builder
 * fills in defaults for any listener, inflater or cache not given, but requires FieldSupplements.
 * inflate must run before the methods that use the form, because the form stays null until then.
 */
package ru.tinkoff.core.smartfields;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.List;

import ru.tinkoff.core.smartfields.utils.ExpandHelper;

/**
 * Class that helps host activity handle SmartFields.
 * <p>
 * Responsible of creating and customizing {@link Form} and binding it with root layout.
 */
public class FormDelegate {
    private static final String TAG = "FormDelegate";
    private final ViewGroup rootLayout;
    private final LayoutFormInflater formInflater;
    private final Context context;
    private final View submitButton;
    private final int rightActivityRequestCode;
    private final OnFormCompleteListener formCompleteListener;
    private final Form.SmartFieldClickListener clickListener;
    /**
     * Null until inflate runs. clearForm, saveForm and the restore callback dereference it, and
     * onActivityResult throws if it is still null.
     */
    private Form form;

    private final FormCache cache;

    public void clearCache() {
        this.cache.clear();
    }

    public void clearForm() {
        // Requires inflate to have been called first.
        this.form.clear();
    }

    public Form getForm() {
        return this.form;
    }

    /**
     * Each call inflates a new form and replaces the submit listener, so this delegate no longer
     * reaches the previous form.
     */
    public void inflate() {

        this.form = formInflater.inflateForm(context, rootLayout, clickListener);

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Validation updates the views before the validity check, so errors are shown even
                // when the form is invalid and onFormComplete is not called.
                form.validateAndUpdateView();
                if (form.isFormValid()) {
                    formCompleteListener.onFormComplete();
                }
            }
        });
    }


    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only results that carry the request code used by the default click listener together
        // with RESULT_OK are merged; all other results are ignored.
        if (requestCode == rightActivityRequestCode && resultCode == Activity.RESULT_OK) {
            Form expandedForm = data.getParcelableExtra("arg_extractor");
            if (form == null) {
                throw new IllegalStateException("full form can't be null at this point");
            }

            // Merges the expanded copy into the live form, then requests layout so the root layout
            // reflects the updated fields.
            form.updateFormWith(expandedForm);

            rootLayout.requestLayout();
        }
    }


    /**
     * Restores form from cache.
     * <p>
     * If an exception happens during restoring, it will be passed to the listener.
     *
     * @param listener listener that will receive restore success/error callbacks.
     */
    public void restoreForm(final OnFormRestoreListener listener) {

        // Only a non-null state triggers onFormRestored. A null state, which the default cache
        // always delivers, produces no callback at all, while errors are logged and forwarded to
        // onError.
        cache.restoreForm(new FormCache.OnStateLoadListener() {
            @Override
            public void onStateLoaded(SavedFormState savedFormState) {
                if (savedFormState != null) {
                    form.updateFormWith(savedFormState.getFormState());
                    listener.onFormRestored();
                }
            }

            @Override
            public void onError(Exception e) {
                Log.d(TAG, "Failed to restore saved form");
                listener.onError(e);
            }
        });
    }

    public void saveForm() {
        // The cache receives the string produced by writeToString; restoreForm later feeds that
        // state back through updateFormWith.
        SavedFormState savedState = new SavedFormState(form.writeToString(), "0");
        cache.saveForm(savedState);
    }

    /**
     * Private, so instances come only from Builder.build, which supplies defaults for every
     * collaborator except the context, the views and the request code.
     */
    private FormDelegate(Context context,
                         LayoutFormInflater formInflater,
                         ViewGroup rootLayout,
                         View submitButton,
                         FormCache cache,
                         int rightActivityRequestCode,
                         Form.SmartFieldClickListener clickListener,
                         OnFormCompleteListener formCompleteListener) {
        this.context = context;
        this.formInflater = formInflater;
        this.rootLayout = rootLayout;
        this.submitButton = submitButton;
        this.cache = cache;
        this.rightActivityRequestCode = rightActivityRequestCode;
        this.clickListener = clickListener;
        this.formCompleteListener = formCompleteListener;
    }

    public interface OnFormRestoreListener {
        /**
         * Called whenever form is successfully restored.
         */
        void onFormRestored();

        /**
         * Called whenever an error happens during restoring form.
         *
         * @param e The exception, holding reason of restore failure.
         */
        void onError(Exception e);
    }

    public interface OnFormCompleteListener {
        /**
         * Called whenever user submits the form, and it passes validation.
         */
        void onFormComplete();
    }

    /**
     * Hides whether an Activity or a Fragment starts the expanded editor. The result is therefore
     * delivered to that host's onActivityResult, which has to pass it on to this delegate's
     * onActivityResult for the form to update.
     */
    private interface ActivityStarter {
        void startActivityForResult(Intent intent, int requestCode);
    }

    public static class Builder {
        private final ViewGroup rootLayout;
        private final View submitButton;
        private final Class rightActivityClass;

        private Context context;
        private ActivityStarter starter;

        private SmartFieldFactory smartFieldFactory;
        private LayoutFormInflater inflater;
        private Form.SmartFieldClickListener clickListener;
        private OnFormCompleteListener formCompleteListener;
        /**
         * The same value is passed both to the default click listener and to onActivityResult, so
         * starting and receiving always match unless setRightActivityRequestCode changes it before
         * build.
         */
        private int rightActivityRequestCode = 25367;

        private FieldSupplements fieldSupplements;
        private FormCache cache;

        private Builder(Class rightActivityClass, ViewGroup rootLayout, View submitButton) {
            this.rightActivityClass = rightActivityClass;
            this.rootLayout = rootLayout;
            this.submitButton = submitButton;
        }

        public Builder(final Activity activity, Class rightActivityClass, ViewGroup rootLayout, View submitButton) {
            this(rightActivityClass, rootLayout, submitButton);
            this.context = activity;
            this.starter = new ActivityStarter() {
                @Override
                public void startActivityForResult(Intent intent, int requestCode) {
                    activity.startActivityForResult(intent, requestCode);
                }
            };
        }

        public Builder(final android.app.Fragment fragment, Class rightActivityClass, ViewGroup rootLayout, View submitButton) {
            this(rightActivityClass, rootLayout, submitButton);
            // getActivity returns null when the fragment is not attached, in which case the
            // delegate's context is null.
            this.context = fragment.getActivity();
            this.starter = new ActivityStarter() {
                @Override
                public void startActivityForResult(Intent intent, int requestCode) {
                    fragment.startActivityForResult(intent, requestCode);
                }
            };
        }

        public Builder(final Fragment supportFragment, Class rightActivityClass, ViewGroup rootLayout, View submitButton) {
            this(rightActivityClass, rootLayout, submitButton);
            this.context = supportFragment.getActivity();
            this.starter = new ActivityStarter() {
                @Override
                public void startActivityForResult(Intent intent, int requestCode) {
                    supportFragment.startActivityForResult(intent, requestCode);
                }
            };
        }

        /**
         * Only fieldSupplements is mandatory. An inflater is built from the supplements and
         * smartFieldFactory only when none was set, and any missing listener or cache is replaced
         * by a default.
         */
        public FormDelegate build() {

            if (fieldSupplements == null) {
                throw new IllegalStateException("Field supplements not specified");
            }

            if (inflater == null) {
                LayoutFormInflater.Builder inflaterBuilder = new LayoutFormInflater.Builder();
                inflater = inflaterBuilder
                        .setSmartFieldFactory(smartFieldFactory)
                        .setSupplements(fieldSupplements)
                        .build();
            }

            if (clickListener == null) {
                clickListener = new Form.SmartFieldClickListener() {
                    @Override
                    public void onSmartFieldClicked(int position, SmartField<?> smartField) {
                        // If the field belongs to a FormGroup, the group is told which visible
                        // inner form contains it. For example, a field in the second of three
                        // visible inner forms gives index 1, and if no inner form contains the
                        // field the index equals the list size.
                        Form parent = smartField.getForm();
                        if (parent instanceof FormGroup) {
                            FormGroup formGroup = (FormGroup) parent;
                            List<Form> innerForms = formGroup.getVisibleInnerForms();
                            int formPosition = 0;
                            while (formPosition < innerForms.size()) {
                                Form curForm = innerForms.get(formPosition);
                                if (curForm.containsField(smartField)) {
                                    break;
                                }
                                formPosition++;
                            }
                            ((FormGroup) parent).setFocusedFormIndex(formPosition);
                        }

                        // The intent targets rightActivityClass and carries the field and its
                        // position, and it is started with rightActivityRequestCode, which
                        // onActivityResult checks when the result comes back.
                        Intent intent = new Intent(context, rightActivityClass);
                        ExpandHelper.upgradeIntentToExpand(intent, smartField, position);
                        starter.startActivityForResult(intent, rightActivityRequestCode);
                    }
                };
            }

            if (formCompleteListener == null) {
                // The default listener does nothing when the form passes validation.
                formCompleteListener = new OnFormCompleteListener() {
                    @Override
                    public void onFormComplete() {

                    }
                };
            }

            if (cache == null) {
                // The default cache stores nothing and reports a null state, so restoreForm never
                // reaches either listener callback.
                cache = new FormCache() {
                    @Override
                    public void clear() {

                    }

                    @Override
                    public void saveForm(SavedFormState formState) {

                    }

                    @Override
                    public void restoreForm(OnStateLoadListener listener) {
                        listener.onStateLoaded(null);
                    }
                };
            }

            return new FormDelegate(
                    context,
                    inflater,
                    rootLayout,
                    submitButton,
                    cache,
                    rightActivityRequestCode,
                    clickListener,
                    formCompleteListener);
        }

        public Builder setFieldSupplements(FieldSupplements supplements) {
            this.fieldSupplements = supplements;
            return this;
        }

        public Builder setSmartFieldFactory(SmartFieldFactory smartFieldFactory) {
            this.smartFieldFactory = smartFieldFactory;
            return this;
        }

        public Builder setInflater(LayoutFormInflater inflater) {
            this.inflater = inflater;
            return this;
        }

        public Builder setClickListener(Form.SmartFieldClickListener clickListener) {
            this.clickListener = clickListener;
            return this;
        }

        public Builder setOnFormCompleteListener(OnFormCompleteListener formCompleteListener) {
            this.formCompleteListener = formCompleteListener;
            return this;
        }

        public Builder setRightActivityRequestCode(int rightActivityRequestCode) {
            this.rightActivityRequestCode = rightActivityRequestCode;
            return this;
        }

        public Builder setCache(FormCache cache) {
            this.cache = cache;
            return this;
        }
    }

    public interface FormCache {
        /**
         * Callback through which the cache hands a saved state, or null, back to restoreForm.
         */
        interface OnStateLoadListener {
            void onStateLoaded(SavedFormState savedFormState);

            void onError(Exception e);
        }

        /**
         * Used by {@link FormDelegate#restoreForm(OnFormRestoreListener)}.
         * <p>
         * You must always call {@link OnStateLoadListener#onStateLoaded(SavedFormState)} with
         * saved state; in case of any error, you should pass null instead.
         * <p>
         * If any error occur, you should call {@link OnStateLoadListener#onError(Exception)}
         * first,
         * and then call {@link OnStateLoadListener#onStateLoaded(SavedFormState)} with null.
         *
         * @param listener listener, to be called.
         */
        void restoreForm(OnStateLoadListener listener);

        /**
         * Called by {@link FormDelegate#saveForm()}.
         * <p>
         * You should save the form as you deem appropriate, namely in shared preferences, data base
         * or file.
         *
         * @param savedFormState saved state.
         */
        void saveForm(SavedFormState savedFormState);

        /**
         * Called by {@link FormDelegate#clearCache()}.
         * <p>
         * You should remove any saved form, so that it cannot be restored later.
         */
        void clear();
    }
}
