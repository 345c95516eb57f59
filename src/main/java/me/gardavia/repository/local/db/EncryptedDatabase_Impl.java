/*
 * Room database for paper, blob, form cache, tag, brand, service, quota, auth, suggestion,
 * keyword, validation, loyalty and offer tables, eighteen in all. Fifteen DAO getters each build
 * their implementation on first call and return that instance afterwards, using a volatile field
 * with a synchronized re-check. clearAllTables and createInvalidationTracker name the same
 * eighteen tables. createOpenHelper installs EncryptedDatabaseSchemaCallback with schema version
 * 8, and the three package-private methods at the end let classes in this package reach
 * mCallbacks, mDatabase and the invalidation tracker setup.
 */
package me.gardavia.repository.local.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.List;

import me.gardavia.db.auth.AuthDaoImpl;
import me.gardavia.db.auth.AuthKeyProvider;
import me.gardavia.blobsync.BlobDaoImpl;
import me.gardavia.blobsync.PaperBlobDao;
import me.gardavia.papers.sink.LoyaltyRelationDaoImpl;
import me.gardavia.papers.sink.PaperSink;
import me.gardavia.papers.sync.PaperBrandDaoImpl;
import me.gardavia.data.brand.BrandRelationDao_Impl;
import me.gardavia.data.brand.PaperBrandDao;
import me.gardavia.offers.CampaignOffersStore;
import me.gardavia.offers.OfferUsageCounterDaoImpl;
import me.gardavia.papers.dao.PaperDaoImpl;
import me.gardavia.papers.dao.PaperStore;
import me.gardavia.data.keyword.PaperKeywordDaoImpl;
import me.gardavia.data.keyword.PaperKeywordsDao;
import me.gardavia.quota.store.QuotaCache;
import me.gardavia.quota.store.QuotaDao_Impl;
import me.gardavia.repository.local.db.services.ServiceDao;
import me.gardavia.repository.local.db.services.ServiceDaoImpl;
import me.gardavia.address.suggest.SuggestCache;
import me.gardavia.address.suggest.SuggestDaoImpl;
import me.gardavia.tags.TagDao;
import me.gardavia.tags.TagDaoImpl;
import me.gardavia.cache.papertag.PaperTagCache;
import me.gardavia.cache.papertag.TagRelationDaoImpl;
import me.gardavia.cache.paper.ValidationResultDaoImpl;
import me.gardavia.repository.local.documents.formcache.FormCacheDao;
import me.gardavia.repository.local.documents.formcache.EncryptedFormCacheDaoImpl;

public final class EncryptedDatabase_Impl extends EncryptedDatabase {
  /**
   * Like every DAO field here, it stays null until its getter first runs. The volatile declaration
   * makes the finished instance visible to other threads.
   */
  private volatile PaperStore paperStore;

  private volatile PaperBlobDao paperBlobDao;

  private volatile FormCacheDao formCacheDao;

  private volatile TagDao tagDao;

  private volatile PaperTagCache paperTagCache;

  private volatile PaperKeywordsDao paperKeywordsDao;

  /**
   * Uses the full package name because a different PaperDao type, from me.gardavia.cache.paper, is
   * used for validationResultDao.
   */
  private volatile me.gardavia.papers.sync.PaperDao bankBrandDao;

  private volatile PaperBrandDao paperBrandDao;

  private volatile ServiceDao serviceDao;

  private volatile QuotaCache quotaCache;

  private volatile AuthKeyProvider authKeyProvider;

  private volatile SuggestCache suggestCache;

  /**
   * The second PaperDao type; its getter fills this field with a ValidationResultDaoImpl.
   */
  private volatile me.gardavia.cache.paper.PaperDao validationResultDao;

  private volatile PaperSink paperSink;

  private volatile CampaignOffersStore campaignOffersStore;

