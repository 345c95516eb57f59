/*
 * Holds the fields of the document registered under type code 100: birth act, dates, the person
 * with father and mother, and serial, number and registration place. Its delivery date lives
 * inside dates, and the accessors shield callers from a null dates object. Equality and hashing
 * cover every field plus base-class state, so a field added here must be added to both methods.
 */
package me.gardavia.legacy.main.data;

import me.gardavia.legacy.main.data.internal.BirthAct;
import me.gardavia.legacy.main.data.internal.DateWithFormatting;
import me.gardavia.legacy.main.data.internal.DocumentDates;
import me.gardavia.legacy.main.data.internal.Person;

public class RuBirthSertificate extends Document {

    public BirthAct act = new BirthAct();
    public DocumentDates dates = new DocumentDates();
    public Person father = new Person();
    public Person mother = new Person();
    public Person person = new Person();
    public String serial;
    public String number;
    public String registrationPlace;

    public RuBirthSertificate() {
        // The 100 here is the same code Documents maps to this class, and Serializer writes a
        // document as the class mapped to its getType() code, so the two must agree.
        super(100);
    }

    public RuBirthSertificate(final String uuid) {
        super(uuid, 100);
    }

    public void setDeliveryDate(final DateWithFormatting date) {
        // Recreates dates if it was set to null, so the setter never throws on a missing dates
        // object; the getter instead returns null without allocating.
        if (dates == null) {
            dates = new DocumentDates();
        }
        dates.delivery = date;
    }

    public DateWithFormatting getDeliveryDate(){
        return (dates == null) ? null : dates.delivery;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) { return true; }
        // Base-class state is checked first; the field checks that follow treat two nulls as equal
        // and null against non-null as different.
        if (!super.equals(o)) { return false; }
        if (getClass() != o.getClass()) { return false; }
        final RuBirthSertificate that = (RuBirthSertificate) o;
        if (act == null) {
            if (that.act != null) { return false; }
        } else if (!act.equals(that.act)) { return false; }
        if (dates == null) {
            if (that.dates != null) { return false; }
        } else if (!dates.equals(that.dates)) { return false; }
        if (father == null) {
            if (that.father != null) { return false; }
        } else if (!father.equals(that.father)) { return false; }
        if (mother == null) {
            if (that.mother != null) { return false; }
        } else if (!mother.equals(that.mother)) { return false; }
        if (number == null) {
            if (that.number != null) { return false; }
        } else if (!number.equals(that.number)) { return false; }
        if (person == null) {
            if (that.person != null) { return false; }
        } else if (!person.equals(that.person)) { return false; }
        if (registrationPlace == null) {
            if (that.registrationPlace != null) { return false; }
        } else if (!registrationPlace.equals(that.registrationPlace)) { return false; }
        if (serial == null) {
            if (that.serial != null) { return false; }
        } else if (!serial.equals(that.serial)) { return false; }
        return true;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        // Starts from the base-class hash and folds each field in with factor 31, with null
        // contributing 0. It covers the same fields equals compares.
        int result = super.hashCode();
        result = prime * result + ((act == null) ? 0 : act.hashCode());
        result = prime * result + ((dates == null) ? 0 : dates.hashCode());
        result = prime * result + ((father == null) ? 0 : father.hashCode());
        result = prime * result + ((mother == null) ? 0 : mother.hashCode());
        result = prime * result + ((number == null) ? 0 : number.hashCode());
        result = prime * result + ((person == null) ? 0 : person.hashCode());
        result = prime * result + ((registrationPlace == null) ? 0 : registrationPlace.hashCode());
        result = prime * result + ((serial == null) ? 0 : serial.hashCode());
        return result;
    }

}
