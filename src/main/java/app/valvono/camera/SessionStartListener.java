/*
 * Connects engine loading to a scan session: when the init task finishes, the session builds its
 * settings and becomes ready to start.
 */
package app.valvono.camera;

import app.ocr.init.EngineInitTask.EngineInitListener;

class SessionStartListener implements EngineInitListener {
    final DocumentScanSession session;
    SessionStartListener(DocumentScanSession session) {
        this.session = session;
    }
    @Override
    public void onStart() {
    }
    @Override
    public void onFinish() {
        session.onEngineReady();
    }
}
