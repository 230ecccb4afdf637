/*
 * Runs the launch screen outside the test build. It fixes a default for Robolectric's jar setting,
 * starts the API server on a seed file, then runs LaunchScreen through JUnitCore and exits with a
 * status that reflects the result.
 */
package com.garvinex.deer;

import com.garvinex.deer.server.DeerApiServer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * Starts the app outside surefire: starts the replacement API server on 127.0.0.1 with the sample seed
 * (or the file named by -Ddeer.seed), launches the launcher activity in Robolectric, prints the screen,
 * writes a PNG.
 */
public final class Launch {
    public static void main(String[] args) throws Exception {
        // A value given on the command line wins; the default applies only when none is set.
        if (System.getProperty("robolectric.usePreinstrumentedJars") == null) {
            System.setProperty("robolectric.usePreinstrumentedJars", "false");
        }
        // The first argument becomes the screenshot path that LaunchScreen reads.
        if (args.length > 0) System.setProperty("deer.screenshot", args[0]);
        String seed = System.getProperty("deer.seed", ApiTestServer.SAMPLE_SEED);
        // The whole seed file is read as UTF-8 text and passed to the server, which returns the
        // base URL it serves on.
        String url = DeerApiServer.start(new String(Files.readAllBytes(Paths.get(seed)), StandardCharsets.UTF_8));
        System.out.println("API server: " + url + " (seed " + seed + ")");
        Result result = new JUnitCore().run(LaunchScreen.class);
        for (Failure f : result.getFailures()) {
            System.err.println(f.getTrace());
        }
        // Exits with status 0 only when every test passed, and 1 otherwise.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
