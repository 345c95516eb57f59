/*
 * Shows a Form one field per page: onCreate takes the form, start index and field range from the
 * launching Intent or from saved state, builds an ExpandedFieldsManager in the container, and
 * passes lifecycle, back, permission and activity-result events on to it. The buttons don't change
 * pages themselves: onClick gets a FurtherFieldPerformer from the manager and keeps it as
 * pendingOperation. It runs only when the form reports through onFieldCompletedOperation that the
 * current field finished with success. Form state survives recreation either as a parcelable in
 * the Bundle or, when the intent asks, in a file keyed by a random UUID. On leaving, the form and
 * the current index go back to the caller with RESULT_OK.
 */
package ru.tinkoff.core.smartfields;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import app.log.Logger;

import java.io.IOException;
import java.util.UUID;

import ru.tinkoff.core.smartfields.data.IntRange;
import ru.tinkoff.core.smartfields.expandedActivityTitleProvider.ExpandedActivityTitleRender;
import ru.tinkoff.core.smartfields.input.InputServiceCallback;
import ru.tinkoff.core.smartfields.input.InputServiceConnector;
import ru.tinkoff.core.smartfields.input.InputServiceManager;
import ru.tinkoff.core.smartfields.utils.ExpandHelper;
import ru.tinkoff.core.smartfields.view.AbsProgressView;

import me.gardavia.R;

/**
 * Implements the manager, form, input-service and ExpandedView callbacks, so each of those reports
 * to this one activity.
 */
