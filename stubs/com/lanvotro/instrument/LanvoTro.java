// Stand-in for the session-replay SDK's entry point com.lanvotro.instrument.LanvoTro (not served):
// a session started with initialize(..).withBrowserName(..).start() records the pages named while it
// runs; stop/resume pause and continue it, enableReplay switches replay recording.
package com.lanvotro.instrument;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public final class LanvoTro {
  private static Builder session;
  private static boolean running;
  private static boolean replayEnabled = true;
  private static final List<String> pages = new ArrayList<>();

  private LanvoTro() {}

  public static Builder initialize(String subscription, String uid, Activity activity) {
    return new Builder(subscription, uid, activity);
  }

  public static synchronized void sendNewPageNamed(String pageName) {
    if (running) {
      pages.add(pageName);
    }
  }

  public static synchronized void resume() {
    running = session != null;
  }

  public static synchronized void stop() {
    running = false;
  }

  public static synchronized void enableReplay(boolean enable) {
    replayEnabled = enable;
  }

  public static final class Builder {
    private final String subscription;
    private final String uid;
    private final Activity activity;
    private String browserName;

    Builder(String subscription, String uid, Activity activity) {
      this.subscription = subscription;
      this.uid = uid;
      this.activity = activity;
    }

    public Builder withBrowserName(String browserName) {
      this.browserName = browserName;
      return this;
    }

    public void start() {
      synchronized (LanvoTro.class) {
        session = this;
        pages.clear();
        running = true;
      }
    }
  }
}
