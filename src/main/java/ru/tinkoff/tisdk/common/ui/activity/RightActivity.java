/*
 * Field editor screen on top of the garvavio activity, opened by FormActivity for one field. It
 * shows field errors as dialogs, or closes and returns the error when the error asks for that. It
 * ends the screen when a scan service finishes, unless the scan has more fields to show. Each
 * result intent also carries the parameter key of the field being edited.
 */
package ru.tinkoff.tisdk.common.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;

import app.garvavio.GarvaVioFieldSupplements;
import app.garvavio.GarvaVioActivity;

import ru.tinkoff.core.smartfields.ExpandedSmartFieldsActivity;
import ru.tinkoff.core.smartfields.Form;
import ru.tinkoff.core.smartfields.SmartField;
import ru.tinkoff.core.smartfields.input.InputServiceConnector;
import me.gardavia.R;
import ru.tinkoff.tisdk.common.InsuranceFieldSupplements;
import ru.tinkoff.tisdk.common.ServiceLocator;
import ru.tinkoff.tisdk.scan.ScanResult;

public class RightActivity extends GarvaVioActivity {

    public static final String EXTRA_FILTER_ADDRESS_SUGGEST = "EXTRA_FILTER_ADDRESS_SUGGEST";

    public static final String EXTRA_LAST_FIELD_INDEX = "EXTRA_LAST_FIELD_INDEX";

    /**
     * An exception that implements this chooses whether the editor closes and supplies the
     * dialog's title, message and button label.
     */
    public interface ISmartFieldsEditException {

        boolean closeEdit();

        String getMessage();

        String getTitle();

        String getButtonLabel();

    }

    /**
     * Result key under which a closing error is returned; the exception goes in as a Serializable
     * extra.
     */
    public static final String EXTRA_EXCEPTION = ExpandedSmartFieldsActivity.TAG + "exception";

    private boolean isFilterAddressSuggest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, so the flag is already set for anything the superclass does
        // during creation, such as calling createSupplements, which reads it.
        isFilterAddressSuggest = getIntent().getBooleanExtra(EXTRA_FILTER_ADDRESS_SUGGEST, false);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onFieldValueChanged(Form form, SmartField<?> field) {

    }

    @Override
    public void onFieldError(Form form, SmartField<?> field, String error, Exception exception) {
        super.onFieldError(form, field, error, exception);
        if (exception instanceof ISmartFieldsEditException) {
            ISmartFieldsEditException editException = ((ISmartFieldsEditException) exception);
            // A closing error ends the editor and returns the exception together with the usual
            // results.
            if (editException.closeEdit()) {
                Intent intent = new Intent();
                intent.putExtra(EXTRA_EXCEPTION, exception);
                populateResults(intent);
                finish();
            } else {
                String title = editException.getTitle();

                String message = editException.getMessage();
                String buttonText = editException.getButtonLabel();

                // A missing message or button label falls back to the generic error text and the
                // platform OK label; the title is used as given.
                showDialog(title,
                        message != null ? message : getString(R.string.tisdk_error_message),
                        buttonText != null ? buttonText : getString(android.R.string.ok));
            }
        } else {
            // Other errors always show the generic title and message.
            showDialog(getString(R.string.tisdk_error_dialog_title),
                    getString(R.string.tisdk_error_message),
                    getString(android.R.string.ok));
        }
    }

    @Override
    public void onServiceFinished(int requestCode, int resultCode, InputServiceConnector connector, Bundle data) {
        super.onServiceFinished(requestCode, resultCode, connector, data);
        ScanResult scanResult = ServiceLocator.Companion.instance().getScanFactory().scanResult();
        // If no scan is running for this connector, the service result ends the editor at once
        // with the current results.
        if (scanResult == null || !scanResult.isScanning(connector)) {
            populateResults(new Intent());
            finish();
        } else {
            SmartField field = scanResult.getNextShowField(connector);
            // A successful scan with a next field scrolls to it. A custom-action result keeps the
            // editor open, and any other result closes it.
            if (resultCode == scanResult.resultCodeOK() && field != null) {
                getFieldsManager().actionScrollSpecific(field, false);
            } else if (resultCode != scanResult.resultCodeCustomAction()) {
                populateResults(new Intent());
                finish();
            }
        }
    }

    private void showDialog(String title, String message, String positiveButton) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(positiveButton, (dialog, which) -> dialog.dismiss());
        AlertDialog alertDialog = builder.show();
        // The superclass error handling runs only after the user closes the dialog, with the form
        // and null arguments.
        alertDialog.setOnDismissListener(v -> {
            RightActivity.super.onFieldError(getForm(), null, null, null);
        });
    }

    @Override
    protected void populateResults(Intent intent) {
        super.populateResults(intent);

        // Stores the parameter key of the current expanded field, not its position, and only when
        // a field exists at that index.
        int index = getFieldsManager().getCurrentFieldIndex();
        SmartField field = getForm().getExpandedFieldAt(index);
        if (field != null) {
            intent.putExtra(EXTRA_LAST_FIELD_INDEX, field.getParameterKey());
        }

    }

    @Override
    public GarvaVioFieldSupplements createSupplements() {
        InsuranceFieldSupplements supplements = new InsuranceFieldSupplements(this);
        // Address suggestion filtering is turned on only when FormActivity asked for it through
        // the launch extra.
        if (isFilterAddressSuggest) {
            supplements.setFilterAddressSuggestions();
        }
        return supplements;
    }
}
