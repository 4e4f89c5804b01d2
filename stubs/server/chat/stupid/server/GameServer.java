// Stand-in for the app's game server: the REST API of both API hosts and the Socket.IO game socket,
// bound to 127.0.0.1 in the same JVM as the tests or the start example, with all state in memory.
package chat.stupid.server;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOServer;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The stand-in game server. Every reply is computed from the users, connections, chats and games it
 * holds. The app reaches it when the system properties chat.stupid.api (= {@link #baseUrl()}) and
 * chat.stupid.socket (= {@link #socketUrl()}) are set; {@link #setSystemProperties()} sets both.
 */
public class GameServer {

    private static final int PAGE_SIZE = 10;
    private static final double NEARBY_KM = 50;
    private static final String[] LANGUAGES = {"en", "bn", "hi"};
    private static final DateTimeFormatter ISO =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);

    private final Gson gson = new Gson();
    private final List<Route> routes = new ArrayList<>();
    private final List<User> users = new ArrayList<>();
    private final List<Connection> connections = new ArrayList<>();
    private final List<Chat> chats = new ArrayList<>();
    private final List<Game> games = new ArrayList<>();
    private final List<Win> wins = new ArrayList<>();
    private final List<Map<String, String>> submittedQuestions = new ArrayList<>();
    private final Map<String, String> avatars = new LinkedHashMap<>();
    private final List<String> gifs = new ArrayList<>();
    private final List<String> categories = new ArrayList<>();
    private final Map<String, List<String>> rules = new LinkedHashMap<>();
    private final Map<String, User> socketUsers = new ConcurrentHashMap<>();
    private int minVersion;
    private long lastId;

    private HttpServer http;
    private ExecutorService httpThreads;
    private SocketIOServer socket;

    public GameServer() {
        addRoutes();
    }

    // ---- lifecycle ----

    /** Binds the REST server and the game socket to free loopback ports. */
    public GameServer start() throws IOException {
        httpThreads = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "game-server-http");
            t.setDaemon(true);
            return t;
        });
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::serve);
        http.setExecutor(httpThreads);
        http.start();

        Configuration config = new Configuration();
        config.setHostname("127.0.0.1");
        config.setPort(freePort());
        config.setBossThreads(1);
        config.setWorkerThreads(2);
        config.setAuthorizationListener(data -> userByToken(data.getSingleUrlParam("token")) != null);
        socket = new SocketIOServer(config);
        socket.addConnectListener(client -> socketUsers.put(client.getSessionId().toString(),
                userByToken(client.getHandshakeData().getSingleUrlParam("token"))));
        socket.addDisconnectListener(client -> socketUsers.remove(client.getSessionId().toString()));
        socket.start();
        return this;
    }

    public void stop() {
        socket.stop();
        http.stop(0);
        httpThreads.shutdownNow();
    }

    /** REST base URL, e.g. http://127.0.0.1:40123/ (both API hosts map onto it). */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** Game socket URL, e.g. http://127.0.0.1:40124. */
    public String socketUrl() {
        return "http://127.0.0.1:" + socket.getConfiguration().getPort();
    }

    /** Points the app at this server: sets chat.stupid.api and chat.stupid.socket. */
    public void setSystemProperties() {
        System.setProperty("chat.stupid.api", baseUrl());
        System.setProperty("chat.stupid.socket", socketUrl());
    }

    // ---- seeding ----

    /** Adds a signed-up user (email username@example.com); sign in with its code, or use its token. */
    public synchronized User addUser(String username) {
        User u = createUser(null);
        u.code = "code-" + u.id;
        u.username = username;
        u.email = username + "@example.com";
        return u;
    }

    /** Schedules a game starting startsInMs from now with the given prize; add questions to it. */
    public synchronized Game newGame(int money, long startsInMs) {
        Game g = new Game(this, newId(), now() + startsInMs, money);
        games.add(g);
        return g;
    }

    /** Adds an avatar to the avatar list and returns its id. */
    public synchronized String addAvatar(String url) {
        String id = newId();
        avatars.put(id, url);
        return id;
    }

    /** Adds GIF URLs; a GIF search returns those whose URL contains the search text. */
    public synchronized void addGifs(String... urls) {
        gifs.addAll(Arrays.asList(urls));
    }

    /** Adds trivia categories users can submit questions in. */
    public synchronized void addCategories(String... names) {
        categories.addAll(Arrays.asList(names));
    }

    /** Sets the game rules of one language (en is used for languages without rules). */
    public synchronized void setRules(String lang, String... lines) {
        rules.put(lang, Arrays.asList(lines));
    }

    /** App versions below this one fail the version check. */
    public synchronized void setMinVersion(int version) {
        minVersion = version;
    }

    /** Adds a friend request from one user to another, already accepted or still pending. */
    public synchronized Connection connect(User from, User to, boolean accepted) {
        Connection c = new Connection(newId(), from.id, to.id);
        c.connected = accepted;
        connections.add(c);
        return c;
    }

    /** Stores a chat message from one user to another, as if sent through POST chat/send. */
    public synchronized Chat addChat(User from, User to, String type, String data) {
        Chat c = new Chat(newId(), from.id, to.id, type, data, now());
        chats.add(c);
        return c;
    }

    /** Records money won by a user in a game (today) and credits it to the user's total and outstanding. */
    public synchronized void recordWin(User user, String batchId, double money) {
        user.total += money;
        user.outstanding += money;
        wins.add(new Win(user.id, batchId, money, now()));
    }

    // ---- inspection ----

    public synchronized List<User> users() {
        return new ArrayList<>(users);
    }

    public synchronized User user(String id) {
        for (User u : users) {
            if (u.id.equals(id)) return u;
        }
        return null;
    }

    public synchronized User userByName(String username) {
        for (User u : users) {
            if (username.equals(u.username)) return u;
        }
        return null;
    }

    public synchronized List<Connection> connections() {
        return new ArrayList<>(connections);
    }

    public synchronized List<Chat> chats() {
        return new ArrayList<>(chats);
    }

    /** Trivia questions sent through POST play/user/add: the body's keys plus user_id. */
    public synchronized List<Map<String, String>> submittedQuestions() {
        return new ArrayList<>(submittedQuestions);
    }

    /** The game added last, or null. */
    public synchronized Game game() {
        return games.isEmpty() ? null : games.get(games.size() - 1);
    }

    /** Users connected to the game socket right now. */
    public List<User> socketUsers() {
        return new ArrayList<>(socketUsers.values());
    }

    // ---- game socket: each call steps the current game and emits one event to every client ----

    /** "timmer": the game is about to start; the app opens the game screen. */
    public synchronized void startTimer() {
        Game g = current();
        emit("timmer", obj("batch_id", g.id, "time", g.time));
    }

    /** "game_ready_on": the app shows the waiting screen. */
    public synchronized void readyNow() {
        emit("game_ready_on", obj("batch_id", current().id));
    }

    /** Sends question index (from 0) as "question" and "question_<lang>" (translated if it can be); opens it for answers. */
    public synchronized void sendQuestion(int index) {
        Game g = current();
        g.current = index;
        g.accepting = true;
        emit("question", g.questionPayload(index, null));
        for (String lang : LANGUAGES) emit("question_" + lang, g.questionPayload(index, lang));
    }

    /** "stop_answer_now": closes the current question. */
    public synchronized void stopAnswers() {
        Game g = current();
        g.accepting = false;
        emit("stop_answer_now", obj("question_id", g.currentQuestion().id));
    }

    /** "status": the vote counts of the answers to the current question. */
    public synchronized void sendStatus() {
        emit("status", current().statusPayload());
    }

    /** Ends the game: splits the prize among the users right on every question and emits "end_game_now". */
    public synchronized List<String> endGame() {
        Game g = current();
        g.accepting = false;
        g.winners = g.computeWinners();
        g.share = g.winners.isEmpty() ? 0 : (double) g.money / g.winners.size();
        for (String id : g.winners) recordWin(user(id), g.id, g.share);
        emit("end_game_now", obj("winners", g.winners, "money", g.share));
        return g.winners;
    }

    /** "stop_game_error": the app shows its error dialog. */
    public synchronized void gameError() {
        emit("stop_game_error", obj("error", "the game was stopped"));
    }

    /** Plays the current game on a background thread, one step every stepMs. */
    public Thread runGame(long stepMs) {
        Thread t = new Thread(() -> {
            try {
                startTimer();
                Thread.sleep(stepMs);
                readyNow();
                for (int i = 0; i < current().questions.size(); i++) {
                    Thread.sleep(stepMs);
                    sendQuestion(i);
                    Thread.sleep(stepMs);
                    stopAnswers();
                    sendStatus();
                }
                Thread.sleep(stepMs);
                endGame();
            } catch (InterruptedException ignored) {
                // stopped by the caller
            }
        }, "game-server-run");
        t.setDaemon(true);
        t.start();
        return t;
    }

    // ---- REST ----

    private void addRoutes() {
        open("GET", "auth/ver/check/{ver}", r -> Integer.parseInt(r.path("ver")) >= minVersion
                ? ok() : fail("a newer version of the app is required"));
        open("POST", "auth/start", r -> {
            String code = r.body("token");
            if (code == null || code.isEmpty()) return fail("sign-in code missing");
            User u = userByCode(code);
            return ok("token", (u != null ? u : createUser(code)).token);
        });

        route("GET", "user", r -> ok(profile(r.me)));
        route("POST", "user", r -> {
            Map<String, Object> taken = checkUsername(r.me, r.body("username"));
            if (taken != null) return taken;
            r.me.username = r.body("username");
            r.me.email = r.body("email");
            r.me.age = Integer.parseInt(r.body("age"));
            r.me.gender = r.body("gender");
            return ok();
        });
        route("PUT", "user/update/paytm", r -> {
            r.me.mobile = r.body("mobile");
            return ok();
        });
        route("GET", "user/get/paytm", r -> ok("paytm", r.me.mobile));
        route("PUT", "user/update/username", r -> {
            Map<String, Object> taken = checkUsername(r.me, r.body("username"));
            if (taken != null) return taken;
            r.me.username = r.body("username");
            return ok();
        });
        route("PUT", "user/update/email", r -> {
            r.me.email = r.body("email");
            return ok();
        });
        route("GET", "user/avatars", r -> {
            List<Object> list = new ArrayList<>();
            avatars.forEach((id, url) -> list.add(obj("_id", id, "url", url)));
            return ok("avatars", list);
        });
        route("PUT", "user/update/avatar", r -> {
            String url = avatars.get(r.body("id"));
            if (url == null) return fail("no such avatar");
            r.me.avatar = url;
            return ok();
        });
        route("POST", "user/fcm", r -> {
            r.me.fcmToken = r.body("fcm_token");
            return ok();
        });
        route("GET", "user/gamewon", r -> ok("count", rank(r.me)));
        route("GET", "user/rank/{userid}", r -> withUser(r.path("userid"), u -> ok("count", rank(u))));
        route("GET", "user/{user_id}", r -> withUser(r.path("user_id"), u -> ok(profile(u))));
        route("POST", "user/referral/add", r -> {
            User referrer = userByName(r.body("referral_code"));
            if (referrer == null || referrer == r.me) return fail("invalid referral code");
            if (r.me.referredBy != null) return fail("referral code already added");
            r.me.referredBy = referrer.id;
            referrer.life++;
            return ok();
        });

        route("GET", "play/user/catagory", r -> {
            List<Object> list = new ArrayList<>();
            for (String name : categories) list.add(obj("name", name));
            return ok("catagory", list);
        });
        route("POST", "play/user/add", r -> {
            Map<String, String> question = new LinkedHashMap<>(r.body);
            question.put("user_id", r.me.id);
            submittedQuestions.add(question);
            return ok();
        });

        route("POST", "chat/send", r -> withUser(r.body("user_id"), u -> {
            Chat c = new Chat(newId(), r.me.id, u.id, r.body("type"), r.body("data"), now());
            chats.add(c);
            return ok("chat", chatJson(c));
        }));
        route("POST", "chat/read", r -> {
            for (Chat c : chats) {
                if (c.fromId.equals(r.body("user_id")) && c.toId.equals(r.me.id)) c.raise(Chat.READ, now());
            }
            return ok();
        });
        route("POST", "chat/delivered", r -> {
            Chat c = chatTo(r.me, r.body("msg_id"));
            if (c == null) return fail("no such message");
            c.raise(Chat.DELIVERED, now());
            return ok();
        });
        route("POST", "chat/delivered/bulk", r -> {
            for (String id : r.body("data").replaceAll("[\\[\\]\" ]", "").split(",")) {
                Chat c = chatTo(r.me, id);
                if (c != null) c.raise(Chat.DELIVERED, now());
            }
            return ok();
        });
        route("GET", "chat/online/{user_id}", r -> withUser(r.path("user_id"), u -> ok("last", u.lastSeen)));
        route("GET", "chat/gif/{search}/{page}", r -> {
            List<Object> found = new ArrayList<>();
            for (String url : gifs) {
                if (url.toLowerCase().contains(r.path("search").toLowerCase())) found.add(obj("url", url));
            }
            return ok("gifs", page(found, r.page()));
        });
        route("PUT", "chat/register", r -> {
            r.me.fcmToken = r.body("fcm");
            return ok();
        });
        route("GET", "chat/unread", r -> {
            int count = 0;
            for (Chat c : chats) {
                if (c.toId.equals(r.me.id) && c.status < Chat.READ) count++;
            }
            return ok("count", count);
        });

        route("POST", "connection", r -> withUser(r.body("user_id"), u -> {
            if (u == r.me) return fail("you cannot add yourself");
            if (connectionBetween(r.me.id, u.id) != null) return fail("already connected or requested");
            connections.add(new Connection(newId(), r.me.id, u.id));
            return ok();
        }));
        route("PUT", "connection", r -> {
            Connection c = connection(r.body("req_id"));
            if (c == null || c.blocked || !c.toId.equals(r.me.id)) return fail("no such request");
            c.connected = true;
            return ok();
        });
        route("DELETE", "connection", r -> {
            Connection c = connection(r.body("req_id"));
            if (c == null || c.blocked || !c.involves(r.me.id)) return fail("no such connection");
            connections.remove(c);
            return ok();
        });
        route("GET", "connection/{user_id}", r -> {
            Connection c = connectionBetween(r.me.id, r.path("user_id"));
            return c == null ? fail("no connection") : ok(connectionJson(c));
        });
        route("GET", "connection/friend/pending/count", r -> ok("count", pendingFor(r.me.id).size()));
        route("GET", "connection/friend/connection/count", r -> ok("count", friendsOf(r.me.id).size()));
        route("GET", "connection/friend/connection/count/{userid}", r -> ok("count", friendsOf(r.path("userid")).size()));
        route("GET", "connection/friend/pending/{page}", r -> ok("friends", page(pendingFor(r.me.id), r.page() - 1)));
        route("GET", "connection/friend/blocked/{page}", r -> ok("friends", page(blockedBy(r.me.id), r.page() - 1)));
        route("GET", "connection/friend/{page}", r -> ok("friends", page(friendsOf(r.me.id), r.page() - 1)));
        route("PUT", "connection/block", r -> withUser(r.body("user_id"), u -> {
            Connection c = connectionBetween(r.me.id, u.id);
            if (c == null) {
                c = new Connection(newId(), r.me.id, u.id);
                connections.add(c);
            }
            c.fromId = r.me.id;
            c.toId = u.id;
            c.connected = false;
            c.blocked = true;
            return ok();
        }));
        route("PUT", "connection/unblock", r -> {
            // user_id is the blocked user's id, or the id of the blocking connection
            Connection c = connection(r.body("user_id"));
            if (c == null) c = connectionBetween(r.me.id, r.body("user_id"));
            if (c == null || !c.blocked || !c.fromId.equals(r.me.id)) return fail("user is not blocked");
            connections.remove(c);
            return ok();
        });

        route("POST", "map/register", r -> {
            r.me.lat = Double.valueOf(r.body("lat"));
            r.me.lng = Double.valueOf(r.body("lng"));
            return ok();
        });
        route("DELETE", "map/register", r -> {
            r.me.lat = null;
            r.me.lng = null;
            return ok();
        });
        route("GET", "map/search/{lat}/{lng}", r -> {
            double lat = Double.parseDouble(r.path("lat"));
            double lng = Double.parseDouble(r.path("lng"));
            List<Object> near = new ArrayList<>();
            for (User u : users) {
                if (u.lat != null && km(lat, lng, u.lat, u.lng) <= NEARBY_KM) {
                    near.add(obj("_id", "loc-" + u.id, "user_id", u.id, "loc", Arrays.asList(u.lng, u.lat)));
                }
            }
            return ok("users", near);
        });

        route("GET", "play/available", r -> {
            Game g = game();
            if (g == null || g.winners != null) return fail("no game scheduled");
            return ok("game", obj("_id", g.id, "time", g.time, "money", g.money), "current_time", now());
        });
        route("POST", "play/answer", r -> withGame(r.body("batch_id"), g -> {
            Game.Question q = g.currentQuestion();
            if (q == null || !g.accepting || !q.id.equals(r.body("question_id"))) return fail("question is closed");
            if (g.answerOf(r.me.id, q.id) != null) return fail("already answered");
            Game.Option o = q.option(r.body("answer_id"));
            if (o == null) return fail("no such answer");
            g.answers.add(new Game.Answer(r.me.id, q.id, o.id, o.correct));
            return ok("correct", o.correct);
        }));
        route("GET", "play/join/{batch_id}", r -> withGame(r.path("batch_id"), g -> {
            g.online.add(r.me.id);
            return ok("count", g.online.size());
        }));
        route("GET", "play/left/{batch_id}", r -> withGame(r.path("batch_id"), g -> {
            g.online.remove(r.me.id);
            return ok("count", g.online.size());
        }));
        route("GET", "play/online/{batch_id}", r -> withGame(r.path("batch_id"), g -> ok("count", g.online.size())));
        route("GET", "play/life/use/{batch_id}", r -> withGame(r.path("batch_id"), g -> {
            if (g.currentQuestion() == null) return fail("no question to use a life on");
            if (r.me.life == 0) return fail("no life left");
            r.me.life--;
            g.livesUsed.add(r.me.id + "/" + g.currentQuestion().id);
            return ok("count", r.me.life);
        }));
        route("GET", "play/end/{batch_id}", r -> withGame(r.path("batch_id"), g -> g.winners == null
                ? fail("the game is not over") : ok("money", g.winners.contains(r.me.id) ? g.share : 0.0)));
        route("GET", "play/rule/{lang}", r -> {
            List<Object> list = new ArrayList<>();
            for (String rule : rules.getOrDefault(r.path("lang"), rules.getOrDefault("en", new ArrayList<>()))) {
                list.add(obj("rule", rule));
            }
            return ok("rules", list);
        });
        route("GET", "play/winner/now/{batch_id}/{page}", r -> ok("winners", page(winners(r.path("batch_id"), null), r.page())));
        route("GET", "play/winner/today/{page}", r -> ok("winners", page(winners(null, day(now())), r.page())));
        route("GET", "play/winner/alltime/{page}", r -> {
            List<User> ranked = new ArrayList<>(users);
            ranked.sort(Comparator.comparingDouble((User u) -> u.total).reversed());
            List<Object> list = new ArrayList<>();
            for (User u : ranked) list.add(winnerJson(u, u.total));
            return ok("winners", page(list, r.page()));
        });
        route("GET", "play/winner/count/{batch_id}", r -> ok("count", winners(r.path("batch_id"), null).size()));
    }

    private void serve(HttpExchange ex) throws IOException {
        int code = 200;
        Map<String, Object> reply;
        try {
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            reply = dispatch(ex.getRequestMethod(), ex.getRequestURI().getPath(),
                    ex.getRequestHeaders().getFirst("x-access-token"), body);
            if (reply == null) {
                code = 404;
                reply = fail("not found");
            }
        } catch (RuntimeException e) {
            code = 400;
            reply = fail(String.valueOf(e));
        }
        byte[] out = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private synchronized Map<String, Object> dispatch(String verb, String path, String token, String body) {
        String[] parts = Arrays.stream(path.split("/")).filter(s -> !s.isEmpty()).toArray(String[]::new);
        for (Route route : routes) {
            Map<String, String> params = route.match(verb, parts);
            if (params == null) continue;
            User me = userByToken(token);
            if (me == null && !route.open) return fail("invalid token");
            if (me != null) me.lastSeen = now();
            Map<String, Object> reply = route.handler.apply(new Req(me, params, parseBody(body)));
            return me != null && me.deviceId != null && Boolean.TRUE.equals(reply.get("status")) ? encrypted(reply, me.deviceId) : reply;
        }
        return null;
    }

    private Map<String, String> parseBody(String body) {
        Map<String, String> result = new LinkedHashMap<>();
        if (body.trim().isEmpty()) return result;
        Map<?, ?> json = gson.fromJson(body, Map.class);
        json.forEach((k, v) -> result.put(String.valueOf(k), v == null ? null : String.valueOf(v)));
        return result;
    }

    private void route(String verb, String pattern, Function<Req, Map<String, Object>> handler) {
        routes.add(new Route(verb, pattern, false, handler));
    }

    private void open(String verb, String pattern, Function<Req, Map<String, Object>> handler) {
        routes.add(new Route(verb, pattern, true, handler));
    }

    // ---- state helpers (called with the lock held) ----

    synchronized String newId() {
        return String.format("%024x", ++lastId);
    }

    private long now() {
        return System.currentTimeMillis();
    }

    private User createUser(String code) {
        User u = new User(newId(), "tok-" + newId(), code);
        users.add(u);
        return u;
    }

    private synchronized User userByToken(String token) {
        for (User u : users) {
            if (u.token.equals(token)) return u;
        }
        return null;
    }

    private User userByCode(String code) {
        for (User u : users) {
            if (code.equals(u.code)) return u;
        }
        return null;
    }

    private Map<String, Object> withUser(String id, Function<User, Map<String, Object>> then) {
        User u = user(id);
        return u == null ? fail("no such user") : then.apply(u);
    }

    private Map<String, Object> withGame(String id, Function<Game, Map<String, Object>> then) {
        for (Game g : games) {
            if (g.id.equals(id)) return then.apply(g);
        }
        return fail("no such game");
    }

    private Game current() {
        Game g = game();
        if (g == null) throw new IllegalStateException("no game: call newGame first");
        return g;
    }

    private Map<String, Object> checkUsername(User me, String username) {
        User other = userByName(username);
        return other != null && other != me ? fail("username already taken") : null;
    }

    /** 1 + the number of users with more money in total. */
    private int rank(User user) {
        int rank = 1;
        for (User u : users) {
            if (u.total > user.total) rank++;
        }
        return rank;
    }

    private Connection connection(String id) {
        for (Connection c : connections) {
            if (c.id.equals(id)) return c;
        }
        return null;
    }

    private Connection connectionBetween(String a, String b) {
        for (Connection c : connections) {
            if (c.links(a, b)) return c;
        }
        return null;
    }

    private List<Object> friendsOf(String userId) {
        List<Object> list = new ArrayList<>();
        for (Connection c : connections) {
            if (c.connected && c.involves(userId)) list.add(connectionJson(c));
        }
        return list;
    }

    /** Requests sent to the user that are still waiting for an answer. */
    private List<Object> pendingFor(String userId) {
        List<Object> list = new ArrayList<>();
        for (Connection c : connections) {
            if (!c.connected && !c.blocked && c.toId.equals(userId)) list.add(connectionJson(c));
        }
        return list;
    }

    private List<Object> blockedBy(String userId) {
        List<Object> list = new ArrayList<>();
        for (Connection c : connections) {
            if (c.blocked && c.fromId.equals(userId)) list.add(connectionJson(c));
        }
        return list;
    }

    private Chat chatTo(User me, String chatId) {
        for (Chat c : chats) {
            if (c.id.equals(chatId) && c.toId.equals(me.id)) return c;
        }
        return null;
    }

    /** Winners with their money, of one batch or of the games won on one day, the highest first. */
    private List<Object> winners(String batchId, LocalDate day) {
        Map<String, Double> money = new LinkedHashMap<>();
        for (Win w : wins) {
            boolean wanted = batchId != null ? w.batchId.equals(batchId)
                    : day(w.time).equals(day);
            if (wanted) money.merge(w.userId, w.money, Double::sum);
        }
        List<Map.Entry<String, Double>> sorted = new ArrayList<>(money.entrySet());
        sorted.sort(Map.Entry.<String, Double>comparingByValue().reversed());
        List<Object> list = new ArrayList<>();
        for (Map.Entry<String, Double> e : sorted) list.add(winnerJson(user(e.getKey()), e.getValue()));
        return list;
    }

    private static LocalDate day(long ms) {
        return Instant.ofEpochMilli(ms).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    private static List<Object> page(List<Object> all, int index) {
        int from = Math.max(0, index) * PAGE_SIZE;
        return from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + PAGE_SIZE));
    }

    private static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static int freePort() throws IOException {
        try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            return s.getLocalPort();
        }
    }

    private void emit(String event, Map<String, Object> payload) {
        socket.getBroadcastOperations().sendEvent(event, payload);
    }

    /** The reply as the real server sends it to a device: AES/ECB with the MD5 of the device id as key. */
    private Map<String, Object> encrypted(Map<String, Object> reply, String deviceId) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(
                    MessageDigest.getInstance("MD5").digest(deviceId.getBytes(StandardCharsets.UTF_8)), "AES"));
            byte[] data = cipher.doFinal(gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
            return obj("status", true, "encrypted", true, "encmsg", Base64.getEncoder().encodeToString(data));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- JSON ----

    static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return m;
    }

    private static Map<String, Object> ok(Object... keysAndValues) {
        return ok(obj(keysAndValues));
    }

    private static Map<String, Object> ok(Map<String, Object> fields) {
        Map<String, Object> m = obj("status", true);
        m.putAll(fields);
        return m;
    }

    private static Map<String, Object> fail(String error) {
        return obj("status", false, "error", error);
    }

    private static Map<String, Object> profile(User u) {
        return obj("_id", u.id, "username", u.username, "email", u.email, "mobile", u.mobile, "life", u.life,
                "completed", u.completed(),
                "profile", obj("avatar", u.avatar, "gender", u.gender, "dob", obj("age", u.age)),
                "money", obj("total", u.total, "outstanding", u.outstanding));
    }

    private static Map<String, Object> winnerJson(User u, double money) {
        return obj("user", profile(u), "winner", obj("money", money));
    }

    private static Map<String, Object> connectionJson(Connection c) {
        return obj("_id", c.id, "from_id", c.fromId, "to_id", c.toId, "connected", c.connected, "blocked", c.blocked);
    }

    private static Map<String, Object> chatJson(Chat c) {
        return obj("_id", c.id, "from_id", c.fromId, "to_id", c.toId, "type", c.type, "data", c.data, "__v", 0,
                "create_date", ISO.format(Instant.ofEpochMilli(c.created)),
                "update_date", ISO.format(Instant.ofEpochMilli(c.updated)), "status", c.status);
    }

    // ---- small types ----

    private static final class Req {
        final User me;
        final Map<String, String> params;
        final Map<String, String> body;

        Req(User me, Map<String, String> params, Map<String, String> body) {
            this.me = me;
            this.params = params;
            this.body = body;
        }

        String path(String key) {
            return params.get(key);
        }

        String body(String key) {
            return body.get(key);
        }

        int page() {
            return Integer.parseInt(params.get("page"));
        }
    }

    private static final class Route {
        final String verb;
        final String[] parts;
        final boolean open;
        final Function<Req, Map<String, Object>> handler;

        Route(String verb, String pattern, boolean open, Function<Req, Map<String, Object>> handler) {
            this.verb = verb;
            this.parts = pattern.split("/");
            this.open = open;
            this.handler = handler;
        }

        /** The path parameters when verb and path fit this route, otherwise null. */
        Map<String, String> match(String verb, String[] path) {
            if (!this.verb.equals(verb) || path.length != parts.length) return null;
            Map<String, String> params = new LinkedHashMap<>();
            for (int i = 0; i < parts.length; i++) {
                if (parts[i].startsWith("{")) params.put(parts[i].substring(1, parts[i].length() - 1), path[i]);
                else if (!parts[i].equals(path[i])) return null;
            }
            return params;
        }
    }

    private static final class Win {
        final String userId;
        final String batchId;
        final double money;
        final long time;

        Win(String userId, String batchId, double money, long time) {
            this.userId = userId;
            this.batchId = batchId;
            this.money = money;
            this.time = time;
        }
    }
}
