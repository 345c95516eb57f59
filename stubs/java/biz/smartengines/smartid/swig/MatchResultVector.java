// Stand-in for the Smart Engines Smart IDReader SDK (biz.smartengines.smartid.swig, a native recognition engine, not
// here):
// a list of template matches.
package biz.smartengines.smartid.swig;

public class MatchResultVector {
    private final java.util.ArrayList<MatchResult> items = new java.util.ArrayList<>();

    public long size() {
        return items.size();
    }

    public MatchResult get(int index) {
        return items.get(index);
    }

    public void add(MatchResult item) {
        items.add(item);
    }
}