  @Override
  public me.gardavia.cache.paper.PaperDao validationResultDao() {
    // Unlocked read of the volatile field, then a locked re-check on this. At most one instance is
    // built, even when several threads call at once.
    if (validationResultDao != null) {
      return validationResultDao;
    } else {
      synchronized(this) {
        if(validationResultDao == null) {
          validationResultDao = new ValidationResultDaoImpl(this);
        }
        return validationResultDao;
      }
    }
  }

  @Override
  public me.gardavia.papers.sync.PaperDao bankBrandDao() {
    if (bankBrandDao != null) {
      return bankBrandDao;
    } else {
      synchronized(this) {
        if(bankBrandDao == null) {
          // bankBrandDao is backed by PaperBrandDaoImpl, while paperBrandDao below uses
          // BrandRelationDao_Impl. Getter names and class names do not line up.
          bankBrandDao = new PaperBrandDaoImpl(this);
        }
        return bankBrandDao;
      }
    }
  }

  @Override
  public PaperBlobDao paperBlobDao() {
    if (paperBlobDao != null) {
      return paperBlobDao;
    } else {
      synchronized(this) {
        if(paperBlobDao == null) {
          paperBlobDao = new BlobDaoImpl(this);
        }
        return paperBlobDao;
      }
    }
  }

  @Override
  public FormCacheDao formCacheDao() {
    if (formCacheDao != null) {
      return formCacheDao;
    } else {
      synchronized(this) {
        if(formCacheDao == null) {
          // Builds EncryptedFormCacheDaoImpl, not the FormCacheDaoImpl used by AppDatabase_Impl, even
          // though both are returned as FormCacheDao. The two databases never share an instance.
          formCacheDao = new EncryptedFormCacheDaoImpl(this);
        }
        return formCacheDao;
      }
    }
  }

  @Override
  public PaperBrandDao paperBrandDao() {
    if (paperBrandDao != null) {
      return paperBrandDao;
    } else {
      synchronized(this) {
        if(paperBrandDao == null) {
          // The getter is named paperBrandDao, but it returns a BrandRelationDao_Impl.
          paperBrandDao = new BrandRelationDao_Impl(this);
        }
        return paperBrandDao;
      }
    }
  }

  @Override
  public PaperKeywordsDao paperKeywordsDao() {
    if (paperKeywordsDao != null) {
      return paperKeywordsDao;
    } else {
      synchronized(this) {
        if(paperKeywordsDao == null) {
          paperKeywordsDao = new PaperKeywordDaoImpl(this);
        }
        return paperKeywordsDao;
      }
    }
  }

  @Override
  public PaperTagCache paperTagCache() {
    if (paperTagCache != null) {
      return paperTagCache;
    } else {
      synchronized(this) {
        if(paperTagCache == null) {
          // Returned as PaperTagCache but built from TagRelationDaoImpl.
          paperTagCache = new TagRelationDaoImpl(this);
        }
        return paperTagCache;
      }
    }
  }

  @Override
  public PaperStore paperStore() {
    if (paperStore != null) {
      return paperStore;
    } else {
      synchronized(this) {
        if(paperStore == null) {
          // Returned as PaperStore but built from PaperDaoImpl.
          paperStore = new PaperDaoImpl(this);
        }
        return paperStore;
      }
    }
  }

  @Override
  public ServiceDao serviceDao() {
    if (serviceDao != null) {
      return serviceDao;
    } else {
      synchronized(this) {
        if(serviceDao == null) {
          serviceDao = new ServiceDaoImpl(this);
        }
        return serviceDao;
      }
    }
  }

  @Override
  public TagDao tagDao() {
    if (tagDao != null) {
      return tagDao;
    } else {
      synchronized(this) {
        if(tagDao == null) {
          tagDao = new TagDaoImpl(this);
        }
        return tagDao;
      }
    }
  }

  @Override
  public AuthKeyProvider authKeyProvider() {
    if (authKeyProvider != null) {
      return authKeyProvider;
    } else {
      synchronized(this) {
        if(authKeyProvider == null) {
          // Returned as AuthKeyProvider but built from AuthDaoImpl.
          authKeyProvider = new AuthDaoImpl(this);
        }
        return authKeyProvider;
      }
    }
  }

