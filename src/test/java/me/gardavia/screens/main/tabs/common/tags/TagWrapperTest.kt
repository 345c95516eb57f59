/*
 * Unit tests of TagWrapper, run without an Android runner. A tap toggles only tags with no type.
 * Sorting puts attached tags first, ordered category, person, then plain tag, with detached ones
 * last.
 */
package me.gardavia.screens.main.tabs.common.tags

import me.gardavia.prefill.Tag
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The tag chips of the document editor (ModifyPaperActivity) toggle and order tags through TagWrapper.
 */
class TagWrapperTest {

    @Test
    fun onlyUserTagsAreAttachedOrDetachedByATap() {
        val user = TagWrapper(Tag("Family"), isAttached = false)
        val person = TagWrapper(Tag("Ivan", "person"), isAttached = true)
        val category = TagWrapper(Tag("Auto", "category"), isAttached = false)

        // The person tag starts attached and the category tag detached, so both keeping their
        // state shows that the toggle left them alone.
        user.toggleAttached()
        person.toggleAttached()
        category.toggleAttached()

        assertTrue(user.isAttached)
        assertTrue(person.isAttached)
        assertFalse(category.isAttached)
        assertEquals("Family", user.title)
    }

    @Test
    fun attachedTagsComeFirstThenCategoriesPersonsAndNames() {
        val detachedUser = TagWrapper(Tag("Alpha"), false)
        val attachedUser = TagWrapper(Tag("Zeta"), true)
        val attachedPerson = TagWrapper(Tag("Ivan", "person"), true)
        val attachedCategory = TagWrapper(Tag("Auto", "category"), true)

        val sorted = listOf(detachedUser, attachedUser, attachedPerson, attachedCategory).sorted()

        // The input is the exact reverse of the expected order, so a sort that kept the list as
        // given would fail.
        assertEquals(listOf(attachedCategory, attachedPerson, attachedUser, detachedUser), sorted)
    }
}
