// Stand-in for the app's game server: one quiz game (batch) with its questions and everything players sent.
package chat.stupid.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A game: its id (the batch id), start time in ms, prize money and questions, plus the answers,
 * lives and online players the app reported. The socket steps it through the questions.
 */
public class Game {

    public final String id;
    public final long time;
    public final int money;
    public final List<Question> questions = new ArrayList<>();
    final List<Answer> answers = new ArrayList<>();
    final Set<String> online = new LinkedHashSet<>();
    /** "userId/questionId" of every question a user covered with a life. */
    final Set<String> livesUsed = new HashSet<>();
    /** Index of the question last sent, -1 before the first. */
    int current = -1;
    boolean accepting;
    /** Winner ids and each winner's share; winners stays null until the game ends. */
    List<String> winners;
    double share;
    private final GameServer server;

    Game(GameServer server, String id, long time, int money) {
        this.server = server;
        this.id = id;
        this.time = time;
        this.money = money;
    }

    /** Adds a question with its correct answer and the wrong ones; returns this game for chaining. */
    public Game question(String text, String correct, String... wrong) {
        synchronized (server) {
            questions.add(new Question(server, questions.size(), text, correct, wrong));
        }
        return this;
    }

    public List<Answer> answers() {
        synchronized (server) {
            return new ArrayList<>(answers);
        }
    }

    /** Ids of the users who joined and have not left. */
    public List<String> online() {
        synchronized (server) {
            return new ArrayList<>(online);
        }
    }

    /** Ids of the winners once the game has ended, otherwise null. */
    public List<String> winners() {
        synchronized (server) {
            return winners;
        }
    }

    Question currentQuestion() {
        return current < 0 ? null : questions.get(current);
    }

    Answer answerOf(String userId, String questionId) {
        for (Answer a : answers) {
            if (a.userId.equals(userId) && a.questionId.equals(questionId)) return a;
        }
        return null;
    }

    /** Users who were right on every question sent so far, counting a question covered by a life as right. */
    List<String> computeWinners() {
        Set<String> players = new LinkedHashSet<>();
        for (Answer a : answers) players.add(a.userId);
        List<String> result = new ArrayList<>();
        for (String user : players) {
            boolean allRight = current >= 0;
            for (int i = 0; i <= current && allRight; i++) {
                Answer a = answerOf(user, questions.get(i).id);
                allRight = a != null && a.correct || livesUsed.contains(user + "/" + questions.get(i).id);
            }
            if (allRight) result.add(user);
        }
        return result;
    }

    /** The question as sent in one language: its translation for that language if it has one. */
    Map<String, Object> questionPayload(int index, String lang) {
        Question q = questions.get(index);
        List<Object> options = new ArrayList<>();
        for (Option o : q.options) {
            options.add(GameServer.obj("_id", o.id, "answer", o.text, "correct", o.correct, "question_id", q.id));
        }
        return GameServer.obj("question", GameServer.obj("question", q.translations.getOrDefault(lang, q.text)), "answers", options,
                "last", index == questions.size() - 1);
    }

    /** Vote counts of the answers submitted to the current question. */
    Map<String, Object> statusPayload() {
        Question q = currentQuestion();
        List<Object> counts = new ArrayList<>();
        for (Option o : q.options) {
            long votes = 0;
            for (Answer a : answers) {
                if (a.answerId.equals(o.id)) votes++;
            }
            counts.add(GameServer.obj("_id", o.id, "votes", votes, "correct", o.correct));
        }
        return GameServer.obj("answers", counts);
    }

    /** A question; the correct option is placed at a position that moves from question to question. */
    public static class Question {
        public final String id;
        public final String text;
        public final List<Option> options = new ArrayList<>();
        /** The question's text by language code, for the "question_<lang>" events. */
        public final Map<String, String> translations = new HashMap<>();

        Question(GameServer server, int number, String text, String correct, String[] wrong) {
            this.id = server.newId();
            this.text = text;
            for (String w : wrong) options.add(new Option(server.newId(), w, false));
            options.add(number % (wrong.length + 1), new Option(server.newId(), correct, true));
        }

        public Option correct() {
            for (Option o : options) {
                if (o.correct) return o;
            }
            return null;
        }

        Option option(String optionId) {
            for (Option o : options) {
                if (o.id.equals(optionId)) return o;
            }
            return null;
        }
    }

    public static class Option {
        public final String id;
        public final String text;
        public final boolean correct;

        Option(String id, String text, boolean correct) {
            this.id = id;
            this.text = text;
            this.correct = correct;
        }
    }

    /** One answer a user submitted through POST play/answer. */
    public static class Answer {
        public final String userId;
        public final String questionId;
        public final String answerId;
        public final boolean correct;

        Answer(String userId, String questionId, String answerId, boolean correct) {
            this.userId = userId;
            this.questionId = questionId;
            this.answerId = answerId;
            this.correct = correct;
        }
    }
}
