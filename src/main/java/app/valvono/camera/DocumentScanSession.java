/*
 * Drives a recognition session over camera frames and decides when a scan is complete. init either
 * reuses the engine held by EngineHolder or loads it and waits for SessionStartListener to call
 * onEngineReady; start then spawns a session and a ScanWorker. The worker processes the latest
 * frame from setSnapshot in the background and publishes each result to the UI thread. Results are
 * filtered to the requested fields, offered to an optional listener and merged, and the final
 * result goes to the callback once canFinish allows it. The volatile flags running, processing and
 * hasNewFrame coordinate the frame handoff between threads.
 */
package app.valvono.camera;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;

import app.capture.CameraHelper;
import app.capture.RecognitionFields;
import app.log.Logger;
import app.ocr.merge.ResultListener;
import app.ocr.merge.ResultMerger;
import app.ocr.result.DocumentResult;
import app.ocr.result.FieldResult;
import biz.smartengines.smartid.swig.ImageOrientation;
import biz.smartengines.smartid.swig.RecognitionEngine;
import biz.smartengines.smartid.swig.RecognitionResult;
import biz.smartengines.smartid.swig.RecognitionSession;
import biz.smartengines.smartid.swig.SessionSettings;
import biz.smartengines.smartid.swig.StringVector;

