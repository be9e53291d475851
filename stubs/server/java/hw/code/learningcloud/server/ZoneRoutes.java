package hw.code.learningcloud.server;

/**
 * Stand-in paths for plan and course detail, likes, collections, classmates, enrolment, discussion and notes.
 */
class ZoneRoutes {

    static void register(final StandInServer s) {
    }
}
