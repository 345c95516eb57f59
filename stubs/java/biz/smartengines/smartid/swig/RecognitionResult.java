// Stand-in for the Smart Engines Smart IDReader SDK (biz.smartengines.smartid.swig, a native recognition engine, not
// here):
// a result: the fields found (none here).
package biz.smartengines.smartid.swig;

public class RecognitionResult {
    public StringVector GetStringFieldNames() {
        return new StringVector();
    }

    public StringField GetStringField(String name) {
        throw new IllegalArgumentException("No field " + name);
    }

    public String GetDocumentType() {
        return "";
    }

    public SegmentationResultVector GetSegmentationResults() {
        return new SegmentationResultVector();
    }

    public MatchResultVector GetMatchResults() {
        return new MatchResultVector();
    }

    public boolean IsTerminal() {
        return false;
    }
}
