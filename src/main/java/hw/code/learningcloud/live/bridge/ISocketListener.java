/*
 * Supplies a Socket.IO Emitter.Listener for each connection and room event, ready to register on a
 * socket.
 */
package hw.code.learningcloud.live.bridge;

import io.socket.emitter.Emitter;

public interface ISocketListener {
    Emitter.Listener onUserJoined();

    Emitter.Listener onUserLeft();

    Emitter.Listener onNewMessage();

    Emitter.Listener onConnect();

    Emitter.Listener onConnectError();

    Emitter.Listener onDisconnect();
}
