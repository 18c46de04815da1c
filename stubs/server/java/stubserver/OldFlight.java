// Stand-in for the portal server's endpoints of the old version's flight screens, computed from the
// request and the "oldflight" section of data.json.
package stubserver;

import com.google.gson.JsonObject;

import java.util.Map;

class OldFlight {

    private final Portal portal;
    private final JsonObject data;

    OldFlight(Portal portal, JsonObject data) {
        this.portal = portal;
        this.data = data;
    }

    /** The answer of one endpoint of this area, or null when the name is not one of its own. */
    Object answer(String name, Map<String, String> p, Map<String, byte[]> files) {
        switch (name) {
            default: return null;
        }
    }
}
