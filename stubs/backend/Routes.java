/* Part of the backend replacement (see BackendServer): hands each route that BackendServer does not answer itself
   to the area that answers it. */
package backend;

import java.util.Map;

final class Routes {
    private Routes() {
    }

    /** The answer of the area that knows the route, or null when none does. */
    static String answer(BackendServer s, String route, Map<String, String> p) throws Exception {
        String a;
        if ((a = AccountRoutes.answer(s, route, p)) != null) return a;
        if ((a = PracticeRoutes.answer(s, route, p)) != null) return a;
        if ((a = ExtrasRoutes.answer(s, route, p)) != null) return a;
        if ((a = SyllabusRoutes.answer(s, route, p)) != null) return a;
        if ((a = SearchRoutes.answer(s, route, p)) != null) return a;
        if ((a = NewsRoutes.answer(s, route, p)) != null) return a;
        if ((a = BillingRoutes.answer(s, route, p)) != null) return a;
        return SettingsRoutes.answer(s, route, p);
    }
}
