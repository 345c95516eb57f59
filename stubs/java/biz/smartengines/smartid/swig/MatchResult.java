// Stand-in for the Smart Engines Smart IDReader SDK (biz.smartengines.smartid.swig, a native recognition engine, not
// here):
// where a document template matched in the frame.
package biz.smartengines.smartid.swig;

public class MatchResult {
    private final Quadrangle quadrangle = new Quadrangle();

    public Quadrangle GetQuadrangle() {
        return quadrangle;
    }
}
