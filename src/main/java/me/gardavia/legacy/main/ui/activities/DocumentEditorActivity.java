/*
 * Creates or edits one document through a temporary working copy held in the document store. The
 * launching intent decides the mode: getComponent builds the Dagger graph with Edit when a
 * document id extra is present, otherwise with Create or ScanAndCreate, and onCreate inflates the
 * form for the document type. onStart loads or builds the original, keeps it as the baseline, and
 * makes a temp copy (or reopens one named in saved state) that fills the form. While the user
 * edits, onStop writes the form into that copy. Saving writes it once more and passes both ids and
 * any photo change to photoSaver, and finishing deletes the copy.
 */
package me.gardavia.legacy.main.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;

import javax.inject.Inject;

import me.gardavia.R;
import me.gardavia.legacy.main.App;
import me.gardavia.legacy.main.Logger;
import me.gardavia.legacy.main.bindings.DocumentBindings2;
import me.gardavia.legacy.main.data.Document;
import me.gardavia.legacy.main.data.PhotoContainer;
import me.gardavia.legacy.main.data.StorableObject;
import me.gardavia.legacy.main.data.constant.ProcessDocumentMode;
import me.gardavia.legacy.main.data.internal.ChangePhotoInfo;
import me.gardavia.legacy.main.di.AppComponent;
import me.gardavia.legacy.main.di.ApplicationComponent;
import me.gardavia.legacy.main.di.DaggerDocumentEditorComponent;
import me.gardavia.legacy.main.di.DocumentEditorComponent;
import me.gardavia.legacy.main.di.DocumentEditorModule;
import me.gardavia.legacy.main.di.module.ActivityModule;
import me.gardavia.legacy.main.di.module.CommonModule;
import me.gardavia.legacy.main.editdochelper.EditDocumentHelper;
import me.gardavia.legacy.main.editdochelper.PhotoChangeState;
import me.gardavia.legacy.main.models.DocumentRepository;
import me.gardavia.legacy.main.presenters.activity.PhotoSaver;
import me.gardavia.legacy.main.ui.controls.LoadingLayout;
import me.gardavia.legacy.main.ui.fragments.DeleteDocumentFragment;
import me.gardavia.legacy.main.util.ErrorUtils;
import me.gardavia.legacy.main.util.IdGenerator;
import me.gardavia.legacy.main.util.WindowUtils;
import me.gardavia.legacy.main.util.tracking.EventTracker;
import me.gardavia.ui.activity.BaseActivity2;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Activity for document creation/editing
 */
public class DocumentEditorActivity extends BaseActivity2 {

    static final String TAG = DocumentEditorActivity.class.getSimpleName();
    /**
     * Intent extra keys. The id extra is set only when editing, so its absence selects a create
     * mode in getComponent.
     */
    private static final String B_I_DOCUMENT_ID = "gardavia.documentId";
    private static final String B_I_DOCUMENT_TYPE = "gardavia.documentType";
    private static final String B_I_HAS_SCAN = "has_scan";
    /**
     * Saved-state key under which the temp copy's id survives recreation, so onStart can reload
     * that copy instead of making another.
     */
    private static final String TEMP_DOCUMENT_ID = "DocumentEditorActivity.mTempDocumentId";

    @Inject EventTracker preferences;
    @Inject DocumentRepository documentStore;
    @Inject ProcessDocumentMode mode;
    @Inject Gson gson;
    @Inject EditDocumentHelper<Document> editHelper;
    @Inject PhotoSaver photoSaver;

    @InjectView(R.id.top_level_container) LinearLayout mTopLevelContainer;
    @InjectView(R.id.loading_layout) LoadingLayout mLoadingLayout;
    @InjectView(R.id.toolbar) Toolbar mToolbar;

    /**
     * Id of the temporary working copy in documentStore. It is null until onStart's chain succeeds
     * or the id is restored from saved state; onStop, saving and deleting all rely on it.
     */
    String tempDocumentId;
    ViewGroup groupsContainer;
    String documentId;
    /**
     * The original document as loaded or freshly built. hasUnsavedChanges compares against it, and
     * it stays null until onStart's chain reaches flatMap.
     */
    Document document;

    private DocumentEditorComponent component;

    /**
     * Both accessors return the same lazily built component, so injection and other users of the
     * activity share one object graph.
     */
    @Override
    public final Object getInjector() {
        return getComponent();
    }

    @Override
    public final AppComponent getActivityComponent() {
        return getComponent();
    }

