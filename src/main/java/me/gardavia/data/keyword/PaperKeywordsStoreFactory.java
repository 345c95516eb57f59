/*
 * Dagger factory that builds a new PaperKeywordsStore from the StorageManager its provider returns
 * on each get call. The provider is only asked for a value when get runs, not when the factory is
 * built.
 */
package me.gardavia.data.keyword;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.gardavia.repository.local.db.StorageManager;

public final class PaperKeywordsStoreFactory implements Factory<PaperKeywordsStore> {
	private final Provider<StorageManager> databaseProvider;

	public PaperKeywordsStoreFactory(Provider<StorageManager> databaseProvider) {
		this.databaseProvider = databaseProvider;
	}

	public static PaperKeywordsStoreFactory create(Provider<StorageManager> databaseProvider) {
		return new PaperKeywordsStoreFactory(databaseProvider);
	}

	@Override
	public PaperKeywordsStore get() {
		return new PaperKeywordsStore(databaseProvider.get());
	}
}
