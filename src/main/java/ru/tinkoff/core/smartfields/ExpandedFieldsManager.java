package ru.tinkoff.core.smartfields;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import ru.tinkoff.core.smartfields.data.AscIntRange;
import ru.tinkoff.core.smartfields.data.IntRange;

/**
 * Pages through the expanded fields of a form, one full view at a time, inside a container of the
 * expanded screen. It is the {@link SmartFieldManager} of the field it shows: fields move on, start
 * activities and ask for permissions through it.
 * <p>
 * Moving returns a {@link FurtherFieldPerformer}: the step still to run once the current field has
 * finished an operation of its own (null when the step already ran or cannot run).
 */
public class ExpandedFieldsManager implements SmartFieldManager {

    public interface OnPageChangeListener {
        void onBeforePageChanged(ExpandedFieldsManager manager, Form form, int newIndex);
    }

    /**
     * A step that is waiting to run.
     */
    public interface FurtherFieldPerformer {
        void perform(ExpandedFieldsManager manager, boolean validate);
    }

    private final Activity activity;
    private final ExpandedView expandedView;
    private final Form form;
    private final Runnable closer;
    private int currentIndex;
    private IntRange fieldsRange;
    private OnPageChangeListener pageChangeListener;
    private ViewGroup container;
    private SmartField<?> shownField;
    private boolean deliverValue = true;

    public ExpandedFieldsManager(Activity activity, ExpandedView expandedView, Form form, int index, Runnable closer) {
        this.activity = activity;
        this.expandedView = expandedView;
        this.form = form;
        this.currentIndex = index;
        this.closer = closer;
        form.setContext(activity);
    }

    /* --------------------------- */
    /* ------------------ Pages -- */
    /* --------------------------- */

    public IntRange getFieldsRange() {
        return fieldsRange != null ? fieldsRange : form.getExpandedFieldsRange();
    }

    /**
     * Null pages through all expanded fields of the form (or of its focused inner form).
     */
    public void setFieldsRange(IntRange fieldsRange) {
        this.fieldsRange = fieldsRange;
    }

    public int getPagesCount() {
        return getFieldsRange().getLength();
    }

    public int getCurrentFieldIndex() {
        return currentIndex;
    }

    public void setOnItemChangeListener(OnPageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    public void installOn(ViewGroup container) {
        this.container = container;
    }

    public void onCreate() {
        final IntRange range = getFieldsRange();
        if (!range.contains(currentIndex) && range.getLength() > 0) {
            currentIndex = range.getFirstValue();
        }
        showField(currentIndex);
    }

    private void showField(int index) {
        final SmartField<?> field = form.getExpandedFieldAt(index);
        if (field == null || container == null) return;
        if (pageChangeListener != null) {
            pageChangeListener.onBeforePageChanged(this, form, index);
        }
        releaseShownField();
        currentIndex = index;
        shownField = field;
        field.setManager(this);
        final View fullView = field.createFullView(activity, container);
        container.addView(fullView);
        expandedView.onFieldShow(field);
    }

    private void releaseShownField() {
        if (shownField != null) {
            shownField.onHideExpanded();
            shownField.releaseView();
            shownField.setManager(null);
            shownField = null;
        }
        if (container != null) {
            container.removeAllViews();
        }
    }

    public SmartField<?> getCurrentField() {
        return form.getExpandedFieldAt(currentIndex);
    }

    /**
     * Runs a waiting step.
     */
    public void action(FurtherFieldPerformer performer, boolean validate) {
        if (performer != null) {
            performer.perform(this, validate);
        }
    }

    /**
     * The current field must be valid before the screen leaves it forwards; an invalid one shows
     * its error.
     */
    private boolean validateCurrent() {
        final SmartField<?> field = getCurrentField();
        return field == null || field.validate();
    }

    /**
     * Runs the step now, or hands it back when the current field still runs an operation of its own
     * (SmartField.performOperation): the screen runs it once the field reports the operation complete.
     */
    private FurtherFieldPerformer afterOperation(FurtherFieldPerformer step) {
        final SmartField<?> field = getCurrentField();
        if (field != null && field.performOperation()) return step;
        step.perform(this, true);
        return null;
    }

    public FurtherFieldPerformer scrollDownwards() {
        return afterOperation((manager, validate) -> manager.actionDownwards(validate));
    }

    public FurtherFieldPerformer scrollUpwards() {
        return afterOperation((manager, validate) -> manager.actionUpwards());
    }

    /**
     * Moves to the next page, or finishes after the last one.
     */
    public void actionDownwards(boolean validate) {
        if (validate && !validateCurrent()) return;
        final IntRange range = getFieldsRange();
        if (currentIndex + 1 < range.getLastValue() && form.getExpandedFieldAt(currentIndex + 1) != null) {
            showField(currentIndex + 1);
        } else {
            finish(true);
        }
    }

    public void actionUpwards() {
        if (currentIndex - 1 >= getFieldsRange().getFirstValue()) {
            showField(currentIndex - 1);
        }
    }

    /**
     * Shows the given field when it is within the pages.
     */
    public void actionScrollSpecific(SmartField<?> field, boolean validate) {
        if (validate && !validateCurrent()) return;
        final int index = form.expandedIndexOf(field);
        if (index >= 0 && getFieldsRange().contains(index)) {
            showField(index);
        }
    }

    /**
     * Closes the screen; with success the current field must be valid first.
     */
    public FurtherFieldPerformer actionFinish(boolean success) {
        return afterOperation((manager, validate) -> manager.finish(success));
    }

    private void finish(boolean success) {
        if (success && !validateCurrent()) return;
        releaseShownField();
        closer.run();
    }

    /**
     * The value being typed is not to be handed back (the user cancels).
     */
    public void cancelValueDeliver() {
        deliverValue = false;
    }

    public boolean isDeliverValue() {
        return deliverValue;
    }

    /**
     * The form's count of expanded fields changed (a field was shown or hidden): the page range
     * follows it when it covered the whole form.
     */
    public void onFieldsCountChanged(int newCount, boolean appended) {
        if (fieldsRange != null && fieldsRange.getFirstValue() == 0) {
            fieldsRange = new AscIntRange(0, newCount);
        }
        if (currentIndex >= getFieldsRange().getLastValue() && getPagesCount() > 0) {
            showField(getFieldsRange().getLastValue() - 1);
        }
    }

    /* --------------------------- */
    /* ----------- Lifecycle -- */
    /* --------------------------- */

    public void onStart() {
        if (shownField != null) shownField.onStart();
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
        if (shownField != null) shownField.onStop();
    }

    public void onDestroy() {
        releaseShownField();
    }

    public void onBackPressed() {
        releaseShownField();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (shownField != null) shownField.onActivityResult(requestCode, resultCode, data);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (shownField != null) shownField.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /* --------------------------- */
    /* ------ SmartFieldManager -- */
    /* --------------------------- */

    @Override
    public boolean isPermissionGranted(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void requestPermissions(String[] permissions, int requestCode) {
        expandedView.requestSmartFieldPermissions(permissions, requestCode);
    }

    @Override
    public boolean shouldShowManualPermissionSettingDialog(String permission) {
        return expandedView.shouldShowManualPermissionSettingDialog(permission);
    }

    @Override
    public void showManualPermissionSettingDialog(String title, String message) {
        expandedView.showManualPermissionSettingDialog(title, message);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        expandedView.startSmartFieldActivityForResult(intent, requestCode);
    }
}
