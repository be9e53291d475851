package hw.code.learningcloud.server;

/**
 * Stand-in paths for the user centre: profile, avatar, password, messages, collections, my Q&A, my learning.
 */
class UserRoutes {

    static void register(final StandInServer s) {
    }
}
