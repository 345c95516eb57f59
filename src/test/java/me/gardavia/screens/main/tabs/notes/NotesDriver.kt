package me.gardavia.screens.main.tabs.notes

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.os.Parcel
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import me.gardavia.App
import me.gardavia.R
import me.gardavia.domain.sync.SyncState
import me.gardavia.g.share.ShareDialogFragment
import me.gardavia.StartApp
import me.gardavia.di2.BackendStandIn
import me.gardavia.screens.auth.signup.SignUpActivity
import me.gardavia.screens.common.vm.addphoto.AttachmentTypeSheet
import me.gardavia.screens.common.vm.addphoto.VkPhotoPickerActivity
import me.gardavia.screens.main.MainActivity
import me.gardavia.screens.main.notes.list.NotesFragment
import me.gardavia.screens.main.tabs.notes.addnote.AddNoteActivity
import me.gardavia.screens.start.greeting.GreetingActivity
import me.gardavia.widget.WidgetPaper
import org.junit.Assert.assertEquals
import org.json.JSONObject
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ru.tinkoff.core.photopicker.fragment.PhotoPickerActivityTest.MediaImages
import java.awt.image.BufferedImage
import java.io.File
import java.net.URL
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import javax.imageio.ImageIO

/**
 * Drives the app from its start as a user does for the notes tests: the greeting's sign-in against the backend
 * stand-in (notes are kept in the authorized zone), then Main's Notes tab.
 */
object NotesDriver {

    /**
     * Launches the app, signs up with a phone, the SMS code and a password, and opens the Notes tab once the sign-up's
     * sync is over (a note saved during it would wait for the next run: README, the sync's known fault).
     */
    fun signInToNotes(backend: BackendStandIn, phone: String = newPhone()): MainActivity {
        val main = next(signUp(openSignUp(), backend, phone)) as MainActivity
        main.findViewById<BottomNavigationView>(R.id.mainBottomBar).selectedItemId = R.id.action_notes
        waitForSync()
        return main
    }

    /** Launches the app and taps the greeting's sign-in: the sign-up screen. */
    fun openSignUp(): Activity {
        started.clear()
        val greeting = StartApp.launch().activity as GreetingActivity
        greeting.findViewById<View>(R.id.greetingSignIn).performClick()
        return next(greeting)
    }

    private var phones = 0

    /** A phone no sign-up has used yet: the stand-in keeps each phone's papers, which the sync brings back. */
    fun newPhone() = "91234%05d".format(++phones)

    /** Signs up on [signUp] with [phone], the SMS code and a password; returns the password screen, which goes on. */
    fun signUp(signUp: Activity, backend: BackendStandIn, phone: String = newPhone()): Activity {
        signUp.findViewById<EditText>(R.id.signUpInput).setText(phone)
        tap(signUp.findViewById(R.id.signUpSubmitBtn))
        val sms = next(signUp)
        sms.findViewById<EditText>(R.id.inputCodeSmsConfirm).setText(smsCode(backend))
        return makePassword(next(sms))
    }

    /** Types a new password twice on the password-making screen [makePass] and submits it; returns that screen. */
    fun makePassword(makePass: Activity): Activity {
        makePass.findViewById<EditText>(R.id.makePassInput).setText("Gard4via-Notes!")
        makePass.findViewById<EditText>(R.id.makePassConfirmInput).setText("Gard4via-Notes!")
        tap(makePass.findViewById(R.id.makePassSubmit))
        return makePass
    }

    /** Taps [view] as a user can: only once it is enabled. */
    fun tap(view: View) {
        assertTrue("$view is enabled", view.isEnabled)
        view.performClick()
    }

    /** The app starts again: a new process has neither the screens, nor the open storage, nor the session. */
    fun startAgain(): Activity {
        closeAll()
        (RuntimeEnvironment.getApplication() as App).component.authInteractor.clearSensitiveData()
        return StartApp.launch().activity
    }

    /** Types [password] on the password entry screen and submits it. */
    fun enterPassword(entry: Activity, password: String) {
        entry.findViewById<EditText>(R.id.pswEntryInput).setText(password)
        tap(entry.findViewById(R.id.pswEntrySubmit))
    }

