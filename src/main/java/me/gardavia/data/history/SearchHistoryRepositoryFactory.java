/*
 * Supplies SearchHistoryRepository objects to the injection graph, each wrapping the AppDatabase
 * its provider yields.
 */
package me.gardavia.data.history;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.gardavia.repository.local.db.AppDatabase;

/**
 * Each get() builds a new SearchHistoryRepository from the current AppDatabase. Nothing here
 * caches it.
 */
public final class SearchHistoryRepositoryFactory implements Factory<SearchHistoryRepository> {
	private final Provider<AppDatabase> databaseProvider;

	public SearchHistoryRepositoryFactory(Provider<AppDatabase> databaseProvider) {
		this.databaseProvider = databaseProvider;
	}

	public static SearchHistoryRepositoryFactory create(Provider<AppDatabase> databaseProvider) {
		return new SearchHistoryRepositoryFactory(databaseProvider);
	}

	@Override
	public SearchHistoryRepository get() {
		// AppComponentImpl wraps this factory in DoubleCheck, so there get() runs once and one
		// repository is shared.
		return new SearchHistoryRepository(databaseProvider.get());
	}
}
