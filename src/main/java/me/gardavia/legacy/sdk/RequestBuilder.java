/*
 * Builds an ACTION_PICK intent of type "application/gardavia-document" whose extras carry the
 * caller's application name, an optional document-type filter and a fixed SDK version number, then
 * launches it for a result from the given activity. The constructor seeds the bundle, filter may
 * add to it, and build or startForResult finish it; a static helper returns a market view intent.
 */
package me.gardavia.legacy.sdk;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

public class RequestBuilder {

    public static final String KEY_APPLICATION_NAME = "application_name";
    public static final String KEY_DOCUMENT_TYPES = "document_types";
    public static final String KEY_SDK_VERSION = "sdk_version";
    private static final String GARDAVIA_PUB_PAGE = "market://search?q=pub:ExampleSoft";
    private static final String GARDAVIA_MIME_TYPE = "application/gardavia-document";
    private Bundle mBundle;
    private Activity mActivity;

    public RequestBuilder(Activity activity, String applicationName) {
        this.mActivity = activity;
        this.mBundle = new Bundle(2);
        this.mBundle.putString(KEY_APPLICATION_NAME, applicationName);
    }

    /**
     * Varargs, so filter() with no arguments stores an empty array, and a second call replaces the
     * first array under the same key.
     */
    public RequestBuilder filter(int... documentTypes){
        this.mBundle.putIntArray(KEY_DOCUMENT_TYPES, documentTypes);
        return this;
    }

    public Intent build() {
        // Written at build time, so every built intent carries it; repeated builds overwrite the
        // same key.
        mBundle.putInt(KEY_SDK_VERSION, 92);
        return new Intent(Intent.ACTION_PICK).putExtras(mBundle).setType(GARDAVIA_MIME_TYPE);
    }

    public void startForResult(int requestCode) throws ActivityNotFoundException {
        PackageManager pm = mActivity.getPackageManager();
        Intent intent = build();
        // resolveActivity returns null when no installed activity handles this action and type, so
        // the exception is thrown here before any launch attempt.
        if (intent.resolveActivity(pm) != null) {
            mActivity.startActivityForResult(intent, requestCode);
        } else {
            throw new ActivityNotFoundException();
        }
    }

    public static Intent getMarketIntent(){
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(GARDAVIA_PUB_PAGE));
        return intent;
    }

}
