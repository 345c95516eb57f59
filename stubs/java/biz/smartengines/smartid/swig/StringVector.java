// Stand-in for the Smart Engines Smart IDReader SDK (biz.smartengines.smartid.swig, a native recognition engine, not
// here):
// a list of strings.
package biz.smartengines.smartid.swig;

public class StringVector extends java.util.ArrayList<String> {
}
