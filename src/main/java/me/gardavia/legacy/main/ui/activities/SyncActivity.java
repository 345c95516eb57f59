/*
 * Runs one cloud sync over a transparent window. start() passes a CloudBackupEvent in the intent,
 * and onCreate picks the cloud screen from its cloudId. The handler's autoStart flag is set to
 * true and the screen's fragment is shown through the handler's navigator. The nested handler
 * reacts to sync events from SyncController and closes the activity when syncing ends.
 */
package me.gardavia.legacy.main.ui.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import javax.inject.Inject;

import me.gardavia.R;
import me.gardavia.legacy.main.core.AppConfig;
import me.gardavia.legacy.main.core.AppSettings;
import me.gardavia.legacy.main.core.EventBus;
import me.gardavia.legacy.main.event.CloudBackupEvent;
import me.gardavia.legacy.main.event.SyncResultEvent;
import me.gardavia.legacy.main.event.SyncStateEvent;
import me.gardavia.legacy.main.models.DocumentRepository;
import me.gardavia.legacy.main.screens.controllers.SyncController;
import me.gardavia.legacy.main.sync.clouds.CloudSyncScreen;
import me.gardavia.legacy.main.sync.clouds.FirstCloudSyncScreen;
import me.gardavia.legacy.main.sync.clouds.SecondCloudSyncScreen;
import me.gardavia.legacy.main.sync.clouds.ThirdCloudSyncScreen;
import me.gardavia.legacy.main.util.WindowUtils;
import me.gardavia.ui.activity.BaseActivity2;

public class SyncActivity extends BaseActivity2 {
    @Inject SyncEventHandler syncHandler;

    /**
     * The event travels as a parcelable under "SyncActivity.mEvent", which onCreate reads back
     * only on first creation.
     */
    public static void start(Context caller, CloudBackupEvent event){
        Intent starter = new Intent(caller, SyncActivity.class);
        starter.putExtra("SyncActivity.mEvent", event);
        caller.startActivity(starter);
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.activity_single_fragment);

        WindowUtils.setStatusBarColor(getWindow(), R.color.primary_500);

        getComponent().inject(this);

        addController(syncHandler);

        // Only cloudId 0, 1 or 2 is accepted; any other id throws. A missing extra makes event
        // null, so reading cloudId fails as well.
        if(savedInstanceState==null){
            CloudSyncScreen cloud;
            CloudBackupEvent event = getIntent().getParcelableExtra("SyncActivity.mEvent");
            switch(event.cloudId){
                case 0:
                    cloud = new FirstCloudSyncScreen();
                    break;
                case 1:
                    cloud = new SecondCloudSyncScreen();
                    break;
                case 2:
                    cloud = new ThirdCloudSyncScreen();
                    break;
                default:
                    throw new RuntimeException("invalid cloud id");
            }

            // autoStart is stored on the handler and also passed to createFragment, so the new
            // screen is told to start syncing right away.
            syncHandler.autoStart = true;
            syncHandler.cloudScreen = cloud;
            syncHandler.fragmentNavigator.showFragment(syncHandler.cloudScreen.createFragment(syncHandler.autoStart),true);
        }
    }

    @Override protected final int getFragmentContainerId() {
        return R.id.fragment_container;
    }

    /**
     * Adds closing behavior to SyncController. A finished sync state or any sync result ends the
     * hosting activity.
     */
    static final class SyncEventHandler extends SyncController {
        @Inject public SyncEventHandler(Activity activity, AppSettings appSettings, EventBus eventBus,
                                        DocumentRepository dataSource, AppConfig config){
            super(activity, appSettings, eventBus, dataSource, config);
        }

        /**
         * The inherited handling runs first, then the activity finishes once the state reports
         * completion.
         */
        @Override public final void onEvent(SyncStateEvent event) {
            super.onEvent(event);

            if(event.isFinished())
                super.activity.finish();
        }

        /**
         * Does not call the inherited handler. It shows a completed or canceled toast depending on
         * the result, then finishes in both cases.
         */
        @Override public final void onEvent(SyncResultEvent event) {
            if(event.isCompleted())
                Toast.makeText(this.activity, R.string.sync_completed, Toast.LENGTH_SHORT).show();
            else
                Toast.makeText(this.activity, R.string.sync_canceled, Toast.LENGTH_SHORT).show();

            super.activity.finish();
        }
    }
}
