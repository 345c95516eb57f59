// Stand-in for the Smart Engines Smart IDReader SDK (biz.smartengines.smartid.swig, a native recognition engine, not
// here):
// the raw fields one segmentation found, with their corners.
package biz.smartengines.smartid.swig;

public class SegmentationResult {
    public StringVector GetRawFieldsNames() {
        return new StringVector();
    }

    public Quadrangle GetRawFieldQuadrangle(String name) {
        throw new IllegalArgumentException("No raw field " + name);
    }
}
