package hw.code.learningcloud.server;

/**
 * Stand-in paths for the account paths beside login: Uniportal and third-party login, bind, version, carriers.
 */
class AccountRoutes {

    static void register(final StandInServer s) {
    }
}
