package ru.tinkoff.core.smartfields;

/**
 * Implemented by code reacting to SmartField buttons; only the button's href is passed.
 */
public interface OnSmartFieldButtonClickListener {
    /**
     * Called when a SmartField's button is clicked.
     * @param href An 'href'-string of the clicked button.
     */
    void onSmartFieldButtonClicked(String href);
}
