/*
 * Runs one focus retry on the controller and reposts itself on the controller's handler every 5000
 * ms until closeCamera removes it.
 */
package app.valvono.camera;

class FocusRetryRunnable implements Runnable {
    final CameraController controller;
    FocusRetryRunnable(CameraController controller) {
        this.controller = controller;
    }
    @Override
    public void run() {
        controller.retryFocus();
        controller.handler.postDelayed(this.controller.focusRetryTask, 5000);
    }
}
