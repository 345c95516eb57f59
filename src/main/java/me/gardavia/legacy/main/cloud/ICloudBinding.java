/*
 * Parcelable cloud backend description that builds its CloudClient from a Context.
 */
package me.gardavia.legacy.main.cloud;

import android.content.Context;
import android.os.Parcelable;

public interface ICloudBinding extends Parcelable {

    CloudClient createService(Context context);
}
