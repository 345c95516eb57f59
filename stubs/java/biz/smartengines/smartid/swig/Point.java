// Stand-in for the Smart Engines Smart IDReader SDK (biz.smartengines.smartid.swig, a native recognition engine, not
// here):
// a point of a quadrangle.
package biz.smartengines.smartid.swig;

public class Point {
    public double getX() {
        return 0;
    }

    public double getY() {
        return 0;
    }
}
