/*
 * Holds a single static socket.io connection, which connect creates with the session token in the
 * query string and which subscribe, emit and disconnect then use. Those three dereference the
 * field, so calling any of them before connect throws. A later connect replaces the socket, and
 * listeners added to the old one do not carry over.
 */
package unnamed;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.net.URISyntaxException;

import org.json.JSONObject;

public class SocketClient {
    private static Socket socket;

    public static void connect(){
        IO.Options options = new IO.Options();
        options.forceNew = true;
        options.reconnection = true;
        options.query = "token="+SessionStore.getToken();
        try {
            // A value in the "chat.stupid.socket" system property overrides the built-in server
            // address.
            socket = IO.socket(System.getProperty("chat.stupid.socket", "http://203.0.113.10:9523"),options);
            socket.connect();
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }

    }

    public static void disconnect(){
        socket.disconnect();
    }

    public static void subscribe(String event, final EventCallback callback){
        socket.on(event, new Emitter.Listener() {
            @Override
            public void call(Object... args) {
               // Each subscribed event must carry a JSON object as its first argument; the
               // callback receives it as a string.
               JSONObject jsonObject = (JSONObject) args[0];
               callback.onMessage(jsonObject.toString());
            }
        });
    }

    public static void emit(String event){
        socket.emit(event);
    }

    public interface EventCallback{
        void onMessage(String data);
    }


}
