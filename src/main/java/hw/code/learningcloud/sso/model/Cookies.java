package hw.code.learningcloud.sso.model;

/**
 * A cookie in the login result. No field of it is read.
 */
public class Cookies {
}
