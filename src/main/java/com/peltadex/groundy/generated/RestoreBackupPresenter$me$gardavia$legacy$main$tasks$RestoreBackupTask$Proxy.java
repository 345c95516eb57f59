/*
 * Routes restore-backup task callbacks to a RestoreBackupPresenter. Method a compares the
 * annotation class with e_2 and f_2 first; every other type also reads the callback name from the
 * bundle, because a_2 carries two distinct callbacks told apart only by that name. Payload values
 * are pulled from the bundle by fixed keys and given defaults when absent.
 */
package com.peltadex.groundy.generated;

import android.os.Bundle;

import com.peltadex.groundy.ResultProxy;
import com.peltadex.groundy.a.a_2;
import com.peltadex.groundy.a.b_2;
import com.peltadex.groundy.a.c_2;
import com.peltadex.groundy.a.d_2;
import com.peltadex.groundy.a.e_2;
import com.peltadex.groundy.a.f_2;

import java.lang.annotation.Annotation;

import me.gardavia.legacy.main.data.Account;
import me.gardavia.legacy.main.presenters.backup.RestoreBackupPresenter;

public class RestoreBackupPresenter$me$gardavia$legacy$main$tasks$RestoreBackupTask$Proxy implements ResultProxy {
  @Override
  public final void a(Object target, Class<? extends Annotation> type, Bundle resultData) {
    if (target instanceof RestoreBackupPresenter && resultData != null) {
      Object result;
      if (type == e_2.class) {
        ((RestoreBackupPresenter) target).onStarted();
      } else if (type == f_2.class) {
        ((RestoreBackupPresenter) target).onSuccess();
      } else {
        // Read once here but used only by the two a_2 branches; the other types ignore it.
        String callbackName = resultData.getString("com.peltadex.groundy.key.CALLBACK_NAME");
        if (type == a_2.class && "BaseRestoreBackupTask.password_needed".equals(callbackName)) {
          ((RestoreBackupPresenter) target).onPasswordNeeded((Account) resultData.get("account_data"));
        } else if (type == c_2.class) {
          ((RestoreBackupPresenter) target).onError((Throwable) resultData.get("exception"));
        } else if (type == b_2.class) {
          ((RestoreBackupPresenter) target).onFinished();
        } else if (type == a_2.class && "cancelable".equals(callbackName)) {
          // A missing hasCancelable entry yields false rather than unboxing null.
          result = resultData.get("hasCancelable");
          ((RestoreBackupPresenter) target).setCancelable(result == null ? false : (Boolean) result);
        } else if (type == d_2.class) {
          result = resultData.get("com.peltadex.groundy.key.PROGRESS");
          ((RestoreBackupPresenter) target).onProgress(result == null ? 0 : (Integer) result);
        }
      }
    }
  }
}
