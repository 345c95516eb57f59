/*
 * Opens an in-memory LegacyDatabase per test and writes rows with raw SQL, bypassing the DAOs. It
 * then checks that the document and blob DAOs map full and uid-only rows to their entities, and
 * that clearAll empties both tables.
 */
package me.gardavia.repository.local.db.legacy

import androidx.room.Room
import org.robolectric.RuntimeEnvironment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LegacyDatabaseTest {
    private lateinit var database: LegacyDatabase

    @Before
    fun open() {
        database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), LegacyDatabase::class.java)
                .allowMainThreadQueries()
                .build()
    }

    @After
    fun close() = database.close()

    @Test
    fun daosReadTheOldRowsAndClearAllEmptiesBothTables() {
        // The raw SQL goes through the open helper's writable database, so the rows exist before
        // any DAO reads them.
        val db = database.openHelper.writableDatabase
        // Positional VALUES fill every column of docs_table in declaration order.
        db.execSQL("INSERT INTO docs_table VALUES ('d1', 'remote-1', '1500000000', 'active')")
        // Only uid is given, so the other columns stay NULL and map to null fields, as the
        // expectation below shows.
        db.execSQL("INSERT INTO docs_table (uid) VALUES ('d2')")
        db.execSQL("INSERT INTO blobs_table VALUES ('b1', 'remote-blob')")
        db.execSQL("INSERT INTO blobs_table (uid) VALUES ('b2')")

        assertEquals(
                listOf(LegacyDocument("d1", "remote-1", "1500000000", "active"), LegacyDocument("d2", null, null, null)),
                database.documentDao.getAll().sortedBy { it.uid })
        assertEquals(listOf(LegacyBlob("b1", "remote-blob"), LegacyBlob("b2", null)),
                database.blobDao.getAll().sortedBy { it.uid })

        database.clearAll()

        assertEquals(emptyList<LegacyDocument>(), database.documentDao.getAll())
        assertEquals(emptyList<LegacyBlob>(), database.blobDao.getAll())
    }
}
