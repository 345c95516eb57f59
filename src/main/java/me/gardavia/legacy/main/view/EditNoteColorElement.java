/*
 * Fills the colour picker with the NoteColor constants in declaration order, so a list index
 * equals an enum ordinal. The methods convert between a colour value, that index and the
 * NoteColor.
 */
package me.gardavia.legacy.main.view;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

import me.gardavia.R;
import me.gardavia.legacy.main.data.international.Notes.NoteColor;

public class EditNoteColorElement extends EditColorElement {

    public EditNoteColorElement(Context context, AttributeSet attrs) {
        super(context, attrs);
        Resources resources = getResources();

        setPickerTitle(resources.getString(R.string.select_note_color));

        NoteColor[] values = NoteColor.values();
        List<ColorItem> items = new ArrayList<>(values.length);
        for (NoteColor color : values) {
            items.add(new ColorItem(resources.getString(color.getName()), color.getColor()));
        }
        setItems(items);
    }

    public void setColor(int color) {
        // getColorOrDefault resolves the value to a constant, and its ordinal is the matching list
        // index.
        setSelectedIndex(NoteColor.getColorOrDefault(color).ordinal());
    }

    public NoteColor getColor() {
        final int index = getSelectedIndex();
        NoteColor[] values = NoteColor.values();
        if (0 <= index && index < values.length) {
            return values[index];
        }
        // Null when nothing valid is selected, e.g. index -1.
        return null;
    }
}
