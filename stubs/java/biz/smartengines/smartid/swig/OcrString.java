// Stand-in for the Smart Engines Smart IDReader SDK (biz.smartengines.smartid.swig, a native recognition engine, not
// here):
// the characters of a recognized field.
package biz.smartengines.smartid.swig;

public class OcrString {
    public OcrCharVector GetOcrChars() {
        return new OcrCharVector();
    }
}
