/*
 * Smart editor for a Login document whose form layout comes from "smartfields/account.json".
 * bindFields looks up each field by id and sets the default name and service type. createDocument
 * makes a new Login with the default name, and fillFields and fillScans copy an existing one into
 * the fields. collectDocument builds a new Login from the field values. The fill and collect
 * methods use the field references set in bindFields, so they depend on it having run first.
 */
package me.gardavia.ui.activity.smarteditor.countries.common.account;

import android.os.Bundle;

import java.util.List;

import me.gardavia.R;
import me.gardavia.legacy.main.data.Document;
import me.gardavia.legacy.main.data.international.Login;
import me.gardavia.ui.activity.smarteditor.baselogic.activity.SmartEditorBaseActivity;
import me.gardavia.ui.activity.smarteditor.baselogic.fields.ScansField;

import ru.tinkoff.core.smartfields.b.j;
import ru.tinkoff.core.smartfields.n;

public class SmartEditorAccountActivity extends SmartEditorBaseActivity {

    private n<String> nameField;

    private j webServiceField;
    private n<String> urlField;
    private n<String> loginField;
    private n<String> passwordField;
    private n<String> notesField;
    private ScansField scansField;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.login_name_default_value);
    }


    @Override
    protected final String getConfigPath() {
        return "smartfields/account.json";
    }

    @Override
    protected final void bindFields() {
        // The casts are unchecked, so each id must exist in the config with the matching field
        // type.
        this.nameField = (n<String>) fields.a("document_name");

        this.webServiceField = (j) fields.a("website");
        this.urlField = (n<String>) fields.a("url");
        this.loginField = (n<String>) fields.a("login");
        this.passwordField = (n<String>) fields.a("password");
        this.notesField = (n<String>) fields.a("notes");
        this.scansField = (ScansField) fields.a("document_scans");

        nameField.c(getString(R.string.login_name_default_value));
        // Picks the option at the index of WebServiceType.Other's ordinal, so the option list must
        // follow the enum's order.
        webServiceField.c(webServiceField.a().get(Login.WebService.WebServiceType.Other.ordinal()));
    }

    @Override
    protected final Document createDocument() {
        Login account = new Login();
        account.name = getString(R.string.login_name_default_value);
        return account;
    }

    @Override
    protected final void fillFields(Document document) {
        Login account = (Login) document;

        // If the name is null, the name field keeps the default set in bindFields.
        if (account.name != null) {
            nameField.c(account.name);
        }

        List optionList = webServiceField.a();
        // Uses the same ordinal-to-index mapping as bindFields.
        webServiceField.c(optionList.get(((Login) account).getWebService().getType().ordinal()));
        urlField.c(((Login) account).getWebService().getUrl());
        loginField.c(((Login) account).login);
        passwordField.c(((Login) account).password);
        notesField.c(((Login) account).notes);
    }

    @Override
    protected final void fillScans(Document document) {
        // Only the number of scans is passed to the field.
        scansField.c(document.scans.size());
    }

    @Override
    protected final Document collectDocument(Document oldDocument) {
        // The old uid is kept so the collected Login identifies the same document.
        Login account = new Login(oldDocument.getUid());
        account.name = nameField.g();
        account.login = loginField.g();
        account.password = passwordField.g();
        account.notes = notesField.g();
        account.service = new Login.WebService();
        account.service.url = urlField.g();
        // The selected option's b() string must parse as an int, or parseInt throws
        // NumberFormatException.
        account.service.type = Integer.parseInt(webServiceField.Z().b());
        return account;
    }

    @Override
    protected final Class getExpandActivityClass() {
        return SmartFieldAccountExpandActivity.class;
    }
}
