/*
 * Test-side client for a local API server. start launches or reseeds the server; get and post send
 * query or form requests to the base URL held in the system property deer.api.url; settle pumps
 * the Robolectric main looper while polling the server's statistics until the app's traffic stops.
 * call refuses to run while that property is unset, and its error message ties setting it to
 * start, so start must come before any request.
 */
package com.garvinex.deer;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.garvinex.deer.server.DeerApiServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Test helper for the replacement API server (stubs/com/garvinex/deer/server): starts it once per JVM,
 * reseeds it for each test, waits for the app's requests. The seed's form: sample-seed.json
 * beside the server, and the README.
 */
public final class ApiTestServer {

    /**
     * A relative path, resolved against the test JVM's working directory.
     */
    public static final String SAMPLE_SEED = "stubs/com/garvinex/deer/server/sample-seed.json";

    private ApiTestServer() {
    }

    /** Starts the server (first call in the JVM) or wipes it, seeds it and points the app's settings at it. */
    public static String start(String seedJson) {
        try {
            // Returns whatever DeerApiServer.start yields; the IOException is wrapped so tests
            // need no throws clause.
            return DeerApiServer.start(seedJson);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Seeded with the sample seed. */
    public static String start() {
        return start(sampleSeed());
    }

    public static String sampleSeed() {
        try {
            return new String(Files.readAllBytes(Paths.get(SAMPLE_SEED)), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The user as sign-up answers it (the JSON the app stores as its login user). */
    public static String userJson(long userId) {
        // Reads the user back through the server's GET route and returns the JSON text.
        return get("/users/" + userId).toString();
    }

    public static JSONObject get(String pathAndQuery) {
        return call("GET", pathAndQuery, null);
    }

    public static JSONObject post(String path, Map<String, ?> form) {
        // Builds the body as key=value pairs joined by &, each part URL-encoded in UTF-8. For
        // example {"name": "a b"} becomes name=a+b. Values pass through String.valueOf, so a null
        // value is sent as the text null.
        StringBuilder body = new StringBuilder();
        try {
            for (Map.Entry<String, ?> entry : form.entrySet()) {
                if (body.length() > 0) body.append('&');
                body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return call("POST", path, body.toString());
    }

    /** Idles the main looper until no request is in flight and none has started for ~200 ms. */
    public static void settle() {
        settle(5000);
    }

    /**
     * Needs four consecutive polls showing nothing in flight and an unchanged request count. With
     * 50 ms sleeps plus the poll time, that is at least about 200 ms of quiet. Gives up at maxMs
     * even if traffic continues.
     */
    public static void settle(long maxMs) {
        long end = System.currentTimeMillis() + maxMs;
        // -1 never equals a real count, so the first poll cannot count as quiet.
        long last = -1;
        int quiet = 0;
        while (System.currentTimeMillis() < end && quiet < 4) {
            // Idling runs queued main-thread work, which may start new requests before the stats
            // are read.
            shadowOf(Looper.getMainLooper()).idle();
            JSONObject stats = get("/__stats");
            long requests = stats.optLong("requests");
            quiet = stats.optInt("in_flight") == 0 && requests == last ? quiet + 1 : 0;
            last = requests;
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        // A final idle delivers main-thread callbacks for responses that arrived during the last
        // sleep.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static JSONObject call(String method, String path, String form) {
        String base = System.getProperty("deer.api.url");
        if (base == null) throw new IllegalStateException("ApiTestServer.start() first");
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(base + path).openConnection();
            connection.setRequestMethod(method);
            if (form != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(form.getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = connection.getResponseCode();
            // Error statuses are read from the error stream. Either stream may be null, which
            // leaves the body empty, and an empty body then fails JSON parsing.
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; in != null && (n = in.read(buffer)) != -1; ) bytes.write(buffer, 0, n);
            connection.disconnect();
            JSONObject json = new JSONObject(new String(bytes.toByteArray(), StandardCharsets.UTF_8));
            // The body is parsed before the status is checked, so an error reply that is not JSON
            // surfaces as the parse error rather than this message.
            if (code >= 400) throw new IllegalStateException(method + " " + path + " -> " + code + " " + json);
            return json;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (JSONException e) {
            // JSON parse failures are rethrown unchecked, like I/O failures, so callers need no
            // checked handling.
            throw new IllegalStateException(e);
        }
    }
}
