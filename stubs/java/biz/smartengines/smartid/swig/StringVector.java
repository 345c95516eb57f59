// Stand-in for the Smart Engines Smart IDReader SDK (biz.smartengines.smartid.swig, a native recognition engine, not
// here):
// a list of strings (size() is a long, as the engine's vectors have it).
package biz.smartengines.smartid.swig;

public class StringVector {
    private final java.util.ArrayList<String> items = new java.util.ArrayList<>();

    public long size() {
        return items.size();
    }

    public String get(int index) {
        return items.get(index);
    }

    public void add(String item) {
        items.add(item);
    }

    public void clear() {
        items.clear();
    }

    public boolean remove(String item) {
        return items.remove(item);
    }
}
