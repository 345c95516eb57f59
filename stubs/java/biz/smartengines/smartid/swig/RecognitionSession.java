// Stand-in for the Smart Engines Smart IDReader SDK (biz.smartengines.smartid.swig, a native recognition engine, not
// here):
// a recognition session; it finds nothing in the frames.
package biz.smartengines.smartid.swig;

public class RecognitionSession {
    public RecognitionResult ProcessYUVSnapshot(byte[] yuvData, int width, int height, ImageOrientation orientation) {
        return new RecognitionResult();
    }

    public RecognitionResult ProcessImageData(byte[] imageData, ImageOrientation orientation) {
        return new RecognitionResult();
    }
}
