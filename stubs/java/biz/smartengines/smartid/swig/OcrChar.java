// Stand-in for the Smart Engines Smart IDReader SDK (biz.smartengines.smartid.swig, a native recognition engine, not
// here):
// one recognized character with its variants.
package biz.smartengines.smartid.swig;

public class OcrChar {
    public OcrCharVariantVector GetOcrCharVariants() {
        return new OcrCharVariantVector();
    }
}
