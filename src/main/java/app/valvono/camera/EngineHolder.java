/*
 * Keeps one recognition engine per process in a lazily created singleton, tagged with the document
 * kind it was loaded for. loadEngine starts an EngineInitTask, cancelling a running one for
 * another kind and deleting the current engine first; a request for the kind already loading only
 * replaces the listener. setEngine stores an engine, and isLoaded tells sessions whether they can
 * reuse it.
 */
package app.valvono.camera;

import android.content.Context;

import app.ocr.init.EngineInitTask;
import app.ocr.init.EngineInitTask.EngineInitListener;
import biz.smartengines.smartid.swig.RecognitionEngine;

public class EngineHolder {
    private static EngineHolder instance;
    private RecognitionEngine engine;
    private EngineInitTask loadTask;
    private int loadedDocType;

    public static void reset() {
        instance = null;
    }

    public static EngineHolder getInstance() {
        if (instance == null)
            instance = new EngineHolder();
        return instance;
    }

    public RecognitionEngine getEngine() {
        return engine;
    }

    public void clearLoadTask() {
        loadTask = null;
    }

    public void ensureEngineLoaded(Context context, int docType) {
        loadEngine(context, docType, null);
    }

    public void loadEngine(Context context, int docType, EngineInitListener eventListener) {
        if (loadTask != null && loadTask.getDocumentKind() != docType) {
            loadTask.cancel(true);
            loadTask = null;
        }

        if (loadTask == null) {
            if (engine != null) {
                engine.delete();
            }
            engine = null;
            loadedDocType = docType;
            loadTask = new EngineInitTask(context, eventListener);
            loadTask.setDocumentKind(docType);
            loadTask.execute();
        } else
            loadTask.setListener(eventListener);
    }

    /**
     * loadedDocType is set when a load starts, so this is true only once setEngine has stored an
     * engine after a load for that kind.
     */
    public boolean isLoaded(int docType) {
        return engine != null && loadedDocType == docType;
    }

    public void setEngine(RecognitionEngine engine) {
        this.engine = engine;
    }
}
