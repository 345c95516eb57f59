/*
 * Turns a paper's share data into Android intents for SMS, plain text, text with attachments,
 * attachments only, or a single attachment. Each share method builds its intent, can narrow it to
 * email apps through chooseEmailIntent, and passes it to startIntent. startIntent shows a toast
 * when no app can handle the intent; otherwise it starts the activity and sets isRemembered on the
 * credentials. Attachment URIs come from ImageFileProvider, with display names built from the
 * subject and each blob's 1-based position.
 */
package me.gardavia.di.services

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Parcelable
import android.widget.Toast
import me.gardavia.Credentials
import me.gardavia.R
import me.gardavia.sharing.PaperShareData
import me.gardavia.di.modules.ResourceManager
import me.gardavia.domain.papers.model.LocalBlob
import me.gardavia.repository.local.files.blob.BlobNameUtils
import me.gardavia.repository.local.files.blob.ImageFileProvider

class PaperShareHelper(
        private val context: Context,
        private val resourceManager: ResourceManager,
        private val globalState: Credentials
) {

    fun shareViaSms(paperShareForm: PaperShareData) {
        // The sms: URI names no recipient; the message text travels in the sms_body extra.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("sms:"))
                .putExtra("sms_body", paperShareForm.plainText)

        startIntent(intent)
    }

    fun shareText(paperShareForm: PaperShareData, isEmailOnly: Boolean) {
        var intent = Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, paperShareForm.plainText)

        // The subject is added only in email mode.
        if (isEmailOnly) {
            intent = intent
                    .putExtra(Intent.EXTRA_SUBJECT, paperShareForm.subject)
                    .chooseEmailIntent()
        }

        startIntent(intent)
    }

    fun shareMultiple(paperShareForm: PaperShareData, isEmailOnly: Boolean) {
        var intent = Intent(Intent.ACTION_SEND_MULTIPLE)
                .setType("*/*")
                .putExtra(Intent.EXTRA_TEXT, paperShareForm.plainText)
                .putParcelableArrayListExtra(Intent.EXTRA_STREAM, buildAttachmentUris(paperShareForm.paper.blobs, paperShareForm.subject))
                .putExtra(Intent.EXTRA_SUBJECT, paperShareForm.subject)

        if (isEmailOnly) {
            intent = intent.chooseEmailIntent()
        }

        startIntent(intent)
    }

    fun shareAttachments(paperShareForm: PaperShareData, isEmailOnly: Boolean) {
        var intent = Intent(Intent.ACTION_SEND_MULTIPLE)
                .setType("*/*")
                .putParcelableArrayListExtra(Intent.EXTRA_STREAM, buildAttachmentUris(paperShareForm.paper.blobs, paperShareForm.subject))

        if (isEmailOnly) {
            intent = intent
                .putExtra(Intent.EXTRA_SUBJECT, paperShareForm.subject)
                .chooseEmailIntent()
        }

        startIntent(intent)
    }

    fun shareSingleAttachment(paperShareForm: PaperShareData, scanId: String, isEmailOnly: Boolean) {
        // The scanId is matched against each blob's uid. If nothing matches, the method does
        // nothing and shows no toast.
        val blob = paperShareForm.paper.blobs.find { it.uid == scanId }

        if (blob != null) {
            // The blob's list index is passed so its label number matches the numbering used by
            // shareMultiple.
            val uri = buildAttachmentUri(blob, paperShareForm.paper.blobs.indexOf(blob), paperShareForm.subject)

            var intent = Intent(Intent.ACTION_SEND)
                    .setType(blob.contentType)
                    .putExtra(Intent.EXTRA_STREAM, uri)

            if (isEmailOnly) {
                intent = intent
                    .putExtra(Intent.EXTRA_SUBJECT, paperShareForm.subject)
                    .chooseEmailIntent()
            }

            startIntent(intent)
        }
    }

    private fun startIntent(intent: Intent) {
        // With no handler, the method returns after the toast, so isRemembered stays unchanged.
        if (intent.resolveActivity(context.packageManager) == null) {
            Toast.makeText(context, R.string.no_activity_to_perform_the_intent, Toast.LENGTH_SHORT).show()
            return
        }

        // A new-task flag is required when starting an activity from a non-Activity context.
        // Assigning the flag replaces any flags set earlier.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)

        // Set only after the activity was started.
        globalState.isRemembered = true
    }

    /**
     * Finds apps that handle mailto: and restricts the send intent to them. With zero apps the
     * intent is unchanged. With one, it is pinned to that package. With three, three copies are
     * made, one per package; the first becomes the chooser's target and the other two become
     * initial intents, so all three are listed.
     */
    private fun Intent.chooseEmailIntent(): Intent {
        val emailIntent = Intent(Intent.ACTION_SENDTO).setData(Uri.parse("mailto:"))

        val resInfo = context.packageManager.queryIntentActivities(
                emailIntent,
                PackageManager.MATCH_DEFAULT_ONLY
        )

        if (resInfo.isEmpty()) {
            // no app can send mail, keep the original intent
            return this
        }

        // setPackage changes this intent itself and returns it.
        return if (resInfo.size == 1) {
            // only one email app, target it directly
            this.setPackage(resInfo.first().activityInfo.packageName)
        }
        else {
            val intents = ArrayList<Intent>()

            for (info in resInfo) {
                // Cloning is required because setPackage changes the intent it is called on;
                // without it every entry would carry the last package.
                val intent = (this.clone() as Intent).setPackage(info.activityInfo.packageName)
                intents.add(intent)
            }

            // Removing the first copy keeps it from appearing twice, as the target and again among
            // the initial intents.
            val chooser = Intent.createChooser(
                    intents.removeAt(0),
                    resourceManager.getString(R.string.share_email_title)
            )
            chooser.putExtra(
                    Intent.EXTRA_INITIAL_INTENTS,
                    intents.toTypedArray()
            )

            chooser
        }
    }


    /**
     * Example: subject "Lease", i = 0 and extension "pdf" give "Lease " followed by the label
     * formatted with 1, then ".pdf". The stored file name comes separately from the uid and
     * content type.
     */
    private fun buildAttachmentUri(blob: LocalBlob, i: Int, subject: String): Uri {
        val extension = BlobNameUtils.getExtension(blob.contentType)
        val displayName = "$subject " +
                resourceManager.getFormattedString(
                        R.string.share_attachment_label,
                        i + 1
                ) + ".$extension"

        val fileName = BlobNameUtils.buildFileName(blob.uid, blob.contentType)
        return ImageFileProvider.buildUri(fileName, displayName)
    }

    /**
     * Here i is the zero-based position of the blob in the list.
     */
    private fun buildAttachmentUris(blobs: List<LocalBlob>, subject: String): ArrayList<out Parcelable> {
        return ArrayList(blobs.mapIndexed { i, blob -> buildAttachmentUri(blob, i, subject) })
    }

    private companion object {
    }
}
