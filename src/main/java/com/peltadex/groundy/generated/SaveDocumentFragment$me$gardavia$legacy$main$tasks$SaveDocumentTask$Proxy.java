/*
 * Routes task callbacks to a SaveDocumentFragment, calling onSuccess, onError or onProgress
 * according to whether the annotation class passed to a is f_2, c_2 or d_2.
 */
package com.peltadex.groundy.generated;

import android.os.Bundle;

import com.peltadex.groundy.ResultProxy;
import com.peltadex.groundy.a.c_2;
import com.peltadex.groundy.a.d_2;
import com.peltadex.groundy.a.f_2;

import java.lang.annotation.Annotation;

import me.gardavia.legacy.main.ui.fragments.SaveDocumentFragment;

public class SaveDocumentFragment$me$gardavia$legacy$main$tasks$SaveDocumentTask$Proxy implements ResultProxy {
  @Override
  public final void a(Object target, Class<? extends Annotation> type, Bundle resultData) {
    if (target instanceof SaveDocumentFragment && resultData != null) {
      Object result;
      // The saved document's id comes from the "document_id" entry; if it is absent, onSuccess
      // receives null.
      if (type == f_2.class) {
        ((SaveDocumentFragment) target).onSuccess((String) resultData.get("document_id"));
      } else if (type == c_2.class) {
        ((SaveDocumentFragment) target).onError((Throwable) resultData.get("exception"));
      } else if (type == d_2.class) {
        // Absent progress is passed on as 0.
        result = resultData.get("com.peltadex.groundy.key.PROGRESS");
        ((SaveDocumentFragment) target).onProgress(result == null ? 0 : (Integer) result);
      }
    }
  }
}
