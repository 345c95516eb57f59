/*
 * Sync settings section: the user picks a cloud option and can start a backup action, which first
 * checks for a running sync and for any needed permission. The chosen option and the restore time
 * for each option live in a SyncInfo read from preferences. A new choice is written back under
 * "sync_info" as a serialized, encoded string. Both rows show summaries built from that SyncInfo,
 * refreshed on resume and after each choice. The outcome is a toast, a storage permission request,
 * or a CloudBackupEvent posted on the bus.
 */
package me.gardavia.legacy.main.settings;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import me.gardavia.R;
import me.gardavia.business.rx.RxTransformers;
import me.gardavia.business.usecase.sync.SyncTask;
import me.gardavia.legacy.main.ActivityComponent;
import me.gardavia.legacy.main.App;
import me.gardavia.legacy.main.bus.EventBus;
import me.gardavia.legacy.main.event.CloudBackupEvent;
import me.gardavia.legacy.main.models.DocumentRepository;
import me.gardavia.legacy.main.sync.SyncInfo;
import me.gardavia.legacy.main.ui.filters.DocumentFilter;
import me.gardavia.legacy.main.ui.fragments.base.BaseFragment;
import me.gardavia.legacy.main.util.ByteEncoder;

import rx.Observable;
import rx.Subscription;

public class SettingsSyncFragment extends BaseFragment {

    /**
     * Request codes that tell the two permission answers apart in onRequestPermissionsResult; they
     * only need to differ from each other and from any other code this fragment uses.
     */
    private static final int PERMISSION_GET_ACCOUNTS = 1010;
    private static final int PERMISSION_READ_EXTERNAL_STORAGE = 1020;

    /**
     * Pattern for the restore time summary; SimpleDateFormat built without a locale takes month
     * names from the default locale.
     */
    private final DateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy HH:mm");

    @InjectView(R.id.btn_cloud_choice) SettingsItem mCloudChoice;
    @InjectView(R.id.btn_restore_backup) SettingsItem mRestoreBackup;

    @Inject ActivityComponent preferences;
    @Inject DocumentRepository backupModel;
    @Inject EventBus eventBus;

    private SyncTask syncTask = new SyncTask();
    private String[] cloudOptions;
    /**
     * Kept so that onDestroy can unsubscribe a restore that is still running.
     */
    private Subscription restoreSubscription;

    private ProgressDialog progressDialog;


    /******************************  lifecycle  *************************************/


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        App.getInstance().appComponent.inject(this);

