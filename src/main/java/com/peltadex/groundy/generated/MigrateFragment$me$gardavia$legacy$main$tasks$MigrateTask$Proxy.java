/*
 * Delivers a success callback to a MigrateFragment: onSuccess runs only when the target is that
 * fragment, the bundle is non-null and the type is f_2; everything else is ignored.
 */
package com.peltadex.groundy.generated;

import android.os.Bundle;

import com.peltadex.groundy.ResultProxy;
import com.peltadex.groundy.a.f_2;

import java.lang.annotation.Annotation;

import me.gardavia.legacy.main.ui.fragments.MigrateFragment;

public class MigrateFragment$me$gardavia$legacy$main$tasks$MigrateTask$Proxy implements ResultProxy {
  @Override
  public final void a(Object target, Class<? extends Annotation> type, Bundle resultData) {
    if (target instanceof MigrateFragment && resultData != null && type == f_2.class) {
      ((MigrateFragment) target).onSuccess();
    }
  }
}