    /**
     * Opens the editor for a new document. No id extra is set, so the mode becomes ScanAndCreate
     * when hasScan is true and Create otherwise.
     */
    public static void start(Context context, int documentType, boolean hasScan) {
        Intent intent = createIntent(context, documentType);
        intent.putExtra(B_I_HAS_SCAN, hasScan);
        context.startActivity(intent);
    }

    /**
     * Opens the editor for an existing document. Its uid goes into the id extra, which makes the
     * mode Edit and makes onStart load the document from documentStore.
     */
    public static void start(Context context, Document document) {
        Intent intent = createIntent(context, document.getType());
        intent.putExtra(B_I_DOCUMENT_ID, document.getUid());
        context.startActivity(intent);
    }

    private static Intent createIntent(Context context, int documentType) {
        Intent intent = new Intent(context, DocumentEditorActivity.class);
        intent.putExtra(B_I_DOCUMENT_TYPE, documentType);
        return intent;
    }

    /**
     * Built once from the launching intent and cached. For example, no id extra with has_scan true
     * gives ScanAndCreate, while any id gives Edit whatever has_scan holds. A missing type extra
     * falls back to 0.
     */
    private DocumentEditorComponent getComponent() {
        if (component == null) {

            Intent intent = getIntent();

            String documentId = intent.getStringExtra(B_I_DOCUMENT_ID);
            int type = intent.getIntExtra(B_I_DOCUMENT_TYPE, 0);
            boolean hasScan = intent.getBooleanExtra(B_I_HAS_SCAN, false);

            DaggerDocumentEditorComponent.Builder builder = DaggerDocumentEditorComponent.builder();
            ApplicationComponent applicationComponent = App.getInstance().applicationComponent;
            // Fails at once when the application graph is absent, since every binding built here
            // depends on it.
            if (applicationComponent == null) {
                throw new NullPointerException("applicationComponent");
            }
            builder.applicationComponent = applicationComponent;
            builder.activityModule = new ActivityModule(this, getSupportFragmentManager(), getContainerId());
            builder.documentEditorModule = new DocumentEditorModule(
                    documentId == null ?
                            (hasScan ? ProcessDocumentMode.ScanAndCreate : ProcessDocumentMode.Create) :
                            ProcessDocumentMode.Edit,
                    type);
            if (builder.activityModule == null) {
                throw new IllegalStateException("activityModule must be set");
            }
            if (builder.documentEditorModule == null) {
                throw new IllegalStateException("documentEditorModule must be set");
            }
            // commonModule is the only module given a default here; the other modules must already
            // be set above.
            if (builder.commonModule == null) {
                builder.commonModule = new CommonModule();
            }
            if (builder.applicationComponent == null) {
                throw new IllegalStateException("applicationComponent must be set");
            }
            component = new DaggerDocumentEditorComponent(builder, (byte) 0);
        }
        return component;
    }

