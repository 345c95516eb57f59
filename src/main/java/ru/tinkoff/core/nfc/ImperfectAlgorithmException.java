package ru.tinkoff.core.nfc;

/**
 * Невозможно выполнить операцию, поскольку ее алгоритм не идеален.
 * <p>
 * Такой эксепшн может быть выброшен где-нибудь в недрах реализации какой-нибудь
 * операции.
 */
public class ImperfectAlgorithmException extends Exception {

    public ImperfectAlgorithmException() {
    }

    /**
     * This field is separate from the one Exception keeps; getMessage returns only the
     * constructor's text.
     */
    public void setMessage(String message) {
        this.message = message;
    }

    public ImperfectAlgorithmException(String msg) {
        super(msg);
    }

    private String message;
}
