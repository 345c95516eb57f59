/*
 * Edits a login record: it turns the edit form into a Login document and fills the form from a
 * stored one. initViews has to run before any field is read or written, since it binds the views,
 * loads the picker's list and registers this helper as the pick listener; createDocumentFromText
 * and updateDocument both call it first. The document stores a service type code, but the form
 * shows it as an index into serviceTypeNames. The URL field is visible only when the picked type
 * is Other, and every visibility change is followed by updateFieldLinks so the element chain ends
 * at the last visible field.
 */
package me.gardavia.legacy.main.editdochelper.international;

import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.util.ArrayList;
import java.util.Locale;

import me.gardavia.R;
import me.gardavia.legacy.main.App;
import me.gardavia.legacy.main.country.Country;
import me.gardavia.legacy.main.data.Document;
import me.gardavia.legacy.main.data.international.Login;
import me.gardavia.legacy.main.editdochelper.EditDocumentHelper;
import me.gardavia.legacy.main.editdochelper.EditDocumentUtils;
import me.gardavia.legacy.main.util.view.TextSetter;
import me.gardavia.legacy.main.view.ClickablePickItemElement;
import me.gardavia.legacy.main.view.EditDocumentElement;

import org.a.a.b.d_2;

public class EditLoginHelper extends EditDocumentHelper implements ClickablePickItemElement.PickItemListener {

    /**
     * Service type names in getNames order; every picker index in this class is a position in this
     * array and is passed to getByIndex under the same assumption.
     */
    private String[] serviceTypeNames;

    @InjectView(R.id.website_picker)
    ClickablePickItemElement mWebSitePicker;
    @InjectView(R.id.website_url)
    EditDocumentElement mWebSiteUrl;
    @InjectView(R.id.login)
    EditDocumentElement mWebSiteLogin;
    @InjectView(R.id.password)
    EditDocumentElement mWebSitePassword;
    @InjectView(R.id.notes)
    EditDocumentElement mNotes;

    public EditLoginHelper() {
        // No country is given to the parent here; the body below assigns the inherited country
        // field from the device locale.
        super(null);
        // Ukrainian locale picks Ukraine, every other locale falls back to Russia
        Locale userLocale = App.getInstance().getResources().getConfiguration().locale;
        country = d_2.a(Country.Ukraine.getLocale(), userLocale) ? Country.Ukraine : Country.Russia;

        ArrayList<String> serviceTypeNames = Login.WebService.WebServiceType.getNames();
        // Converted to an array once, so the picker values and the name search in updateDocument
        // share one fixed order.
        this.serviceTypeNames = serviceTypeNames.toArray(new String[serviceTypeNames.size()]);
    }

    @Override
    public final Document createDocument(ViewGroup parent) {
        final Login document = new Login();
        // Only the default name is set; every other field keeps what the Login constructor gives
        // it.
        document.name = parent.getResources().getString(R.string.login_name_default_value);

        return document;
    }

    @Override
    public final Document createDocumentFromText(ViewGroup parent, String originalText) {
        initViews(parent);
        // The Login parsed from the original text is then overwritten field by field with the
        // form's current values.
        final Login document = new Login(originalText);

        EditDocumentUtils.applyDocumentName(mDocumentNameElement, document, R.string.login_name_default_value);
        document.scans.addAll(mDocumentScansElement.getInitialScans());
        document.login = mWebSiteLogin.getTextString();
        document.password = mWebSitePassword.getTextString();
        document.notes = mNotes.getTextString();

        // Parsed text may carry no service, so one is created before url and type are assigned.
        if (document.service == null) {
            document.service = new Login.WebService();
        }
        document.service.url = mWebSiteUrl.getTextString();
        Integer serviceTypeInt = mWebSitePicker.getValueIndex();
        // A null or negative index means no pick, and the service keeps the type it already had.
        if (serviceTypeInt != null && serviceTypeInt >= 0) {
            document.service.type = Login.WebService.WebServiceType.getByIndex(serviceTypeInt).getType();
        }

        return document;
    }

