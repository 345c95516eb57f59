// Stand-in for the Smart Engines Smart IDReader SDK (biz.smartengines.smartid.swig, a native recognition engine, not
// here):
// a list of segmentation results.
package biz.smartengines.smartid.swig;

public class SegmentationResultVector {
    private final java.util.ArrayList<SegmentationResult> items = new java.util.ArrayList<>();

    public long size() {
        return items.size();
    }

    public SegmentationResult get(int index) {
        return items.get(index);
    }

    public void add(SegmentationResult item) {
        items.add(item);
    }
}
