package ru.tinkoff.core.smartfields.api.fields.photo;

/**
 * Supplies the screen that takes photos for photo fields. ApiFieldSupplements offers none, and no
 * field asks for one yet, so it declares nothing.
 */
public interface PhotoActivityProvider {
}
