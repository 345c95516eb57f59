/*
 * Produces a LegacyPaperMigrator from six dependencies: a legacy importer, the papers and tag
 * repositories, a blob repository, a prefill invalidator and a sync orchestrator. The constructor
 * and create only store providers. get resolves all six in declaration order and returns a new
 * migrator on every call.
 */
package me.gardavia.injection.upload;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.gardavia.legacy.load.LegacyImporter;
import me.gardavia.papers.dao.PapersRepository;
import me.gardavia.tags.TagRepository;
import me.gardavia.domain.sync.SyncOrchestrator;
import me.gardavia.prefill.PrefillInvalidator;
import me.gardavia.repository.local.files.blob.BlobRepository;

public final class UploadTaskFactory implements Factory<LegacyPaperMigrator> {
  private final Provider<LegacyImporter> legacyImporter;

  private final Provider<PapersRepository> papersRepository;

  private final Provider<TagRepository> tagRepository;

  private final Provider<BlobRepository> blobRepository;

  private final Provider<PrefillInvalidator> prefillInvalidator;

  private final Provider<SyncOrchestrator> syncOrchestrator;

  /**
   * The providers are kept as final fields, so the set of dependencies is fixed for the factory's
   * lifetime. A null provider is not rejected here and fails only when get calls it.
   */
  public UploadTaskFactory(
      Provider<LegacyImporter> legacyImporter,
      Provider<PapersRepository> papersRepository,
      Provider<TagRepository> tagRepository,
      Provider<BlobRepository> blobRepository,
      Provider<PrefillInvalidator> prefillInvalidator,
      Provider<SyncOrchestrator> syncOrchestrator) {
    this.legacyImporter = legacyImporter;
    this.papersRepository = papersRepository;
    this.tagRepository = tagRepository;
    this.blobRepository = blobRepository;
    this.prefillInvalidator = prefillInvalidator;
    this.syncOrchestrator = syncOrchestrator;
  }

  public static UploadTaskFactory create(
      Provider<LegacyImporter> legacyImporter,
      Provider<PapersRepository> papersRepository,
      Provider<TagRepository> tagRepository,
      Provider<BlobRepository> blobRepository,
      Provider<PrefillInvalidator> prefillInvalidator,
      Provider<SyncOrchestrator> syncOrchestrator) {
    return new UploadTaskFactory(
        legacyImporter,
        papersRepository,
        tagRepository,
        blobRepository,
        prefillInvalidator,
        syncOrchestrator);
  }

  @Override
  public LegacyPaperMigrator get() {
    // The six values are passed positionally, so this list must keep the same order as the
    // LegacyPaperMigrator constructor's parameters.
    return new LegacyPaperMigrator(
        legacyImporter.get(),
        papersRepository.get(),
        tagRepository.get(),
        blobRepository.get(),
        prefillInvalidator.get(),
        syncOrchestrator.get());
  }
}
