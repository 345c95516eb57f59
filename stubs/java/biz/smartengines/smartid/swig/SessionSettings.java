// Stand-in for the Smart Engines Smart IDReader SDK (biz.smartengines.smartid.swig, a native recognition engine, not
// here):
// the settings of a session.
package biz.smartengines.smartid.swig;

import java.util.HashMap;
import java.util.Map;

public class SessionSettings {
    private final StringVector enabledDocumentTypes = new StringVector();
    private final Map<String, String> options = new HashMap<>();

    public void AddEnabledDocumentTypes(String documentTypeMask) {
        enabledDocumentTypes.add(documentTypeMask);
    }

    public void RemoveEnabledDocumentTypes(String documentTypeMask) {
        if ("*".equals(documentTypeMask)) {
            enabledDocumentTypes.clear();
        } else {
            enabledDocumentTypes.remove(documentTypeMask);
        }
    }

    public StringVector GetEnabledDocumentTypes() {
        return enabledDocumentTypes;
    }

    public void SetOption(String name, String value) {
        options.put(name, value);
    }
}
