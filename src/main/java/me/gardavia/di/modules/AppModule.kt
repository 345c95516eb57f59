/*
 * Builds the app's shared services through static factories that take their dependencies as
 * parameters, so callers must create the upstream objects first. The encryption chain runs from a
 * KeyDeriver into an AES256JNCryptor, then into a DataCipherImpl, then into either a
 * PaperDecryptor or an EncryptedFileStore. The PaperDecryptor in turn goes to the LegacyImporter
 * over the "scans" store. Other factories wrap SharedPreferences in GsonPreferences, open a Room
 * database and create directory-backed file stores; no factory keeps state, so every call
 * constructs a new object.
 */
package me.gardavia.di.modules

import android.content.Context
import android.preference.PreferenceManager
import androidx.room.Room
import com.google.gson.Gson
import java.util.concurrent.TimeUnit
import jncryptor.AES256JNCryptor
import jncryptor.JNCryptor
import me.gardavia.model.ConfigFacade
import me.gardavia.model.ConfigRepository
import me.gardavia.model.FormRepository
import me.gardavia.orders.Preferences
import me.gardavia.injection.scan.PaymentSystemSelector
import me.gardavia.c.garvavio.SuggestsModel
import me.gardavia.data.files.DirectoryFileStore
import me.gardavia.data.files.EncryptedFileStore
import me.gardavia.di.factory.repository.ConfigStore
import me.gardavia.legacy.load.LegacyImporter
import me.gardavia.legacy.load.PaperConverter
import me.gardavia.legacy.load.PaperDecryptor
import me.gardavia.repository.prefs.GsonPreferences
import me.gardavia.quota.store.QuotaStore
import me.gardavia.data.source.ConfigRepositoryImpl
import me.gardavia.data.source.FormRepositoryImpl
import me.gardavia.address.suggest.AddressSuggestRepository
import me.gardavia.domain.sync.FolderLabelConverter
import me.gardavia.helpers.densityBucket
import me.gardavia.repository.backend.services.config.ConfigApi
import me.gardavia.repository.local.db.AppDatabase
import me.gardavia.repository.local.db.StorageManager
import me.gardavia.screens.common.StoreIntentFactory
import me.gardavia.crypto.KeyDeriver
import me.gardavia.crypto.Pbkdf2KeyDeriver
import me.gardavia.crypto.SCryptKeyDeriver
import me.gardavia.encryption.DataCipher
import me.gardavia.encryption.DataCipherImpl

abstract class AppModule {


