/*
 * Mutable value holder for an organization's name, inn and kpp strings, with null-safe equals and
 * hashCode over all three fields.
 */
package ru.tinkoff.core.smartfields.api.model;

public class OrganizationSuggest {
    private String name;
    private String inn;
    private String kpp;

    public OrganizationSuggest(String name, String inn, String kpp) {
        this.name = name;
        this.inn = inn;
        this.kpp = kpp;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || OrganizationSuggest.class != o.getClass()) return false;

        OrganizationSuggest that = (OrganizationSuggest) o;

        // Each field comparison treats two nulls as equal and treats null against non-null as
        // different.
        if (name != null ? !name.equals(that.name) : that.name != null)
            return false;
        if (inn != null ? !inn.equals(that.inn) : that.inn != null)
            return false;
        return kpp != null ? kpp.equals(that.kpp) : that.kpp == null;
    }

    public String getInn() {
        return inn;
    }

    public String getKpp() {
        return kpp;
    }

    public String getName() {
        return name;
    }

    @Override
    public int hashCode() {
        // Combines the three field hashes with the usual multiplier of 31, counting null as 0; the
        // setters change these fields, so an instance should not be mutated while it is a key in a
        // hashed collection.
        int result = name != null ? name.hashCode() : 0;
        result = 31 * result + (inn != null ? inn.hashCode() : 0);
        result = 31 * result + (kpp != null ? kpp.hashCode() : 0);
        return result;
    }

    public void setInn(String inn) {
        this.inn = inn;
    }

    public void setKpp(String kpp) {
        this.kpp = kpp;
    }

    public void setName(String name) {
        this.name = name;
    }
}
