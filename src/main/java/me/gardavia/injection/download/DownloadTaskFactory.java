/*
 * Builds a NotesInteractor from a papers repository, a paper blobs model, a sync orchestrator and
 * a blob downloader. The four providers stay untouched until get, which resolves them in that
 * order. It passes them positionally to a new NotesInteractor on every call.
 */
package me.gardavia.injection.download;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.gardavia.blobsync.PaperBlobsModel;
import me.gardavia.papers.dao.PapersRepository;
import me.gardavia.domain.sync.BlobDownloader;
import me.gardavia.domain.sync.SyncOrchestrator;

public final class DownloadTaskFactory implements Factory<NotesInteractor> {
  private final Provider<PapersRepository> papersRepository;

  private final Provider<PaperBlobsModel> paperBlobsModel;

  private final Provider<SyncOrchestrator> syncOrchestrator;

  private final Provider<BlobDownloader> blobDownloader;

  public DownloadTaskFactory(
      Provider<PapersRepository> papersRepository,
      Provider<PaperBlobsModel> paperBlobsModel,
      Provider<SyncOrchestrator> syncOrchestrator,
      Provider<BlobDownloader> blobDownloader) {
    this.papersRepository = papersRepository;
    this.paperBlobsModel = paperBlobsModel;
    this.syncOrchestrator = syncOrchestrator;
    this.blobDownloader = blobDownloader;
  }

  public static DownloadTaskFactory create(
      Provider<PapersRepository> papersRepository,
      Provider<PaperBlobsModel> paperBlobsModel,
      Provider<SyncOrchestrator> syncOrchestrator,
      Provider<BlobDownloader> blobDownloader) {
    return new DownloadTaskFactory(papersRepository, paperBlobsModel, syncOrchestrator, blobDownloader);
  }

  @Override
  public NotesInteractor get() {
    // A failure in an earlier provider means the later ones are never asked. The argument order
    // must match the NotesInteractor constructor, so any added dependency needs a field, a
    // constructor parameter, a create parameter and a slot here.
    return new NotesInteractor(
        papersRepository.get(),
        paperBlobsModel.get(),
        syncOrchestrator.get(),
        blobDownloader.get());
  }
}