  @Override
  public PaperSink paperSink() {
    if (paperSink != null) {
      return paperSink;
    } else {
      synchronized(this) {
        if(paperSink == null) {
          // Returned as PaperSink but built from LoyaltyRelationDaoImpl.
          paperSink = new LoyaltyRelationDaoImpl(this);
        }
        return paperSink;
      }
    }
  }

  @Override
  public CampaignOffersStore campaignOffersStore() {
    if (campaignOffersStore != null) {
      return campaignOffersStore;
    } else {
      synchronized(this) {
        if(campaignOffersStore == null) {
          // Returned as CampaignOffersStore but built from OfferUsageCounterDaoImpl.
          campaignOffersStore = new OfferUsageCounterDaoImpl(this);
        }
        return campaignOffersStore;
      }
    }
  }

  @Override
  public QuotaCache quotaCache() {
    if (quotaCache != null) {
      return quotaCache;
    } else {
      synchronized(this) {
        if(quotaCache == null) {
          // Returned as QuotaCache but built from QuotaDao_Impl.
          quotaCache = new QuotaDao_Impl(this);
        }
        return quotaCache;
      }
    }
  }

  @Override
  public SuggestCache suggestCache() {
    if (suggestCache != null) {
      return suggestCache;
    } else {
      synchronized(this) {
        if(suggestCache == null) {
          suggestCache = new SuggestDaoImpl(this);
        }
        return suggestCache;
      }
    }
  }

  @Override
  public void clearAllTables() {
    // Room throws here when called on the main thread, unless main-thread queries were allowed.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All eighteen DELETEs share one transaction. A failure on any table skips
      // setTransactionSuccessful, and endTransaction then rolls back the deletes already run.
      super.beginTransaction();
      for (String table : new String[]{"blobs_table", "papers_table", "form_cache_table", "tags_table", "tag_relations",
          "prefill_table", "bank_brands_table", "brand_relations", "services_table", "service_relations",
          "personal_info_table", "quota_table", "auth_data", "suggest_table", "paper_keywords_table",
          "validation_results", "loyalty_relations", "offer_usage_counters"}) {
        // Names come only from the fixed array above, each quoted in backticks; for example,
        // tags_table gives DELETE FROM `tags_table`. A new table has to be added both here and in
        // createInvalidationTracker.
        _db.execSQL("DELETE FROM `" + table + "`");
      }
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // The same eighteen names in the same order as clearAllTables. A table left off this list is
    // not watched for changes.
    return new InvalidationTracker(this, "blobs_table","papers_table","form_cache_table","tags_table","tag_relations","prefill_table","bank_brands_table","brand_relations","services_table","service_relations","personal_info_table","quota_table","auth_data","suggest_table","paper_keywords_table","validation_results","loyalty_relations","offer_usage_counters");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration configuration) {
    // Schema version 8 with this database's own pair of hashes, different from those in
    // AppDatabase_Impl. RoomOpenHelper compares the stored identity with them on open.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new EncryptedDatabaseSchemaCallback(this, 8), "5062074f07f14ff73db3edb6b6a74a6e", "c1604ae02c0207207b8f9f01fc9748ff");
    final SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
    builder.name(configuration.name);
    builder.callback(_openCallback);
    // The concrete helper comes from the factory in the configuration; only the name and the open
    // callback are set here.
    return configuration.sqliteOpenHelperFactory.create(builder.build());
  }

  // The open callback is a class of its own, so it reaches the protected members of RoomDatabase through these.
  List<Callback> callbacks() {
    return mCallbacks;
  }

  void openDatabase(SupportSQLiteDatabase db) {
    mDatabase = db;
  }

  void initInvalidationTracker(SupportSQLiteDatabase db) {
    internalInitInvalidationTracker(db);
  }
}