        // Option labels indexed by SyncInfo.selectedOption; updateSummaries needs every stored
        // option to be a valid index into this array.
        cloudOptions = getResources().getStringArray(R.array.choice_cloud_options);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_settings_sync, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.inject(this, view);
    }

    @OnClick(R.id.btn_cloud_choice)
    @SuppressWarnings("unused")
    void onCloudChoice() {
        new com.afollestad.materialdialogs.f_2.a_2(getActivity())
                .a(cloudOptions)
                .a(new com.afollestad.materialdialogs.f_2.e_2() {
                    @Override
                    public final void a(com.afollestad.materialdialogs.f_2 dialog, int which) {

                        SyncInfo syncInfo = preferences.getSyncInfo();
                        // This value becomes the index that updateSummaries uses into cloudOptions
                        // and restoreTimes.
                        syncInfo.selectedOption = which;
                        try {
                            String serialized;
                            if (syncInfo == null) {
                                serialized = "";
                            } else {
                                // SyncInfo is written with Java serialization, and ByteEncoder
                                // turns the bytes into a string preference; a non-serializable
                                // SyncInfo throws NotSerializableException, which is caught below,
                                // so nothing is stored.
                                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                                ObjectOutputStream out = new ObjectOutputStream(bytes);
                                out.writeObject(syncInfo);
                                out.close();
                                serialized = ByteEncoder.encode(bytes.toByteArray());
                            }
                            preferences.putString("sync_info", serialized);
                        } catch (IOException e) {
                            // When writing fails, the stored string is left as it was, but the
                            // summaries are still refreshed below.
                            e.printStackTrace();
                        }
                        updateSummaries();
                    }
                }).f().show();
    }

    @OnClick(R.id.btn_restore_backup)
    @SuppressWarnings("unused")
    void onRestoreBackup() {
        // Only option 0 needs GET_ACCOUNTS; for any other option the restore starts right away.
        boolean needsPermission = preferences.getSyncInfo().selectedOption == 0;
        if (needsPermission && android.support.v4.content.g_2.a(getContext(), Manifest.permission.GET_ACCOUNTS) != PackageManager.PERMISSION_GRANTED) {
            // Fragment.requestPermissions sends the answer to this fragment's
            // onRequestPermissionsResult with this code.
            requestPermissions(new String[]{Manifest.permission.GET_ACCOUNTS}, PERMISSION_GET_ACCOUNTS);
        } else {
            startRestore();
        }
    }

    private void startRestore() {
        // Indeterminate and not cancelable, so it stays on screen until dismissProgress runs.
        progressDialog = ProgressDialog.show(getActivity(), getString(R.string.progress_title), getString(R.string.progress_message), true, false);
        // Loads the documents for a fixed identifier, keeps those that pass DocumentFilter.VALID,
        // applies the shared schedulers, collects them into one list and passes that list to
        // RestoreMapper; RestoreSubscriber receives the outcome.
        restoreSubscription = backupModel.loadDocuments("11111111-1111-1111-1111-111111111111")
                .filter(DocumentFilter.VALID)
                .compose(RxTransformers.applySchedulers())
                .toList()
                .flatMap(RestoreMapper.create(this))
                .subscribe(RestoreSubscriber.create(this));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_GET_ACCOUNTS) {
            // Requires a non-empty result whose first entry is the requested permission and is
            // granted; a denial, or empty arrays from an interrupted request, does nothing.
            boolean allowed = grantResults.length > 0 && Manifest.permission.GET_ACCOUNTS.equals(permissions[0]) && grantResults[0] == PackageManager.PERMISSION_GRANTED;
            if (allowed) {
                startRestore();
            }
        } else if (requestCode == PERMISSION_READ_EXTERNAL_STORAGE) {
            boolean allowed = grantResults.length > 0 && Manifest.permission.READ_EXTERNAL_STORAGE.equals(permissions[0]) && grantResults[0] == PackageManager.PERMISSION_GRANTED;
            if (allowed) {
                // Granting storage access posts the backup event directly, without running the
                // sync check again.
                eventBus.post(new CloudBackupEvent(preferences.getSyncInfo().selectedOption));
            }
        }
    }

    final void dismissProgress() {
        // The guard lets this run when no dialog was ever shown or when it is already dismissed.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes a dialog that is still showing and stops the load chain, so no result arrives
        // after the fragment is gone.
        dismissProgress();
        if (restoreSubscription != null) {
            restoreSubscription.unsubscribe();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The summaries are rebuilt from preferences each time the fragment resumes.
        updateSummaries();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    /*******************************  helpers  ****************************************/

    private void updateSummaries() {
        SyncInfo syncInfo = preferences.getSyncInfo();
        int selectedOption = syncInfo.selectedOption;
        // Example: selectedOption 2 shows cloudOptions[2] as the choice summary, so the index must
        // lie within cloudOptions.
        mCloudChoice.setSummary(cloudOptions[selectedOption]);

        Long restoreTime = syncInfo.restoreTimes.get(selectedOption);
        // A missing or non-positive time gives an empty summary, which SettingsItem hides; a
        // stored 0 blanks the subtitle, while a positive millisecond value is formatted with
        // dateFormat.
        if (restoreTime != null && restoreTime > 0) {
            mRestoreBackup.setSummary(dateFormat.format(new Date(restoreTime)));
        } else {
            mRestoreBackup.setSummary("");
        }
    }

    // Emits whether a sync is still running for the loaded documents.
    static Observable<Boolean> checkSyncInProgress(SettingsSyncFragment fragment, List list) {
        return Observable.just(Boolean.valueOf(SyncTask.isSyncInProgress(list)));
    }

    // Starts the cloud backup unless a sync is running or storage access is still missing.
    static void onSyncChecked(SettingsSyncFragment fragment, Boolean syncInProgress) {
        // The progress dialog is closed first, whichever branch follows.
        fragment.dismissProgress();
        if (syncInProgress) {
            Toast.makeText(fragment.getActivity(), R.string.backup_disabled_while_sync_in_progress, Toast.LENGTH_SHORT).show();
        } else if (fragment.preferences.getSyncInfo().selectedOption == 2 && android.support.v4.content.g_2.a(fragment.getActivity(),
                Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Option 2 also needs READ_EXTERNAL_STORAGE; when it is not granted, it is requested
            // here, and onRequestPermissionsResult posts the event once access is given.
            fragment.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, PERMISSION_READ_EXTERNAL_STORAGE);
        } else {
            // Otherwise the backup event carries the currently selected option, read fresh from
            // preferences.
            fragment.eventBus.post(new CloudBackupEvent(fragment.preferences.getSyncInfo().selectedOption));
        }
    }
}