    companion object Factory {
        @JvmStatic
        fun createJnCryptor(keyGenerator: KeyDeriver): JNCryptor = AES256JNCryptor(keyGenerator)

        /**
         * This is the same as createJnCryptor except that it passes true to setHmacChecked.
         * createJnCryptorLenient below passes false, and createJnCryptor never calls
         * setHmacChecked.
         */
        @JvmStatic
        fun createJnCryptorStrict(keyGenerator: KeyDeriver): JNCryptor {
            val cryptor = AES256JNCryptor(keyGenerator)
            cryptor.setHmacChecked(true)
            return cryptor
        }

        @JvmStatic
        fun createJnCryptorLenient(keyGenerator: KeyDeriver): JNCryptor {
            val cryptor = AES256JNCryptor(keyGenerator)
            cryptor.setHmacChecked(false)
            return cryptor
        }


        @JvmStatic
        fun createKeyGenerator(): KeyDeriver = SCryptKeyDeriver()

        /**
         * The slow and fast variants build the same Pbkdf2KeyDeriver type and differ only in the
         * constructor argument, 10000 versus 1000; createKeyGenerator returns an SCryptKeyDeriver
         * instead.
         */
        @JvmStatic
        fun createSlowKeyGenerator(): KeyDeriver = Pbkdf2KeyDeriver(10000)

        @JvmStatic
        fun createFastKeyGenerator(): KeyDeriver = Pbkdf2KeyDeriver(1000)


        /**
         * These three factories have identical bodies. They differ only in which JNCryptor the caller
         * supplies.
         */
        @JvmStatic
        fun createDataEncoder(jnCryptor: JNCryptor): DataCipher = DataCipherImpl(jnCryptor)

        @JvmStatic
        fun createLegacyDataEncoder(jnCryptor: JNCryptor): DataCipher = DataCipherImpl(jnCryptor)

        @JvmStatic
        fun createDataEncoderB(jnCryptor: JNCryptor): DataCipher = DataCipherImpl(jnCryptor)

        @JvmStatic
        fun createStoreIntentFactory(context: Context): StoreIntentFactory {
            return StoreIntentFactory(context)
        }

        /**
         * Both legacy-format factories pass identical arguments to PaperDecryptor except the
         * third, the JsonSplitter. That is IdentityJsonConverter here and RefJsonConverter in the
         * Alt version, so the choice decides whether the input JSON must carry "object" and "ref"
         * members.
         */
        @JvmStatic
        fun createLegacyDataFormat(dataEncoder: DataCipher,
                                   configInteractor: ConfigFacade,
                                   invalidPapersConverter: PaperConverter,
                                   foldersConverter: FolderLabelConverter): PaperDecryptor {
            return PaperDecryptor(dataEncoder,
                                  configInteractor,
                                  IdentityJsonConverter(foldersConverter),
                                  invalidPapersConverter)
        }

        @JvmStatic
        fun createLegacyDataFormatAlt(dataEncoder: DataCipher,
                                      configInteractor: ConfigFacade,
                                      invalidPapersConverter: PaperConverter,
                                      foldersConverter: FolderLabelConverter): PaperDecryptor {
            return PaperDecryptor(dataEncoder,
                                  configInteractor,
                                  RefJsonConverter(foldersConverter),
                                  invalidPapersConverter)
        }


        @JvmStatic
        fun createPreferenceStore(gson: Gson, context: Context): Preferences {
            val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
            return GsonPreferences(gson, sharedPreferences)
        }

        @JvmStatic
        fun createEncryptedPreferences(gson: Gson, context: Context): Preferences {
            // The package name is joined to the suffix with no separator, so a package
            // com.example.app gives com.example.appkey_storage_preferences. Renaming the file
            // would leave values saved under the old name unread.
            val sharedPreferences = context.getSharedPreferences(context.packageName + "key_storage_preferences",
                                                                 Context.MODE_PRIVATE)
            return GsonPreferences(gson, sharedPreferences)
        }


        @JvmStatic
        fun createSharedPreferencesStore(gson: Gson, context: Context): Preferences {
            // Here the suffix starts with an underscore, giving com.example.app_user_prefs for
            // that same package; MODE_PRIVATE limits the file to the app's own user ID.
            val sharedPreferences = context.getSharedPreferences(context.packageName + "_user_prefs",
                                                                 Context.MODE_PRIVATE)
            return GsonPreferences(gson,
                                   sharedPreferences)
        }


        /**
         * densityBucket is read once, when this factory runs, and the repository keeps that value.
         */
        @JvmStatic
        fun createConfigRepository(context: Context,
                                   configApi: ConfigApi,
                                   configStore: ConfigStore): ConfigRepository =
            ConfigRepositoryImpl(configApi,
                                 configStore,
                                 context.densityBucket)

        @JvmStatic
        fun createConfigLoader(configApi: ConfigApi,
                               appDatabase: AppDatabase,
                               resourceManager: ResourceManager): FormRepository =
            FormRepositoryImpl(configApi,
                               appDatabase,
                               resourceManager)


        @JvmStatic
        fun createAppDatabase(context: Context): AppDatabase {
            val builder = Room.databaseBuilder(context,
                                               AppDatabase::class.java,
                                               "config.db")
            // Room chains the registered migrations, so a version 2 file opened against a version
            // 5 schema runs 2_3, 3_4 and 4_5 in turn. A later schema bump needs its step added
            // here, or Room throws on open because no destructive fallback is set.
            builder.addMigrations(AppDatabase.MIGRATION_1_2)
            builder.addMigrations(AppDatabase.MIGRATION_2_3)
            builder.addMigrations(AppDatabase.MIGRATION_3_4)
            builder.addMigrations(AppDatabase.MIGRATION_4_5)
            return builder.build()
        }


        /**
         * Each named DirectoryFileStore gets its own name: "unsafeTemp" here, then "config" and
         * "scans" below. createSecureFileStore uses the constructor without a name.
         */
        @JvmStatic
        fun createUnsafeTempStore(context: Context): DirectoryFileStore = DirectoryFileStore(context, "unsafeTemp")


        @JvmStatic
        fun createAddressSuggestRepository(dbHolder: StorageManager): SuggestsModel = AddressSuggestRepository(dbHolder)

        /**
         * The three cache lifetimes are separate factories with the same 24-hour value, so
         * changing one leaves the other two at 24 hours.
         */
        @JvmStatic
        fun createLoyaltyProgramsLifetime(): CacheLifetime = CacheLifetime(24, TimeUnit.HOURS)

        @JvmStatic
        fun createOfferSettingsLifetime(): CacheLifetime = CacheLifetime(24, TimeUnit.HOURS)

        @JvmStatic
        fun createServiceColorsLifetime(): CacheLifetime = CacheLifetime(24, TimeUnit.HOURS)

        @JvmStatic
        fun createConfigFileStore(context: Context): DirectoryFileStore = DirectoryFileStore(context, "config")


        /**
         * The EncryptedFileStore receives a fresh unnamed DirectoryFileStore rather than one of
         * the named stores, along with whichever DataCipher the caller supplies.
         */
        @JvmStatic
        fun createSecureFileStore(context: Context,
                                  dbHolder: StorageManager,
                                  dataEncoder: DataCipher): EncryptedFileStore =
            EncryptedFileStore(DirectoryFileStore(context),
                               dbHolder,
                               dataEncoder)


        /**
         * Which splitter the importer's decryptor uses depends on whether the caller built it with
         * createLegacyDataFormat or with its Alt variant.
         */
        @JvmStatic
        fun createScanStore(context: Context,
                            legacyDataFormat: PaperDecryptor): LegacyImporter =
            LegacyImporter(context,
                           DirectoryFileStore(context, "scans"),
                           legacyDataFormat)


        @JvmStatic
        fun createQuotaStore(dbHolder: StorageManager): PaymentSystemSelector =
            QuotaStore(dbHolder)
    }
}
