/*
 * Routes task callbacks to a LoadTemplatesFragment, choosing onSuccess, onError or onProgress by
 * comparing the annotation class passed to a against f_2, c_2 and d_2 in turn.
 */
package com.peltadex.groundy.generated;

import android.os.Bundle;

import com.peltadex.groundy.ResultProxy;
import com.peltadex.groundy.a.c_2;
import com.peltadex.groundy.a.d_2;
import com.peltadex.groundy.a.f_2;

import java.lang.annotation.Annotation;

import me.gardavia.legacy.main.ui.fragments.LoadTemplatesFragment;

public class LoadTemplatesFragment$me$gardavia$legacy$main$tasks$groundy$GroundyLoadTemplateTask$Proxy implements ResultProxy {
  @Override
  public final void a(Object target, Class<? extends Annotation> type, Bundle resultData) {
    // Both checks gate every branch, so a null bundle drops even a success callback.
    if (target instanceof LoadTemplatesFragment && resultData != null) {
      Object result;
      if (type == f_2.class) {
        ((LoadTemplatesFragment) target).onSuccess();
      } else if (type == c_2.class) {
        ((LoadTemplatesFragment) target).onError((Throwable) resultData.get("exception"));
      } else if (type == d_2.class) {
        // A missing progress entry is reported as 0 instead of unboxing null, which would throw
        // NullPointerException.
        result = resultData.get("com.peltadex.groundy.key.PROGRESS");
        ((LoadTemplatesFragment) target).onProgress(result == null ? 0 : (Integer) result);
      }
    }
  }
}
