// Stand-in for the Smart Engines Smart IDReader SDK (biz.smartengines.smartid.swig, a native recognition engine, not
// here):
// a list of characters.
package biz.smartengines.smartid.swig;

public class OcrCharVector extends java.util.ArrayList<OcrChar> {
}
