/*
 * Walks every window's view tree in an autofill AssistStructure and classifies input nodes as
 * username, email, phone or password fields for findUsernameId and findPasswordId.
 * collectFieldsInto recurses depth-first, asks buildField to classify each node, and keeps at most
 * one entry per hint text in one shared map. buildField trusts a single declared hint first, then
 * guesses from the node's hint, resource id and EditText text by keyword matching. Lower priority
 * numbers mean stronger evidence.
 */
package me.gardavia.helpers

import android.annotation.SuppressLint
import android.app.assist.AssistStructure
import android.content.Context
import android.util.ArrayMap
import android.view.View
import android.view.autofill.AutofillId
import java.util.Locale

private val emailKeywords = arrayOf("имя пользователя", "электронный адрес", "почта", "почты",
    "email", "e-mail", "username", "login", "id", "phone", "телефон")
private val passwordKeywords = arrayOf("password", "пароль")

@SuppressLint("NewApi")
private val knownAutofillHints = arrayOf(
    View.AUTOFILL_HINT_USERNAME,
    View.AUTOFILL_HINT_EMAIL_ADDRESS,
    View.AUTOFILL_HINT_PHONE,
    View.AUTOFILL_HINT_PASSWORD
)

@SuppressLint("NewApi")
fun collectFields(context: Context, structure: AssistStructure): List<AutofillHint> {
    // Structures from this app's own package produce no fields, so it never fills itself.
    if (structure.activityComponent.packageName == context.packageName) {
        return emptyList()
    }

    val fields = ArrayMap<String, AutofillHint>()

    for (i in 0 until structure.windowNodeCount) {
        val window = structure.getWindowNodeAt(i)
        val viewNode = window.rootViewNode

        collectFieldsInto(fields, viewNode)
    }

    return fields.values.toList()
}

@SuppressLint("NewApi")
private fun collectFieldsInto(fields: MutableMap<String, AutofillHint>, viewNode: AssistStructure.ViewNode) {
    fun addOrSet(field: AutofillHint) {
        // A stored field is replaced only by one with a strictly smaller priority number; on a tie
        // the one met first in tree order stays.
        if (fields.containsKey(field.text)) {
            if (fields[field.text]?.priority ?: 0 > field.priority) {
                fields[field.text] = field
            }
        } else {
            fields[field.text] = field
        }
    }

    buildField(viewNode)?.apply {
        addOrSet(this)
    }

    for (i in 0 until viewNode.childCount) {
        val childNode = viewNode.getChildAt(i)
        collectFieldsInto(fields, childNode)
    }
}

@SuppressLint("NewApi")
private fun buildField(viewNode: AssistStructure.ViewNode): AutofillHint? {
    val autofillId = viewNode.autofillId ?: return null

    // Exactly one declared hint from knownAutofillHints is used as is at priority 0; several or
    // unknown hints fall through to guessing.
    viewNode.autofillHints
        ?.singleOrNull()
        ?.takeIf { knownAutofillHints.contains(it) }
        ?.let { return AutofillHint(it, 0, autofillId) }

    val badAttrs = sequence {
        yield(viewNode.hint)
        yield(viewNode.idEntry)
        yield(viewNode.text)
    }.toList()
    // Case-sensitive: a hint, idEntry or text containing makePass or inputView rejects the node
    // outright.
    val isBad =
        arrayOf("makePass", "inputView")
            .any { keyword -> badAttrs.any { it?.contains(keyword) == true } }
    if (isBad) return null

    viewNode.inferFieldHint(viewNode.hint)
        ?.let { return AutofillHint(it, 1, autofillId) }

    viewNode.inferFieldHint(viewNode.idEntry)
        ?.let { return AutofillHint(it, 2, autofillId) }

    val text = viewNode.text
    val className = viewNode.className
    // Visible text counts only on nodes whose class name contains EditText, where it is the
    // weakest evidence.
    if (text != null && className != null && className.contains("EditText")) {
        viewNode.inferFieldHint(text.toString())
            ?.let { return AutofillHint(it, 3, autofillId) }
    }

    return null
}

@SuppressLint("NewApi")
private fun AssistStructure.ViewNode.inferFieldHint(text: String?): String? {
    if (text == null) return null

    // Password words are checked first, so idEntry "login_password" yields a password hint.
    if (text.lowercase(Locale.getDefault()).run { contains("label") || contains("container") }) {
        return null
    }

    return when {
        passwordKeywords.any { text.lowercase(Locale.getDefault()).contains(it) } -> {
            View.AUTOFILL_HINT_PASSWORD
        }

        emailKeywords.any { text.lowercase(Locale.getDefault()).contains(it) } -> {
            View.AUTOFILL_HINT_EMAIL_ADDRESS
        }

        else -> null
    }
}

@SuppressLint("NewApi")
fun findUsernameId(fields: List<AutofillHint>): AutofillId? {
    // Picks the username, email or phone entry with the smallest priority number.
    return fields
        .filter { it.text in listOf(View.AUTOFILL_HINT_USERNAME, View.AUTOFILL_HINT_EMAIL_ADDRESS, View.AUTOFILL_HINT_PHONE) }
        .minByOrNull { it.priority }
        ?.autofillId
}

@SuppressLint("NewApi")
fun findPasswordId(fields: List<AutofillHint>): AutofillId? {
    return fields.firstOrNull {
        it.text == View.AUTOFILL_HINT_PASSWORD
    }?.autofillId
}
