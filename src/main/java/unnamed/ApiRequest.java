/*
 * Sends one HTTP request with HttpURLConnection on a new thread, then posts the outcome to a
 * main-thread Handler. The response text goes to onResponse for a 2xx code, and an ANError goes to
 * onError for anything else. Each call to execute starts its own thread, so one object can be run
 * several times.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.error.ANError;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * One HTTP call, made off the main thread; the result reaches the listener on the main thread.
 */
public class ApiRequest {

    private final String method;
    private final String url;
    private final Map<String, String> headers;
    private final String body;

    ApiRequest(String method, String url, Map<String, String> headers, String body) {
        this.method = method;
        this.url = url;
        this.headers = headers;
        this.body = body;
    }

    public void execute(final ResponseListener listener) {
        // Created here so the worker thread can hand its results back to the main looper.
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setRequestMethod(method);
                // 15 s to connect and 30 s to read; a timeout throws an IOException and ends in
                // the connectionError branch.
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(30000);
                // headers must not be null; an empty map sends no headers.
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
                if (body != null) {
                    // The body is JSON, whatever Content-Type the caller named.
                    connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                    connection.setDoOutput(true);
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(body.getBytes("UTF-8"));
                    }
                }
                final int code = connection.getResponseCode();
                // For a status of 400 or above the body is on the error stream, since
                // getInputStream would throw there; a 3xx body is read as normal text but still
                // reported as an error below.
                final String text = read(code < 400 ? connection.getInputStream() : connection.getErrorStream());
                connection.disconnect();
                if (code >= 200 && code < 300) {
                    main.post(() -> listener.onResponse(text));
                } else {
                    main.post(() -> listener.onError(new ANError(text, "responseFromServerError", code)));
                }
            } catch (IOException e) {
                // A code of 0 and null text mark a failure that got no answer from the server.
                main.post(() -> listener.onError(new ANError(null, "connectionError", 0)));
            }
        }).start();
    }

    private static String read(InputStream in) throws IOException {
        // getErrorStream can return null, for example when the server sent no body, and that case
        // yields an empty string.
        if (in == null) return "";
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int count;
            while ((count = stream.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return out.toString("UTF-8");
        }
    }
}
