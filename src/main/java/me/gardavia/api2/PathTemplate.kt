package me.gardavia.api2

/**
 * Fills the `%{os}`, `%{screen}` and `%{image}` placeholders of a path.
 * A null value leaves its placeholder as it is.
 */
object PathTemplate {
    /**
     * The "%{os}" placeholder is always filled with "android". For example,
     * resolve("x/%{os}/%{screen}/%{image}", screen = "main") gives "x/android/main/%{image}".
     * Steps run in order os, screen, image, so a screen value that itself contains "%{image}" is
     * also filled by the image step.
     */
    fun resolve(path: String, image : String? = null, screen: String? = null) : String =
        path.replace("%{os}", "android").replaceIfPresent("%{screen}", screen).replaceIfPresent("%{image}", image)

    /**
     * Returns the receiver unchanged when replacement is null.
     */
    private fun String.replaceIfPresent(placeholder : String, replacement: String?) =
        replacement?.let { replace(placeholder, it) } ?: this
}
