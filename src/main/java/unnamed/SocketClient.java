package unnamed;

import java.net.URISyntaxException;

import org.json.JSONObject;

public class SocketClient {
    private static SocketIoSocket socket;

    public static void connect(){
        SocketOptions.SocketOptionsBuilder options = new SocketOptions.SocketOptionsBuilder();
        options.forceNew = true;
        options.reconnection = true;
        options.query = "token="+SessionStore.getToken();
        try {
            socket = SocketOptions.open("http://203.0.113.10:9523",options);
            socket.connect();
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }

    }

    public static void disconnect(){
        socket.disconnect();
    }

    public static void subscribe(String event, final EventCallback callback){
        socket.on(event, new SocketEvents.SocketListener() {
            @Override
            public void onEvent(Object... args) {
               JSONObject jsonObject = (JSONObject) args[0];
               callback.onMessage(jsonObject.toString());
            }
        });
    }

    public static void emit(String event){
        socket.emit(event);
    }

    public interface EventCallback{
        void onMessage(String event);
    }


}
