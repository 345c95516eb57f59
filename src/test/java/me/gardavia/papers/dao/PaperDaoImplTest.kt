/*
 * Opens an in-memory Room EncryptedDatabase before each test and closes it after. Three papers
 * made from one template are inserted; one gets a paper date and another a timestamp. The tests
 * then check which queries list which uid.
 */
package me.gardavia.papers.dao

import androidx.room.Room
import me.gardavia.domain.papers.Paper
import me.gardavia.repository.local.db.EncryptedDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** PaperDaoImpl's rules on the app's papers database, in memory. */
@RunWith(RobolectricTestRunner::class)
class PaperDaoImplTest {
    private lateinit var database: EncryptedDatabase
    private lateinit var dao: PaperStore

    /**
     * All three share json, kind and tab; the copies differ only in uid and paperId.
     */
    private val listed = Paper(uid = "listed", json = "{}", kindId = "RusNationalID", tab = "documents")
    private val trashed = listed.copy(uid = "trashed", paperId = "p1")
    private val hidden = listed.copy(uid = "hidden", paperId = "p2")

    @Before
    fun open() {
        database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), EncryptedDatabase::class.java)
                .allowMainThreadQueries()
                .build()
        dao = database.paperStore()
        listOf(listed, trashed, hidden).forEach(dao::insertIfAbsent)
        // The trashed paper gets the date 1000 and the hidden one the timestamp 1000. The tests
        // expect these to move them to the trash and out of every tab list.
        dao.updatePaperDate(trashed.uid, 1000L)
        dao.setPaperTimestamp(hidden.uid, 1000L)
    }

    @After
    fun close() = database.close()

    /**
     * Sorting lets the assertions ignore the order in which a query returns rows.
     */
    private fun List<Paper>.uids() = map { it.uid }.sorted()

    @Test
    fun tabListsTheLivePapersTheTrashTheTrashedAndNeitherTheHidden() {
        assertEquals(listOf("listed"), dao.observePapers("documents", false).blockingFirst().uids())
        assertEquals(listOf("trashed"), dao.observePapers("documents", true).blockingFirst().uids())
        // Only trashed, dated 1000, comes back for the bound 2000, and nothing comes back for
        // 1000, so a date equal to the bound is left out.
        assertEquals(listOf("trashed"), dao.getPapersSince(2000L).uids())
        assertEquals(emptyList<String>(), dao.getPapersSince(1000L).uids())

        dao.clearKeywords(trashed.uid)
        assertEquals(listOf("listed", "trashed"), dao.getPapersFiltered(false).uids())
        // After this call, listed no longer shows in the live tab list.
        dao.markPaperSynced(listed.uid)
        assertEquals(listOf("trashed"), dao.observePapers("documents", false).blockingFirst().uids())
    }

    @Test
    fun syncReadsEveryPaperAndAnUploadErrorResetsOneToLocal() {
        assertEquals(listOf("hidden", "listed", "trashed"), dao.allPapers.uids())

        // The trashed row stays in the table, but it is no longer deleted and has lost its
        // paperId.
        dao.deletePapers(trashed.uid)
        val reset = dao.findPaper(trashed.uid)!!
        assertEquals(false, reset.isDeleted)
        assertEquals(null, reset.paperId)
    }
}
