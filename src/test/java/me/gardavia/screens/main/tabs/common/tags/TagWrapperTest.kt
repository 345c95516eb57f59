package me.gardavia.screens.main.tabs.common.tags

import me.gardavia.prefill.Tag2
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
        val user = TagWrapper(Tag2("Family"), isAttached = false)
        val person = TagWrapper(Tag2("Ivan", "person"), isAttached = true)
        val category = TagWrapper(Tag2("Auto", "category"), isAttached = false)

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
        val detachedUser = TagWrapper(Tag2("Alpha"), false)
        val attachedUser = TagWrapper(Tag2("Zeta"), true)
        val attachedPerson = TagWrapper(Tag2("Ivan", "person"), true)
        val attachedCategory = TagWrapper(Tag2("Auto", "category"), true)

        val sorted = listOf(detachedUser, attachedUser, attachedPerson, attachedCategory).sorted()

        assertEquals(listOf(attachedCategory, attachedPerson, attachedUser, detachedUser), sorted)
    }
}
