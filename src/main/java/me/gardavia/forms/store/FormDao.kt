/*
 * Room access to the forms table, keyed by kindId: whole rows for one or several kinds, only
 * kindId and hash pairs, and inserts.
 */
package me.gardavia.forms.store

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface FormDao {

    @Query("SELECT kindId, hash FROM forms")
    fun getVersions(): List<VersionFormData>

    /**
     * Null when no form of that kind is stored.
     */
    @Query("SELECT * FROM forms WHERE kindId = :kind")
    fun getFormByKind(kind: String): FormEntity?

    @Query("SELECT * FROM forms WHERE kindId IN(:kinds)")
    fun getFormsByKinds(vararg kinds: String): List<FormEntity>

    /**
     * A stored row with the same kindId is overwritten.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(formEntity: FormEntity)
}
