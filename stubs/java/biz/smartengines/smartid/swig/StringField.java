// Stand-in for the Smart Engines Smart IDReader SDK (biz.smartengines.smartid.swig, a native recognition engine, not
// here):
// a recognized text field.
package biz.smartengines.smartid.swig;

public class StringField {
    public String GetName() {
        return "";
    }

    public String GetUtf8Value() {
        return "";
    }

    public OcrString GetValue() {
        return new OcrString();
    }

    public double GetConfidence() {
        return 0;
    }

    public boolean IsAccepted() {
        return false;
    }
}
