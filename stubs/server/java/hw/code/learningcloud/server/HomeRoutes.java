package hw.code.learningcloud.server;

/**
 * Stand-in paths for the main screen's lists: news and banner, forum list, catalogue and categories, enrol by code, learning history, search.
 */
class HomeRoutes {

    static void register(final StandInServer s) {
    }
}
