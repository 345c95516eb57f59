/*
 * Builds a PreqFormGroup from a JSON description through VkPreqFormInflater and
 * VkSmartFieldFactory. It then checks the field classes, rows and expanded order the description
 * yields, and how FormMapSerializer puts values into one of the form's groups and reads them back.
 * setUp gives each test a fresh form, so values set in one test never reach another; formOf also
 * serves the test with its own description.
 */
package me.gardavia.smartfields;

import android.content.Context;

import androidx.collection.ArrayMap;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import me.gardavia.R;
import me.gardavia.smartfields.view.VkDateSmartField;
import me.gardavia.smartfields.view.VkPreqStringSmartField;
import ru.tinkoff.core.smartfields.FieldSupplements;
import ru.tinkoff.core.smartfields.FormGroup;
import ru.tinkoff.core.smartfields.SmartField;
import ru.tinkoff.core.smartfields.api.preq.PreqFormGroup;
import ru.tinkoff.core.smartfields.api.preq.PreqFormInflater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * A document form as the edit screen builds it: the form description (fields, then steps of
 * blocks of rows) through the app's inflater, and the field values in and out of it as the
 * document is saved and opened again.
 */
@RunWith(RobolectricTestRunner.class)
public class FormDescriptionTest {

    /**
     * Four fields in one step with one block of three rows. The second row's container carries its
     * own identifier, name, so that key finds a field holding first_name and middle_name. Only
     * last_name is required.
     */
    private static final String DESCRIPTION = "{"
            + "\"smartfields\": ["
            + "  {\"identifier\": \"last_name\", \"type\": \"text\", \"title\": \"Last name\", \"required\": true},"
            + "  {\"identifier\": \"first_name\", \"type\": \"text\", \"title\": \"First name\"},"
            + "  {\"identifier\": \"middle_name\", \"type\": \"text\", \"title\": \"Middle name\"},"
            + "  {\"identifier\": \"birth_date\", \"type\": \"date\", \"title\": \"Date of birth\"}"
            + "],"
            + "\"steps\": [{\"blocks\": [{\"title\": \"Holder\", \"rows\": ["
            + "  {\"containers\": [{\"smartfields\": [\"last_name\"]}]},"
            + "  {\"containers\": [{\"identifier\": \"name\", \"title\": \"Name\", \"smartfields\": [\"first_name\", \"middle_name\"]}]},"
            + "  {\"containers\": [{\"smartfields\": [\"birth_date\"]}]}"
            + "]}]}]"
            + "}";

    private PreqFormGroup form;

    @Before
    public void setUp() throws Exception {
        form = formOf(DESCRIPTION);
    }

    private static PreqFormGroup formOf(String description) throws Exception {
        final Context context = RuntimeEnvironment.getApplication();
        // The theme is set on the context that the inflater and the fields are built with, before
        // any of them exists.
        context.setTheme(R.style.FormTheme);
        final PreqFormInflater inflater = new VkPreqFormInflater.VkPreqFormInflaterBuilder()
                .setSupplements(new FieldSupplements(context))
                .setFieldFactory(new VkSmartFieldFactory())
                .build();
        // The click listener does nothing and the map of layout tokens starts empty, because these
        // tests only read fields and values.
        return inflater.createForm(context, new JSONObject(description), (position, field) -> { },
                new ArrayMap<String, PreqFormInflater.LayoutToken>());
    }

    @Test
    public void descriptionBuildsTheAppFieldsInTheirRows() {
        assertTrue(form.findFieldByKey("last_name") instanceof VkPreqStringSmartField);
        assertTrue(form.findFieldByKey("birth_date") instanceof VkDateSmartField);
        // Two fields in one container make one row; the expanded editor pages through both.
        final SmartField<?> name = form.findFieldByKey("name");
        assertEquals(2, name.getInnerFields().size());
        // The expanded order counts fields, not rows: last_name, first_name, middle_name and
        // birth_date give 4, and index 2 is middle_name.
        assertEquals(4, form.getExpandedFieldsCount());
        assertEquals(form.findFieldByKey("middle_name"), form.getExpandedFieldAt(2));
        assertEquals("Last name", form.findFieldByKey("last_name").getExpandedTitle().toString());
        // Set by required true in the description; this flag is what keeps the empty form invalid
        // in the next test.
        assertTrue(form.findFieldByKey("last_name").getInfo().isRequiredField());
    }

    @Test
    public void valuesGoInAndComeBackOutByKey() {
        final FormGroup fields = (FormGroup) form.getVisibleInnerForms().get(0);
        // The form is invalid before any value is set, because last_name is required and empty.
        assertFalse(form.isFormValid());

        final Map<String, Object> saved = new HashMap<>();
        saved.put("last_name", "Ivanov");
        saved.put("first_name", "Ivan");
        saved.put("middle_name", "Ivanovich");
        // The map holds three of the four keys; birth_date, left out, still writes back as null
        // below.
        assertTrue(new FormMapSerializer(fields).updateFormWith(saved));

        assertTrue(form.isFormValid());
        // The name field's value joins its inner fields' values with one space.
        assertEquals("Ivan Ivanovich", form.findFieldByKey("name").getStringValue());
        final Map<String, Object> written = new FormMapSerializer(fields).write();
        assertEquals("Ivanov", written.get("last_name"));
        assertEquals("Ivanovich", written.get("middle_name"));
        assertEquals(null, written.get("birth_date"));
    }

    @Test
    public void yearTypedInADateFieldOfYearsOnlyIsThatYear() throws Exception {
        final PreqFormGroup years = formOf("{\"smartfields\": ["
                + "  {\"identifier\": \"since\", \"type\": \"date\", \"title\": \"Driving since\", \"mask\": \"yyyy\"}"
                + "], \"steps\": [{\"blocks\": [{\"rows\": [{\"containers\": [{\"smartfields\": [\"since\"]}]}]}]}]}");
        // The yyyy mask lets a bare year be typed, and the string value is that same year.
        years.findFieldByKey("since").updateValueFromString("2015");
        assertEquals("2015", years.findFieldByKey("since").getStringValue());
    }
}
