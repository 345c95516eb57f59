/*
 * Base for converters between a form and some representation T: write produces T from the target
 * form, and updateFormWith applies T back to it and returns a boolean.
 */
package ru.tinkoff.core.smartfields;

public abstract class FormSerializer<T> {
    private final Form targetForm;

    /**
     * Each serializer is bound to one form, and a null form throws IllegalArgumentException.
     */
    protected FormSerializer(Form targetForm) {
        if (targetForm == null) {
            throw new IllegalArgumentException("Target form cannot be null");
        }

        this.targetForm = targetForm;
    }

    public abstract T write();

    public abstract boolean updateFormWith(T data);


    /* ----------------------------------------- */
    /* ------------------------ Getters, setters -- */
    /* ----------------------------------------- */

    public Form getTargetForm() {
        return targetForm;
    }
}
