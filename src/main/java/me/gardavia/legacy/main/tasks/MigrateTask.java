/*
 * Task that resets the template manager on a background thread and returns a() with no other work.
 */
package me.gardavia.legacy.main.tasks;

import android.content.Context;

import com.peltadex.groundy.Groundy;
import com.peltadex.groundy.TaskHandler;
import com.peltadex.groundy.e_2;
import com.peltadex.groundy.g_2;
import com.peltadex.groundy.j;

import javax.inject.Inject;

import me.gardavia.legacy.main.App;
import me.gardavia.legacy.main.templates.ImageLoader;

public class MigrateTask extends e_2 {

    @Inject ImageLoader templateManager;

    public static TaskHandler startMigrate(Context context, Object host, g_2 groundyCallback) {
        return Groundy.a(MigrateTask.class).a(host).a(groundyCallback).a(context);
    }

    public MigrateTask() {
        App.getInstance().component.inject(this);
    }

    @Override
    protected final j h() {
        // Any exception from reset propagates out of h, because h does not catch it.
        templateManager.reset();

        return a();
    }
}
