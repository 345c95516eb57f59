// Stand-in for the Smart Engines Smart IDReader SDK (biz.smartengines.smartid.swig, a native recognition engine, not
// here):
// the engine. It loads no data and recognizes nothing: every session gives empty, non-terminal results.
package biz.smartengines.smartid.swig;

public class RecognitionEngine {
    public RecognitionEngine(String configPath) {
    }

    public static String GetVersion() {
        return "stand-in";
    }

    public SessionSettings CreateSessionSettings() {
        return new SessionSettings();
    }

    public RecognitionSession SpawnSession(SessionSettings settings) {
        return new RecognitionSession();
    }

    public void delete() {
    }
}
