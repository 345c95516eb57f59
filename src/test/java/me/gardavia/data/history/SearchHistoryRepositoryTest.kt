/*
 * Tests the search history repository against an in-memory Room database that is built fresh
 * before each test and closed after it. The test subscribes to the query stream before any write.
 * It then adds two queries and polls the subscriber until the list holding both arrives. Finally
 * it clears the history and polls until an empty list arrives.
 */
package me.gardavia.data.history

import androidx.room.Room
import io.reactivex.subscribers.TestSubscriber
import me.gardavia.papers.SearchQuery
import me.gardavia.repository.local.db.AppDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class SearchHistoryRepositoryTest {
    private lateinit var database: AppDatabase

    @Before
    fun open() {
        database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java)
                .allowMainThreadQueries()
                .build()
    }

    @After
    fun close() = database.close()

    @Test
    fun queriesAreStoredWithTheirRowIdAndTheStreamFollowsClear() {
        val repository = SearchHistoryRepository(database)
        val observer = repository.observeQueries().test()

        repository.addQuery(SearchQuery("passport"))
        repository.addQuery(SearchQuery("insurance"))
        // The stream may emit an empty or one-element list first, so the test waits for the
        // emission that holds both queries.
        val stored = awaitLast(observer) { it.size == 2 }
        assertEquals(listOf("passport", "insurance"), stored.map { it.value })
        // The database is new for each test, so the two inserts get row ids 1 and 2, and the
        // stored timestamps are expected to equal them.
        assertEquals(listOf(1L, 2L), stored.map { it.timestamp })

        repository.clearQueries()
        assertEquals(emptyList<SearchQuery>(), awaitLast(observer) { it.isEmpty() })
        observer.dispose()
    }

    /** The stream re-queries on the database's executor after each change; waits for the emission wanted. */
    private fun awaitLast(observer: TestSubscriber<List<SearchQuery>>, wanted: (List<SearchQuery>) -> Boolean): List<SearchQuery> {
        // Polls every 10 ms for up to 5 seconds until the last emission satisfies the predicate.
        val deadline = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(5)
        while (observer.values().lastOrNull()?.let(wanted) != true && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
        }
        // On timeout this still returns the last emission, so the assertion shows the actual list.
        // If nothing was emitted at all, last() throws.
        return observer.values().last()
    }
}
