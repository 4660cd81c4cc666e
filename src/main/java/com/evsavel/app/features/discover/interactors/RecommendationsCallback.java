package com.evsavel.app.features.discover.interactors;

/**
 * Told when GetRecommendations has loaded, or failed to load, the user's recommendations.
 */
public interface RecommendationsCallback {
    void onSuccess();

    void onError();
}