public class ExpandedSmartFieldsActivity extends AppCompatActivity implements ExpandedFieldsManager.OnPageChangeListener,
        View.OnClickListener, Form.FormUpdateListener, InputServiceCallback, ExpandedView {

    public static final String TAG = "ExpandedSmartFieldsActivity";

    /**
     * Key for the Form in three places: the launching Intent, the saved Bundle when state isn't
     * kept in a file, and the result Intent.
     */
    public static final String EXTRA_FORM = "arg_extractor";
    /**
     * Boolean extra; when true the form state is written to a file named by
     * EXTRA_FORM_STATE_FILE_NAME instead of into the Bundle.
     */
    public static final String EXTRA_FORM_STATE_FILE = "arg_form_state_file";
    public static final String EXTRA_FORM_STATE_FILE_NAME = "arg_form_state_file_name";
    public static final String EXTRA_FORM_STATE_FILE_RECYCLE = "arg_form_state_file_recycle";
    /**
     * Read from the Intent as the start page, and also used as the Bundle key for the current
     * index, so a recreated activity reopens the page that was showing.
     */
    public static final String EXTRA_INITIAL_INDEX = "arg_initial_index";
    /**
     * An IntRange whose first value is the form index of page zero; saved under the same key on
     * recreation.
     */
    public static final String EXTRA_FIELDS_RANGE = "arg_fields_range";
    public static final String EXTRA_INDEX_FIELD = "arg_index_field";

    private static final String STATE_INPUT_MANAGER = "state_input_manager";
    /**
     * Bundle key for the UUID that names the saved state in the file store.
     */
    private static final String STATE_FORM_UUID = "state_form_uuid";

    private InputServiceManager inputServiceManager;
    private Form form;
    private ExpandedFieldsManager manager;
    private AbsProgressView progressView;
    private FrameLayout container;
    private Button buttonNext;
    private View buttonCancel, buttonDone, buttonPrevious;
    /**
     * Non-null while a button action waits for the current field to finish; while set, clicks and
     * close() are ignored.
     */
    private ExpandedFieldsManager.FurtherFieldPerformer pendingOperation;
    /**
     * Entry transition from the field that opened this screen; it is cancelled as soon as any
     * activity is started for a result.
     */
    private ExpandHelper.SmartAnimation smartAnimation;
    private FormInstanceStateFileManager instanceStateFileManager;
    private ExpandedActivityTitleRender titleRender;
    /**
     * Cleared by close() so no button works once the screen is finishing.
     */
    private boolean interactionEnabled = true;

    private ExpandHelper.SmartAnimation completeTransitionAnimation(final SmartField trigger) {
        final View shared = findViewById(R.id.core_expanded_container);
        return ExpandHelper.takeAnimation(this, trigger, shared);
    }

    /**
     * The manager gets close() as its closing action, so when it finishes it also goes through the
     * pendingOperation guard and populateResults.
     */
    private ExpandedFieldsManager createExpandedFieldsManager(final int index) {
        return new ExpandedFieldsManager(this, this, form, index, new Runnable() {
            @Override
            public void run() {
                ExpandedSmartFieldsActivity.this.close();
            }
        });
    }

    private void findViews() {
        container = (FrameLayout) findViewById(R.id.container);
        progressView = (AbsProgressView) findViewById(R.id.progress);
        buttonDone = findViewById(R.id.btn_done);
        buttonDone.setOnClickListener(this);
        buttonCancel = findViewById(R.id.btn_cancel);
        buttonCancel.setOnClickListener(this);
        buttonNext = (Button) findViewById(R.id.btn_next);
        buttonNext.setOnClickListener(this);
        buttonPrevious = findViewById(R.id.btn_previous);
        buttonPrevious.setOnClickListener(this);
    }

    /**
     * Fails at once without a form. onPrepareForm runs before the InputServiceManager is built, so
     * the manager is made for a form that is already expanded and listening.
     */
    private void initDefault() {
        if (form == null) {
            throw new IllegalStateException("No Form specified. Pass it using " +
                    "ExpandedSmartFieldsActivity#EXTRA_FORM extra");
        }
        onPrepareForm();
        inputServiceManager = new InputServiceManager(form);
    }

    private void refreshProgressVisibility() {
        // INVISIBLE rather than GONE, so a single-page form keeps the button bar layout unchanged.
        final int showNavigation = manager.getPagesCount() > 1 ? View.VISIBLE : View.INVISIBLE;
        buttonPrevious.setVisibility(showNavigation);
        progressView.setVisibility(showNavigation);
    }

    private void refreshView(int index) {
        // Turns a form index into a page index. Example: range starting at 3, index 5, 3 pages
        // gives page 2, so isLast is true, the progress shows 3 of 3 and Previous is enabled.
        index -= manager.getFieldsRange().getFirstValue();
        final boolean isLast = index == manager.getPagesCount() - 1;
        refreshNextButton(isLast);
        progressView.setPosition(index + 1, manager.getPagesCount());
        buttonPrevious.setEnabled(index > 0);
        refreshProgressVisibility();
    }

    private boolean shouldFormInstanceStateBeSavedToFile() {
        return getIntent().getBooleanExtra(EXTRA_FORM_STATE_FILE, false);
    }

    public ExpandedFieldsManager.FurtherFieldPerformer actionFinish(boolean success) {
        return manager.actionFinish(success);
    }

    public void close() {
        // An action is still waiting for its field, so the close request is dropped.
        if (pendingOperation != null) return;
        setInteractionEnable(false);
        // The result is set before finish() so the caller receives the form in its current state.
        populateResults(new Intent());
        finish();
    }

    public FieldSupplements createSupplements() {
        return new FieldSupplements(this);
    }

    protected ExpandedFieldsManager getFieldsManager() {
        return manager;
    }

    protected Form getForm() {
        return form;
    }

    protected String getFormInstanceFilename() {
        return getIntent().getStringExtra(EXTRA_FORM_STATE_FILE_NAME);
    }

    @Override
    public ExpandedActivityTitleRender getTitleRender() {
        return titleRender;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both receivers get every result; each one reacts only to the request codes it knows.
        inputServiceManager.dispatchActivityResult(requestCode, resultCode, data);
        manager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // The manager sees the back press first, then the result is set before
        // super.onBackPressed() finishes the activity.
        manager.onBackPressed();
        populateResults(new Intent());
        super.onBackPressed();
    }

    @Override
    public void onBeforePageChanged(ExpandedFieldsManager manager, Form form, int newIndex) {
        refreshView(newIndex);
    }

    @Override
    public void onClick(View v) {
        // Only one action can be pending at a time; further taps are dropped until the form
        // reports completion or an error.
        if (pendingOperation != null) {
            return;
        }
        if (!interactionEnabled) {
            return;
        }
        if (v == buttonDone) {
            pendingOperation = actionFinish(true);
        } else if (v == buttonCancel) {
            // Cancel first stops the value delivery and then asks the manager for an unsuccessful
            // finish.
            manager.cancelValueDeliver();
            pendingOperation = actionFinish(false);
        } else if (v == buttonNext) {
            pendingOperation = scrollDownwards();
        } else if (v == buttonPrevious) {
            pendingOperation = scrollUpwards();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.core_activity_expanded_fields);
        findViews();

        // Defaults to page 0. getSerializableExtra returns null when no range was passed, and that
        // null is handed to the manager as it is.
        int startIndex = getIntent().getIntExtra(EXTRA_INITIAL_INDEX, 0);
        IntRange range = (IntRange) getIntent().getSerializableExtra(EXTRA_FIELDS_RANGE);
        instanceStateFileManager = new FormInstanceStateFileManager(this, getFormInstanceFilename());
        // Read even when restoring, because the file-based restore fills this instance in place
        // and initDefault falls back to it.
        form = (Form) getIntent().getParcelableExtra(EXTRA_FORM);
        if (savedInstanceState == null) {
            // brand new instance
            initDefault();
        } else {
            try {
                // Only the file path can throw IOException; in that case the activity starts over
                // with the form from the Intent, as a fresh launch would.
                restoreFormInstanceState(savedInstanceState);
                onPrepareForm();
                inputServiceManager = savedInstanceState.getParcelable(STATE_INPUT_MANAGER);
                // The parcelled manager is tied to the form instance this activity now holds.
                inputServiceManager.setForm(form);
                // Uses the index and range saved by onSaveInstanceState instead of the launch
                // values.
                startIndex = savedInstanceState.getInt(EXTRA_INITIAL_INDEX);
                range = (IntRange) savedInstanceState.getSerializable(EXTRA_FIELDS_RANGE);
            } catch (IOException e) {
                initDefault();
            }
        }

        titleRender = new ExpandedActivityTitleRender((ViewGroup) findViewById(R.id.title_container));
        // Needed on both paths, because a restored InputServiceManager carries no reference to
        // this activity.
        inputServiceManager.setServiceCallback(this);
        // Runs only after form, index and range are settled. The range and listener are set before
        // installOn and onCreate, so the first page is laid out with both in place.
        manager = createExpandedFieldsManager(startIndex);
        manager.setFieldsRange(range);
        manager.setOnItemChangeListener(this);
        manager.installOn(container);
        manager.onCreate();
        refreshProgressVisibility();

        // The entry animation only plays on a first launch, not after recreation.
        if (savedInstanceState == null && form != null) {
            final SmartField currentField = form.getExpandedFieldAt(manager.getCurrentFieldIndex());
            if (currentField != null) {
                smartAnimation = completeTransitionAnimation(currentField);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        manager.onDestroy();
    }

    @Override
    @SuppressLint("SwitchIntDef")
    public void onFieldCompletedOperation(Form form, SmartField<?> field, boolean result) {
        // Nothing was pending, or the field failed: any pending action is dropped and the user
        // must press again.
        if (pendingOperation == null || !result) {
            pendingOperation = null;
            return;
        }
        final ExpandedFieldsManager.FurtherFieldPerformer operation = pendingOperation;
        // Cleared before the action runs, so once it runs, clicks and close() are no longer
        // blocked.
        pendingOperation = null;
        manager.action(operation, false);
    }

    @Override
    public void onFieldError(Form form, SmartField<?> field, String errorMessage, Exception e) {
        // Drops the pending action so the buttons work again; the error is only logged here.
        pendingOperation = null;
        Logger.error(TAG, "Operation exception", e);
    }

    @Override
    public void onFieldShow(SmartField field) {
        // The title follows the field that is showing, before any input service starts for it.
        titleRender.updateTitle(field);
        // A field filled by an input service (a scan) starts it when shown, if the service was asked to start
        // (InputServiceInfo.isShouldStart: the scan button, a scan field); the manager checks that flag.
        String inputServiceId = field.getInfo().getInputServiceId();
        if (inputServiceId != null) {
            inputServiceManager.startInputService(inputServiceId, field);
        }
    }

    @Override
    public void onFieldsCountChanged(Form form, int newCount, boolean appended) {
        // The manager updates its page count first, so refreshView works out isLast and progress
        // from the new total.
        manager.onFieldsCountChanged(newCount, appended);
        refreshView(manager.getCurrentFieldIndex());
    }

    @Override
    protected void onPause() {
        super.onPause();
        manager.onPause();
    }

    /**
     * Protected hook, run on both the fresh and the restored path; subclasses can add their own
     * setup to the form here.
     */
    protected void onPrepareForm() {
        form.setExpanded(true);
        form.setExpandedInteractionEnabled(true);
        form.setUpdateListener(this);
        form.applySupplements(createSupplements());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        manager.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        manager.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Form state is saved first; the input manager, current index and range are stored beside
        // it in the same Bundle.
        saveFormInstanceState(outState);
        outState.putParcelable(STATE_INPUT_MANAGER, inputServiceManager);
        outState.putInt(EXTRA_INITIAL_INDEX, manager.getCurrentFieldIndex());
        outState.putSerializable(EXTRA_FIELDS_RANGE, manager.getFieldsRange());
    }

    @Override
    public void onServiceFinished(int requestCode, int resultCode,
                                  InputServiceConnector connector, Bundle data) {
        // The form gets the manager and the connector, so the result can be applied to the
        // matching field.
        form.onInputServiceFinished(manager, connector);
    }

    @Override
    protected void onStart() {
        super.onStart();
        manager.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        manager.onStop();
    }

    /**
     * Always RESULT_OK, whether the user closed, cancelled or pressed back; the caller learns the
     * outcome from the returned form.
     */
    protected void populateResults(Intent data) {
        data.putExtra(EXTRA_FORM, form);
        data.putExtra(EXTRA_INDEX_FIELD, manager.getCurrentFieldIndex());
        setResult(Activity.RESULT_OK, data);
    }

    protected void refreshNextButton(boolean isLast) {
        // On the last page Next reads as Done and loses its arrow; an id of 0 means no drawable.
        final int titleRes = isLast ? R.string.core_action_done : R.string.core_action_next;
        final int iconRes = isLast ? 0 : R.drawable.core_arrow_down;
        buttonNext.setCompoundDrawablesWithIntrinsicBounds(0, 0, iconRes, 0);
        buttonNext.setText(getString(titleRes));
    }

    @Override
    public void requestSmartFieldPermissions(final String[] permissions, final int requestCode) {
        ActivityCompat.requestPermissions(this, permissions, requestCode);
    }

    @Override
    public void onFieldValueChanged(Form form, SmartField<?> field) {

    }

    protected void restoreFormInstanceState(final Bundle savedInstanceState) throws IOException {
        // The file restore fills the form taken from the Intent. With the recycle extra, the
        // restore file may be discarded afterwards.
        if (shouldFormInstanceStateBeSavedToFile()) {
            final String uuid = savedInstanceState.getString(STATE_FORM_UUID);
            instanceStateFileManager.restoreFormInstanceState(form, uuid, shouldRestoreFileBeRecycled());
        } else {
            form = savedInstanceState.getParcelable(EXTRA_FORM);
        }
    }

    protected void saveFormInstanceState(final Bundle outState) {
        if (shouldFormInstanceStateBeSavedToFile()) {
            // Each save writes a new file under a fresh UUID; only the UUID goes into the Bundle.
            final String uuid = UUID.randomUUID().toString();
            outState.putString(STATE_FORM_UUID, uuid);
            instanceStateFileManager.saveFormInstanceStateToFile(form, uuid);
        } else {
            outState.putParcelable(EXTRA_FORM, form);
        }
    }

    public ExpandedFieldsManager.FurtherFieldPerformer scrollDownwards() {
        return manager.scrollDownwards();
    }

    public ExpandedFieldsManager.FurtherFieldPerformer scrollUpwards() {
        return manager.scrollUpwards();
    }

    @Override
    public void setInteractionEnable(final boolean enabled) {
        this.interactionEnabled = enabled;
        // The flag lives here and in the form; form may still be null when this is called.
        if (form != null) {
            form.setExpandedInteractionEnabled(enabled);
        }
    }

    protected boolean shouldRestoreFileBeRecycled() {
        return getIntent().getBooleanExtra(EXTRA_FORM_STATE_FILE_RECYCLE, false);
    }

    @Override
    public boolean shouldShowManualPermissionSettingDialog(final String permission) {
        // True when the system gives no rationale for this permission; ExpandedView callers use it
        // to offer the manual settings dialog instead.
        return !ActivityCompat.shouldShowRequestPermissionRationale(this, permission);
    }

    @Override
    public void showManualPermissionSettingDialog(final String title, final String message) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(R.string.core_settings, (dialog, which) -> {
            final Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            // Points the intent at this app's own details screen.
            final Uri uri = Uri.parse("package:" + getPackageName());
            intent.setData(uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // resolveActivity returns null when no activity can handle the intent on this device.
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            } else {
                // app details screen is unavailable, fall back to general settings
                final Intent settingsIntent = new Intent(Settings.ACTION_SETTINGS);
                settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(settingsIntent);
            }
        });
        builder.setNegativeButton(R.string.core_action_cancel, (dialog, which) -> dialog.dismiss());
        builder.show();
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        // Any activity started for a result, including ones started by fields, stops the entry
        // animation for good.
        if (smartAnimation != null) {
            smartAnimation.cancel();
            smartAnimation = null;
        }
    }

    @Override
    public void startSmartFieldActivityForResult(final Intent intent, final int requestCode) {
        startActivityForResult(intent, requestCode);
    }
}