    /**
     * Builds a Document from what the editor views hold at this moment, stamped with the given
     * uid. It does not read storage.
     */
    private Document loadDocument(final String uid) {
        return editHelper.createDocumentFromText(groupsContainer, uid);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.inject, which looks up the required views in
        // it and fails if one is missing. Dagger injection then builds the component from the
        // intent.
        setContentView(R.layout.activity_document_editor);
        ButterKnife.inject(this);
        getComponent().inject(this);

        attach(photoSaver);
        setSupportActionBar(mToolbar);
        WindowUtils.setStatusBarColor(getWindow(), R.color.primary_700);
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        // The toolbar back arrow follows the same rule as onBackPressed: offer to save when there
        // are pending edits, otherwise close.
        mToolbar.setNavigationOnClickListener(view -> {
            if (hasUnsavedChanges()) {
                showSaveDialog();
            } else {
                finish();
            }
        });

        int documentType = getIntent().getIntExtra(B_I_DOCUMENT_TYPE, 0);
        documentId = getIntent().getStringExtra(B_I_DOCUMENT_ID);

        // The form for this document type is inflated into the top-level container.
        // groupsContainer is looked up only after this, so it can be found in that form.
        getLayoutInflater().inflate(DocumentBindings2.getEditorLayout(documentType), mTopLevelContainer);

        int titleRes;
        // Several type codes share one default title. For example, 0, 201 and 401 all use the bank
        // card title, and 110 and 200 both use the passport title. Any code not listed leaves
        // titleRes at 0.
        switch (documentType) {
            case 101:
            case 204:
                titleRes = R.string.ru_driving_license_name_default_value;
                break;
            case 110:
            case 200:
                titleRes = R.string.passport_name_default_value;
                break;
            case 1:
                titleRes = R.string.notes_name_default_value;
                break;
            case 111:
                titleRes = R.string.ru_vehicle_sertificate_name_default_value;
                break;
            case 105:
                titleRes = R.string.ru_pension_insurance_name_default_value;
                break;
            case 202:
                titleRes = R.string.ua_pension_insurance_certificate_name_default_value;
                break;
            case 116:
                titleRes = R.string.ru_kasko_name_default_value;
                break;
            case 402:
                titleRes = R.string.kz_identification_reference_name_default_value;
                break;
            case 206:
                titleRes = R.string.ru_marriage_certificate_name;
                break;
            case 103:
                titleRes = R.string.ru_inn_sertificate_name_default_value;
                break;
            case 203:
                titleRes = R.string.ua_identification_number_reference_name_default_value;
                break;
            case 100:
                titleRes = R.string.ru_birth_sertificate_name_default_value;
                break;
            case 108:
                titleRes = R.string.ru_medical_insurance_policy_new_card_name_default_value;
                break;
            case 0:
            case 201:
            case 401:
                titleRes = R.string.bank_card_name_default_value;
                break;
            case 113:
                titleRes = R.string.ru_diploma_name_default_value;
                break;
            case 109:
                titleRes = R.string.ru_military_id_name_default_value;
                break;
            case 107:
                titleRes = R.string.ru_medical_insurance_policy_new_paper_name_default_value;
                break;
            case 102:
                titleRes = R.string.ru_foreign_passport_name_default_value;
                break;
            case 106:
                titleRes = R.string.ru_medical_insurance_policy_old_name_default_value;
                break;
            case 2:
                titleRes = R.string.login_name_default_value;
                break;
            case 205:
                titleRes = R.string.ru_birth_certificate_name;
                break;
            case 400:
                titleRes = R.string.kz_passport_name_default_value;
                break;
            case 114:
                titleRes = R.string.ru_driving_license_new_name_default_value;
                break;
            case 112:
                titleRes = R.string.ru_marriage_certificate_name_default_value;
                break;
            case 115:
                titleRes = R.string.ru_driving_license_old_name_default_value;
                break;
            case 403:
                titleRes = R.string.kz_driving_licence_name_default_value;
                break;
            case 104:
                titleRes = R.string.ru_vehicle_insurance_name_default_value;
                break;
            default:
                titleRes = 0;
                break;
        }
        setTitle(titleRes);

        groupsContainer = (ViewGroup) findViewById(R.id.groupsContainer);

        // After recreation, the id of the existing temp copy is kept, so onStart reopens it with
        // the earlier edits instead of copying the original again.
        if (savedInstanceState != null) {
            tempDocumentId = savedInstanceState.getString(TEMP_DOCUMENT_ID);
        }
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.document_editor, menu);

