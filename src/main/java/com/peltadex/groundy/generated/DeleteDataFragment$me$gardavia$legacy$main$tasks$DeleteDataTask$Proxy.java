/*
 * Forwards a finished-task callback to a DataDeletionFragment, calling onSuccess only for the f_2
 * annotation type.
 */
package com.peltadex.groundy.generated;

import android.os.Bundle;

import com.peltadex.groundy.ResultProxy;
import com.peltadex.groundy.a.f_2;

import java.lang.annotation.Annotation;

import me.gardavia.legacy.main.ui.fragments.DataDeletionFragment;

public class DeleteDataFragment$me$gardavia$legacy$main$tasks$DeleteDataTask$Proxy implements ResultProxy {
  @Override
  public final void a(Object target, Class<? extends Annotation> type, Bundle resultData) {
    // A null bundle, another target class or any other type is dropped without effect.
    if (target instanceof DataDeletionFragment && resultData != null && type == f_2.class) {
      ((DataDeletionFragment) target).onSuccess();
    }
  }
}
