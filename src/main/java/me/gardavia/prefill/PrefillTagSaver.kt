/*
 * Turns the tags a paper should carry into a list of parcelable save tasks, then runs each task as
 * an RxJava Completable against the tag repository. createPrefillTasks compares the wanted tags
 * with the paper's current tag relations one tag type at a time, and createPrefillTask picks the
 * task kind. saveTask later maps each kind to a chain of repository writes, field saves and
 * document refreshes. Because the tasks are Parcelable, they can cross Android component
 * boundaries between these two steps. Several chains call blockingAwait inside fromAction, so they
 * block whichever thread subscribes.
 */
package me.gardavia.prefill

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import io.reactivex.Completable
import io.reactivex.Single
import me.gardavia.documents.PaperFiller
import me.gardavia.helpers.capitalizeWord
import me.gardavia.tags.TagRepository

/**
 * Holds the repository used for all tag and field reads and writes, and the PaperFiller used to
 * refresh paper documents. The action and function objects built below each receive this instance.
 */
class PrefillTagSaver(
        internal val tagsModel: TagRepository,
        internal val updatePaperContent: PaperFiller) {

    /**
     * Lint's ParcelCreator check is suppressed because the sealed base has no CREATOR of its own;
     * each concrete subclass declares one in its companion. Every subclass writes its fields in a
     * fixed order and its creator reads them back in that same order, so adding or reordering a
     * field needs the same change in both places.
     */
    @SuppressLint("ParcelCreator")
    sealed class SavePrefillTask : Parcelable {
        /**
         * Built when the paper has no tag of this type yet; saveTask runs it through
         * prefillAutoTags with newTag.
         */
        class CreateTagTask(val newTag: Tag,
                            val prefillData: Map<String, String>,
                            val paperUid: String,
                            val country: String) : SavePrefillTask() {
            override fun describeContents() = 0

            /**
             * Layout: newTag, the entry count, then key and value strings in turn, then paperUid
             * and country. Example: {name=Anna, city=Rome} writes 2, name, Anna, city, Rome.
             */
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeParcelable(newTag, flags)
                dest.writeInt(prefillData.size)
                prefillData.forEach { (key, value) ->
                    dest.writeString(key)
                    dest.writeString(value)
                }
                dest.writeString(paperUid)
                dest.writeString(country)
            }

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<CreateTagTask> {
                    // The count read first bounds the loop, so one pair of readString calls runs
                    // per entry. The left call runs before the right one, matching the
                    // key-then-value order that writeToParcel uses.
                    override fun createFromParcel(parcel: Parcel): CreateTagTask = CreateTagTask(
                            parcel.readParcelable(CreateTagTask::class.java.classLoader)!!,
                            (0 until parcel.readInt())
                                    .map {
                                        parcel.readString() to parcel.readString()
                                    }.toMap(),
                            parcel.readString(),
                            parcel.readString())

                    override fun newArray(size: Int): Array<CreateTagTask?> = arrayOfNulls(size)
                }
            }
        }

        /**
         * saveTask sends this kind to saveTagWithPrefill, which creates newTag and all its fields
         * from scratch. createPrefillTasks does not produce this kind.
         */
        class SaveTagTask(val newTag: Tag,
                          val prefillData: Map<String, String>,
                          val paperUid: String,
                          val country: String) : SavePrefillTask() {
            override fun describeContents() = 0

            /**
             * Same field layout as CreateTagTask; only the class decides how saveTask handles it.
             */
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeParcelable(newTag, flags)
                dest.writeInt(prefillData.size)
                prefillData.forEach { (key, value) ->
                    dest.writeString(key)
                    dest.writeString(value)
                }
                dest.writeString(paperUid)
                dest.writeString(country)
            }

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<SaveTagTask> {
                    override fun createFromParcel(parcel: Parcel): SaveTagTask = SaveTagTask(
                            parcel.readParcelable(SaveTagTask::class.java.classLoader)!!,
                            (0 until parcel.readInt())
                                    .map {
                                        parcel.readString() to parcel.readString()
                                    }.toMap(),
                            parcel.readString(),
                            parcel.readString())

                    override fun newArray(size: Int): Array<SaveTagTask?> = arrayOfNulls(size)
                }
            }
        }

        /**
         * saveTask passes initialTag and newTag to setPrefillRelation, where newTag takes the
         * previous-tag role: the paper is detached from newTag and linked to initialTag.tag again.
         * createPrefillTasks does not produce this kind.
         */
        class ReplaceTagTask(val newTag: Tag,
                             val prefillData: Map<String, String>,
                             val paperUid: String,
                             val initialTag: PrefilledTag,
                             val country: String) : SavePrefillTask() {
            override fun describeContents() = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeParcelable(newTag, flags)
                dest.writeInt(prefillData.size)
                prefillData.forEach { (key, value) ->
                    dest.writeString(key)
                    dest.writeString(value)
                }
                dest.writeString(paperUid)
                // initialTag sits between paperUid and country, so the creator must read it in
                // that same slot.
                dest.writeParcelable(initialTag, flags)
                dest.writeString(country)
            }

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<ReplaceTagTask> {
                    override fun createFromParcel(parcel: Parcel): ReplaceTagTask = ReplaceTagTask(
                            parcel.readParcelable(ReplaceTagTask::class.java.classLoader)!!,
                            (0 until parcel.readInt())
                                    .map {
                                        parcel.readString() to parcel.readString()
                                    }.toMap(),
                            parcel.readString(),
                            parcel.readParcelable(ReplaceTagTask::class.java.classLoader)!!,
                            parcel.readString())

                    override fun newArray(size: Int): Array<ReplaceTagTask?> = arrayOfNulls(size)
                }
            }
        }

        /**
         * Chosen when the tag name changed and every old field belongs to this paper alone;
         * saveTask removes the old tag and prefills newTag from scratch.
         */
        class RefillTagTask(val newTag: Tag,
                             val prefillData: Map<String, String>,
                             val paperUid: String,
                             val initialTag: PrefilledTag,
                             val country: String) : SavePrefillTask() {
            override fun describeContents() = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeParcelable(newTag, flags)
                dest.writeInt(prefillData.size)
                prefillData.forEach { (key, value) ->
                    dest.writeString(key)
                    dest.writeString(value)
                }
                dest.writeString(paperUid)
                dest.writeParcelable(initialTag, flags)
                dest.writeString(country)
            }

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<RefillTagTask> {
                    override fun createFromParcel(parcel: Parcel): RefillTagTask = RefillTagTask(
                            parcel.readParcelable(RefillTagTask::class.java.classLoader)!!,
                            (0 until parcel.readInt())
                                    .map {
                                        parcel.readString() to parcel.readString()
                                    }.toMap(),
                            parcel.readString(),
                            parcel.readParcelable(RefillTagTask::class.java.classLoader)!!,
                            parcel.readString())

                    override fun newArray(size: Int): Array<RefillTagTask?> = arrayOfNulls(size)
                }
            }
        }

        /**
         * Chosen when the new data touches fields that other papers also use. Either the name is
         * unchanged and a shared field gets a new value, or the name changed and not every field
         * is this paper's alone. saveTask hands it to SaveTagAction.
         */
        class MergeTagTask(val newTag: Tag,
                            val prefillData: Map<String, String>,
                            val paperUid: String,
                            val initialTag: PrefilledTag,
                            val country: String) : SavePrefillTask() {
            override fun describeContents() = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeParcelable(newTag, flags)
                dest.writeInt(prefillData.size)
                prefillData.forEach { (key, value) ->
                    dest.writeString(key)
                    dest.writeString(value)
                }
                dest.writeString(paperUid)
                dest.writeParcelable(initialTag, flags)
                dest.writeString(country)
            }

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<MergeTagTask> {
                    override fun createFromParcel(parcel: Parcel): MergeTagTask = MergeTagTask(
                            parcel.readParcelable(MergeTagTask::class.java.classLoader)!!,
                            (0 until parcel.readInt())
                                    .map {
                                        parcel.readString() to parcel.readString()
                                    }.toMap(),
                            parcel.readString(),
                            parcel.readParcelable(MergeTagTask::class.java.classLoader)!!,
                            parcel.readString())

                    override fun newArray(size: Int): Array<MergeTagTask?> = arrayOfNulls(size)
                }
            }
        }

        /**
         * Has no newTag, because the name is unchanged and no shared field changes; saveTask
         * prefills initialTag.tag again. Its parcel therefore starts with the entry count, not a
         * tag.
         */
        class RelinkTagTask(val prefillData: Map<String, String>,
                            val paperUid: String,
                            val initialTag: PrefilledTag,
                            val country: String) : SavePrefillTask() {
            override fun describeContents() = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(prefillData.size)
                prefillData.forEach { (key, value) ->
                    dest.writeString(key)
                    dest.writeString(value)
                }
                dest.writeString(paperUid)
                dest.writeParcelable(initialTag, flags)
                dest.writeString(country)
            }

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<RelinkTagTask> {
                    override fun createFromParcel(parcel: Parcel): RelinkTagTask = RelinkTagTask(
                            (0 until parcel.readInt())
                                    .map {
                                        parcel.readString() to parcel.readString()
                                    }.toMap(),
                            parcel.readString(),
                            parcel.readParcelable(RelinkTagTask::class.java.classLoader)!!,
                            parcel.readString())

                    override fun newArray(size: Int): Array<RelinkTagTask?> = arrayOfNulls(size)
                }
            }
        }

        /**
         * Produced for a tag type the paper has now but no longer wants. The parcel holds only the
         * paper uid and the old tag.
         */
        class RemoveRelationTask(val paperUid: String,
                                 val initialTag: PrefilledTag) : SavePrefillTask() {
            override fun describeContents() = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(paperUid)
                dest.writeParcelable(initialTag, flags)
            }

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<RemoveRelationTask> {
                    override fun createFromParcel(parcel: Parcel): RemoveRelationTask = RemoveRelationTask(
                            parcel.readString(),
                            parcel.readParcelable(RemoveRelationTask::class.java.classLoader)!!)

                    override fun newArray(size: Int): Array<RemoveRelationTask?> = arrayOfNulls(size)
                }
            }
        }
    }

    fun findTagsByUids(uids: List<String>): Single<List<PrefilledField>> {
        return tagsModel.observeFieldsByUids(uids)
    }

    /**
     * fromAction delays AssignTagAction until subscription, which lets updateRelation order it
     * before the field writes.
     */
    private fun addRelation(tag: Tag, paperUid: String): Completable {
        return Completable.fromAction(AssignTagAction(this, paperUid, tag))
    }

    internal fun attachTagToPaper(tag: Tag, paperUid: String): Completable {
        return tagsModel.savePaperTags(paperUid, listOf(tag))
    }

    internal fun saveTag(tag: Tag, paperUid: String, country: String, shouldBeNewTag: Boolean = false): Completable {
        // The tag is stored if missing (a new one as the next version of its name) and linked to
        // the paper; the lookups block the thread that subscribes.
        return Completable.fromAction(CreateTagAction(this, shouldBeNewTag, tag, country, paperUid))
    }

    /**
     * removeTags and saveFields each pass the whole set to the repository in a single call.
     */
    internal fun removeTags(set: Set<PrefilledField>): Completable {
        return tagsModel.removePrefillFields(set)
    }

    internal fun saveFields(set: Set<PrefilledField>): Completable {
        return tagsModel.addPrefillFields(set)
    }

    /**
     * Merges prefillData into the tag's fields for one paper, then writes the link, the kept and
     * changed fields, and the removals. The set is a copy, but its elements are the tag's own
     * field objects, so adding paperUid to papersIds also changes the entries of tag.fields.
     */
    internal fun updateRelation(paperUid: String, prefillData: Map<String, String>, tag: PrefilledTag, country: String): Completable {
        val baseTag = tag.tag
        val prefillFields: MutableSet<PrefilledField> = tag.fields.toMutableSet()
        // For each incoming key, a field is created, rewritten or joined. In every other case,
        // including a field shared with other papers whose value differs, the stored value is kept
        // and paperUid is only added. Example: name=Anna held by {p1,p2} and new value Anne for p1
        // → the value stays Anna.
        prefillData.forEach { new ->
            val field = prefillFields.find { it.field == new.key }
            when {
                // A key the tag lacks becomes a new field owned by this paper only.
                field == null -> prefillFields.add(PrefilledField(new.key, new.value, mutableSetOf(paperUid),
                        baseTag.uid, country))
                // A field held only by this paper takes the new value. It is removed before the
                // copy is added; otherwise the set would hold both versions.
                field.isOnlyPaper(paperUid) && field.value != new.value -> {
                    prefillFields.remove(field)
                    prefillFields.add(field.copy(value = new.value))
                }
                else -> field.papersIds.add(paperUid)
            }
        }

        // Drops fields used by this paper alone whose key is missing from prefillData; shared
        // fields stay even when missing. Example: name and city both only on p1, prefillData
        // {name} → city is removed.
        val prefillFieldsToRemove = prefillFields.filter {
            it.isOnlyPaper(paperUid) && !prefillData.containsKey(it.field)
        }
        prefillFields.removeAll(prefillFieldsToRemove)

        // andThen subscribes each step only after the previous one completes, so a failed relation
        // write skips both the field saves and the removals.
        return addRelation(baseTag, paperUid)
                .andThen(saveFields(prefillFields))
                .andThen(removeTags(prefillFieldsToRemove.toSet()))
    }

    /**
     * Picks the task for a paper that already has a tag of this type. If the names match, it
     * returns MergeTagTask when some shared field gets a different value, and RelinkTagTask
     * otherwise. If the names differ, it returns RefillTagTask when every old field is this
     * paper's alone, and MergeTagTask otherwise.
     */
    private fun createPrefillTask(tag: PrefilledTag, newTag: Tag, prefillData: Map<String, String>, paperUid: String, country: String): SavePrefillTask {
        return if (tag.tag.name == newTag.name) {
            // some field gets a different value and is also used by other papers
            val shouldUpdate = tag.fields.any { field ->
                val newValue = prefillData[field.field]
                // Person fields compare ignoring case, other fields exactly, and keys missing from
                // prefillData never cause a merge. Example: name=Anna on {p1,p2}, paperUid p1, new
                // value anna → equal, so RelinkTagTask; new value Anne → MergeTagTask. With no
                // fields, any is false.
                newValue != null && !if (field.field in TagTemplate.PersonTemplate.personFields) {
                    newValue.equals(field.value, ignoreCase = true)
                } else {
                    newValue == field.value
                } && ((field.papersIds.size != 1 || field.papersIds.first() != paperUid))
            }

            if (shouldUpdate) {
                SavePrefillTask.MergeTagTask(newTag, prefillData, paperUid, tag, country)
            } else {
                SavePrefillTask.RelinkTagTask(prefillData, paperUid, tag, country)
            }
        } else {
            // all is true on an empty field list, so a renamed tag with no fields gets
            // RefillTagTask.
            val shouldSave = tag.fields.all { it.isOnlyPaper(paperUid) } // all fields for this paper should be changed to new

            if (shouldSave) {
                SavePrefillTask.RefillTagTask(newTag, prefillData, paperUid, tag, country)
            } else {
                SavePrefillTask.MergeTagTask(newTag, prefillData, paperUid, tag, country)
            }
        }
    }

    /**
     * The removal completes before prefillAutoTags looks up tags by the new name, type and
     * country.
     */
    private fun replaceTagWithPrefill(initialTag: PrefilledTag,
                                      newTag: Tag,
                                      prefillData: Map<String, String>,
                                      paperUid: String,
                                      country: String): Completable {
        return removeTag(initialTag).andThen(prefillAutoTags(newTag, prefillData, paperUid, country))

    }

    /**
     * fromAction delays RemoveTagAction until subscription; unsubscribed, the result does nothing.
     */
    internal fun removeTag(tag: PrefilledTag): Completable {
        return Completable.fromAction(RemoveTagAction(this, tag))
    }

    /**
     * Nothing is merged here: each entry of prefillData becomes a new field tied to tag.uid.
     * saveTag is called with shouldBeNewTag set, and it finishes before any field is written.
     */
    internal fun saveTagWithPrefill(paperUid: String, prefillData: Map<String, String>, tag: Tag, country: String): Completable {
        // all new fields share one set of paper uids
        val paperUids = listOf(paperUid).toMutableSet()
        val prefillFields = prefillData.map { new ->
            PrefilledField(new.key, new.value, paperUids, tag.uid, country)
        }.toSet()
        return saveTag(tag, paperUid, country, true).andThen(saveFields(prefillFields))
    }

    /**
     * Fetches tags with the same name, type and country, orders them with SortTagsFunction, and
     * lets ResolveTagFunction turn the sorted list into the writes for this paper and prefillData.
     */
    private fun prefillAutoTags(tag: Tag, prefillData: Map<String, String>, paperUid: String, country: String): Completable {
        return findTagsByPaper(tag.name, tag.tagType, country)
                .map(SortTagsFunction)
                .flatMapCompletable(ResolveTagFunction(this, prefillData, paperUid, tag, country))
    }

    private fun findTagsByPaper(name: String, tagType: String, country: String): Single<List<PrefilledTag>> {
        return tagsModel.observePaperTagsByNameTypeCountry(name, tagType, country)
    }

    /**
     * Returns the first tag where every map entry either equals that tag's field of the same key
     * or has no such field, so missing fields match anything. An empty map matches the first tag,
     * and an empty list gives null. Example: {name=Anna, city=null} matches a tag with only
     * name=Anna, but not one that also has city=Rome.
     */
    internal fun findMatchingTag(list: List<PrefilledTag>, map: Map<String, String?>): PrefilledTag? {
        return list.firstOrNull {
            map.all { matchField ->
                it.fields.firstOrNull { it.field == matchField.key }?.value == matchField.value || it.fields.firstOrNull { it.field == matchField.key } == null
            }
        }
    }

    /**
     * Runs as one blocking sequence inside fromAction. It first detaches the paper from
     * previousTag, if one is given, then links the paper to initialTag, prefills it and refreshes
     * the paper's document.
     */
    private fun setPrefillRelation(paperUid: String,
                                   prefillData: Map<String, String>,
                                   initialTag: PrefilledTag,
                                   previousTag: Tag?,
                                   country: String): Completable {
        return Completable.fromAction {
            // The null-safe check is false when previousTag is null, and it smart-casts
            // previousTag to non-null inside the block.
            if (previousTag?.uid != null) {
                // initialTag's fields are saved back before the paper leaves previousTag. The
                // refresh then receives previousTag's uid in a one-item list.
                saveFields(initialTag.fields).andThen(tagsModel.removePaperFromTag(previousTag)).blockingAwait()
                updatePaperContent.updatePapersDocumentContent(listOf(previousTag.uid)).blockingAwait()
            }

            // blockingAwait rethrows a failure, which stops the later steps and becomes the error
            // of the outer Completable.
            saveTag(initialTag.tag, paperUid, country).blockingAwait()
            tagsModel.savePaperTags(paperUid, listOf(initialTag.tag)).blockingAwait()
            prefillAutoTags(initialTag.tag, prefillData, paperUid, country).blockingAwait()
            updatePaperContent.updatePaperDocumentContent(paperUid).blockingAwait()
        }
    }

    /**
     * Returns tag rebound to a stored tag with the same name, type, country and version. If none
     * is found, tag.tag is saved with shouldBeNewTag set, blocking, and used as is; every field
     * then gets that tag's uid as tagId. Example: stored v1 and v2, tag v2 → fields point at
     * stored v2; only v1 stored → v2 is saved first.
     */
    internal fun resolveTag(paperUid: String, country: String, tag: PrefilledTag): PrefilledTag {
        val version = tag.tag
        // The lookup uses the tag's own country, or an empty string when it has none, while the
        // save uses the country argument.
        val existingTag = tagsModel.findTagsByNameTypeCountry(version.name, version.tagType, version.country
                ?: "")
                .find { it.version == version.version }
                ?: version.also {
                    saveTag(it, paperUid, country, true).blockingAwait()
                }
        val newFields = tag.fields.map {
            it.copy(tagId = existingTag.uid)
        }.toSet()
        return tag.copy(tag = existingTag, fields = newFields)
    }

    /**
     * with(task) puts the task's properties in scope and when(this) smart-casts the task, so the
     * outer instance must be named this@PrefillTagSaver for SaveTagAction. An unmatched type is
     * reported through Completable.error instead of being thrown.
     */
    fun saveTask(task: SavePrefillTask): Completable {
        return with(task) {
            when (this) {
                is SavePrefillTask.CreateTagTask -> prefillAutoTags(newTag, prefillData, paperUid, country)
                is SavePrefillTask.RelinkTagTask -> prefillAutoTags(initialTag.tag, prefillData, paperUid, country)
                is SavePrefillTask.SaveTagTask -> saveTagWithPrefill(paperUid, prefillData, newTag, country)
                is SavePrefillTask.ReplaceTagTask -> setPrefillRelation(paperUid, prefillData, initialTag, newTag, country)
                is SavePrefillTask.RefillTagTask -> replaceTagWithPrefill(initialTag, newTag, prefillData, paperUid, country)
                is SavePrefillTask.RemoveRelationTask -> clearRelation(initialTag, paperUid)
                is SavePrefillTask.MergeTagTask -> Completable.fromAction(SaveTagAction(this@PrefillTagSaver, paperUid, country, initialTag, prefillData, newTag))
                else -> Completable.error(IllegalArgumentException("Wrong or unknown SavePrefillTask type."))
            }
        }
    }

    /**
     * defer calls RemoveTagFromFormCallable on each subscription to build the Completable, so no
     * removal work exists before a subscriber does.
     */
    private fun clearRelation(tag: PrefilledTag, paperHref: String): Completable {
        return Completable.defer(RemoveTagFromFormCallable(this, tag, paperHref))
    }

    fun createPrefillTasks(paperUid: String,
                           country: String,
                           prefillTags: List<Tag>,
                           paperTags: Set<PrefilledTag>?,
                           prefillDataProvider: PrefillTagResolver): List<SavePrefillTask> {
        val paperTagTypes = prefillTags.map(Tag::tagType)
        // A null paperTags counts as no current relations, so every type then yields
        // CreateTagTask.
        val actualRelations = (paperTags ?: emptySet())
                .map(PrefilledTag::tag)
                .map(Tag::tagType)

        // A union lists each type once: wanted types first, then types found only on the paper.
        // Example: wanted [A,B], paper [B,C] → A gives CreateTagTask, B goes through
        // createPrefillTask, C gives RemoveRelationTask.
        val tags = paperTagTypes union actualRelations

        return tags.map { tagType ->
            val actualRelation = paperTags?.firstOrNull { it.tag.tagType == tagType }
            val currentTag = prefillTags.firstOrNull { it.tagType == tagType }
            when {
                // currentTag is null only for types that came from paperTags, so actualRelation is
                // non-null here.
                currentTag == null -> SavePrefillTask.RemoveRelationTask(paperUid, actualRelation!!)
                else -> {
                    // Labels are resolved for the template fields of this type. Person fields are
                    // trimmed and capitalized, which is the form createPrefillTask then compares,
                    // ignoring case, with stored values.
                    val prefillData = prefillDataProvider.resolveLabels(TagTemplate.getFieldsForType(currentTag.tagType))
                            .mapValues { (key, value) ->
                                if (key in TagTemplate.PersonTemplate.personFields) {
                                    value.trim().capitalizeWord()
                                } else {
                                    value
                                }
                            }
                    when {
                        actualRelation == null -> SavePrefillTask.CreateTagTask(currentTag, prefillData, paperUid, country)
                        else -> createPrefillTask(actualRelation, currentTag, prefillData, paperUid, country)
                    }
                }
            }
        }
    }

}
