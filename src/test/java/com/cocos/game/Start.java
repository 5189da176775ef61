/*
 * Launches AppActivity under Robolectric and plays one pass of the game script's calls: a reward
 * video, a banner shown and then hidden, the privacy window, hideAd, then teardown.
 * AppActivityTest shares its static helpers. launch builds and starts the activity. waitFor idles
 * the main looper, where the stubs post SDK answers and game-thread work, until a condition holds.
 * log flattens ShadowLog so that conditions can be plain string searches. Each step waits for a
 * log line before the next one, because the stubs answer only when the looper is idled.
 */
package com.cocos.game;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.function.BooleanSupplier;

/**
 * The start, run by the README's start command under Robolectric, which plays Android: it creates
 * AppActivity as Android does, then plays the game script's part once. Not a test: its name keeps
 * it out of surefire's default patterns.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1080dp-h2340dp-mdpi")
public class Start {
    /** Creates the activity as the task root and waits until the network check and SDK start-up are done. */
    static ActivityController<AppActivity> launch() {
        // setup() runs create, start, post-create, resume and visible. launch returns only once
        // abResult is logged. If the network check fails, it waits out waitFor's 20 seconds and
        // fails, so a test expecting no network must build the activity itself.
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        waitFor(() -> log().contains("abResult = "));
        return controller;
    }

    /** Runs the main looper, which plays the main and the game thread, until done holds. */
    static void waitFor(BooleanSupplier done) {
        // The condition is checked after each idle, every 20 ms for up to 20 seconds. idle() runs
        // every due task on the main looper, including those posted while it runs, so a chain such
        // as load then cache finishes in one pass.
        long deadline = System.currentTimeMillis() + 20_000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt ends the wait as a test failure instead of being swallowed.
                throw new AssertionError(e);
            }
        } while (System.currentTimeMillis() < deadline);
        // One last check after the deadline, without idling. On failure the message carries the
        // whole log.
        assertTrue("timed out; log:\n" + log(), done.getAsBoolean());
    }

    /** What was logged, a line each as "tag: message". */
    static String log() {
        // Rebuilt from every entry ShadowLog holds on each call, so a condition sees every line
        // logged so far, from every tag.
        StringBuilder lines = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            lines.append(item.tag).append(": ").append(item.msg).append('\n');
        }
        return lines.toString();
    }

    @Test
    public void start() {
        ActivityController<AppActivity> controller = launch();
        // The game script's calls, as the engine's bridge would make them.
        AppActivity.loadAd("reward-video-1", 1);
        waitFor(() -> log().contains("videoCallBack"));
        // The banner is hidden only after it shows, so there is one to remove. hideAd is then
        // waited on through its testCallback line.
        AppActivity.loadBannerAd("banner-1");
        waitFor(() -> log().contains("BannerAd onAdShow"));
        AppActivity.hideBannerAd();
        AppActivity.showPPSW();
        AppActivity.hideAd();
        waitFor(() -> log().contains("testCallback"));
        // Teardown on the task root, which releases the held ads.
        controller.pause().stop().destroy();
    }
}
