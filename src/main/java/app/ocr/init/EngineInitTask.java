/*
 * Prepares the recognition engine off the main thread: it loads the native library, compares the
 * installed version code with the one saved in preferences, copies the "data" asset tree into the
 * files directory when that code changed, then builds a RecognitionEngine from the bundle chosen
 * by documentKind and gives it to EngineHolder. versionChanged is the shared state: checkVersion
 * sets it, copyAssets does nothing while it is false, and initEngine sets it to force one recopy
 * after a failed load.
 */
package app.ocr.init;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.os.AsyncTask;

import biz.smartengines.smartid.swig.RecognitionEngine;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

import app.valvono.camera.EngineHolder;
import app.log.Logger;
import app.prefs.Preferences;
import app.io.FileStorage;

public class EngineInitTask extends AsyncTask<Void, Void, Void> {
    public interface EngineInitListener {
        void onStart();
        void onFinish();
    }
    private final AssetManager assets;
    private final String filesPath;
    @SuppressLint("StaticFieldLeak")
    private final Context appContext;
    private EngineInitListener listener;
    private boolean versionChanged;
    private final Preferences prefs;


    /**
     * Read by bundleName on the background thread; it stays 0 unless set before the task runs, and
     * 0 selects the default bundle name.
     */
    private int documentKind;

    public EngineInitTask(Context appContext, EngineInitListener listener) {
        this.appContext = appContext.getApplicationContext();
        this.listener = listener;
        this.assets = appContext.getAssets();
        this.filesPath = appContext.getFilesDir().getAbsolutePath();
        this.prefs = new Preferences(appContext);
    }

    private void checkVersion() {
        int versionCode = getVersionCode(appContext);
        // A missing preference reads as -1, so a first run counts as a version change and triggers
        // the asset copy.
        versionChanged = versionCode != prefs.get("VERSION_CODE", -1);
        prefs.put("VERSION_CODE", versionCode);
    }

    private String bundleName() {
        // Kinds not listed here fall through to the default bundle name, the same as 0 and 7.
        switch (documentKind) {
            case 8:
                return "bundle_barcode_scanner.zip";
            case 6:
                return "bundle_snils.zip";
            case 3:
                return "bundle_cardreader.zip";
            case 1:
            case 5:
                return "bundle_drivelic_sts_rus.zip";
            case 0:
            case 7:
            default:
                return "bundle_passport_mobile_fullpage.zip";
        }
    }

    private void initEngine() {
        try {
            String fullDataPath = filesPath + File.separator + bundleName();
            long t0 = System.currentTimeMillis();
            Logger.debug("core.doc-scan", "Start RecognitionEngine()");
            RecognitionEngine engine = new RecognitionEngine(fullDataPath);
            Logger.debug("core.doc-scan", String.format(Locale.US, "end RecognitionEngine(): %d",
                    System.currentTimeMillis() - t0));
            EngineHolder.getInstance().setEngine(engine);
        } catch (RuntimeException e) {
            Logger.warn("core.doc-scan", "Cannot init engine: " + e.getMessage());
            // Retries at most once: a failure with an unchanged version sets versionChanged,
            // recopies the assets and recurses, and a failure in that call sees true and only
            // logs.
            if (!versionChanged) {
                Logger.debug("core.doc-scan", "Trying to copy assets");
                versionChanged = true;
                copyAssets("data");
                initEngine();
            } else {
                Logger.warn("core.doc-scan", "Really bad: engine didn't init after copyAssets");
            }
        }
    }

    @Override
    protected Void doInBackground(Void... params) {
        // Loaded first so the engine's native calls can resolve; checkVersion must come before
        // copyAssets, which copies nothing unless versionChanged is set.
        System.loadLibrary("jniSmartIdEngine");
        // A NameNotFoundException from getVersionCode leaves doInBackground as a RuntimeException,
        // because only initEngine catches.
        checkVersion();
        copyAssets("data");
        initEngine();
        return null;
    }

    @Override
    protected void onPreExecute() {
        if (listener != null) {
            listener.onStart();
        }
    }

    @Override
    protected void onPostExecute(final Void aVoid) {
        // Runs on the main thread after doInBackground returns, including when initEngine only
        // logged a failure, so listeners still get onFinish.
        EngineHolder.getInstance().clearLoadTask();
        if (listener != null) {
            listener.onFinish();
        }
    }

    public int getDocumentKind() {
        return documentKind;
    }

    public void setDocumentKind(int documentKind) {
        this.documentKind = documentKind;
    }

    public void setListener(EngineInitListener listener) {
        this.listener = listener;
    }

    private void copyAssets(String path) {
        if (!versionChanged) return;
        // Drops the top-level segment, so "data" maps to the files directory itself and "data/sub"
        // to filesDir/sub; top-level asset files therefore land where initEngine looks for the
        // bundle.
        int idx = path.indexOf(File.separatorChar);
        String internalPath = idx > 0 ? path.substring(idx + 1) : "";
        String fullPath = filesPath + File.separator + internalPath;
        File dir = new File(fullPath);
        dir.mkdir();
        try {
            final String[] assetsList = assets.list(path);
            for (String src : assetsList) {
                String inAssets = path + File.separator + src;
                String toFile = fullPath + File.separator + src;
                // An entry counts as a file when its asset path has a dot after the first
                // character; anything else is recursed into as a directory.
                boolean isFile = inAssets.lastIndexOf('.') > 0;
                if (isFile) {
                    copyFile(inAssets, toFile);
                } else {
                    copyAssets(inAssets);
                }
            }
        } catch (IOException e) {
            Logger.warn("core.doc-scan", "Cannot find assets files: " + e.getMessage());
        }
    }

    /**
     * Streams one asset to disk in 1024-byte chunks; the first argument is the asset path opened
     * for reading, the second the destination file. An IOException is logged and both streams are
     * still closed in finally.
     */
    private void copyFile(String fileTo, String fileFrom) {
        InputStream in = null;
        OutputStream out = null;

        try {
            in = assets.open(fileTo);
            out = new FileOutputStream(fileFrom);

            byte[] buffer = new byte[1024];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            Logger.warn("core.doc-scan", e.getMessage());
        } finally {
            FileStorage.close(in);
            FileStorage.close(out);
        }
    }

    private static int getVersionCode(final Context appContext) {
        try {
            PackageManager pm = appContext.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(appContext.getPackageName(), 0);
            return pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException(e);
        }
    }
}
