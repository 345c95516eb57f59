// Stand-in for the Smart Engines Smart IDReader SDK (biz.smartengines.smartid.swig, a native recognition engine, not
// here):
// the four corners of a found document.
package biz.smartengines.smartid.swig;

public class Quadrangle {
    private final Point[] points = {new Point(), new Point(), new Point(), new Point()};

    public Point GetPoint(int index) {
        return points[index];
    }
}
