/*
 * Builds interactors and use cases from the dependencies passed in. Each method hands its
 * arguments straight to a constructor and returns the new object. Nothing is cached, so every call
 * creates a fresh instance. The caller resolves the arguments and decides how long each result
 * lives.
 */
package me.gardavia.core

import android.content.Context
import dagger.Lazy
import me.gardavia.documents.PaperTagsSaver
import me.gardavia.formsync.KindIdResolver
import me.gardavia.prefill.PrefillInvalidator
import me.gardavia.prefill.PrefillTagSaver
import me.gardavia.prefill.TagInteractor
import me.gardavia.prefill.TagsFromFormBuilder
import me.gardavia.injection.upload.PinMigrator
import me.gardavia.c.license.AgreementDownloader
import me.gardavia.model.ConfigFacade
import me.gardavia.model.ConfigRefresher
import me.gardavia.orders.Preferences
import me.gardavia.core.review.ReviewPromptPolicy
import me.gardavia.papers.dao.PapersRepository
import me.gardavia.tags.TagRepository
import me.gardavia.di2.NetworkChecker
import me.gardavia.domain.auth.SessionTimeout
import me.gardavia.repository.backend.services.auth.FileDownloadApi
import me.gardavia.repository.local.documents.formcache.FormCacheRepository

class InteractorModule {

    fun createPaperTagsSaver(
        papersModel: PapersRepository,
        tagsModel: TagRepository,
        formCacheModel: FormCacheRepository
    ): PaperTagsSaver {
        return PaperTagsSaver(papersModel, tagsModel, formCacheModel)
    }

    fun createTagsFromFormBuilder(): TagsFromFormBuilder {
        return TagsFromFormBuilder()
    }

    /**
     * This and createAuthRepository both build a new SessionTimeout with no dependencies. Each
     * call yields a separate instance.
     */
    fun createAuthUseCase(): SessionTimeout {
        return SessionTimeout()
    }

    /**
     * TagInteractor arrives wrapped in Lazy, so it is created only when PrefillInvalidator first
     * calls get on it, not when this method runs.
     */
    fun createPrefillInvalidator(
        configInteractor: ConfigFacade,
        papersModel: PapersRepository,
        tagModel: TagRepository,
        getGarvaVioUseCase: KindIdResolver,
        createPrefillTagsUseCase: TagsFromFormBuilder,
        autoTagsInteractor: PrefillTagSaver,
        tagInteractor: Lazy<TagInteractor>,
        saveDocumentUseCase: PaperTagsSaver
    ): PrefillInvalidator {
        // Arguments are passed in the same order as the parameters above, and the constructor
        // relies on that order.
        return PrefillInvalidator(
            configInteractor,
            papersModel,
            tagModel,
            getGarvaVioUseCase,
            createPrefillTagsUseCase,
            autoTagsInteractor,
            tagInteractor,
            saveDocumentUseCase
        )
    }

    fun createPinMigrator(
        papersModel: PapersRepository,
        preferences: Preferences
    ): PinMigrator {
        return PinMigrator(papersModel, preferences)
    }

    fun createConfigRefresher(
        connectionCheckManager: NetworkChecker,
        configModel: ConfigFacade,
        preferences: Preferences
    ): ConfigRefresher {
        return ConfigRefresher(connectionCheckManager, configModel, preferences)
    }

    /**
     * The Context is passed through unchanged, together with the download API.
     */
    fun createAgreementDownloader(
        licenseAgreementApi: FileDownloadApi,
        context: Context
    ): AgreementDownloader {
        return AgreementDownloader(licenseAgreementApi, context)
    }

    fun createReviewPromptPolicy(
        configInteractor: ConfigFacade,
        preferences: Preferences
    ): ReviewPromptPolicy {
        return ReviewPromptPolicy(configInteractor, preferences)
    }

    fun createAuthRepository(): SessionTimeout {
        return SessionTimeout()
    }
}
