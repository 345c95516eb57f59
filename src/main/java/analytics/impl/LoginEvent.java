package analytics.impl;

import analytics.AnalyticsListener;
import analytics.NamedEvent;

/**
 * Event that logs user login. When {@link #dispatch(AnalyticsListener)} is called, it
 * passes the value of the specified parameter to {@link AnalyticsListener#onUserId(String)}
 * and then dispatches this event
 */
public class LoginEvent extends NamedEvent {

    /**
     * This holds the parameter name, not the user id itself.
     */
    private final String userId;

    protected LoginEvent(String userId) {
        super("Login");
        this.userId = userId;
    }

    @Override
    public void dispatch(AnalyticsListener listener) {
        // The id is read from params under that name. It is null unless putParam added it first.
        // For example, of("user_id") with putParam("user_id","42") gives onUserId("42") before
        // onEvent("Login", {user_id=42}).
        listener.onUserId((String) params.get(userId));
        super.dispatch(listener);
    }

    /**
     * Create new instance of login event
     *
     * @param userIdParam Name of parameter that holds user id
     * @return New {@link LoginEvent} instance
     */
    public static LoginEvent of(String userIdParam) {
        return new LoginEvent(userIdParam);
    }
}
