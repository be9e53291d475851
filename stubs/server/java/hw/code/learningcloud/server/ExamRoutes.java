package hw.code.learningcloud.server;

/**
 * Stand-in paths for exams and questionnaires.
 */
class ExamRoutes {

    static void register(final StandInServer s) {
    }
}
