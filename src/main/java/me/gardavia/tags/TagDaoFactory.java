package me.gardavia.tags;

import me.gardavia.repository.local.db.StorageManager;

public final class TagDaoFactory implements d.a.d_2<TagRepository> {
    private final f.a.a_2<StorageManager> databaseProvider;

    public TagDaoFactory(f.a.a_2<StorageManager> databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    public static TagDaoFactory create(f.a.a_2<StorageManager> databaseProvider) {
        return new TagDaoFactory(databaseProvider);
    }

    @Override
    public TagRepository get() {
        // Each get() builds a new TagRepository from the StorageManager the provider returns at
        // that call.
        return new TagRepository(databaseProvider.get());
    }
}
