// Stand-in for the Smart Engines Smart IDReader SDK (biz.smartengines.smartid.swig, a native recognition engine, not
// here):
// one variant of a recognized character.
package biz.smartengines.smartid.swig;

public class OcrCharVariant {
    public double GetConfidence() {
        return 0;
    }
}
