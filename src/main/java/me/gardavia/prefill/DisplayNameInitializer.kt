package me.gardavia.prefill

/**
 * The name a prefilled tag is shown under: a person's full name from its prefilled fields
 * (TagTemplate.PersonTemplate), any other tag's label.
 */
internal class DisplayNameInitializer(private val prefilledTag: PrefilledTag) : () -> String {
    override fun invoke(): String = when (prefilledTag.tag.tagType) {
        "person" -> TagTemplate.PersonTemplate.buildFullName(prefilledTag.fields)
        else -> prefilledTag.tag.label
    }
}