    /** Launches the app, skips the greeting (outside the authorized zone) and selects Main's [tab]. */
    fun skipGreeting(tab: Int): MainActivity {
        val greeting = StartApp.launch().activity
        greeting.findViewById<View>(R.id.greetingSkip).performClick()
        val main = next(greeting) as MainActivity
        main.findViewById<BottomNavigationView>(R.id.mainBottomBar).selectedItemId = tab
        idle()
        return main
    }

    /**
     * [screen] (outside the authorized zone) has just opened the "sign in to keep what you added" gate: signs up from
     * it; back to the sign-up screen, which finishes itself (CLEAR_TOP), the gate shows again and the user leaves it,
     * and [screen] comes back to the front.
     */
    fun signUpAtGate(screen: Activity, backend: BackendStandIn) {
        val gate = next(screen)
        controllerOf(screen).pause().stop()
        gate.findViewById<View>(R.id.continueBtn).performClick()
        val signUp = next(gate)
        val makePass = signUp(signUp, backend)
        var back: Intent? = null
        waitFor { back = shadowOf(makePass).nextStartedActivity; back != null }
        assertEquals(SignUpActivity::class.java.name, back!!.component!!.className)
        controllerOf(signUp).newIntent(back)
        gate.onBackPressed()
        controllerOf(screen).restart().resume()
    }

    /** The code the stand-in made for the app's sign-up session, read through the test SMS API (get_sms/). */
    private fun smsCode(backend: BackendStandIn): String {
        val app = RuntimeEnvironment.getApplication()
        val session = app.getSharedPreferences(app.packageName + "_user_prefs", Context.MODE_PRIVATE)
                .getString("sign_up_session", null)!!
        val answer = URL(backend.url() + "get_sms/?sessionid=" + session).readText()
        return Regex("\"value\"\\s*:\\s*\"(\\d+)\"").findAll(answer).last().groupValues[1]
    }

    /** The Notes tab's own view (tabs are hidden, not removed: Main's findViewById may hit another tab). */
    fun notes(main: MainActivity): View =
            main.supportFragmentManager.fragments.first { it is NotesFragment }.requireView()

    /** Taps the add button a tab ([tab]: the Notes tab by default) shows (the FAB, or the empty board's button). */
    fun tapAdd(main: MainActivity, tab: View = notes(main)) {
        listOf(R.id.addEntryFab, R.id.addBtnEmptyBoard).map { tab.findViewById<View>(it) }
                .first { it != null && it.isShown }.performClick()
    }

    /** Taps add: the editor, once it shows its new note. */
    fun openEditor(main: MainActivity): AddNoteActivity {
        tapAdd(main)
        val add = next(main) as AddNoteActivity
        waitFor { add.viewModel.noteDataLive.value != null }
        return add
    }

    /**
     * Taps the first note of the list, once no sync runs: its editor. A run writes back its starting copy of the papers
     * it handles, so a change made early in a run can be lost (see the README's sync section).
     */
    fun openFirst(main: MainActivity): AddNoteActivity {
        waitForSync()
        notes(main).findViewById<RecyclerView>(R.id.entriesList).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        return next(main) as AddNoteActivity
    }

    /** Taps the listed note titled [title] right away (a sync may run): its editor, once it shows the note. */
    fun open(main: MainActivity, title: String): AddNoteActivity {
        val list = notes(main).findViewById<RecyclerView>(R.id.entriesList)
        (0 until list.childCount).map { list.getChildAt(it) }
                .first { it.findViewById<TextView>(R.id.inputNoteName).text.toString() == title }.performClick()
        val add = next(main) as AddNoteActivity
        waitFor { add.findViewById<EditText>(R.id.inputNoteName).text.toString() == title }
        return add
    }

    /** Types [title] and [body] into the editor [add]; returns it. */
    fun type(add: AddNoteActivity, title: String, body: String) = add.apply {
        findViewById<EditText>(R.id.inputNoteName).setText(title)
        findViewById<EditText>(R.id.inputNoteContent).setText(body)
    }