import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class DocumentScanSession {
    private final static String TAG = "f";
    /**
     * Latest frame, replaced by setSnapshot only while nothing is being processed; the worker
     * reads it together with frameWidth and frameHeight.
     */
    private byte[] frameBytes;
    private volatile boolean hasNewFrame;
    private boolean engineReady;
    private volatile boolean running;
    /**
     * When false, canFinish may also finish after timeoutMs while some fields are still
     * unverified.
     */
    private boolean waitForAllFields;
    private Set<String> fieldNames;
    private ScanCallback callback;
    private Set<String> docTypes;
    private RecognitionEngine engine;
    private int timeoutMs;
    private SessionSettings sessionSettings;
    private RecognitionSession session;
    private int snapsCount;
    private volatile boolean processing;
    private Map<String, String> options;

    private int docTypeId;
    /**
     * Wall-clock millis when a requested field first had text, or -1 until then; start resets it
     * and canFinish measures the timeout from it.
     */
    private long firstResultTime;
    /**
     * totalProcessTime and snapsCount add up over processed frames and are only used in the final
     * log line.
     */
    private long totalProcessTime;
    private int frameHeight;
    private int frameWidth;
    private ResultListener snapshotListener;
    /**
     * Merges every per-frame result; processFrame delivers its merged value.
     */
    private ResultMerger resultAggregator;

    public DocumentScanSession(ScanCallback callback,
                               int docTypeId, Set<String> docTypes, Set<String> fields,
                               boolean waitForAllFields, int timeout,
                               Map<String, String> options) {
        this.firstResultTime = -1;
        this.processing = false;
        this.hasNewFrame = false;
        this.engineReady = false;
        this.running = false;
        this.totalProcessTime = 0;
        this.snapsCount = 0;

        this.callback = callback;
        this.docTypeId = docTypeId;
        this.docTypes = docTypes;
        this.fieldNames = fields;
        this.waitForAllFields = waitForAllFields;
        this.timeoutMs = timeout;
        this.resultAggregator = new ResultMerger();
        this.options = options;
    }

    /**
     * Called directly from init when the engine is already loaded, or from SessionStartListener
     * once loading finishes. engineReady is set only after the settings are configured, so start
     * never spawns from half-built settings.
     */
    void onEngineReady() {
        engine = EngineHolder.getInstance().getEngine();
        sessionSettings = engine.CreateSessionSettings();
        configureSettings();
        engineReady = true;
        this.callback.onVersion(RecognitionEngine.GetVersion());
    }

    private void configureSettings() {
        // Enabled types are reset with the "*" pattern and rebuilt from docTypes, options are
        // applied next, and the resulting list is logged for checking.
        this.sessionSettings.RemoveEnabledDocumentTypes("*");
        for (String docType : docTypes) {
            sessionSettings.AddEnabledDocumentTypes(docType);
        }
        if (options != null && !options.isEmpty())
            for (Map.Entry<String, String> nextOption : options.entrySet()) {
                sessionSettings.SetOption(nextOption.getKey(), nextOption.getValue());
            }
        StringVector types = sessionSettings.GetEnabledDocumentTypes();
        StringBuilder sb = new StringBuilder("Scanned document types:");
        for (int i = 0; i < types.size(); ++i){
            sb.append(" ");
            sb.append(types.get(i));
        }
        Logger.debug("core.doc-scan", sb.toString());
    }

    public boolean isRunning() {
        return running;
    }

    /**
     * Does nothing if already running or if the engine is not ready. A failing SpawnSession leaves
     * running false, so start can be called again.
     */
    public void start() {
        if (running) {
            Logger.debug("core.doc-scan", "Trying to start session, but session already started");
            return;
        }
        Logger.debug("core.doc-scan", "start session");
        firstResultTime = -1;
        if (engineReady) {
            try {
                session = engine.SpawnSession(sessionSettings);
                running = true;
                new ScanWorker().execute();
            } catch (RuntimeException rEx) {
                Logger.error("core.doc-scan", "Cannot init session: " + rEx.getMessage(), rEx);
            }
        } else {
            Logger.debug("core.doc-scan", "Trying to start session, but engine is not configured");
        }
    }

    /**
     * Only clears the flag: the worker loop exits at its next check, and a ProcessYUVSnapshot call
     * already under way still completes and publishes.
     */
    public void stop() {
        running = false;
    }

    public boolean isEngineReady() {
        return engineReady;
    }

    @SuppressLint("StaticFieldLeak")
    private class ScanWorker extends AsyncTask<Void, DocumentResult, Void> {
        boolean active = true;

        @Override
        protected Void doInBackground(Void... none) {
            long time = 0;
            RecognitionResult processResult = new RecognitionResult();
            DocumentResult localResult;

            // polls for new frames until the session is stopped
            while (running) {
                // Checks again at once until a new frame is present and no frame is being
                // processed.
                if (!active || processing || !engineReady || !hasNewFrame) continue;
                // processing is set before hasNewFrame is cleared, so setSnapshot stops replacing
                // frameBytes while the engine reads it.
                processing = true;
                hasNewFrame = false;
                try {
                    long start = System.currentTimeMillis();
                    Logger.debug("core.doc-scan", "start ProcessYUVSnapshot()");
                    processResult = session.ProcessYUVSnapshot(frameBytes,
                            frameWidth, frameHeight, CameraHelper.getImageOrientation());
                    time = System.currentTimeMillis() - start;
                    Logger.debug("core.doc-scan", String.format(Locale.US, "end ProcessYUVSnapshot(): %d", time));
                    totalProcessTime += time;
                    snapsCount++;
                } catch (RuntimeException smartEx) {
                    Logger.error("core.doc-scan", smartEx.getMessage(), smartEx);
                }

                localResult = toResult(processResult);
                publishProgress(localResult);
                // Cleared only after publishing, which lets setSnapshot accept the next frame.
                processing = false;
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(DocumentResult... progress) {
            // Results queued after completion are dropped here.
            if (!active) return;
            DocumentResult result = progress[0];
            updateProgress(result);
            if (canFinish(result)) {
                Logger.debug("core.doc-scan", String.format(Locale.US,
                        "end processing: time = %d , snapsCount = %d", totalProcessTime, snapsCount));
                // active is cleared before the callback and stop, so results still queued for this
                // worker are ignored.
                active = false;
                callback.onResult(result);
                stop();
            }
        }

        /**
         * Runs on the worker thread, so snapshotListener and the merger are called off the UI
         * thread; field names are logged before filtering.
         */
        private DocumentResult toResult(RecognitionResult recognitionResult) {
            for (int i = 0; i < recognitionResult.GetStringFieldNames().size(); i++)
                Logger.debug(TAG, "String filed name #" + (i+1) + " : " + recognitionResult.GetStringFieldNames().get(i));
            DocumentResult localResult = new DocumentResult(recognitionResult);
            localResult.filterFields(fieldNames);

            localResult.setState(CameraHelper.getCameraOrientation());

            if (snapshotListener != null) snapshotListener.onResult(localResult);
            resultAggregator.onResult(localResult);
            return localResult;
        }
    }

    /**
     * stage is true while no requested field has text, either because none is present or because
     * every present one is empty. Example: one empty field and one with text gives false. The
     * first false stamps firstResultTime once, which starts the canFinish timeout, and the
     * callback also gets the current frameBytes.
     */
    private void updateProgress(DocumentResult result) {
        List<FieldResult> fields = RecognitionFields.filterByName(result, fieldNames);
        boolean stage = fields.size() == 0;
        if (!stage) {
            stage = true;
            for (FieldResult field : fields) {
                if (!field.hasNoText()) {
                    stage = false;
                    break;
                }
            }
        }
        if (!stage && firstResultTime < 0) {
            firstResultTime = System.currentTimeMillis();
        }
        callback.onStatus(stage, result, frameBytes);
    }

    /**
     * Reuses the held engine only if it was loaded for this docTypeId. Otherwise engineReady is
     * cleared and a load is requested, with this session as the listener.
     */
    public void init(Context context) {
        if (EngineHolder.getInstance().isLoaded(docTypeId))
            onEngineReady();
        else {
            engineReady = false;
            EngineHolder.getInstance().loadEngine(context, docTypeId, new SessionStartListener(this));
        }
    }

    /**
     * Needs a spawned session, so start must have succeeded first. The same image is recognised as
     * portrait and as landscape, both results are merged, and then the merged result is delivered
     * and the session stopped.
     */
    public void processFrame(byte[] imageBytes) {
        processImage(imageBytes, ImageOrientation.Portrait);
        processImage(imageBytes, ImageOrientation.Landscape);
        callback.onResult(resultAggregator.getMerged());
        stop();
    }

    private void processImage(byte[] imageBytes, ImageOrientation orientation){
        RecognitionResult smartResult = session.ProcessImageData(imageBytes, orientation);
        DocumentResult localResult = new DocumentResult(smartResult);
        localResult.filterFields(fieldNames);
        localResult.setState(CameraHelper.getCameraOrientation());

        if (snapshotListener != null) {
            snapshotListener.onResult(localResult);
        }
        resultAggregator.onResult(localResult);
        // Progress reflects the merged result so far, not only this orientation.
        updateProgress(resultAggregator.getMerged());
    }

    /**
     * Frames arriving during recognition are skipped, not queued. hasNewFrame is written last, so
     * the worker sees the buffer and size together.
     */
    public void setSnapshot(byte[] data, int width, int height) {
        if (processing) return;
        frameBytes = data;
        frameWidth = width;
        frameHeight = height;
        hasNewFrame = true;
    }

    public void setSnapshotListener(ResultListener listener) {
        this.snapshotListener = listener;
    }

    /**
     * False if either collection is null; only the sizes are compared, not the contents.
     */
    private boolean sizesMatch(Collection<?> collection, Collection<?> source) {
        return collection != null && source != null && collection.size() == source.size();
    }

    /**
     * Checked only when every requested field is present, or when the engine marks the result
     * terminal and at least one field exists; any invalid field blocks finishing. Otherwise it
     * finishes when all fields are present and accepted, or, with waitForAllFields false, once
     * timeoutMs has passed since firstResultTime. Example: 2 of 3 fields on a terminal result with
     * a 5000 ms timeout returns true once 5000 ms have passed since the first text.
     */
    private boolean canFinish(DocumentResult progress) {
        boolean allow = false;
        List<FieldResult> fields = RecognitionFields.filterByName(progress, fieldNames);
        if (sizesMatch(fields, fieldNames) || progress.getResult().IsTerminal() && !fields.isEmpty()) {
            boolean hasVerified = true;
            boolean hasEmpty = true;
            for (FieldResult field : fields) {
                if (!field.isInvalid()) {
                    if (!field.isAnyAccepted()) {
                        hasVerified = false;
                    }
                } else {
                    // an invalid field prevents finishing
                    hasVerified = false;
                    hasEmpty = false;
                    break;
                }
            }
            if ((hasVerified && sizesMatch(fields, fieldNames)) || (hasEmpty && !waitForAllFields && firstResultTime > 0
                    && System.currentTimeMillis() > (firstResultTime + timeoutMs))) {
                allow = true;
            }

        }
        Logger.debug("core.doc-scan", "canWeFinish: " + allow);
        return allow;
    }

    /**
     * onStatus gets each update with the flag from updateProgress (true while no requested field
     * has text), onResult gets the final result, and onVersion gets the engine version once it is
     * ready.
     */
    public interface ScanCallback {
        void onStatus(boolean ready, DocumentResult result, byte[] frame);

        void onResult(DocumentResult result);

        void onVersion(String version);
    }
}
