package app.net.model

import android.app.Activity
import android.content.Context
import android.content.Intent

public open class AppRouter {

    private fun buildRestartIntent(context: Context): Intent {
        val launcherIntent = context.packageManager
            .getLaunchIntentForPackage(context.packageName)
            ?: throw AssertionError("Cannot find launcher activity for ${context.packageName}")

        // Метки флагов равных FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK указывает,
        // что это активити будет единственным в стеке запущенных активити приложения.
        return launcherIntent.setFlags(
            Intent.FLAG_ACTIVITY_NEW_TASK
                    or Intent.FLAG_ACTIVITY_CLEAR_TASK
        )
    }

    open fun restartApp(activity: Activity?) {
        activity?.let {
            it.startActivity(buildRestartIntent(it))
            it.finish()
        }
    }

    open fun onIssueDismissed(activity: Activity?) {
        // Do nothing
    }

}
