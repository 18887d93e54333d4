// Stand-in for the game server's connection (the real server is remote): an in-process peer that keeps
// every frame the app writes and delivers frames to the app when asked. It makes up no answers.
package server;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class GameServer {

    public interface FrameListener {
        void onFrame(byte[] frame);
    }

    private static final List<byte[]> received = new CopyOnWriteArrayList<>();
    private static FrameListener listener;

    private GameServer() {
    }

    /** Opens the connection: frames delivered from now on go to this listener. */
    public static void connect(FrameListener frameListener) {
        listener = frameListener;
    }

    public static boolean isConnected() {
        return listener != null;
    }

    /** The app writes a frame; false when no connection is open. */
    public static boolean write(byte[] frame) {
        if (listener == null) {
            return false;
        }
        received.add(frame);
        return true;
    }

    /** Every frame the app has written, oldest first. */
    public static List<byte[]> getReceived() {
        return received;
    }

    /** The server sends a frame to the app. */
    public static void deliver(byte[] frame) {
        FrameListener current = listener;
        if (current != null) {
            current.onFrame(frame);
        }
    }

    public static void disconnect() {
        listener = null;
        received.clear();
    }
}
