/*
 * Static helpers shared by the tests, plus three nested types. Res replaces chosen resource
 * values, OverriddenTopActivity puts those replacements under a real top screen, and Server
 * answers the app's HTTP requests locally. Tests run the main looper by hand, so work posted by a
 * click or a finished fetch runs only when idle() is called. dialog() and message() read
 * Robolectric's record of the last dialog shown.
 */
package com.solletor.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Shared test helpers: the app, the main looper, dialogs, resource overrides and a local server.
 */
public class TestSupport {

    /**
     * The cast holds only while the test application is an AppContext.
     */
    public static AppContext app() {
        return (AppContext) RuntimeEnvironment.getApplication();
    }

    public static void setImportEnabled(boolean enabled) {
        AppConfig.getInstance().importEnabled = enabled;
    }

    public static void idle() {
        // Runs every task queued on the main looper at this point; tests call it after anything
        // that posts work.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idles the main looper until the condition holds, for five seconds at most.
     */
    public static void waitFor(BooleanSupplier condition) {
        // 500 rounds of about 10 ms give the five-second limit. If the condition never holds, the
        // loop just ends without failing, so callers must assert afterwards.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            idle();
            LockSupport.parkNanos(10_000_000L);
        }
        // One last idle runs work posted during the final wait, and it also runs when the
        // condition held at once.
        idle();
    }

    public static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    public static Intent next(Activity a) {
        // Takes the next started intent off the queue, so two calls return two different starts,
        // or null once the queue is empty.
        return shadowOf(a).getNextStartedActivity();
    }

    public static AlertDialog dialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    public static String message(AlertDialog d) {
        // No dialog gives null. A dialog without a message gives the text "null", because
        // String.valueOf turns a null object into that word.
        return d == null ? null : String.valueOf(shadowOf(d).getMessage());
    }

    /**
     * Resources whose strings, bools and integers named in pairs (id, value) are replaced.
     */
    public static class Res extends Resources {

        /**
         * Keyed by resource id. Each value must match the getter that reads it (String, Boolean or
         * Integer), or the cast throws.
         */
        private final Map<Integer, Object> values = new HashMap<>();

        public Res(Resources base, Object... pairs) {
            super(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration());
            // Arguments are read two at a time, so an odd count throws on the last id. If an id
            // repeats, its later value wins.
            for (int i = 0; i < pairs.length; i += 2) {
                values.put((Integer) pairs[i], pairs[i + 1]);
            }
        }

        @Override
        public String getString(int id) {
            // Ids not in the map fall through to the real resources.
            return values.containsKey(id) ? (String) values.get(id) : super.getString(id);
        }

        @Override
        public boolean getBoolean(int id) {
            return values.containsKey(id) ? (Boolean) values.get(id) : super.getBoolean(id);
        }

        @Override
        public int getInteger(int id) {
            return values.containsKey(id) ? (Integer) values.get(id) : super.getInteger(id);
        }

    }

    /**
     * A TopActivity whose resources carry the overrides set before it is built.
     */
    public static class OverriddenTopActivity extends TopActivity {

        /**
         * Static, so a value stays in place across tests until it is set again. Each instance
         * reads it on its first getResources() call, so it must be set before the activity is
         * built.
         */
        static Object[] overrides = {};

        private Res res;

        @Override
        public Resources getResources() {
            // Built once on the first call and then cached, so later changes to overrides do not
            // reach this instance.
            if (res == null) {
                res = new Res(super.getResources(), overrides);
            }
            return res;
        }

    }

    /**
     * A server on the port of the app's server base, answering each path with its body (404
     * otherwise).
     */
    public static class Server implements AutoCloseable {

        public final Map<String, String> bodies = new HashMap<>();

        public final AtomicInteger served = new AtomicInteger();

        private final HttpServer server;

        public Server() throws Exception {
            // Host and port come from the same string resource the app uses, so the app's requests
            // reach this server with no other setup.
            Uri base = Uri.parse(app().getString(R.string.server_base_uri));
            server = HttpServer.create(new InetSocketAddress(base.getHost(), base.getPort()), 0);
            server.createContext("/", exchange -> {
                // Looks up the body by path only, so query strings do not affect which body is
                // sent.
                String body = bodies.get(exchange.getRequestURI().getPath());
                byte[] bytes = body == null ? new byte[0] : body.getBytes("UTF-8");
                // A length of -1 tells HttpServer there is no body, which covers the 404 and an
                // empty body; 0 would mean a chunked response.
                exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(bytes);
                }
                // The count goes up only after the body is written and the stream is closed.
                served.incrementAndGet();
            });
            server.start();
        }

        @Override
        public void close() {
            // A delay of zero stops the server at once and frees the port for the next test.
            server.stop(0);
        }

    }

}
