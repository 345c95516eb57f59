package me.gardavia.accounts

import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A password added through the login and password screens is stored as a "profiles" paper and read
 * back by the Passwords tab; an edit keeps the paper and marks it modified for the sync.
 */
@RunWith(RobolectricTestRunner::class)
class AccountTest {

    @Test
    fun anAddedPasswordReadsBackAndAnEditMarksItModified() {
        val service = Service(id = "29", name = "Mail", url = "https://mail.example")
        val paper = Account.createPaper("ivan", "secret", emptyList(), service)
        val account = Account.fromPaper(paper, service, false)

        assertEquals("profiles", paper.tab)
        assertEquals("UserProfiles", paper.kindId)
        assertEquals("ivan", account.login)
        assertEquals("secret", account.password)
        // Without a name of its own the account is listed under its service's name.
        assertEquals("Mail", account.name)
        // A service from the config list is stored by its numeric type only.
        assertEquals(29, JSONObject(paper.json).getJSONObject("service").getInt("type"))
        assertFalse(paper.isModified)

        val edited = account.copy(password = "better").toPaper(emptyList())
        assertEquals(paper.uid, edited.uid)
        assertEquals("better", JSONObject(edited.json).getString("password"))
        assertTrue(edited.isModified)
    }
}
