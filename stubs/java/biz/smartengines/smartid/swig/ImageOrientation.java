// Stand-in for the Smart Engines Smart IDReader SDK (biz.smartengines.smartid.swig, a native recognition engine, not
// here):
// how the camera image is turned.
package biz.smartengines.smartid.swig;

public enum ImageOrientation {
    Landscape, Portrait, InvertedLandscape, InvertedPortrait
}
