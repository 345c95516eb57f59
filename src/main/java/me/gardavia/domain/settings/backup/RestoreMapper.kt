/*
 * Turns one (filename, paper, imported paper) triple into a Flowable that restores the paper's
 * blob with the password and then emits the paper paired with its imported data.
 */
package me.gardavia.domain.settings.backup

import io.reactivex.Flowable
import io.reactivex.functions.Function
import me.gardavia.domain.papers.Paper
import me.gardavia.legacy.load.ImportedPaper

/**
 * Maps a (filename, paper, imported paper) triple to the restore flow of the paper and reports progress
 */
internal class RestoreMapper(
        private val backupSync: BackupManager,
        private val attributes: RemoteBackupClient,
        private val password: String,
        private val onComplete: ProgressCallback
) : Function<Triple<String, Paper, ImportedPaper>, Flowable<Pair<Paper, ImportedPaper>>> {
    override fun apply(
            triple: Triple<String, Paper, ImportedPaper>
    ) : Flowable<Pair<Paper, ImportedPaper>> {
        val (filename, paper, deps) = triple
        val restore = backupSync.restorePaperBlobStatic(filename, attributes, password, paper)
                .andThen(Flowable.just(paper to deps))
        // The callback fires when the flow is built, before anything subscribes, so reported
        // progress runs ahead of the actual restore.
        onComplete()
        return restore
    }
}
