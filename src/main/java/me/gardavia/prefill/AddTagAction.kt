package me.gardavia.prefill

private class AddTagAction(private val owner: TagInteractor, val tag: Tag2) : () -> Unit {
    override fun invoke() {
        // Adds the tag on every invocation, with no duplicate check here.
        getTagModel(owner).addTag(tag)
    }
}
