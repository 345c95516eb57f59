package app.garvavio.network;

import android.net.Uri;

import java.util.Map;

public interface ApiConfigurator {
    /**
     * Base URI that providers extend with their own path.
     */
    Uri getApiBaseUrl();

    /**
     * Extra query parameters for a path; null means none.
     */
    Map<String, String> getRequestParameters(String path);
}
