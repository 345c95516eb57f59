package me.gardavia.sharing

import me.gardavia.model.Form2

/**
 * Extra fields are not parcelled; ShareData.CREATOR rebuilds a plain ShareData.
 */
class FormSharePayload(val paperUid: String,
                       val form: Form2,
                       val paramKey: String,
                       title: String,
                       value: String,
                       subject: String,
                       bottomShareText: String,
                       index: Int) : ShareData(title, value, subject, bottomShareText, index)
