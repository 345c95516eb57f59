package me.gardavia.screens.main.tabs.more

import android.os.Bundle
import android.os.Parcel
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import me.gardavia.R
import me.gardavia.di2.BackendStandIn
import me.gardavia.domain.papers.Paper
import me.gardavia.screens.main.tabs.more.MoreDriver.texts
import me.gardavia.screens.main.tabs.more.trash.RecyclerBinActionsBottomSheet
import me.gardavia.screens.main.tabs.notes.NotesDriver
import me.gardavia.screens.main.tabs.notes.NotesDriver.noteTitles
import me.gardavia.screens.main.tabs.notes.NotesDriver.waitFor
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A deleted note restored from the trash leaves it and is back on the Notes tab. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class TrashRestoreJobTest {

    @Test
    fun aRestoredNoteIsBackOnTheNotesTab() {
        val main = NotesDriver.signInToNotes(BACKEND)
        val add = NotesDriver.openEditor(main)
        add.findViewById<EditText>(R.id.inputNoteName).setText("Groceries")
        NotesDriver.leave(main, add)
        waitFor { noteTitles(main) == listOf("Groceries") }
        NotesDriver.deleteFirst(main)
        waitFor { noteTitles(main).isEmpty() }
        NotesDriver.waitForSync() // the delete has reached the server: the restore goes up as a restore (README, sync)

        val trash = MoreDriver.openRow(main, R.string.other_trash) as AppCompatActivity
        val list = trash.findViewById<RecyclerView>(R.id.recyclerBinList)
        waitFor { "Groceries" in texts(list) }
        (0 until list.childCount).map { list.getChildAt(it) }.first { "Groceries" in texts(it) }.performClick()
        NotesDriver.idle()
        val sheet = trash.supportFragmentManager.fragments.first { it is RecyclerBinActionsBottomSheet }
        // the sheet's note, parcelled as the platform parcels its arguments, keeps all it holds (the synced status too)
        val parcel = Parcel.obtain().apply { sheet.requireArguments().writeToParcel(this, 0); setDataPosition(0) }
        val arguments = Bundle.CREATOR.createFromParcel(parcel).apply { classLoader = Paper::class.java.classLoader }
        assertEquals(sheet.requireArguments().getParcelable<Paper>(ITEM), arguments.getParcelable<Paper>(ITEM))
        sheet.requireView()
                .findViewById<View>(R.id.recyclerBinActionRestore).performClick()
        // gone from the trash (a removed row's view stays a child, without a position, while its animation runs)
        waitFor { (0 until list.childCount).map { list.getChildAt(it) }.none { list.getChildAdapterPosition(it) >= 0 && "Groceries" in texts(it) } }
        trash.onBackPressed()
        NotesDriver.returnTo(main, trash)
        main.findViewById<BottomNavigationView>(R.id.mainBottomBar).selectedItemId = R.id.action_notes
        waitFor { noteTitles(main) == listOf("Groceries") }
        NotesDriver.waitForSync() // the restore's sync keeps it
        assertEquals(listOf("Groceries"), noteTitles(main))
    }

    companion object {
        private const val ITEM = "me.gardavia.arg.ITEM"

        @ClassRule
        @JvmField
        val BACKEND = BackendStandIn()
    }
}
