/*
 * Holds the fields of the document registered under type code 113: an honours flag, dates,
 * institution, person, degree, numbers and a state certification board date. Two nested value
 * classes describe the degree and the educational institution. The degree kind is stored as an
 * ordinal of the nested Code enum rather than as the enum itself. The registration date accessors
 * read and write dates.delivery, so they share storage with anything else that uses that slot.
 */
package me.gardavia.legacy.main.data;

import java.util.ArrayList;

import me.gardavia.legacy.main.data.internal.DateWithFormatting;
import me.gardavia.legacy.main.data.internal.DocumentDates;
import me.gardavia.legacy.main.data.internal.Person;
import me.gardavia.legacy.main.util.EnumStringListUtil;

public class RuDiploma extends Document {

    public boolean cumLaude;
    public DocumentDates dates = new DocumentDates();
    public EducationalInstitution educationalInstitution = new EducationalInstitution();
    public Person person = new Person();
    public Degree degree = new Degree();
    public String number;
    public String registrationNumber;
    public String serial;
    /**
     * Kept as its own field outside dates, so the registration date accessors never touch it.
     */
    public DateWithFormatting stateCertificationBoardDate;

    public RuDiploma() {
        // 113 matches the code Documents registers for this class, which Serializer relies on when
        // choosing the class to write.
        super(113);
    }

    public RuDiploma(final String uuid) {
        super(uuid, 113);
    }

    public void setRegistrationDate(final DateWithFormatting date) {
        // Same null guard as in the other documents: the setter rebuilds dates, while the getter
        // returns null instead.
        if (dates == null) {
            dates = new DocumentDates();
        }
        dates.delivery = date;
    }

    public DateWithFormatting getRegistrationDate() {
        return (dates == null) ? null : dates.delivery;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) { return true; }
        if (!super.equals(o)) { return false; }
        if (getClass() != o.getClass()) { return false; }
        final RuDiploma that = (RuDiploma) o;
        // The boolean is compared first as a primitive; the object fields after it treat two nulls
        // as equal.
        if (cumLaude != that.cumLaude) { return false; }
        if (dates == null) {
            if (that.dates != null) { return false; }
        } else if (!dates.equals(that.dates)) { return false; }
        if (degree == null) {
            if (that.degree != null) { return false; }
        } else if (!degree.equals(that.degree)) { return false; }
        if (educationalInstitution == null) {
            if (that.educationalInstitution != null) { return false; }
        } else if (!educationalInstitution.equals(that.educationalInstitution)) { return false; }
        if (number == null) {
            if (that.number != null) { return false; }
        } else if (!number.equals(that.number)) { return false; }
        if (person == null) {
            if (that.person != null) { return false; }
        } else if (!person.equals(that.person)) { return false; }
        if (registrationNumber == null) {
            if (that.registrationNumber != null) { return false; }
        } else if (!registrationNumber.equals(that.registrationNumber)) { return false; }
        if (serial == null) {
            if (that.serial != null) { return false; }
        } else if (!serial.equals(that.serial)) { return false; }
        if (stateCertificationBoardDate == null) {
            if (that.stateCertificationBoardDate != null) { return false; }
        } else if (!stateCertificationBoardDate.equals(that.stateCertificationBoardDate)) { return false; }
        return true;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = super.hashCode();
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false, so the flag
        // contributes a fixed amount either way.
        result = prime * result + (cumLaude ? 1231 : 1237);
        result = prime * result + ((dates == null) ? 0 : dates.hashCode());
        result = prime * result + ((degree == null) ? 0 : degree.hashCode());
        result = prime * result + ((educationalInstitution == null) ? 0 : educationalInstitution.hashCode());
        result = prime * result + ((number == null) ? 0 : number.hashCode());
        result = prime * result + ((person == null) ? 0 : person.hashCode());
        result = prime * result + ((registrationNumber == null) ? 0 : registrationNumber.hashCode());
        result = prime * result + ((serial == null) ? 0 : serial.hashCode());
        result = prime * result
                         + ((stateCertificationBoardDate == null) ? 0 : stateCertificationBoardDate.hashCode());
        return result;
    }

    public static class Degree {

        /**
         * Stores the Code ordinal, not the constant: Specialist is 0, Bachelor 1 and Master 2.
         * Reordering or inserting constants therefore changes what saved diplomas mean. Integer
         * allows null, which equals and hashCode both handle.
         */
        public Integer code = Code.Specialist.ordinal();
        public String discipline;
        public String qualification;

        /**
         * Each constant carries a display label, and toString returns that label; name() still
         * yields the identifier, such as Master.
         */
        public enum Code {

            Specialist("Диплом специалиста"),
            Bachelor("Диплом бакалавра"),
            Master("Диплом магистра");

            private String mValue;

            /**
             * Passes values(), which lists constants in declaration order, the same order as the
             * ordinals kept in Degree.code.
             */
            public static ArrayList<String> getStrings() {
                return EnumStringListUtil.toStringList(values());
            }

            private Code(final String value) {
                this.mValue = value;
            }

            @Override
            public final String toString() {
                return this.mValue;
            }
        }

        @Override
        public boolean equals(final Object o) {
            if (this == o) { return true; }
            if (o == null) { return false; }
            if (getClass() != o.getClass()) { return false; }
            final Degree other = (Degree) o;
            // Integer values are compared with equals, so two equal codes match even when boxed
            // separately.
            if (code == null) {
                if (other.code != null) { return false; }
            } else if (!code.equals(other.code)) { return false; }
            if (discipline == null) {
                if (other.discipline != null) { return false; }
            } else if (!discipline.equals(other.discipline)) { return false; }
            if (qualification == null) {
                if (other.qualification != null) { return false; }
            } else if (!qualification.equals(other.qualification)) { return false; }
            return true;
        }

        @Override
        public int hashCode() {
            final int prime = 31;
            int result = 1;
            result = prime * result + ((code == null) ? 0 : code.hashCode());
            result = prime * result + ((discipline == null) ? 0 : discipline.hashCode());
            result = prime * result + ((qualification == null) ? 0 : qualification.hashCode());
            return result;
        }
    }

    /**
     * Plain value pair: two institutions are equal when both name and town match, with nulls
     * counted as matching nulls.
     */
    public static class EducationalInstitution {

        public String name;
        public String town;

        @Override
        public boolean equals(final Object o) {
            if (this == o) { return true; }
            if (o == null) { return false; }
            if (getClass() != o.getClass()) { return false; }
            final EducationalInstitution other = (EducationalInstitution) o;
            if (name == null) {
                if (other.name != null) { return false; }
            } else if (!name.equals(other.name)) { return false; }
            if (town == null) {
                if (other.town != null) { return false; }
            } else if (!town.equals(other.town)) { return false; }
            return true;
        }

        @Override
        public int hashCode() {
            // Hashes the same two fields equals compares, starting from 1 because there is no
            // superclass state to include.
            final int prime = 31;
            int result = 1;
            result = prime * result + ((name == null) ? 0 : name.hashCode());
            result = prime * result + ((town == null) ? 0 : town.hashCode());
            return result;
        }
    }
}
