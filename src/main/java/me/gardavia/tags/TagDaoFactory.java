/*
 * Dagger factory that builds a new TagRepository on each get() from the StorageManager its
 * provider supplies. create() only wraps the provider, so no database is reached until get() runs.
 */
package me.gardavia.tags;

import me.gardavia.repository.local.db.StorageManager;

public final class TagDaoFactory implements dagger.internal.Factory<TagRepository> {
    private final javax.inject.Provider<StorageManager> databaseProvider;

    public TagDaoFactory(javax.inject.Provider<StorageManager> databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    public static TagDaoFactory create(javax.inject.Provider<StorageManager> databaseProvider) {
        return new TagDaoFactory(databaseProvider);
    }

    @Override
    public TagRepository get() {
        return new TagRepository(databaseProvider.get());
    }
}
