/*
 * Empty marker type that carries no data, so only its type tells receivers what happened.
 */
package hw.code.learningcloud.event;

public class CleanChatMsgEvent {
}
