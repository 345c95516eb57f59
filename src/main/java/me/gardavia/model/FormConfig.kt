/*
 * Gson-mapped validation settings for forms. Email, password, passport id and feedback message
 * each get a FieldRule, and notes get NotesLimits. Setters are private, so values come only from
 * deserialization, and any rule missing from the JSON stays null.
 */
package me.gardavia.model

import com.google.gson.annotations.SerializedName

class FormConfig {

    @SerializedName("email") var email: FieldRule? = null
        private set
    @SerializedName("password") var password: FieldRule? = null
        private set
    @SerializedName("notes") var notes: NotesLimits? = null
        private set
    @SerializedName("passportId") var passportId: FieldRule? = null
        private set
    @SerializedName("feedbackMessage") var feedbackMessage: FieldRule? = null
        private set

    class FieldRule {
        @SerializedName("allowedCharsDescription") var allowedCharsDescription: String? = null
            private set
        @SerializedName("regexp") var regexp: String? = null
            private set
        /**
         * minLength is a nullable Int, so an absent value stays null instead of 0, unlike the
         * NotesLimits fields, which default to 0.
         */
        @SerializedName("minLength") var minLength: Int? = null
            private set
    }

    class NotesLimits {
        @SerializedName("showLengthHintLimit") var showLengthHintLimit: Int = 0
            private set
        @SerializedName("maxLength") var maxLength: Int = 0
            private set
    }
}
