/*
 * Supplies GoogleDriveStorageController instances to Dagger, each built from one BackupCoordinator
 * pulled from the stored provider when get runs; create is a static shortcut to the constructor.
 */
package me.gardavia.repository.local.settings.backup.providers.gdrive;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.gardavia.data.search.BackupCoordinator;

public final class GoogleDriveStorageControllerFactory implements Factory<GoogleDriveStorageController> {
    private final Provider<BackupCoordinator> storageServiceProvider;

    public GoogleDriveStorageControllerFactory(Provider<BackupCoordinator> storageServiceProvider) {

        this.storageServiceProvider = storageServiceProvider;
    }

    public static GoogleDriveStorageControllerFactory create(Provider<BackupCoordinator> storageServiceProvider) {

        return new GoogleDriveStorageControllerFactory(storageServiceProvider);
    }

    @Override
    public GoogleDriveStorageController get() {

        // A new controller is made on every call; whether the coordinator is shared depends on how
        // its provider is bound.
        return new GoogleDriveStorageController(storageServiceProvider.get());
    }
}
