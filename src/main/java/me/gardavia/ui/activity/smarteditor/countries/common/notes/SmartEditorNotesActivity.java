/*
 * Runs the editor screen for a note by overriding the SmartEditorBaseActivity hooks. It names the
 * smartfields/notes.json config, looks up four fields by their config keys, copies a Notes object
 * into them and builds a new Notes back from them. On screen a color is the int from
 * NoteColor.getColor(); in the stored Notes it is the int from getCode(). When the form is
 * invalid, validate shows the first failing field's message in a long toast.
 */
package me.gardavia.ui.activity.smarteditor.countries.common.notes;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import me.gardavia.R;
import me.gardavia.legacy.main.data.Document;
import me.gardavia.legacy.main.data.international.Notes;
import me.gardavia.ui.activity.smarteditor.baselogic.ValidationResult;
import me.gardavia.ui.activity.smarteditor.baselogic.activity.SmartEditorBaseActivity;
import me.gardavia.ui.activity.smarteditor.baselogic.fields.ScansField;
import me.gardavia.ui.activity.smarteditor.baselogic.fields.color.ColorField;

import ru.tinkoff.core.smartfields.n;

public class SmartEditorNotesActivity extends SmartEditorBaseActivity {

    private n<String> nameField;
    private n<String> notesField;
    private ScansField scansField;
    //цвет заметки
    private ColorField colorField;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.notes_name_default_value);
    }

    @Override
    protected final String getConfigPath() {
        return "smartfields/notes.json";
    }

    @Override
    protected final void bindFields() {
        nameField = (n<String>) fields.a("document_name");
        notesField = (n<String>) fields.a("notes");
        // The ScansField and ColorField casts are checked at run time, so the config must declare
        // these keys with these field classes or a ClassCastException is thrown here.
        scansField = (ScansField) fields.a("document_scans");
        this.colorField = (ColorField) fields.a("color");

        ColorField field = this.colorField;
        Notes.NoteColor[] values = Notes.NoteColor.values();
        // Palette index i holds the color of NoteColor constant i, so the swatches follow the
        // enum's declaration order.
        int[] palette = new int[values.length];
        for (int i = 0; i < values.length; i++) {
            palette[i] = values[i].getColor();
        }
        field.colors = palette;

        nameField.c(getString(R.string.notes_name_default_value));
    }

    @Override
    protected final Document createDocument() {
        Notes notes = new Notes();
        notes.name = getString(R.string.notes_name_default_value);
        return notes;
    }

    @Override
    protected final void updateScansCount(Document document) {
        scansField.c(document.scans.size());
    }

    @Override
    protected final void fillFields(Document document) {
        // The colorCode goes back to a palette int through getColorOrDefault, the reverse of the
        // code lookup in collectDocument.
        Notes note = (Notes) document;
        nameField.c(note.name);
        notesField.c(note.notes);
        colorField.c(Notes.NoteColor.getColorOrDefault(note.colorCode).getColor());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When fields is still null, only the base class handles the result and fields.a() is
        // skipped.
        if (fields != null) {
            fields.a();
        }
    }

    @Override
    protected final boolean validate(ValidationResult validationResult) {
        if (!validationResult.isValid()) {
            String message = null;
            // Only the first field whose D() is false supplies the toast text through V().c();
            // later failing fields are not reported.
            for (n<?> field : validationResult.form.f()) {
                if (!field.D()) {
                    message = field.V().c();
                    break;
                }
            }

            if (message != null) {
                Toast.makeText(this, message, Toast.LENGTH_LONG).show();
            }

            // The form is rejected even when no field yields a message and no toast appears.
            return false;
        } else {
            return true;
        }
    }

    @Override
    protected final Document collectDocument(Document document) {
        // A fresh Notes that carries only the passed document's uid is filled from the fields, so
        // the passed document itself is never written.
        Notes note = new Notes(document.getUid());
        note.name = nameField.g();
        note.notes = notesField.g();
        int colorCode;
        // A null selection stores YELLOW's code. Otherwise the palette is searched for the exact
        // int: picking the swatch built from NoteColor X's getColor() stores X's getCode().
        if (colorField.selectedColor != null) {
            int selected = colorField.selectedColor;
            // a color missing from the palette gets code 0
            colorCode = 0;
            for (Notes.NoteColor color : Notes.NoteColor.values()) {
                if (color.getColor() == selected) {
                    colorCode = color.getCode();
                    break;
                }
            }
        } else {
            colorCode = Notes.NoteColor.YELLOW.getCode();
        }
        note.colorCode = colorCode;
        return note;
    }
}
