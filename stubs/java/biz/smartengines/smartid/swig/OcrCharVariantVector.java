// Stand-in for the Smart Engines Smart IDReader SDK (biz.smartengines.smartid.swig, a native recognition engine, not
// here):
// a list of character variants.
package biz.smartengines.smartid.swig;

public class OcrCharVariantVector extends java.util.ArrayList<OcrCharVariant> {
}
