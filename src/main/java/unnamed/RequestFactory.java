package unnamed;

import com.androidnetworking.common.Priority;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Builds ApiRequests. When the system property chat.stupid.api holds a base URL (such as
 * "http://127.0.0.1:4567/"), it takes the place of the API hosts written in the code.
 */
public class RequestFactory {

    private static final String[] HOSTS = {"https://api.service.example/", "https://api.quizapp.example/"};

    public static Builder get(String url) {
        return new Builder("GET", url);
    }

    public static Builder post(String url) {
        return new Builder("POST", url);
    }

    public static Builder put(String url) {
        return new Builder("PUT", url);
    }

    public static Builder delete(String url) {
        return new Builder("DELETE", url);
    }

    private static String resolve(String url) {
        String base = System.getProperty("chat.stupid.api");
        if (base != null) {
            for (String host : HOSTS) {
                if (url.startsWith(host)) return base + url.substring(host.length());
            }
        }
        return url;
    }

    public static class Builder {

        private final String method;
        private String url;
        private final Map<String, String> headers = new HashMap<>();
        private String body;

        Builder(String method, String url) {
            this.method = method;
            this.url = url;
        }

        public Builder setHeaders(Map<String, String> headers) {
            this.headers.putAll(headers);
            return this;
        }

        /**
         * Fills the {key} placeholders of the URL path; params without a placeholder are dropped.
         */
        public Builder setParams(Map<String, String> params) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                url = url.replace("{" + param.getKey() + "}", encode(param.getValue()));
            }
            return this;
        }

        /**
         * Every request runs on its own thread, so the priority changes nothing.
         */
        public Builder setPriority(Priority priority) {
            return this;
        }

        public Builder setJsonBody(JSONObject json) {
            body = json.toString();
            return this;
        }

        public ApiRequest build() {
            return new ApiRequest(method, resolve(url), headers, body);
        }

        private static String encode(String value) {
            try {
                return URLEncoder.encode(value, "UTF-8").replace("+", "%20");
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