    @Override
    public final void updateDocument(ViewGroup parent, Document baseDocument, boolean isChangeable) {
        // Passing a non-Login document makes this cast throw ClassCastException.
        final Login document = (Login) baseDocument;
        initViews(parent);

        mDocumentNameElement.setText(document.name);
        mDocumentScansElement.setDocumentInfo(document);

        mWebSiteLogin.setText(document.login);
        mWebSitePassword.setText(document.password);
        mNotes.setText(document.notes);

        Login.WebService service = document.service;
        if (service != null) {
            // Unknown service types fall back to the last entry of the picker
            int otherIndex = serviceTypeNames.length - 1;
            // The stored code is matched to a picker row by name. For example, with five names, a
            // type named like the third entry gives index 2, while a null from valueOf or an
            // unmatched name leaves index 4.
            Login.WebService.WebServiceType serviceType = Login.WebService.WebServiceType.valueOf(service.type.intValue());
            int serviceTypeIndex = otherIndex;
            if (serviceType != null) {
                for (int i = 0; i < serviceTypeNames.length; i++) {
                    if (serviceType.getName().equals(serviceTypeNames[i])) {
                        serviceTypeIndex = i;
                        break;
                    }
                }
            }

            mWebSitePicker.setValueIndex(serviceTypeIndex);
            // Sets the URL visibility for the chosen row and rebuilds the element links to match
            // it.
            updateUrlVisibility(serviceTypeIndex);

            // The URL text is filled even when the field ends up hidden.
            mWebSiteUrl.setText(service.getUrl());
        } else {
            // With no service the URL field is hidden and the picker value is left as initViews
            // set it; rebuilding the links makes the login field follow the picker.
            TextSetter.setVisibility(mWebSiteUrl, View.GONE);
            updateFieldLinks();
        }
    }

    @Override
    protected final void initViews(ViewGroup layout) {
        super.initViews(layout);

        ButterKnife.inject(this, layout);

        mWebSitePicker.setValues(serviceTypeNames);
        // Registering this helper routes each user pick to onItemPicked.
        mWebSitePicker.setOnPickItemListener(this);
        // Links are built from the URL field's visibility at bind time; updateDocument and picks
        // rebuild them later.
        updateFieldLinks();
    }

    @Override
    public final void onItemPicked(int serviceTypeIndex) {
        // Each pick updates URL visibility. A non-negative index also replaces the URL text with
        // that type's URL, discarding anything the user typed.
        updateUrlVisibility(serviceTypeIndex);

        if (serviceTypeIndex >= 0) {
            mWebSiteUrl.setText(Login.WebService.WebServiceType.getByIndex(serviceTypeIndex).getUrl());
        }
    }

    private void updateUrlVisibility(int serviceTypeIndex) {
        // Only the Other type makes the URL field visible; every other type hides it.
        int visible = Login.WebService.WebServiceType.getByIndex(serviceTypeIndex) == Login.WebService.WebServiceType.Other ? View.VISIBLE : View.GONE;

        TextSetter.setVisibility(mWebSiteUrl, visible);
        updateFieldLinks();
    }

    private void updateFieldLinks() {
        // In both branches the name element links to the picker. The picker then ends the chain at
        // the URL field when it is visible, and at the login field otherwise.
        if (mWebSiteUrl.getVisibility() == View.VISIBLE) {
            EditDocumentUtils.linkElements(mDocumentNameElement, mWebSitePicker);
            EditDocumentUtils.linkToLastElement(mWebSitePicker, mWebSiteUrl);
        } else {
            EditDocumentUtils.linkElements(mDocumentNameElement, mWebSitePicker);
            EditDocumentUtils.linkToLastElement(mWebSitePicker, mWebSiteLogin);
        }

    }
}
