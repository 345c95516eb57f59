/*
 * Routes task callbacks to a DeleteDocumentFragment, choosing between onSuccess and onError by the
 * annotation class handed to a.
 */
package com.peltadex.groundy.generated;

import android.os.Bundle;

import com.peltadex.groundy.ResultProxy;
import com.peltadex.groundy.a.c_2;
import com.peltadex.groundy.a.f_2;

import java.lang.annotation.Annotation;

import me.gardavia.legacy.main.ui.fragments.DeleteDocumentFragment;

public class DeleteDocumentFragment$me$gardavia$legacy$main$tasks$DeleteDocumentTask$Proxy implements ResultProxy {
  @Override
  public final void a(Object target, Class<? extends Annotation> type, Bundle resultData) {
    if (target instanceof DeleteDocumentFragment && resultData != null) {
      // Types other than f_2 and c_2 fall through silently; onError receives whatever the bundle
      // holds under "exception", cast to Throwable, so a missing entry passes null.
      if (type == f_2.class) {
        ((DeleteDocumentFragment) target).onSuccess();
      } else if (type == c_2.class) {
        ((DeleteDocumentFragment) target).onError((Throwable) resultData.get("exception"));
      }
    }
  }
}
