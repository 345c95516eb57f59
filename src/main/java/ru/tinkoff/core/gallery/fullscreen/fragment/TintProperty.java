/*
 * Lets property animators change a drawable's tint. set tints the mutated drawable, so state
 * shared with other drawables stays untouched. get returns null, so animations need explicit start
 * and end values.
 */
package ru.tinkoff.core.gallery.fullscreen.fragment;

import android.graphics.drawable.Drawable;
import android.util.Property;

import androidx.core.graphics.drawable.DrawableCompat;

class TintProperty extends Property<Drawable, Integer> {

    final GalleryFragment fragment;

    TintProperty(GalleryFragment fragment, Class type, String name) {
        super(type, name);
        this.fragment = fragment;
    }

    @Override
    public void set(Drawable object, Integer value) {
        DrawableCompat.setTint(object.mutate(), value.intValue());
    }

    @Override
    public Integer get(Drawable object) {
        return null;
    }
}
