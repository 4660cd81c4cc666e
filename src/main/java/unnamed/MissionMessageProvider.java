package unnamed;

import com.evsavel.app.model.apiresults.feature_flags.GamificationFeatureFlagModel;

public interface MissionMessageProvider {
    /**
     * pictureCount is the progress step; type chooses which mission's texts are used.
     */
    String getProgressMessage(int index, int pictureCount, GamificationFeatureFlagModel flags, String type);
}
