package ru.tinkoff.core.smartfields;

/**
 * Creates SmartField instances by tag and registers SmartField classes.
 */

public interface ISmartFieldFactory {
    /**
     * The return type is raw SmartField, so callers cast to the typed field they need.
     */
    SmartField createSmartField(final String tag);

    void registerSmartFieldClass(Class<? extends SmartField<?>> clazz);
}
