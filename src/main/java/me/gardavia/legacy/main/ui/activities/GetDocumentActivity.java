/*
 * Lets another app pick one of the user's documents. An unauthorized user is sent to the start
 * screen and the caller gets RESULT_CANCELED. Otherwise the activity reads the caller's name and
 * type codes from the intent and shows a filtered document list. A DocumentSelectedEvent from the
 * event bus opens a confirmation dialog. Confirming returns the serialized document as the
 * "document_data" extra with RESULT_OK, while closing or a serialization failure returns
 * RESULT_CANCELED. The bus registration and the list filter are set in onStart, and the
 * registration is dropped in onStop.
 */
package me.gardavia.legacy.main.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.afollestad.materialdialogs.f_2;

import javax.inject.Inject;

import me.gardavia.R;
import me.gardavia.legacy.main.activity.StartActivity;
import me.gardavia.legacy.main.analytics.AnalyticsTracker;
import me.gardavia.legacy.main.auth.AuthManager;
import me.gardavia.legacy.main.core.EventBus;
import me.gardavia.legacy.main.data.Document;
import me.gardavia.legacy.main.event.DocumentSelectedEvent;
import me.gardavia.legacy.main.ui.filters.DocumentFilter;
import me.gardavia.legacy.main.ui.fragments.DocumentListFragment;
import me.gardavia.legacy.main.ui.fragments.DocumentListFragmentFactory;
import me.gardavia.legacy.main.util.WindowUtils;
import me.gardavia.legacy.sdk.SdkBindings;
import me.gardavia.legacy.sdk.SdkHelper;
import me.gardavia.legacy.sdk.documents.DocumentTypes;
import me.gardavia.ui.activity.BaseActivity2;

public class GetDocumentActivity extends BaseActivity2 {

    @Inject EventBus eventBus;
    @Inject AnalyticsTracker analytics;
    @Inject AuthManager authManager;

    @InjectView(R.id.toolbar) Toolbar mToolbar;

    private String applicationName;
    /**
     * Raw type codes from the caller; null when the extra is absent. Read by the list filter on
     * every onStart.
     */
    private int[] documentTypes;

    private DocumentListFragment documentListFragment;

    @Override protected final int getFragmentContainerId() {
        return R.id.fragment_container;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getComponent().inject(this);

        // Returns before the layout, toolbar and fragment are set up. Because finish() is called
        // inside onCreate, Android skips onStart, so the unset documentListFragment is never used
        // there.
        if(!authManager.isAuthorized()){
            Intent intent=new Intent(this, StartActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            setResult(RESULT_CANCELED);
            finish();
            return;
        }

        setContentView(R.layout.activity_single_fragment_with_toolbar);

        WindowUtils.setStatusBarColor(getWindow(), R.color.primary_700);

        // Must run before mToolbar is used below; it fills the field through the generated
        // ViewInjector.
        ButterKnife.inject(this);

        setSupportActionBar(mToolbar);
        setTitle(R.string.choose_document);
        mToolbar.setNavigationIcon(R.drawable.ic_action_close);

        mToolbar.setNavigationOnClickListener(view -> {
            analytics.trackGetDocumentClosed();
            setResult(RESULT_CANCELED);
            finish();
        });

        Intent intent = getIntent();
        applicationName = intent.getStringExtra("application_name");
        documentTypes = intent.getIntArrayExtra("document_types");

        // Turns the type codes into display names only for analytics. docTypes stays null when the
        // caller sent no types.
        String[] docTypes = null;
        if (documentTypes != null) {
            docTypes = new String[documentTypes.length];
            for (int i = 0; i < documentTypes.length; i++) {
                docTypes[i] = DocumentTypes.getDocumentName(this, documentTypes[i]);
            }
        }
        analytics.trackGetDocumentOpened(applicationName, docTypes);

        // On first creation the list fragment is created and shown. After recreation the fragment
        // manager has restored it, so it is found by its canonical class name tag. onStart relies
        // on this field being set.
        if(savedInstanceState==null){
            documentListFragment = DocumentListFragmentFactory.create(false);
            fragmentNavigator.showFragment(documentListFragment, false);
        } else {
            documentListFragment = (DocumentListFragment)getSupportFragmentManager().findFragmentByTag(DocumentListFragment.class.getCanonicalName());
        }
    }

    /**
     * Delivered only while registered with eventBus, between onStart and onStop. The dialog shows
     * the document name and passes the caller's application name as an argument.
     */
    public void onEvent(DocumentSelectedEvent event) {
        final Document document = event.document;

        analytics.trackDocumentDialogShown();
        new f_2.a_2(GetDocumentActivity.this)
                .a(document.name)
                .a(new Object[]{applicationName})
                .c(R.string.submit)
                .d(R.string.cancel)
                .a(new f_2.b_2() {
                    @Override
                    public final void a() {
                        // A null result from SdkHelper.serialize means the document could not be
                        // packed for the caller. An error dialog is shown instead, and its
                        // callback cancels and finishes.
                        analytics.trackDocumentSubmitted();
                        String documentData = SdkHelper.serialize(document);
                        if (documentData != null) {
                            Intent result = new Intent();
                            result.putExtra("document_data", documentData);
                            setResult(RESULT_OK, result);
                            finish();
                        } else {
                           new f_2.a_2(GetDocumentActivity.this)
                                .a(R.string.error)
                                .b(R.string.error_sdk)
                                .c(R.string.ok)
                                .a(new f_2.b_2() {
                                    @Override
                                    public void a() {
                                        setResult(RESULT_CANCELED);
                                        finish();
                                    }
                                })
                                .g();
                        }
                    }

                    @Override
                    public void b() {
                        // Declining only records analytics; the activity stays open so another
                        // document can be chosen.
                        analytics.trackDocumentSubmitCanceled();
                    }
                })
                .g();
    }

    @Override
    protected void onStart() {
        super.onStart();
        eventBus.register(this);

        // Replaced on each onStart. Documents of the excluded types are rejected first. The rest
        // are checked against documentTypes using the SDK type code from SdkBindings, not the
        // document's own type.
        documentListFragment.setFilter(new DocumentFilter() {
            @Override
            public Boolean call(Document d) {
                int type = d.getType();
                // Документы этих типов не предлагаются для выбора
                if (type != 1 && type != 113 &&
                    type != 112 && type != 206) {
                    if (org.a.a.b.a_2.b(documentTypes)) {
                        return true;
                    } else {
                        return org.a.a.b.a_2.a(documentTypes, SdkBindings.getSdkDocumentType(d));
                    }
                }
                return false;
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Paired with the register call in onStart, so selection events are not handled while the
        // activity is stopped.
        eventBus.unregister(this);
    }
}
