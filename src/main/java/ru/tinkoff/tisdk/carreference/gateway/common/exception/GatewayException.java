/*
 * Unchecked exception for an error reported by the server, holding its error id, domain, result
 * code and message. Converter builds it from a failed response. The constructor rejects any empty
 * argument, and the is... predicates let callers branch on known auth and token result codes.
 */
package ru.tinkoff.tisdk.carreference.gateway.common.exception;

import ru.tinkoff.tisdk.utils.StringUtilsKt;

public class GatewayException extends RuntimeException {

    private static final String RESULT_CODE_UNAUTHORIZED = "UnauthorizedError";
    private static final String RESULT_CODE_CODE_ATTEMPTS_EXCEEDED = "AuthAttemptsLimitReachedError";
    private static final String RESULT_CODE_WRONG_CODE = "AuthWrongCode";
    private static final String RESULT_CODE_ACCESS_TOKEN_WRONG = "WrongAccessToken";
    private static final String RESULT_CODE_ACCESS_TOKEN_EXPIRED = "AccessTokenExpired";

    private final String domain;
    private final String resultCode;
    private final String errorId;
    private final String message;

    public GatewayException(String errorId, String domain, String resultCode, String message) {

        // The arguments are checked with StringUtilsKt.isEmpty in the order errorId, domain,
        // resultCode, message. The first empty one throws IllegalArgumentException with no
        // message, so a server error missing any of these fields surfaces as that exception
        // instead of this one.
        if (StringUtilsKt.isEmpty(errorId)) throw new IllegalArgumentException();

        if (StringUtilsKt.isEmpty(domain)) throw new IllegalArgumentException();

        if (StringUtilsKt.isEmpty(resultCode)) throw new IllegalArgumentException();

        if (StringUtilsKt.isEmpty(message)) throw new IllegalArgumentException();

        this.errorId = errorId;
        this.domain = domain;
        this.resultCode = resultCode;
        this.message = message;
    }

    public String getDomain() {
        return domain;
    }

    public String getErrorId() {
        return errorId;
    }

    /**
     * Returns the message field set by this constructor. The message held by RuntimeException
     * itself stays null because super is called with no arguments.
     */
    @Override
    public String getMessage() {
        return message;
    }

    public String getResultCode() {
        return resultCode;
    }

    /**
     * Each predicate compares the stored result code with one constant using equals, so the match
     * is case-sensitive and at most one predicate is true for a given code.
     */
    public boolean isAuthAttemptsExceeded() {
        return RESULT_CODE_CODE_ATTEMPTS_EXCEEDED.equals(resultCode);
    }

    public boolean isAuthWrongCode() {
        return RESULT_CODE_WRONG_CODE.equals(resultCode);
    }

    public boolean isTokenExpired() {
        return RESULT_CODE_ACCESS_TOKEN_EXPIRED.equals(resultCode);
    }

    public boolean isTokenWrong() {
        return RESULT_CODE_ACCESS_TOKEN_WRONG.equals(resultCode);
    }

    public boolean isUnAuthorized() {
        return RESULT_CODE_UNAUTHORIZED.equals(resultCode);
    }

}