    /** The editor's Share: the share sheet's view, once it shows (the note is saved first). */
    fun shareSheet(add: AddNoteActivity): View {
        add.findViewById<View>(R.id.noteShareBtn).performClick()
        waitFor { add.supportFragmentManager.fragments.any { it is ShareDialogFragment && it.view != null } }
        return add.supportFragmentManager.fragments.filterIsInstance<ShareDialogFragment>().single().requireView()
    }

    /** The app goes to the background and comes back: [screen] is stopped (an editor auto-saves) and started again. */
    fun toBackgroundAndBack(screen: Activity) {
        controllerOf(screen).pause().stop()
        controllerOf(screen).restart().resume()
    }

    /** A new note titled [title], typed in the editor and left. */
    fun addNote(main: MainActivity, title: String) {
        val add = openEditor(main)
        add.findViewById<EditText>(R.id.inputNoteName).setText(title)
        leave(main, add)
    }

    /** Back in the editor: it closes (saving or discarding as the code does) and its result goes back to [main]. */
    fun leave(main: MainActivity, add: AddNoteActivity) {
        add.onBackPressed()
        waitFor { add.isFinishing }
        returnTo(main, add)
    }

    /** Opens the list's first note and deletes it after the confirm dialog: it goes to the trash. */
    fun deleteFirst(main: MainActivity) {
        val delete = openFirst(main)
        waitFor { delete.findViewById<View>(R.id.noteDeleteBtn).isShown }
        delete.findViewById<View>(R.id.noteDeleteBtn).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { delete.isFinishing }
        returnTo(main, delete)
    }

    fun noteTitles(main: MainActivity): List<String> {
        val list = notes(main).findViewById<RecyclerView>(R.id.entriesList)
        // a removed item's view stays a child while its animation runs (the looper's clock stands still): it has no position
        return (0 until list.childCount).map { list.getChildAt(it) }.filter { list.getChildAdapterPosition(it) != RecyclerView.NO_POSITION }
                .map { it.findViewById<TextView>(R.id.inputNoteName).text.toString() }
    }

    /** The home-screen widget's rows. */
    fun widgetRows(): List<WidgetPaper> = offMain { (RuntimeEnvironment.getApplication() as App).component.widgetRepository().getSortedWidgets() }

    /** The texts (body) of the notes that the backend stand-in holds for the signed-in user, read as the sync reads them. */
    fun serverNotes(): List<String> = offMain {
        (RuntimeEnvironment.getApplication() as App).component.paperSyncApi().fetchPrefill(null).first.papers.orEmpty()["Note"].orEmpty()
                .map { JSONObject(it.paper!!.json).optString("notes") }
    }

    /** [read]'s result, read off the main thread (Room refuses it there). */
    private fun <T> offMain(read: () -> T): T = Executors.newSingleThreadExecutor().let { executor ->
        try {
            executor.submit(Callable(read)).get()
        } finally {
            executor.shutdown()
        }
    }

    /** The activities [next] started since the sign-in, so that [closeAll] can take them down. */
    private val started = mutableListOf<ActivityController<out Activity>>()

    /**
     * The activity that [from] starts next, created and resumed. With [parcelled] its intent goes through a parcel
     * as the platform's does, so that the new screen has its own copies of the extras (the field editor edits the
     * form it is handed; the screen it came from keeps its own).
     */
    fun next(from: Activity, parcelled: Boolean = false): Activity {
        var intent: Intent? = null
        waitFor { intent = shadowOf(from).nextStartedActivity; intent != null }
        val type = Class.forName(intent!!.component!!.className).asSubclass(Activity::class.java)
        if (parcelled) {
            val parcel = Parcel.obtain()
            intent!!.writeToParcel(parcel, 0)
            parcel.setDataPosition(0)
            intent = Intent.CREATOR.createFromParcel(parcel).apply { setExtrasClassLoader(type.classLoader) }
            parcel.recycle()
        }
        return Robolectric.buildActivity(type, intent).setup().also { started += it }.get()
    }

    /** The controller of an activity that [next] started, to move it through its lifecycle. */
    fun controllerOf(activity: Activity) = started.first { it.get() === activity }

