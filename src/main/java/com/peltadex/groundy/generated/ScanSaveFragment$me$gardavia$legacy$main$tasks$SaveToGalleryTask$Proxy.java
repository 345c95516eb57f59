/*
 * Routes callbacks of a save-to-gallery task to a ScanSaveFragment, invoking onSuccess for f_2 or
 * onError for c_2 and ignoring any other annotation type.
 */
package com.peltadex.groundy.generated;

import android.os.Bundle;

import com.peltadex.groundy.ResultProxy;
import com.peltadex.groundy.a.c_2;
import com.peltadex.groundy.a.f_2;

import java.lang.annotation.Annotation;

import me.gardavia.legacy.main.scan.ScanSaveFragment;

public class ScanSaveFragment$me$gardavia$legacy$main$tasks$SaveToGalleryTask$Proxy implements ResultProxy {
  @Override
  public final void a(Object target, Class<? extends Annotation> type, Bundle resultData) {
    // A null bundle suppresses both callbacks, including success.
    if (target instanceof ScanSaveFragment && resultData != null) {
      if (type == f_2.class) {
        ((ScanSaveFragment) target).onSuccess();
      } else if (type == c_2.class) {
        ((ScanSaveFragment) target).onError((Throwable) resultData.get("exception"));
      }
    }
  }
}
