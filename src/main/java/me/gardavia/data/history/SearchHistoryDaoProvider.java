package me.gardavia.data.history;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.gardavia.repository.local.db.AppDatabase;

/**
 * Each get() builds a new SearchHistoryRepository from the current AppDatabase. Nothing here
 * caches it.
 */
public final class SearchHistoryDaoProvider implements Factory<SearchHistoryRepository> {
	private final Provider<AppDatabase> databaseProvider;

	public SearchHistoryDaoProvider(Provider<AppDatabase> databaseProvider) {
		this.databaseProvider = databaseProvider;
	}

	public static SearchHistoryDaoProvider create(Provider<AppDatabase> databaseProvider) {
		return new SearchHistoryDaoProvider(databaseProvider);
	}

	@Override
	public SearchHistoryRepository get() {
		return new SearchHistoryRepository(databaseProvider.get());
	}
}
