/*
 * Restores an account from the cloud folder "/AccountBackup". It checks for the structure entry
 * "ob" and lists the image names under "im". It then downloads the structure, decrypts it with a
 * password supplied through restoreModel.passwordSubject, merges in the local documents and scans,
 * and rewrites the file store with the local and downloaded images before importing the merged
 * SyncData into the app data store. buildTask runs these steps in order on one thread, subscribing
 * each Rx chain before the next step starts and checking g() and the shared result field between
 * steps. Progress is counted in progressValue against progressMax, and from the image phase on an
 * early exit goes through rollback.
 */
package me.gardavia.legacy.main.tasks;

import android.content.Context;
import android.os.Bundle;
import android.util.Base64;
import android.util.Pair;

import com.peltadex.groundy.Groundy;
import com.peltadex.groundy.TaskHandler;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Named;

import me.gardavia.business.session.SessionManager;
import me.gardavia.legacy.main.App;
import me.gardavia.legacy.main.cloud.CloudClient;
import me.gardavia.legacy.main.cloud.ICloudBinding;
import me.gardavia.legacy.main.data.Account;
import me.gardavia.legacy.main.data.Document;
import me.gardavia.legacy.main.data.Folder;
import me.gardavia.legacy.main.data.Scan;
import me.gardavia.legacy.main.data.StorableObject;
import me.gardavia.legacy.main.data.sync.ObjectWithRef;
import me.gardavia.legacy.main.data.sync.SyncData;
import me.gardavia.legacy.main.data.sync.TopLevelStructure;
import me.gardavia.legacy.main.errors.NoBackupException;
import me.gardavia.legacy.main.errors.NoConnectionException;
import me.gardavia.legacy.main.models.DirectoryProvider;
import me.gardavia.legacy.main.models.DocumentRepository;
import me.gardavia.legacy.main.models.FileStore;
import me.gardavia.legacy.main.models.ModelRegistry;
import me.gardavia.legacy.main.models.impl.RestoreModel;
import me.gardavia.legacy.main.reactive.RetryPolicy;
import me.gardavia.legacy.main.security.password.KeyDeriver;
import me.gardavia.legacy.main.util.BooleanHolder;
import me.gardavia.legacy.main.util.CollectionUtils;
import me.gardavia.legacy.main.util.CryptoUtils;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subjects.BehaviorSubject;

public class RestoreBackupTask extends BaseBackupTask {

    /**
     * passwordSubject on this model is replaced at the start of every buildTask and read
     * blockingly whenever a password is needed.
     */
    @Inject
    RestoreModel restoreModel;

    /**
     * Target store: it is cleared, then filled with the local images and the downloaded backup
     * images, each written under its uid with sessionManager.storageKey.
     */
    @Inject @Named
    FileStore fileStore;
    @Inject @Named
    DocumentRepository documentRepository2;
    /**
     * Only read in this task: readObjectEntry takes from it the stored bytes of each local image,
     * which are then decrypted with the storage key.
     */
    @Inject
    FileStore fileReader;
    /**
     * Source of the local documents, images and scans merged into the restore; it is refreshed
     * after the images are saved.
     */
    @Inject
    DocumentRepository scanRepository;
    @Inject
    SessionManager sessionManager;

    /**
     * The cloud binding is passed under "cloud_factory", the same key createCloudStorage reads
     * back.
     */
    public static TaskHandler start(Context context, ICloudBinding cloudBinding,
                                    Object callback, com.peltadex.groundy.g_2 broadcast) {
        return Groundy.a(RestoreBackupTask.class).a("cloud_factory", cloudBinding).a(callback).a(broadcast).a(context);
    }

    /**
     * Names of the entries under "/AccountBackup/im", filled in stage 1; the count sets
     * progressMax, and each name is downloaded in the image phase.
     */
    List<String> imageIds = new ArrayList<>();

    public RestoreBackupTask() {
        App.getInstance().component.inject(this);
    }

    @Override
    protected final CloudClient createCloudStorage() {
        // Builds the client from the parcelable binding that start passed under "cloud_factory".
        return ((ICloudBinding) f().getParcelable("cloud_factory"))
                .createService(d());
    }

