/*
 * Registers callbacks for the game's socket events, each method binding one fixed event name
 * through SocketClient.subscribe, which needs SocketClient.connect to have run first. Every call
 * adds another listener, so calling a method twice delivers each event twice.
 */
package unnamed;

public class GameEvents {
    public static void listenTimer(SocketClient.EventCallback callback){
        SocketClient.subscribe("timmer", callback);
    }

    public static void listenGameReady(SocketClient.EventCallback callback){
        SocketClient.subscribe("game_ready_on", callback);
    }

    public static void listenQuestion(SocketClient.EventCallback callback){
        SocketClient.subscribe("question", callback);
    }

    public static void listenQuestionInLanguage(String code,SocketClient.EventCallback callback){
        Logger.info("Selected Lang -> "+code);
        // The event name is built from the language code, so "bn" listens on "question_bn".
        SocketClient.subscribe("question_"+code,callback);
    }

    public static void listenStatus(SocketClient.EventCallback callback){
        SocketClient.subscribe("status", callback);
    }

    public static void listenStopAnswer(SocketClient.EventCallback callback){
        SocketClient.subscribe("stop_answer_now", callback);
    }
    public static void listenEndGame(SocketClient.EventCallback callback){
        SocketClient.subscribe("end_game_now", callback);
    }
    public static void listenStopGameError(SocketClient.EventCallback callback){
        SocketClient.subscribe("stop_game_error", callback);
    }
}
