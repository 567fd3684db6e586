/* Part of the backend replacement (see BackendServer): the routes of one area of the app. */
package backend;

import java.util.Map;

final class SettingsRoutes {
    private SettingsRoutes() {
    }

    /** The answer to the route, or null when it is not one of this area's. */
    static String answer(BackendServer s, String route, Map<String, String> p) throws Exception {
        return null;
    }
}