        // Only plain Create hides the delete item; ScanAndCreate and Edit keep it. getItem(1)
        // depends on the delete entry being second in R.menu.document_editor.
        if (mode == ProcessDocumentMode.Create) {
            MenuItem deleteItem = menu.getItem(1);
            deleteItem.setEnabled(false);
            deleteItem.setVisible(false);
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.save_document) {
            saveDocument();
            return true;
        } else if (item.getItemId() == R.id.delete_document) {
            // A stored document is deleted after a confirmation, through DeleteDocumentFragment,
            // which also receives the temp id. A new document has nothing stored, so the user is
            // sent back to the list instead.
            if (!TextUtils.isEmpty(documentId)) {
                new MaterialDialog.Builder(this).b(R.string.delete_document_question).c(R.string.delete).d(R.string.cancel).a(new MaterialDialog.ButtonCallback() {
                    @Override
                    public final void a() {
                        navigator.show(new DeleteDocumentFragment(documentId).withTempDocumentId(tempDocumentId).build(), true);
                    }
                }).g();
            } else {
                DocumentListActivity.start(this);
            }
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override public void onBackPressed() {
        if (hasUnsavedChanges()) {
            showSaveDialog();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The content stays hidden until the temp copy has been loaded and bound to the views.
        mLoadingLayout.setContentShown(false);

        // The source is a blank document built from the form when there is no id, otherwise the
        // stored document. Observable.just evaluates its argument at once, so the blank document
        // is built on the calling thread before subscribeOn takes effect.
        addSubscription((TextUtils.isEmpty(documentId) ?
                Observable.just(editHelper.createDocument(groupsContainer)) :
                documentStore.getDocument(documentId))
                .flatMap(loadedDocument -> {
                    // Kept as the baseline that hasUnsavedChanges compares against.
                    document = loadedDocument;
                    Observable<Document> observable;
                    // With no temp id yet, a new copy is made and stored. With an id restored from
                    // saved state, that copy, which holds the earlier edits, is reloaded instead.
                    if (TextUtils.isEmpty(tempDocumentId)) {
                        // work on a temporary copy with its own id
                        String json = gson.toJson(loadedDocument);
                        // The JSON round trip produces an independent object, so changing the
                        // copy's id and temp flag leaves document untouched.
                        Document tempDocument = gson.fromJson(json, Document.class);
                        StorableObject.setId(tempDocument, IdGenerator.generate());
                        tempDocument.isTemp = true;
                        observable = documentStore.save(tempDocument);
                    } else {
                        observable = documentStore.getDocument(tempDocumentId);
                    }
                    return observable;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tempDocument -> {
                    // Recording the copy's uid here is what onStop, saveDocument and the delete
                    // path depend on.
                    tempDocumentId = tempDocument.getUid();
                    editHelper.updateDocument(groupsContainer, tempDocument, true);
                    mLoadingLayout.setContentShown(true);
                }, throwable -> {
                    // Any failure, whether in loading the original or in making or reading the
                    // copy, is logged and shown, and the editor is closed.
                    String message = "Store.getDocument() failed for documentId " + documentId;
                    Logger.error(TAG, message, throwable);
                    ErrorUtils.show(this, ErrorUtils.getMessage(this, throwable));
                    finish();
                })
        );
    }

    @Override protected void onStop() {
        super.onStop();
        // An empty temp id means onStart never completed, so there is nothing to save or delete.
        // When the activity only stops, the current form is written into the copy; when it is
        // finishing, the copy is discarded.
        if (!TextUtils.isEmpty(tempDocumentId)) {
            if (!isFinishing()) {
                saveTempDocument().subscribe();
            } else {
                documentStore.delete(tempDocumentId).subscribe();
            }
        }
    }

    @Override public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(TEMP_DOCUMENT_ID, tempDocumentId);
    }

    /**
     * Override a saves through saveDocument. Override b closes without saving, and because the
     * activity is then finishing, onStop deletes the temp copy.
     */
    final void showSaveDialog() {
        new MaterialDialog.Builder(this).b(R.string.save_changes_in_document).c(R.string.yes).d(R.string.no).a(new MaterialDialog.ButtonCallback() {

            @Override public final void a() {
                saveDocument();
            }

            @Override public final void b() {
                finish();
            }

        }).g();
    }

    /**
     * Writes the current form into the record under tempDocumentId and keeps isTemp set, so the
     * stored original is not overwritten. It assumes onStart has already set tempDocumentId.
     */
    private Observable<Document> saveTempDocument() {
        Document doc = loadDocument(tempDocumentId);
        doc.isTemp = true;
        return documentStore.save(doc)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Saving has two steps: first the form is stored into the temp copy, then both ids go to
     * photoSaver. For a new document, documentId is null.
     */
    private void saveDocument() {
        addSubscription(saveTempDocument().subscribe(savedDocument -> {
            ChangePhotoInfo changePhotoInfo = null;
            // Photo info is built only when the photo state reports a change and holds a
            // container; otherwise null is passed. The cast requires the saved document to be a
            // PhotoContainer. The second argument is the uid of the photo the saved document
            // already carries, or null when it has none.
            if (editHelper.helperState.isChanged()) {
                PhotoContainer container = (PhotoContainer) savedDocument;
                PhotoChangeState photoState = editHelper.helperState;
                if (photoState.photoContainer != null) {
                    changePhotoInfo = new ChangePhotoInfo(photoState.photoContainer.getPhoto(),
                            container != null && container.getPhoto() != null ? container.getPhoto().getUid() : null);
                }
            }
            photoSaver.save(documentId, tempDocumentId, changePhotoInfo);
        }));
    }

    /**
     * Rebuilding under the original uid keeps the uid out of the comparison. Equal hash codes
     * count as no change. Until onStart has loaded the document, only the photo state counts.
     */
    final boolean hasUnsavedChanges() {
        return (document != null && loadDocument(document.getUid()).hashCode() != document.hashCode()) || editHelper.helperState.isChanged();
    }
}
