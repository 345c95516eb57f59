package me.gardavia.prefill

internal class AddTagAction(private val owner: TagInteractor, val tag: Tag) : () -> Unit {
    override fun invoke() {
        // Adds the tag unless one with its uid is stored.
        owner.tagModel.addTagIfMissing(tag)
    }
}
