/*
 * Base for cloud backup tasks. A subclass supplies createCloudStorage and buildTask. h runs
 * buildTask and then closes any cloud client that was created. Helpers let the subclass report
 * progress as a percentage, report whether it can be cancelled, and record errors through
 * errorHandler. The static methods read the exception and the progress back out of a result
 * Bundle.
 */
package me.gardavia.legacy.main.tasks;

import android.os.Bundle;

import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException;
import com.google.gson.Gson;
import com.peltadex.groundy.e_2;
import com.peltadex.groundy.j;

import javax.inject.Inject;

import logging.core.DebugLog;

import me.gardavia.legacy.main.ActivityComponent;
import me.gardavia.legacy.main.App;
import me.gardavia.legacy.main.Logger;
import me.gardavia.legacy.main.cloud.CloudClient;
import me.gardavia.legacy.main.models.DocumentRepository;
import me.gardavia.legacy.main.preferences.AppSettings;

import rx.functions.Action1;

public abstract class BaseBackupTask extends e_2 {
    @Inject Gson gson;
    @Inject ActivityComponent dataManager;
    @Inject DocumentRepository documentRepository;
    @Inject AppSettings appSettings;

    private CloudClient cloudStorage;
    protected int maxProgress;
    protected int progressValue;
    protected j result;

    /**
     * Every error is written to DebugLog. Logger.logError is skipped for
     * UserRecoverableAuthIOException and whenever g() is true. The throwable is stored in result
     * under "exception", the same key that getException reads.
     */
    protected Action1<Throwable> errorHandler = new Action1<Throwable>() {
        @Override
        public void call(Throwable throwable) {
            DebugLog.error(throwable, throwable.getMessage());
            // проверка на UserRecoverableAuthException
            if (!(throwable instanceof UserRecoverableAuthIOException) && !g()) {
                // The cause is logged in place of the wrapper when there is one.
                Logger.logError(BaseBackupTask.this.getClass().getSimpleName(), "BackupTaskError(canceled = " + g() + ")",
                        throwable.getCause() != null ? throwable.getCause() : throwable);
            }
            result = b()
                    .a("exception", throwable);
        }
    };

    public BaseBackupTask() {
        App.getInstance().component.inject(this);
    }

    protected Action1<Object> noOpAction = new Action1<Object>() {
        @Override
        public void call(Object o) {
        }
    };

    /**
     * Created on the first call and reused afterwards; not synchronized.
     */
    protected final CloudClient getCloudStorage() {

        if (cloudStorage == null) {
            cloudStorage = createCloudStorage();
        }

        return cloudStorage;
    }

    protected abstract CloudClient createCloudStorage();

    @Override
    protected final j h() {
        j taskResult;
        try {
            // If buildTask throws, the finally block still closes the client and the exception
            // propagates without a result.
            taskResult = buildTask();
        } finally {
            // close is called on the field directly, so only a client that buildTask obtained
            // through getCloudStorage is closed.
            if (cloudStorage != null) {
                cloudStorage.close();
            }
        }
        return taskResult;
    }

    protected abstract j buildTask();

    protected final void updateProgress(int value) {
        // maxProgress must be set to a non-zero value first. Rounding is half-up: value 2 of 3
        // gives 66.67 + 0.5 = 67.17, which becomes 67.
        double progress = 100. * value / maxProgress;
        a((int) (progress + .5));
    }

    protected final void setCancelable(boolean value) {
        // The Bundle carries one boolean under "hasCancelable" and is sent with the "cancelable"
        // key.
        Bundle extra = new Bundle(1);
        extra.putBoolean("hasCancelable", value);
        a("cancelable", extra);
    }

    public static Exception getException(Bundle extras) {
        return (Exception) extras.getSerializable("exception");
    }

    public static int getProgress(Bundle extras) {
        Object progress = extras.get("com.peltadex.groundy.key.PROGRESS");
        if (progress != null) {
            // A value that is not an Integer throws ClassCastException; a missing key gives 0.
            return ((Integer) progress).intValue();
        } else {
            return 0;
        }
    }
}
