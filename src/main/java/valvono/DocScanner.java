/*
 * Prepares recognition engines and builds the Intent that opens a scanning screen.
 * startRecognition asks EngineHolder to load the engine for a document type only when it reports
 * that type isn't loaded, and release resets the holder. ScanBuilder gathers options through
 * chained setters, and build copies them into Intent extras under fixed string keys.
 */
package valvono;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.HashSet;
import java.util.Set;

import app.valvono.camera.EngineHolder;
import app.valvono.scan.passport.ScanActivity;

public class DocScanner {

    public static void release() {
        EngineHolder.reset();
    }

    public static void startRecognition(Context context, int documentType) {
        // The check skips ensureEngineLoaded when the engine for this document type is already
        // loaded.
        if (!EngineHolder.getInstance().isLoaded(documentType)) {
            EngineHolder.getInstance().ensureEngineLoaded(context, documentType);
        }
    }

    /**
     * Each setter returns the builder, so calls can be chained before build.
     */
    public static class ScanBuilder {

        private String imagePath;
        private Activity activity;
        private boolean saveDocImage;
        private boolean allFieldsRequired;
        private Class<? extends ScanActivity> targetClass;
        private boolean debugMode;
        private int timerRecognition;
        private boolean showCustomButton;
        private Class<? extends Object> galleryScreenClass;
        private String customButtonText;
        private Set<String> requestedFieldNames;

        /**
         * Defaults: every flag is false, the timer is -1 to mean unset, and the requested field
         * set is null. A null field set and a non-positive timer both leave their extras out of
         * the Intent.
         */
        public ScanBuilder(Activity activity) {
            this.activity = activity;
            this.showCustomButton = false;
            this.saveDocImage = false;
            this.allFieldsRequired = false;
            this.debugMode = false;
            this.timerRecognition = -1;
            this.requestedFieldNames = null;
        }

        @SuppressWarnings("unused")
        public ScanBuilder setImagePath(String imagePath) {
            this.imagePath = imagePath;
            return this;
        }

        @SuppressWarnings("unused")
        public ScanBuilder setSaveDocImage(boolean saveDocImage) {
            this.saveDocImage = saveDocImage;
            return this;
        }

        @SuppressWarnings("unused")
        public ScanBuilder setAllFieldsRequired(boolean allFieldsRequired) {
            this.allFieldsRequired = allFieldsRequired;
            return this;
        }

        @SuppressWarnings("unused")
        public ScanBuilder setTimerRecognition(int timerRecognition) {
            // Only positive times are accepted. For example, 0 or -5 throws, while 30 is stored
            // and later added to the Intent.
            if (timerRecognition <= 0) {
                throw new IllegalArgumentException("The recognition time must be positive");
            }

            this.timerRecognition = timerRecognition;
            return this;
        }

        /**
         * This should be set before build, because the Intent's component is made from this class.
         */
        public ScanBuilder setTargetClass(Class<? extends ScanActivity> targetClass) {
            this.targetClass = targetClass;
            return this;
        }

        public Intent build() {

            // The Class extra is stored as a Serializable, and any option left at null or false is
            // still written under its key.
            Intent intent = new Intent(activity, targetClass)
                    .putExtra("show_custom_button", showCustomButton)
                    .putExtra("gallery_screen_class", galleryScreenClass)
                    .putExtra("save_doc_image", saveDocImage)
                    .putExtra("save_doc_image_path", imagePath)
                    .putExtra("need_all_fields_accurately_recognized", allFieldsRequired)
                    .putExtra("debug_mode_enabled", debugMode)
                    .putExtra("custom_button_text", customButtonText);

            if (requestedFieldNames != null) {
                // The names are copied into a HashSet so that the extra is a Serializable set
                // whatever Set implementation the caller passed.
                final HashSet<String> fields = new HashSet<>(requestedFieldNames);
                intent.putExtra("requested_field_names", fields);
            }

            // A positive value means setTimerRecognition was called. The default -1 keeps the
            // timer_recognition extra absent.
            if (timerRecognition > 0) {
                intent.putExtra("timer_recognition", timerRecognition);
            }

            return intent;
        }
    }
}
