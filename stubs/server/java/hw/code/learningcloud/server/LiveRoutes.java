package hw.code.learningcloud.server;

/**
 * Stand-in paths for lives: list, detail, enrol, access log; and the chat relay.
 */
class LiveRoutes {

    static void register(final StandInServer s) {
    }
}
