/*
 * Holds the string name of the app's custom JPush message permission, for code to reference.
 */
package hw.code.learningcloud;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE="hw.code.learningcloud.permission.JPUSH_MESSAGE";
  }
}
