package hw.code.learningcloud.server;

/**
 * Stand-in paths for the course tree, courseware, learning records, stars, OJT and the courseware files.
 */
class StudyRoutes {

    static void register(final StandInServer s) {
    }
}
