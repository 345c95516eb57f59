/*
 * Person tags show a full name built from their fields, plus the version unless it is 1; other
 * tags show label.
 */
package me.gardavia.prefill

internal class TagLabelSupplier(private val tag: PrefilledTag) : () -> String {

    override fun invoke(): String {
        return when (tag.tag.tagType) {
            "person" -> TagTemplate.PersonTemplate.buildFullName(tag.fields) + if (tag.tag.version == 1) "" else " ${tag.tag.version}"
            else -> tag.tag.label
        }
    }

}
