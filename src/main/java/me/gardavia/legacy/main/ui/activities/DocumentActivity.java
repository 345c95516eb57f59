/*
 * Displays one stored document chosen by ID. onCreate binds the views and asks the presenter for
 * the document, and loadDocument hides the content, shows a progress dialog, fetches the document
 * on an IO thread and downloads any blobs marked for download. Back on the main thread it either
 * fills in the title, scan badge and view styling, or shows the error and finishes. The document
 * field filled by that load is read by every menu, button and share handler, so they expect a load
 * to have completed. Sharing runs through chained list dialogs (SMS or email, then email with or
 * without scans), and the change-view button switches between text and graphical presentation
 * through the presenter.
 */
package me.gardavia.legacy.main.ui.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.Space;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import logging.debug.Logger;
import me.gardavia.R;
import me.gardavia.business.blobs.BlobDownloader;
import me.gardavia.business.storage.dao.BlobInfoDao;
import me.gardavia.business.storage.dao.RemoteDocumentInfoDao;
import me.gardavia.data.blob.BlobInfo;
import me.gardavia.data.blob.BlobState;
import me.gardavia.data.blob.BlobType;
import me.gardavia.data.blob.RemoteDocumentInfo;
import me.gardavia.data.remote.mapping.DocumentTypeMapper;
import me.gardavia.legacy.main.analytics.AnalyticsTracker;
import me.gardavia.legacy.main.data.Document;
import me.gardavia.legacy.main.data.Scan;
import me.gardavia.legacy.main.data.internal.BankCardBase;
import me.gardavia.legacy.main.data.international.Notes;
import me.gardavia.legacy.main.images.ImageLoader;
import me.gardavia.legacy.main.models.DocumentRepository;
import me.gardavia.legacy.main.presenters.document.DocumentPresenter;
import me.gardavia.legacy.main.scan.ScanListActivity;
import me.gardavia.legacy.main.sharing.DocumentShareText;
import me.gardavia.legacy.main.ui.DocumentEditorIntentFactory;
import me.gardavia.legacy.main.ui.fragments.DeleteDocumentFragment;
import me.gardavia.legacy.main.ui.fragments.ViewDocumentFragments;
import me.gardavia.legacy.main.ui.fragments.ViewDocumentUniversallyFragment;
import me.gardavia.legacy.main.util.CollectionUtils;
import me.gardavia.legacy.main.util.ImageFileProvider;
import me.gardavia.legacy.main.util.IntentLauncher;
import me.gardavia.legacy.main.util.WindowUtils;
import me.gardavia.legacy.main.util.toast.Toaster;
import me.gardavia.ui.activity.BaseActivity2;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Shows a single document.
 */
public class DocumentActivity extends BaseActivity2 {

    /**
     * Intent extra key that carries the document ID from start() to onCreate.
     */
    private static final String KEY_DOCUMENT_ID = "DocumentActivity.mDocumentId";

    @InjectView(R.id.toolbar)
    Toolbar mToolbar;

    @InjectView(R.id.bottom_bar)
    LinearLayout mBottomBar;

    @InjectView(R.id.btn_change_view)
    ImageButton mBtnChangeViewType;

    @InjectView(R.id.scan_badge)
    TextView mScanBadge;

    @InjectView(R.id.container)
    View container;

    /**
     * These are filled by getComponent().inject in onCreate, after ButterKnife has bound the view
     * fields above. viewModeChecker is used only to ask whether text view is supported for a
     * document type.
     */
    @Inject DocumentPresenter documentPresenter;
    @Inject DocumentRepository documentRepository;
    @Inject ImageLoader viewModeChecker;
    @Inject AnalyticsTracker analytics;

    /**
     * Kept across loads so that loadDocument can tell whether a dialog is already showing.
     */
    private ProgressDialog progressDialog;

    private String documentId;
    /**
     * Null until onDocumentLoaded runs; menu, click and share handlers dereference it.
     */
    Document document;
    private DocumentEditorIntentFactory editorIntentFactory;

    /**
     * Its request runner, API, session and save, attach and refresh steps are all used by
     * downloadBlobs.
     */
    BlobDownloader blobDownloader = new BlobDownloader();

