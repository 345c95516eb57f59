/*
 * Runs in the background and, for each template id passed in the starting intent, loads that
 * template's bindings and hands the id and bindings to the injected processor. IntentService
 * handles intents one at a time on a single worker thread, so template lists from separate starts
 * are processed in order and never overlap. The work runs only when the current session's token is
 * empty; otherwise the intent is dropped.
 */
package me.gardavia.legacy.main.services;

import android.app.IntentService;
import android.content.Intent;
import android.text.TextUtils;

import java.io.IOException;
import java.util.ArrayList;

import javax.inject.Inject;

import me.gardavia.business.session.SessionManager;
import me.gardavia.legacy.main.App;
import me.gardavia.legacy.main.Logger;
import me.gardavia.legacy.main.bindings.DocumentBindings2;
import me.gardavia.legacy.main.tasks.DocumentProcessor;

public class LoadTemplatesService extends IntentService {

    private static final String logTag = DocumentProcessor.class.getSimpleName();

    @Inject DocumentProcessor templateTask;
    @Inject SessionManager sessionManager;


    /******************************  constructor  ********************************/

    public LoadTemplatesService() {
        super(LoadTemplatesService.class.getSimpleName());
        // Fields are filled from the application graph in the constructor, so both are set before
        // the first intent arrives.
        App.getInstance().appComponent.inject(this);
    }


    /*****************************  implementation  ********************************/

    @Override
    protected void onHandleIntent(Intent intent) {
        if (TextUtils.isEmpty(sessionManager.getSession().userInfo.token)) {
            // If the extra is missing, this yields null and the whole intent is ignored.
            ArrayList<Integer> templates = intent.getIntegerArrayListExtra("templates_list");
            if (templates != null) {
                for (int i = 0, count = templates.size(); i < count; i++) {
                    int templateId = templates.get(i);
                    // A failed load or process is logged, and the loop moves on to the next id, so
                    // one bad template does not stop the rest.
                    try {
                        DocumentBindings2 bindings = DocumentBindings2.load(templateId);
                        templateTask.process(templateId, bindings);
                    } catch (IOException e) {
                        Logger.log(logTag, getClass().getName(), e);
                    }
                }
            }
        }
    }
}
