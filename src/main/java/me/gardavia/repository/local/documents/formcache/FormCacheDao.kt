/*
 * Room data access for the form_cache table: it reads and wipes the whole table, inserts with
 * replace-on-conflict, and looks rows up by document_kind_id, optionally narrowed by form_hash.
 */
package me.gardavia.repository.local.documents.formcache

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy
import android.arch.persistence.room.Query
import io.reactivex.Flowable
import me.gardavia.formcache.FormCacheData

@Dao
interface FormCacheDao {

    @Query("SELECT * FROM form_cache;")
    fun getAll(): List<FormCacheData>

    @Query("DELETE FROM form_cache;")
    fun clear()

    /**
     * The Maybe runs the query once per subscription and does not re-emit when the table changes.
     */
    @Query("SELECT * FROM form_cache WHERE document_kind_id = :formKindId;")
    fun observeForms(formKindId: String): io.reactivex.Maybe<List<FormCacheData>>

    /**
     * REPLACE overwrites any existing row with the same primary key, and one row id is returned
     * per input item.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(formCaches: List<FormCacheData>): List<Long>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(formCache: FormCacheData): Long

    @Query("SELECT server_blobs from form_cache where document_kind_id = :formKindId AND form_hash = :formHash")
    fun getScans(formKindId: String, formHash: Int): Flowable<String>

    /**
     * Null when no row matches the kind and hash pair.
     */
    @Query("SELECT * FROM form_cache WHERE document_kind_id = :formKindId AND form_hash = :formHash")
    fun getForm(formKindId: String, formHash: Int): FormCacheData?

    @Query("DELETE FROM form_cache WHERE document_kind_id = :formKindId AND form_hash = :formHash")
    fun delete(formKindId: String, formHash: Int)
}
