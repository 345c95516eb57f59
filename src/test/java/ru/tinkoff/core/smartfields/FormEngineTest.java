/*
 * Inflates a required last_name and an optional note into a LinearLayout panel with
 * SimpleFormInflater, recording the position and field that each click reports. One test sends the
 * clicked field through a marshalled intent to ExpandedSmartFieldsActivity, types a value and
 * merges the result's form back. The other tests check validation, collected parameters, and a
 * writeToString and updateFormWith round trip into a second, identically built form.
 */
package ru.tinkoff.core.smartfields;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import me.gardavia.R;
import ru.tinkoff.core.smartfields.fields.StringSmartField;
import ru.tinkoff.core.smartfields.utils.ExpandHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The form engine as a screen uses it: fields shown in a panel, a click opens the expanded editor,
 * the edited form comes back in the result and is merged into the one on screen.
 */
@RunWith(RobolectricTestRunner.class)
public class FormEngineTest {

    private Context context;
    private LinearLayout panel;
    private Form form;
    /**
     * Set only by the click listener in setUp; -1 means no click has been seen yet.
     */
    private int clickedPosition = -1;
    private SmartField<?> clickedField;

    /**
     * Each call gives the same key, title and required flag, so the round-trip test can build an
     * identical but separate form.
     */
    private static StringSmartField field(String key, String title, boolean required) {
        final StringSmartField field = new StringSmartField();
        field.setParameterKey(key);
        field.setTitle(title);
        field.getInfo().setRequiredField(required);
        return field;
    }

    /**
     * Intents between activities travel marshalled; Robolectric hands extras over as they are, so
     * the test marshals them as the system would.
     */
    public static Intent marshalled(Intent intent) {
        final Parcel parcel = Parcel.obtain();
        try {
            intent.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            final Intent copy = Intent.CREATOR.createFromParcel(parcel);
            // Set so that the Form parcelable in the extras resolves through the test's class
            // loader when it is read.
            copy.setExtrasClassLoader(FormEngineTest.class.getClassLoader());
            return copy;
        } finally {
            // The parcel is recycled in finally even when reading throws.
            parcel.recycle();
        }
    }

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        context.setTheme(R.style.FormTheme);
        panel = new LinearLayout(context);
        final SimpleFormInflater inflater = new SimpleFormInflater(new FieldSupplements(context));
        // The panel gets one child per field in list order: child 0 is last_name and child 1 is
        // note.
        form = inflater.createForm(context,
                Arrays.<SmartField>asList(field("last_name", "Last name", true), field("note", "Note", false)),
                (position, smartField) -> {
                    clickedPosition = position;
                    clickedField = smartField;
                },
                panel);
    }

    @Test
    public void expandedEditorEditsTheFieldAndTheFormTakesTheResult() {
        panel.getChildAt(1).performClick();
        assertEquals(1, clickedPosition);
        assertSame(form.findFieldByKey("note"), clickedField);

        panel.getChildAt(0).performClick();
        assertEquals(0, clickedPosition);
        // Adds the clicked field and its position 0 to the intent, which then crosses a Parcel.
        final Intent intent = marshalled(ExpandHelper.upgradeIntentToExpand(
                new Intent(context, ExpandedSmartFieldsActivity.class), clickedField, clickedPosition));

        final ActivityController<ExpandedSmartFieldsActivity> controller =
                Robolectric.buildActivity(ExpandedSmartFieldsActivity.class, intent);
        // The theme goes on before setup() creates the activity's views.
        controller.get().setTheme(R.style.FormTheme);
        final ExpandedSmartFieldsActivity activity = controller.setup().get();

        final View page = activity.findViewById(R.id.container);
        assertEquals("Last name", ((TextView) page.findViewById(R.id.title)).getText().toString());
        ((EditText) page.findViewById(R.id.value)).setText("Ivanov");
        activity.findViewById(R.id.btn_done).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The result is marshalled again, so the Form read here is rebuilt from the parcel rather
        // than being the object the activity held.
        final Form edited = marshalled(shadowOf(activity).getResultIntent())
                .getParcelableExtra(ExpandedSmartFieldsActivity.EXTRA_FORM);
        // Merges the edited values into this form and its panel views; note was never edited and
        // stays null.
        form.updateFormWith(edited);

        assertEquals("Ivanov", form.findFieldByKey("last_name").getValue());
        assertEquals("Ivanov", ((TextView) panel.getChildAt(0).findViewById(R.id.value)).getText().toString());
        assertNull(form.findFieldByKey("note").getValue());
    }

    @Test
    public void requiredEmptyFieldKeepsTheFormInvalidUntilFilled() {
        assertFalse(form.isFormValid());
        // Gives each field its validation result before the results are read: last_name, required
        // and empty, fails, and note passes.
        form.validateAndUpdateView();
        assertFalse(form.findFieldByKey("last_name").getValidationResult().isFieldValid());
        assertTrue(form.findFieldByKey("note").getValidationResult().isFieldValid());

        ((StringSmartField) form.findFieldByKey("last_name")).updateValue("Petrov");
        assertTrue(form.isFormValid());
        assertEquals("Petrov", form.collectParameters(null).get("last_name"));
        // A field without a value leaves no key, and note was never set.
        assertFalse(form.collectParameters(null).containsKey("note"));
    }

    @Test
    public void formTextRoundTripKeepsValuesAndState() {
        ((StringSmartField) form.findFieldByKey("last_name")).updateValue("Sidorov");
        // Visibility goes into the saved text along with the values.
        form.findFieldByKey("note").setVisible(false);
        final String saved = form.writeToString();
        assertNotNull(saved);

        final Form restored = new SimpleFormInflater(new FieldSupplements(context)).createForm(context,
                Arrays.<SmartField>asList(field("last_name", "Last name", true), field("note", "Note", false)),
                null, new LinearLayout(context));
        // The String overload of updateFormWith gives true for text that writeToString produced.
        assertTrue(restored.updateFormWith(saved));
        assertEquals("Sidorov", restored.findFieldByKey("last_name").getValue());
        assertFalse(restored.findFieldByKey("note").isVisible());
        // The count is 1, not 2, because the hidden note is left out of the expanded fields.
        assertEquals(1, restored.getExpandedFieldsCount());
    }
}
