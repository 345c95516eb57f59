/*
 * Holds the fields of the document registered under type code 101, and exposes the holder's photo
 * through PhotoContainer by storing it on person. Equality and hashing cover every field plus
 * base-class state.
 */
package me.gardavia.legacy.main.data;

import me.gardavia.legacy.main.data.internal.Category;
import me.gardavia.legacy.main.data.internal.DocumentDates;
import me.gardavia.legacy.main.data.internal.Person;

public class RuDrivingLicense extends Document implements PhotoContainer {

    public Category category = new Category();
    public DocumentDates dates = new DocumentDates();
    public Person person = new Person();
    public String number;
    public String serial;
    public String notes;
    public String deliveredBy;

    public RuDrivingLicense() {
        // 101 matches the code Documents registers for this class, and Serializer uses that code
        // to choose the class to write.
        super(101);
    }

    public RuDrivingLicense(final String uuid) {
        super(uuid, 101);
    }

    @Override
    public StorableObject getPhoto() {
        // Reads through person without creating it, so a null person yields a null photo rather
        // than an exception.
        return person == null ? null : person.photo;
    }

    @Override
    public void setPhoto(final StorableObject image) {
        // Creates an empty Person when none exists, so setting a photo still succeeds after person
        // was nulled. The new Person's other fields then stay at their defaults.
        if (person == null) {
            person = new Person();
        }
        person.photo = image;

    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) { return true; }
        if (!super.equals(o)) { return false; }
        if (getClass() != o.getClass()) { return false; }
        final RuDrivingLicense that = (RuDrivingLicense) o;
        // Same pattern as the other documents: base state first, then each field, with two nulls
        // counted as equal.
        if (category == null) {
            if (that.category != null) { return false; }
        } else if (!category.equals(that.category)) { return false; }
        if (dates == null) {
            if (that.dates != null) { return false; }
        } else if (!dates.equals(that.dates)) { return false; }
        if (deliveredBy == null) {
            if (that.deliveredBy != null) { return false; }
        } else if (!deliveredBy.equals(that.deliveredBy)) { return false; }
        if (notes == null) {
            if (that.notes != null) { return false; }
        } else if (!notes.equals(that.notes)) { return false; }
        if (number == null) {
            if (that.number != null) { return false; }
        } else if (!number.equals(that.number)) { return false; }
        if (person == null) {
            if (that.person != null) { return false; }
        } else if (!person.equals(that.person)) { return false; }
        if (serial == null) {
            if (that.serial != null) { return false; }
        } else if (!serial.equals(that.serial)) { return false; }
        return true;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        // Seeds from the base-class hash and folds in the seven fields equals compares, with nulls
        // as 0.
        int result = super.hashCode();
        result = prime * result + ((category == null) ? 0 : category.hashCode());
        result = prime * result + ((dates == null) ? 0 : dates.hashCode());
        result = prime * result + ((deliveredBy == null) ? 0 : deliveredBy.hashCode());
        result = prime * result + ((notes == null) ? 0 : notes.hashCode());
        result = prime * result + ((number == null) ? 0 : number.hashCode());
        result = prime * result + ((person == null) ? 0 : person.hashCode());
        result = prime * result + ((serial == null) ? 0 : serial.hashCode());
        return result;
    }
}
