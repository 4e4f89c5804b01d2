/*
 * Keeps the game socket connected and relays its events onto EventBus. Creating the service object
 * connects SocketClient. Each start command then registers a callback for each game event. Each
 * callback wraps the raw data string in a SocketEventData with the matching SocketEvent:
 * READY_NOW, START_GAME, QUESTION, STOP, END_GAME, STATUS or ERR_GAME. onDestroy disconnects and
 * sends a broadcast that starts the service again.
 */
package chat.stupid.app.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import chat.stupid.app.eventbus.SocketEventData;
import chat.stupid.app.eventbus.SocketEventData.SocketEvent;

import io.paperdb.Paper;

import org.greenrobot.eventbus.EventBus;
import unnamed.GameEvents;
import unnamed.SocketClient;
import unnamed.Logger;

public class SocketService extends Service {
    public SocketService() {
        // Connects in the constructor, which runs before onCreate and before any listener is
        // registered in onStartCommand.
        SocketClient.connect();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // TODO: Return the communication channel to the service.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        GameEvents.listenGameReady(new SocketClient.EventCallback() {
            @Override
            public void onMessage(String data) {
                Logger.error("game ready");
                EventBus.getDefault().post(new SocketEventData(SocketEvent.READY_NOW, data));
            }
        });
        GameEvents.listenTimer(new SocketClient.EventCallback() {
            @Override
            public void onMessage(String data) {
                EventBus.getDefault().post(new SocketEventData(SocketEvent.START_GAME, data));
            }
        });
        // Uses the language-specific question listener when Paper holds a "lang" value, and the
        // default one otherwise. The language is read once per start command, and both paths post
        // the same QUESTION event.
        if (!Paper.book().exist("lang")) {
            GameEvents.listenQuestion(new SocketClient.EventCallback() {
                @Override
                public void onMessage(String data) {
                    EventBus.getDefault().post(new SocketEventData(SocketEvent.QUESTION, data));
                }
            });
        } else {
            String language = Paper.book().read("lang");
            GameEvents.listenQuestionInLanguage(language, new SocketClient.EventCallback() {
                @Override
                public void onMessage(String data) {
                    EventBus.getDefault().post(new SocketEventData(SocketEvent.QUESTION, data));
                }
            });
        }
        GameEvents.listenStopAnswer(new SocketClient.EventCallback() {
            @Override
            public void onMessage(String data) {
                Logger.error("Game stop");
                EventBus.getDefault().post(new SocketEventData(SocketEvent.STOP, data));
            }
        });
        GameEvents.listenEndGame(new SocketClient.EventCallback() {
            @Override
            public void onMessage(String data) {
                Logger.error("Game end");
                EventBus.getDefault().post(new SocketEventData(SocketEvent.END_GAME, data));
            }
        });
        GameEvents.listenStatus(new SocketClient.EventCallback() {
            @Override
            public void onMessage(String data) {
                EventBus.getDefault().post(new SocketEventData(SocketEvent.STATUS, data));
            }
        });
        GameEvents.listenStopGameError(new SocketClient.EventCallback() {
            @Override
            public void onMessage(String data) {
                EventBus.getDefault().post(new SocketEventData(SocketEvent.ERR_GAME, data));
            }
        });
        // START_STICKY lets the system recreate a killed service, which runs the constructor again
        // and reconnects.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        SocketClient.disconnect();
        super.onDestroy();
        // The action string equals SocketServiceRestart's full class name. That receiver calls
        // AppUtils.startSocketService for any broadcast it receives.
        sendBroadcast(new Intent("chat.stupid.app.reciever.SocketServiceRestart"));
    }
}