    @Override
    protected final com.peltadex.groundy.j buildTask() {
        // A new BehaviorSubject holds no value, so the blocking reads below wait for a password
        // given during this run instead of replaying one from an earlier run.
        restoreModel.passwordSubject = BehaviorSubject.create();
        final CloudClient cloudClient = getCloudStorage();

        // Without a connection the task stops at once, unless isOfflineAllowed() lets it go on.
        if (!cloudClient.isConnected() && !isOfflineAllowed()) {
            return b().a("exception", new
                    NoConnectionException());
        }

        final App app = App.getInstance();

        setCancelable(true);

        if (g()) {
            return c();
        }

        // Checking whether backup exists
        BooleanHolder backupExists = checkRemoteExists(cloudClient, "/AccountBackup", "ob");

        if (g()) {
            return c();
        } else if (result != null) {
            return result;
        } else if (!backupExists.value) {
            return b().a("exception", new
                    NoBackupException());
        } else {
            setStage(1);
            // Checking whether we have some images
            BooleanHolder imagesExist = checkRemoteExists(cloudClient, "/AccountBackup", "im");
            // The listing is subscribed without waiting, so imageIds holds only the names emitted
            // before subscribe returns; those are what progressMax and the image phase see.
            if (imagesExist.value) cloudClient.list(
                    "/AccountBackup/im"
            ).subscribe(file -> imageIds.add(file.getName()), errorHandler);

            setStage(2);
            // Each image gives three ticks in the image phase, and the +1 covers three more:
            // parsing the structure, decrypting it and importing the data. With 4 images: (4 + 1)
            // * 3 = 15 ticks.
            progressMax = (imageIds.size() + 1) * 3;

            if (g()) {
                return c();
            } else if (result != null) {
                return result;
            }

            // A mutable holder lets the subscribe lambda, which can only capture effectively final
            // locals, hand back the account and data; both fields stay null if the chain ends in
            // an error.
            AccountSyncData accountSyncData = new AccountSyncData(null, null);
            // Fetch the structure
            cloudClient.download("/AccountBackup", "ob")
                    .flatMap(stream -> Observable.create(new Observable.OnSubscribe<TopLevelStructure>() {
                        @Override
                        public void call(Subscriber<? super TopLevelStructure> subscriber) {
                            try {
                                // The structure entry is UTF-8 JSON read into a TopLevelStructure,
                                // and progress ticks once it has parsed.
                                InputStreamReader reader = new InputStreamReader(stream, "UTF-8");
                                subscriber.onNext(gson.fromJson(reader, TopLevelStructure.class));
                                updateProgress(++progressValue);
                                reader.close();
                                subscriber.onCompleted();
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                                subscriber.onError(e);
                            } catch (IOException e) {
                                e.printStackTrace();
                            } finally {
                                try {
                                    stream.close();
                                } catch (IOException ignored) {
                                }
                            }
                        }
                    }))
                    .flatMap(structure -> Observable.create(new Observable.OnSubscribe<AccountSyncData>() {
                        @Override
                        public void call(Subscriber<? super AccountSyncData> subscriber) {
                            CryptoUtils cryptoUtils = CryptoUtils.getInstance();
                            try {
                                // Ask for the password of the stored account
                                Bundle args = new Bundle(1);
                                // The password_needed event carries the stored account under
                                // "account_data".
                                args.putParcelable("account_data", structure.account);
                                a("BaseRestoreBackupTask.password_needed", args);
                                // Blocks this thread until a value reaches passwordSubject; that
                                // value goes through KeyDeriver.derive before it is used as the
                                // decryption password.
                                String password = KeyDeriver.derive(
                                        ((String) restoreModel.passwordSubject.toBlocking().first()
                                ));
                                // structure.data is Base64 text without line wraps, and the
                                // decrypted bytes are UTF-8 JSON of a SyncData.
                                byte[] decrypted = cryptoUtils.decryptWithPassword(Base64.decode(structure.data,
                                        Base64.NO_WRAP), password, 10000, true);
                                SyncData data = gson.fromJson(new String(
                                        decrypted, "UTF-8"), SyncData.class);
                                subscriber.onNext(new AccountSyncData(
                                    structure.account, data
                                ));
                                subscriber.onCompleted();
                            } catch (Exception e) {
                                e.printStackTrace();
                                subscriber.onError(e);
                            }
                        }
                    }))
                    .doOnNext(restored -> updateProgress(++progressValue))
                    // Adding local documents that are not part of the backup
                    .flatMap(restored -> scanRepository.getDocuments()
                            .filter(document -> {
                                // A local document is kept only if its uid matches no backup
                                // entry, checked against both the entry's ref uid and its object's
                                // uid. Example: backup entries A and B with local documents A and
                                // C add only C.
                                for (ObjectWithRef ref : restored.syncData.documents) {
                                    if (document.getUid().equals(ref.ref.getUid())
                                            || document.getUid().equals(((Document) ref.object).getUid())) {
                                        return false;
                                    }
                                }
                                return true;
                            })
                            .doOnNext(document -> {
                                // Each kept local document is appended to the backup's documents
                                // and, when the backup has any folders, to the first folder's
                                // document list as well.
                                restored.syncData.documents.add(new ObjectWithRef(document.getUid(), document));
                                if (restored.syncData.folders.size() > 0) {
                                    ((Folder) restored.syncData.folders.get(0).object).documents.add(document);
                                }
                            })
                            .toList()
                            .map(documents -> restored))
                    .subscribe(restored -> {
                                // Runs once with the merged data; the holder is read right after
                                // this chain returns.
                                accountSyncData.account = restored.account;
                                accountSyncData.syncData = restored.syncData;
                            },
                            errorHandler);

            if (g()) {
                return c();
            } else if (result != null) {
                return result;
            }

            SyncData data = accountSyncData.syncData;

            // Built from the backup scans alone, before the local scans are appended below; each
            // downloaded image is written with a flag saying whether its id is in this set.
            final Set<String> imageUids = new HashSet<>();
            if (!CollectionUtils.isEmpty(data.scans)) {
                for (ObjectWithRef<Scan> objectWithRef : data.scans) {
                    imageUids.add(objectWithRef.object.image.getUid());
                }
            }

            // Removing old images
            fileStore.clear();
            // Copying the existing local images into the file store
            Observable.from(scanRepository.getImages())
                    .map(this::readObjectEntry)
                    .doOnNext(pair -> {
                        // Local images are stored encrypted with the session storage key. Each is
                        // decrypted with that key and written into the cleared store under the
                        // same uid with the flag true; a failure on one image is printed and
                        // skipped, so the others still copy.
                        try {
                            byte[] bytes = CryptoUtils.getInstance().decryptWithKey(pair.second, sessionManager.storageKey);
                            String uid = pair.first;
                            fileStore.writeFile(bytes, true, uid, sessionManager.storageKey, null);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    })
                    .toList().subscribe(
                    noOpAction, errorHandler
            );

            // Adding the local scans to the restored data
            final AccountSyncData syncData = accountSyncData;
            // Local scans are appended to the restored scans with the scan as both ref and object;
            // imageUids is already built, so their images are not in it.
            scanRepository.getScans().
                    doOnNext(scan -> syncData.syncData.scans.add(new ObjectWithRef(scan, scan)))
                    .toList().subscribe(
                    noOpAction, errorHandler
            );

            final CloudClient service = cloudClient;

            // Fetching images
            Observable.from(imageIds).
                    flatMap(new Func1<String, Observable<Pair<String, InputStream>>>() {
                        @Override
                        public Observable<Pair<String, InputStream>> call(String imageId) {
                            // Each image is downloaded from the images folder and paired with its
                            // id, so the id is still known when the stream is handled.
                            return service.download(
                                    "/AccountBackup/im",
                                    imageId
                            ).flatMap(new Func1<InputStream, Observable<? extends Pair<String,
                                    InputStream>>>() {
                                @Override
                                public Observable<? extends Pair<String, InputStream>> call(InputStream inputStream) {
                                    return Observable.just(new Pair<>(imageId, inputStream));
                                }
                            });
                        }
                    })
                    .doOnNext(onImageDownloaded())
                    .flatMap(new Func1<Pair<String, InputStream>, Observable<Boolean>>() {
                        @Override
                        public Observable<Boolean> call(Pair<String, InputStream>
                                                                stringInputStreamPair) {
                            // Per image: read the password, read the whole stream, decrypt it,
                            // write it under its id, ticking progress three times. passwordSubject
                            // still holds the password given for the structure, so the blocking
                            // read returns that value at once unless a newer one has been pushed.
                            Observable<Boolean> resultObservable;
                            try {
                                b("BaseRestoreBackupTask.password_needed");
                                String derivedPassword = KeyDeriver.derive((String) restoreModel.passwordSubject.toBlocking().first());
                                byte[] extractedBytes = org.a.a.a.e_2.b(stringInputStreamPair.second);
                                updateProgress(++progressValue);
                                byte[] decryptedBytes = CryptoUtils.getInstance().decryptWithPassword(
                                        extractedBytes, derivedPassword, 10000, true);
                                String imageId = stringInputStreamPair.first;
                                boolean imagePresent = imageUids.contains(imageId);
                                updateProgress(++progressValue);
                                // imagePresent is true only when a backup scan refers to this
                                // image id.
                                fileStore.writeFile(decryptedBytes, imagePresent, imageId, sessionManager.storageKey, null);
                                updateProgress(++progressValue);
                                // The stream is closed here on success and in the finally block otherwise.
                                stringInputStreamPair.second.close();
                                resultObservable = Observable.just(true);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                resultObservable = Observable.error(ex);
                            } finally {
                                try {
                                    stringInputStreamPair.second.close();
                                } catch (IOException ignored) {
                                }
                            }

                            return resultObservable;
                        }
                    }).doOnNext(new Action1<Object>() {
                @Override
                public void call(Object t) {
                    System.gc();
                }
            })
                    .retryWhen(new RetryPolicy())
                    .subscribe(
                            noOpAction, errorHandler
                    );

            // The file store has been rewritten by now, so stopping here or returning a stored
            // result first reloads the data store through rollback.
            if (g()) {
                return rollback();
            } else if (result != null) {
                rollback();
                return result;
            }

            // The restore can no longer be cancelled from here on
            setCancelable(false);

            // Save data from the sync data structure
            try {
                // Writes the merged account data into the app data store; a failure is handed to
                // errorHandler and the task goes on to the checks below.
                app.getDataStore().importData(accountSyncData.syncData);
                updateProgress(++progressValue);
            } catch (Exception e) {
                errorHandler.call(e);
            }

            System.gc();

            if (g()) {
                return rollback();
            } else if (result != null) {
                rollback();
                return result;
            }

            DirectoryProvider imageDirectoryProvider = app.imageDirectoryProvider;
            DirectoryProvider backupDirectoryProvider = app.backupDirectoryProvider;

            // Saving images
            try {
                final File backupImageDirectory = backupDirectoryProvider.getDirectory();
                org.a.a.a.c_2.a(backupImageDirectory);
                org.a.a.a.c_2.a(
                        imageDirectoryProvider.getDirectory(),
                        backupImageDirectory
                );

                // The repository is refreshed and its documents are read to the end before the
                // task returns.
                scanRepository.refresh();
                scanRepository.getDocuments().toBlocking().lastOrDefault(null);
            } catch (Exception ex) {
                // A failure while saving images is reported, the data store is rolled back and the
                // current result is returned.
                errorHandler.call(ex);
                rollback();
                return result;
            }

            return a();
        }
    }

    /**
     * Reloads every model type in the data store. A failure to reload is logged and not rethrown,
     * so the caller still gets c().
     */
    private static com.peltadex.groundy.j rollback() {

        try {
            App.getInstance().getDataStore().reload(ModelRegistry.ModelTypeSet.getAllAsEnumSet());
        } catch (Exception e) {
            f.a.a_2.b(e, "Failed to rollback backup changes.");
        }

        return c();
    }

    /**
     * Pairs an object's uid with the bytes fileReader holds for it. An IOException is rethrown as
     * an unchecked IllegalStateException so it can leave the Rx map lambda, which cannot throw
     * checked exceptions, and RxJava turns it into onError.
     */
    private Pair<String, byte[]> readObjectEntry(StorableObject object) {
        Pair<String, byte[]> pair;
        try {
            pair = new Pair<>(
                    object.getUid(),
                    fileReader.read(object.getUid())
            );
        } catch (IOException e) {
            f.a.a_2.b(e, e.getMessage());
            throw new IllegalStateException(e.getMessage());
        }

        return pair;
    }

    /**
     * The holder is returned right after subscribe, so it holds only a value emitted before
     * subscribe returns; an error goes to errorHandler and leaves the holder unset.
     */
    private BooleanHolder checkRemoteExists(CloudClient cloudClient, String path, String checked) {
        final BooleanHolder holder = new BooleanHolder();
        // Checking whether the entry exists
        Observable<Boolean> observable = cloudClient.exists(path, checked);
        observable
                .subscribe(
                        holder::setValue,
                        errorHandler
                );
        return holder;
    }

    /**
     * Pairs the backup's account with its decrypted SyncData; the fields are not final so the
     * holder can be filled after it is created.
     */
    static final class AccountSyncData {
        Account account;
        SyncData syncData;

        public AccountSyncData(Account account, SyncData syncData) {
            this.account = account;
            this.syncData = syncData;
        }
    }
}
