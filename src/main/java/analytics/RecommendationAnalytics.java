/*
 * Logs two events through the shared Analytics instance: ScreenView with the screen's name, and
 * RecommendationAppClick with the tapped link, each as a one-entry map. Every caller reaches the
 * same tracker through Companion.tracker.
 */
package analytics;

import java.util.Collections;

import unnamed.Analytics;

/** The recommendation screen's analytics: its views and the apps tapped. */
public final class RecommendationAnalytics {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public final RecommendationAnalytics tracker = new RecommendationAnalytics();
    }

    public void logScreen(String name) {
        Analytics.getInstance().logEvent("ScreenView", Collections.singletonMap("screen", name));
    }

    public void logAppClick(String link) {
        Analytics.getInstance().logEvent("RecommendationAppClick", Collections.singletonMap("link", link));
    }
}
