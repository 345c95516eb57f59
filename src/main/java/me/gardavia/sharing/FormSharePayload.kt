/*
 * Adds a paper uid, its form and a parameter key to the title, value, subject, footer text and
 * index held by ShareData.
 */
package me.gardavia.sharing

import me.gardavia.model.DocumentForm

class FormSharePayload(val paperUid: String,
                       val form: DocumentForm,
                       val paramKey: String,
                       title: String,
                       value: String,
                       subject: String,
                       bottomShareText: String,
                       index: Int) : ShareData(title, value, subject, bottomShareText, index)
