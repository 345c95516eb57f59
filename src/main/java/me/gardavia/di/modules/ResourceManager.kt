/*
 * Wraps an Android Context so other code can read strings, plurals, colors, assets, resource URIs
 * and the app version. It also derives a repeatable color for an account from its text. Lazy
 * properties read their resource or package info once, on first access.
 */
package me.gardavia.di.modules

import android.content.ContentResolver
import android.content.Context
import android.content.pm.PackageInfo
import android.net.Uri
import androidx.core.content.ContextCompat
import me.gardavia.R
import me.gardavia.helpers.readFile

class ResourceManager(private val context: Context) {
    fun getResourceUri(resId: Int): Uri {
        return Uri.parse(
            ContentResolver.SCHEME_ANDROID_RESOURCE + "://" +
                    context.resources.getResourcePackageName(resId) + '/' +
                    context.resources.getResourceTypeName(resId) + '/' +
                    context.resources.getResourceEntryName(resId)
        )
    }

    fun getString(resId: Int): String {
        return context.getString(resId)
    }

    fun getStringArray(resId: Int): Array<String> {
        return context.resources.getStringArray(resId)
    }

    fun readAsset(fileName: String): String {
        return context.assets.readFile(fileName)
    }

    fun getFormattedString(resId: Int, vararg params: Any): String {
        return context.getString(resId, *params)
    }

    fun getQuantityString(id: Int, quantity: Int, formatArg: Int): String {
        return context.resources.getQuantityString(id, quantity, formatArg)
    }

    fun getColor(resId: Int): Int {
        return ContextCompat.getColor(context, resId)
    }

    val defaultBgColor: String by lazy {
        getString(R.string.bg_def_color)
    }

    /**
     * Joins the non-blank inputs, removes every character the regex rejects, keeps at most the
     * first five, sums their character codes and picks a color by the remainder. Example: "Ab"
     * gives 65 + 98 = 163; with eight colors that is index 163 % 8 = 3. Null or blank inputs are
     * skipped, and empty text sums to 0, which picks the first color.
     */
    fun buildAccountColor(vararg text: String?): String {
        val pureAcr = text
                .fold(StringBuilder(), { acc, it -> if (!it.isNullOrBlank()) acc.append(it) else acc })
                .toString()
                .replace(nonWordPattern, "")
                .let { if (it.length >= 5) it.substring(0..4) else it }
                .fold(0, { acc, it -> acc + it.toInt() })

        // The same inputs always map to the same color, because the index depends only on the
        // text.
        val idx = pureAcr % (accountColors.size)
        return accountColors[idx]
    }

    private val packageInfo: PackageInfo by lazy {
        context.packageManager.getPackageInfo(context.packageName, 0)
    }

    val versionName: String
        get() = packageInfo.versionName
    /**
     * The integer version code is returned as decimal text.
     */
    val versionCode: String
        get() = packageInfo.versionCode.toString()

    private val accountColors: Array<String> by lazy {
        context.resources.getStringArray(R.array.accounts_colors)
    }

    companion object {
        /**
         * Matches any character that is not a Latin or Cyrillic letter (including ё and Ё) or a
         * digit.
         */
        private val nonWordPattern = Regex("[^а-яёА-ЯЁA-Za-z0-9]")
    }
}
