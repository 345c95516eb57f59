/*
 * Counts of wrong password attempts at which the app reacts.
 */
package me.gardavia.legacy.main.data.constant;

public class PasswordConstants {
    public static final int ERRONEOUS_PASSWORD_INPUT_COUNT_TO_SHOW_PROMPT = 3;
    public static final int ERRONEOUS_PASSWORD_INPUT_COUNT_TO_DELETE_DATA = 10;
}
