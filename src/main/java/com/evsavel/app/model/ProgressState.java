package com.evsavel.app.model;

/**
 * How far the trips upload of PollingService went, kept as JSON in the "polling_status"
 * preference: its state (1 thumbnails, 2 originals, 3 held with cloud upload off, 6 done, 7
 * paused, 8 no user), the Wi-Fi state (4 up, 5 down), the pictures announced and sent, and the
 * trip whose originals go up now.
 */
public class ProgressState {

    public int state;
    public int wifiState;
    public int totalPictures;
    public int thumbnailCount;
    public int originalCount;
    public int originalPicturesLeft;
    public String currentUploadingOriginalId;

    public ProgressState(int state, int originalPicturesLeft, String currentUploadingOriginalId) {
        this.state = state;
        this.originalPicturesLeft = originalPicturesLeft;
        this.currentUploadingOriginalId = currentUploadingOriginalId;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setWiFiState(int wifiState) {
        this.wifiState = wifiState;
    }

    public void incrementOriginalCount() {
        originalCount++;
    }

    public void incrementThumnailCount() {
        thumbnailCount++;
    }
}
