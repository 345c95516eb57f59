/*
 * Turns a saved login into an SDK account, passing the login and password through unchanged.
 */
package me.gardavia.legacy.sdk.converters;

import me.gardavia.legacy.main.data.international.Login;
import me.gardavia.legacy.sdk.documents.international.Account;

public class LoginConverter implements Converter<Login, Account> {

    @Override
    public Account convert(Login source) {
        return new Account(source.login, source.password);
    }
}
