package hw.code.learningcloud.server;

/**
 * Stand-in paths for news detail, collections of news, forum posts and comments.
 */
class ContentRoutes {

    static void register(final StandInServer s) {
    }
}