    /**
     * Start activity to view a document by its ID.
     * @param from context
     * @param documentId Document ID
     */
    public static void start(Context from, String documentId) {
        from.startActivity(new Intent(from, DocumentActivity.class)
                .putExtra(KEY_DOCUMENT_ID, documentId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        editorIntentFactory = new DocumentEditorIntentFactory();
        // Read once here; every later load, scan, share and delete uses this ID.
        documentId = getIntent().getStringExtra(KEY_DOCUMENT_ID);

        setContentView(R.layout.activity_document);
        // Must follow setContentView, because the views are looked up in the inflated layout, and
        // must come before mToolbar is used below.
        ButterKnife.inject(this);

        setSupportActionBar(mToolbar);
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        mToolbar.setNavigationOnClickListener(view -> onBackPressed());

        getComponent().inject(this);

        // Only a fresh creation requests the document; when the activity is recreated from saved
        // state, this request is skipped.
        if (savedInstanceState == null) {
            documentPresenter.requestDocument(documentId);
        }
    }

    @Override
    public final void loadDocument() {
        // The content stays hidden until onDocumentLoaded makes it visible again.
        container.setVisibility(View.GONE);

        // Prevents a second dialog from being stacked when a load starts while one is still
        // showing. The dialog is indeterminate and cannot be cancelled.
        if (progressDialog == null || !progressDialog.isShowing()) {
            progressDialog = ProgressDialog.show(this,
                    getString(R.string.progress_title),
                    getString(R.string.progress_message),
                    true, false);
        }

        // getDocument is subscribed on the IO scheduler, so downloadBlobs runs on the thread that
        // emits the document. The result or error is then delivered on the main thread, where the
        // views are touched.
        addSubscription(documentRepository.getDocument(documentId)
                .subscribeOn(Schedulers.io())
                .flatMap(this::downloadBlobs)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onDocumentLoaded, this::onDocumentLoadFailed));
    }

    /**
     * Setup fields depending on graphical/text view mode.
     */
    private void applyViewStyle(boolean forceText) {
        // Type code 1 is handled as a note, which is why the cast to Notes is needed. In this
        // branch forceText is ignored, the view switch is disabled, and the toolbar and status bar
        // take the note's colour.
        if (document.getType() == 1) {
            mBtnChangeViewType.setEnabled(false);
            mBtnChangeViewType.setImageResource(R.drawable.ic_document_view);

            // An unrecognised colorCode falls back to the default colour instead of failing.
            Notes.NoteColor colorValue = Notes.NoteColor
                    .getColorOrDefault(((Notes) document).colorCode);
            getWindow().setBackgroundDrawableResource(R.color.window_background);
            Window window = getWindow();
            int colorDark = colorValue.getColorDark();
            // Status bar colouring is only available since Lollipop
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // The status bar colour only takes effect when the window draws the system bar
                // backgrounds, so this flag is set first.
                window.setFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS,
                        WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(colorDark);
            }
            mToolbar.setBackgroundColor(colorValue.getColor());
            ViewCompat.setElevation(mToolbar,
                    getResources().getDimensionPixelOffset(R.dimen.elevation_toolbar));
        } else {
            // For other types, the switch button is enabled only when text view is supported for
            // that type.
            boolean enableButton = viewModeChecker.isTextViewSupported(document.getType());

            mBtnChangeViewType.setEnabled(enableButton);
            // Either flag selects the text styling. The graphical styling is used only when
            // forceText is false and the button is enabled.
            if ((forceText) || !enableButton) {
                // Apply text mode
                mBtnChangeViewType.setImageResource(R.drawable.ic_document_view);
                getWindow().setBackgroundDrawableResource(R.color.window_background);
                WindowUtils.applyStatusBarColor(getWindow(), R.color.primary_700);
                mToolbar.setBackgroundResource(R.color.primary_500);
                ViewCompat.setElevation(mToolbar,
                        getResources().getDimensionPixelOffset(R.dimen.elevation_toolbar));
            } else {
                // Apply graphical mode
                mBtnChangeViewType.setImageResource(R.drawable.ic_text_view);
                getWindow().setBackgroundDrawableResource(R.color.gray_500);
                WindowUtils.applyStatusBarColor(getWindow(), R.color.gray_700);
                // In graphical mode the toolbar is transparent and flat over the grey window
                // background.
                mToolbar.setBackgroundColor(Color.TRANSPARENT);
                ViewCompat.setElevation(mToolbar, 0f);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.view_document, menu);
        // Returning true makes the inflated menu appear.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Both menu actions read document, so they assume a load has finished.
        if (id == R.id.edit_document) {

            Intent intent;
            // Types without an entry in the factory's editors map fall back to
            // DocumentEditorActivity, which receives the whole document instead of an intent
            // carrying the ID.
            if (!editorIntentFactory.editors.containsKey(document.getType())) {
                intent = null;
            } else {
                // The third argument is true when the document has at least one scan.
                intent = editorIntentFactory.createIntent(this, document.getType(),
                        document.scans.size() > 0);
                intent.putExtra("gardavia.documentId", document.getUid());
            }

            if (intent != null) {
                startActivity(intent);
            } else {
                DocumentEditorActivity.start(this, document);
            }

        } else if (id == R.id.delete_document) {

            // Deletion starts only from the dialog's confirm callback, which shows
            // DeleteDocumentFragment through the navigator. Closing the dialog any other way
            // deletes nothing.
            new MaterialDialog.Builder(this)
                    .b(R.string.delete_document_question)
                    .c(R.string.ok)
                    .d(R.string.cancel)
                    .a(new MaterialDialog.b_2() {
                        @Override
                        public final void a() {
                            navigator.show(new DeleteDocumentFragment(documentId).build(), true);
                        }
                    })
                    .g();

            // The delete branch returns here, the edit branch falls through to the final return
            // true, and unknown items go to the superclass.
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }

        return true;
    }

    @Override
    protected void onDestroy() {
        // The progress dialog is dismissed before the window is torn down, so it does not outlive
        // the activity.
        dismissProgress();
        super.onDestroy();
    }

    /**
     * OnClick handler for Scans button.
     */
    @OnClick(R.id.btn_scan)
    void onScanClicked() {
        // This reads the document type, so it needs a completed load.
        analytics.onScansOpened(document.getType());

        // Open page with scan images
        ScanListActivity.start((Context) this, documentId);
    }

    @OnLongClick({R.id.btn_scan, R.id.btn_share, R.id.btn_change_view})
    boolean onScansLongClicked(View v) {
        switch (v.getId()) {
            case R.id.btn_scan:
                Toast.makeText(this, R.string.copies, Toast.LENGTH_SHORT).show();
                return true;
            case R.id.btn_share:
                Toast.makeText(this, R.string.send, Toast.LENGTH_SHORT).show();
                return true;
            case R.id.btn_change_view:
                Toast.makeText(this, documentPresenter.isGraphicalMode()
                        ? R.string.graphical_view : R.string.text_view, Toast.LENGTH_SHORT).show();
                return true;
            default:
                return false;
        }
    }

    /**
     * OnClick handler for Share button.
     */
    @OnClick(R.id.btn_share)
    void onShareClicked() {
        // The order of this array sets the index that actionSheetListener receives: 0 is SMS and 1
        // is email.
        String[] items = {getString(R.string.send_document_sms),
                getString(R.string.send_document_email)};

        new MaterialDialog.Builder(this)
                .a(items)
                .a(actionSheetListener)
                .g();
    }

    /**
     * OnClick handler Change view (text/graphical) button.
     */
    @OnClick(R.id.btn_change_view)
    void onChangeViewClicked() {
        // The mode is read once, before switching, and both the analytics call and applyViewStyle
        // use this earlier value.
        boolean isGraphicalMode = documentPresenter.isGraphicalMode();
        if (isGraphicalMode) {
            analytics.onTextViewSelected(document.getType());

            // Leaving graphical mode reloads through the presenter, while entering it swaps in a
            // full-width fragment showing all parts of the document.
            documentPresenter.requestDocument(documentId);
        } else {
            analytics.onGraphicalViewSelected(document.getType());

            documentPresenter.navigator.replace(ViewDocumentFragments.newInstance(documentId,
                    ViewDocumentUniversallyFragment.DisplayMode.All,
                    ViewDocumentUniversallyFragment.LayoutMode.FullWidth), false);
        }

        applyViewStyle(!isGraphicalMode);
    }

    @Override
    protected final int getContainerId() {
        return R.id.fragment_container;
    }

    /**
     * Created with the activity. Indices other than 0 and 1 fall through the switch and do
     * nothing.
     */
    private MaterialDialog.e_2 actionSheetListener = new MaterialDialog.e_2() {
        @Override
        public final void a(MaterialDialog dialog, int which) {
            switch (which) {
                case 0: {
                    String message = DocumentShareText.body(DocumentActivity.this, document);

                    // Send SMS
                    Intent sendIntent = new Intent(Intent.ACTION_VIEW);
                    // A bare "sms:" URI with no number leaves the recipient to the user, and the
                    // text goes in the "sms_body" extra.
                    sendIntent.setData(Uri.parse("sms:"));
                    sendIntent.putExtra("sms_body", message);

                    // Checking resolveActivity avoids a launch failure when no SMS app exists. The
                    // analytics event below is recorded either way.
                    if (sendIntent.resolveActivity(getPackageManager()) != null) {
                        startActivity(sendIntent);
                    } else {
                        Toaster.makeText(DocumentActivity.this,
                                R.string.sms_sender_activity_not_found_error).show();
                    }
                    analytics.onSmsShared(document.getType());
                    break;
                }
                case 1: {
                    // A document without scans is emailed directly as text. With scans, a second
                    // dialog asks whether to attach them.
                    if (CollectionUtils.isNullOrEmpty(document.scans)) {
                        // Send email
                        String message = DocumentShareText.body(DocumentActivity.this, document);
                        String subject = DocumentShareText.subject(DocumentActivity.this, document);

                        Intent shareIntent = new Intent(Intent.ACTION_SEND);

                        shareIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
                        shareIntent.putExtra(Intent.EXTRA_TEXT, message);

                        // Send email
                        String to[] = {};
                        shareIntent.putExtra(Intent.EXTRA_EMAIL, to);
                        // The message/rfc822 MIME type steers the chooser toward email apps.
                        shareIntent.setType("message/rfc822");

                        IntentLauncher.launch(DocumentActivity.this, shareIntent);
                        analytics.onEmailShared(document.getType());
                    } else {
                        String[] items = {
                                getString(R.string.send_document_email_without_scans),
                                getString(R.string.send_document_email_with_scans)
                        };

                        new MaterialDialog.Builder(DocumentActivity.this)
                                .a(items)
                                .a(emailListener)
                                .g();
                    }

                    break;
                }
            }
        }
    };

    /**
     * Does nothing when no dialog was ever created or it is already dismissed, so onDestroy and
     * both load callbacks can all call it.
     */
    final void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Handles the second email dialog: index 0 sends text only, and index 1 also attaches every
     * scan image.
     */
    private final MaterialDialog.e_2 emailListener = new MaterialDialog.e_2() {
        @Override
        public final void a(MaterialDialog dialog, int which) {
            String message;
            String subject;

            switch (which) {
                case 0:
                    analytics.onEmailShared(document.getType());
                    message = DocumentShareText.body(DocumentActivity.this, document);
                    subject = DocumentShareText.subject(DocumentActivity.this, document);

                    Intent shareIntent = new Intent(Intent.ACTION_SEND);

                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
                    shareIntent.putExtra(Intent.EXTRA_TEXT, message);

                    // Send email
                    String to[] = {};
                    shareIntent.putExtra(Intent.EXTRA_EMAIL, to);
                    shareIntent.setType("message/rfc822");

                    IntentLauncher.launch(DocumentActivity.this, shareIntent);
                    break;
                case 1:
                    analytics.onEmailShared(document.getType());
                    message = DocumentShareText.body(DocumentActivity.this, document);
                    subject = DocumentShareText.subject(DocumentActivity.this, document);

                    // ACTION_SEND_MULTIPLE is required to pass a list of stream URIs instead of a
                    // single one.
                    Intent multipleShareIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);

                    multipleShareIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
                    multipleShareIntent.putExtra(Intent.EXTRA_TEXT, message);

                    // Send email
                    String recipients[] = {};
                    multipleShareIntent.putExtra(Intent.EXTRA_EMAIL, recipients);
                    multipleShareIntent.setType("message/rfc822");
                    // Each scan is loaded one by one before the intent is launched.
                    ArrayList<Uri> scans = collectScanUris(document);

                    multipleShareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, scans);

                    IntentLauncher.launch(DocumentActivity.this, multipleShareIntent);
                    break;
            }
        }
    };

    /**
     * Each scan is loaded synchronously by its uid with toBlocking().first(), and its image uid is
     * turned into a URI. File names use a 1-based index, so two scans give label1.jpeg and
     * label2.jpeg, in the order of document.scans.
     */
    private ArrayList<Uri> collectScanUris(Document document) {
        ArrayList<Uri> scans = new ArrayList<>();
        for (int i = 0; i < document.scans.size(); i++) {
            Scan scan = (Scan) documentRepository.loadScan(document.scans.get(i).getUid())
                    .toBlocking().first();

            String name = getString(R.string.image_view_activity_copy_file_label)
                    + (i + 1) + ".jpeg";
            scans.add(ImageFileProvider.buildUri(scan.image.getUid(), name));
        }
        return scans;
    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        // Any tag named "fragment" in the inflated layout becomes an empty Space; all other names
        // use the default inflation.
        return "fragment".equals(name) ? new Space(context) : super.onCreateView(parent, name, context, attrs);
    }

    /**
     * Downloads the blobs of the document that are marked for download.
     */
    private Observable<Document> downloadBlobs(Document document) {
        BlobDownloader blobDownloader = this.blobDownloader;
        // Both the blob list and the remote record are looked up by document uid. If either is
        // missing or empty, the document is passed on unchanged.
        List<BlobInfo> blobs = BlobInfoDao.findByDocumentId(document.getUid());
        RemoteDocumentInfo remoteDocument = RemoteDocumentInfoDao.findByDocumentId(document.getUid());
        Observable<Document> observable;
        if (!blobs.isEmpty() && remoteDocument != null) {
            List<Observable<?>> downloads = new ArrayList<>();
            for (BlobInfo blob : blobs) {
                // Only blobs in the DOWNLOAD state are fetched; the others are skipped.
                if (blob.state == BlobState.DOWNLOAD) {
                    Logger.log("Blob " + blob.type.toString() + " with tinkoff id = " + blob.remoteId
                            + " need to be downloaded.", new Object[0]);
                    // Each download is requested, saved, then attached to the document. The path
                    // segment is "scans" for SCAN blobs and "photo" for every other type. A
                    // failure becomes a null item, so one bad blob neither fails the zip nor stops
                    // the other downloads.
                    downloads.add(blobDownloader.requestRunner.run(blobDownloader.api.downloadBlob(
                            blobDownloader.session.token,
                            DocumentTypeMapper.mapInternalCodeToTinkoffCode(document.getType()),
                            remoteDocument.remoteId,
                            blob.type == BlobType.SCAN ? "scans" : "photo", blob.remoteId))
                            .flatMap(blobDownloader::saveBlob)
                            .flatMap(savedBlob -> blobDownloader.attachBlob(blob, document, savedBlob))
                            .onErrorResumeNext(error -> Observable.just(null)));
                }
            }
            // With nothing pending, the document passes through as it is. Otherwise zip waits for
            // one item from each download and emits the refreshed document. For example, one SCAN
            // blob marked DOWNLOAD beside one photo blob in another state gives a zip over a
            // single download.
            observable = downloads.isEmpty() ? Observable.just(document)
                    : Observable.zip(downloads, results -> blobDownloader.refreshDocument(document))
                    .onErrorResumeNext(error -> Observable.error(error));
        } else {
            Logger.log("No blobs need to be downloaded", new Object[0]);
            observable = Observable.just(document);
        }
        return observable;
    }

    private void onDocumentLoaded(Document document) {
        dismissProgress();
        container.setVisibility(View.VISIBLE);
        // This field must be set before applyViewStyle and the handlers read it.
        this.document = document;
        setTitle(this.document.name);
        applyViewStyle(documentPresenter.isGraphicalMode());
        // The badge shows the scan count, for example "3" for three scans. With no scans it
        // becomes INVISIBLE rather than GONE, so it keeps its space in the layout.
        int size = document.scans.size();
        if (size > 0) {
            mScanBadge.setVisibility(View.VISIBLE);
            mScanBadge.setText(String.valueOf(size));
        } else {
            mScanBadge.setVisibility(View.INVISIBLE);
        }
        analytics.onDocumentViewed(this.document.getType());
        // Bank cards also report the bank's short name and card number to analytics.
        if (this.document instanceof BankCardBase) {
            BankCardBase card = (BankCardBase) this.document;
            analytics.onBankCardViewed(card.getBankShortName(), card.number);
        }
    }

    /**
     * The progress dialog is closed before the error message is shown and the activity finishes.
     */
    private void onDocumentLoadFailed(Throwable error) {
        dismissProgress();
        Toast.makeText(this, error.getMessage(), Toast.LENGTH_SHORT).show();
        finish();
    }
}
