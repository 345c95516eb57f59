/*
 * Wipes local app data in one task. It clears both directory providers, the data manager, the
 * template manager and the document repository, in that order.
 */
package me.gardavia.legacy.main.tasks;

import android.content.Context;

import com.peltadex.groundy.Groundy;
import com.peltadex.groundy.TaskHandler;
import com.peltadex.groundy.e_2;
import com.peltadex.groundy.g_2;
import com.peltadex.groundy.j;

import javax.inject.Inject;
import javax.inject.Named;

import me.gardavia.legacy.main.ActivityComponent;
import me.gardavia.legacy.main.App;
import me.gardavia.legacy.main.models.DirectoryProvider;
import me.gardavia.legacy.main.models.DocumentRepository;
import me.gardavia.legacy.main.templates.ImageLoader;

public class DeleteDataTask extends e_2 {

    @Inject DirectoryProvider primaryRepository;

    @Inject @Named DirectoryProvider secondaryRepository;

    @Inject ActivityComponent dataManager;

    @Inject ImageLoader templateManager;

    @Inject DocumentRepository documentRepository;

    public static TaskHandler startDeleteData(Context context, Object host, g_2 groundyCallback) {
        return Groundy.a(DeleteDataTask.class).a(host).a(groundyCallback).a(context);
    }

    public DeleteDataTask() {
        App.getInstance().component.inject(this);
    }

    @Override
    protected final j h() {
        // These steps run in sequence; if one throws, none of the later ones run.
        primaryRepository.clear();
        secondaryRepository.clear();
        dataManager.clear();
        templateManager.reset();
        documentRepository.clear();
        return a();
    }
}