    /** The intent that [from] starts goes back to the open screen [to] (of that class), which then closes. */
    fun handBack(from: Activity, to: Activity) {
        var back: Intent? = null
        waitFor { back = shadowOf(from).nextStartedActivity; back != null }
        assertEquals(to.javaClass.name, back!!.component!!.className)
        controllerOf(to).newIntent(back)
        waitFor { to.isFinishing }
    }

    /** Pauses, stops and destroys the activities [next] started, as the end of the app's process takes them down. */
    fun closeAll() {
        started.reversed().forEach { it.pause().stop().destroy() }
        started.clear()
        idle()
    }

    /** Hands the result of the finished [child] to [parent], as the platform does when the child closes. */
    fun returnTo(parent: Activity, child: Activity) {
        val started = shadowOf(parent).nextStartedActivityForResult
        if (started != null) {
            shadowOf(parent).receiveResult(started.intent, shadowOf(child).resultCode, shadowOf(child).resultIntent)
        }
        idle()
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Waits until no sync runs (the one a sign-in or a save started). */
    fun waitForSync() = waitFor { syncState() is SyncState.Tick }

    /** With no sync running, does [action] and waits until a sync that it started is over (the last sync's time moves on). */
    fun waitForSyncAfter(action: () -> Unit) {
        val last = (syncState() as SyncState.Tick).timestamp
        action()
        waitFor { ((syncState() as? SyncState.Tick)?.timestamp ?: last) > last }
    }

    private fun syncState() = (RuntimeEnvironment.getApplication() as App).component.getSyncUseCase().observeState().blockingFirst()

    /** Runs the main looper while the app's background work comes back to it, until [done] holds (20 s at most). */
    fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (true) {
            idle()
            if (done()) return
            assertTrue("timed out", System.currentTimeMillis() < end)
            Thread.sleep(50)
        }
    }

    /**
     * Photo button -> the attachment sheet -> photo: the picker (its camera screen), once its gallery strip has
     * loaded a fresh 8x8 picture. The editor is stopped while the picker is in front.
     */
    fun openPicker(add: AddNoteActivity): VkPhotoPickerActivity {
        val app = RuntimeEnvironment.getApplication()
        val photo = File(app.cacheDir, "beach.png").also { ImageIO.write(BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", it) }
        MediaImages.paths = listOf(photo.absolutePath)
        Robolectric.setupContentProvider(MediaImages::class.java, MediaStore.AUTHORITY)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val photoButton = add.findViewById<View>(R.id.noteAddPhotoBtn)
        waitFor { photoButton.hasOnClickListeners() }
        photoButton.performClick()
        idle()
        val sheet = add.supportFragmentManager.fragments.filterIsInstance<AttachmentTypeSheet>().single()
        sheet.requireView().findViewById<View>(R.id.itemPhoto).performClick()
        val picker = next(add) as VkPhotoPickerActivity
        controllerOf(add).pause().stop()
        waitFor { picker.findViewById<RecyclerView>(R.id.galleryList)?.adapter?.itemCount ?: 0 > 0 }
        return picker
    }

    /**
     * Photo button -> the attachment sheet -> photo -> the picker's gallery: checks a fresh 8x8 picture and adds it. The
     * editor is stopped while the picker is in front, and starts again once back.
     */
    fun attachPhoto(add: AddNoteActivity) {
        val photos = add.findViewById<RecyclerView>(R.id.photoNotesList).adapter!!.itemCount
        val picker = openPicker(add)
        picker.findViewById<View>(R.id.openGalleryBtn).performClick()
        idle()
        val gallery = picker.findViewById<RecyclerView>(R.id.gallery)
        gallery.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        gallery.layout(0, 0, 1080, 1920)
        gallery.getChildAt(0).findViewById<View>(R.id.checkboxOverlay).performClick()
        idle()
        picker.findViewById<View>(R.id.addPhotoButton).performClick()
        returnTo(add, picker)
        controllerOf(add).restart().resume()
        waitFor { add.findViewById<RecyclerView>(R.id.photoNotesList).adapter!!.itemCount == photos + 1 }
    }
}
