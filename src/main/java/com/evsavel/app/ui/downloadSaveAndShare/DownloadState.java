package com.evsavel.app.ui.downloadSaveAndShare;

/**
 * Where a destination's download button stands: the destination is not saved as a list yet,
 * it is saved, or its list is downloaded (offline).
 */
public abstract class DownloadState {

    private DownloadState() {
    }

    public static final class NotSaved extends DownloadState {
        public static final NotSaved INSTANCE = new NotSaved();

        private NotSaved() {
        }
    }

    public static final class Saved extends DownloadState {
        public static final Saved INSTANCE = new Saved();

        private Saved() {
        }
    }

    public static final class Offline extends DownloadState {
        public static final Offline INSTANCE = new Offline();

        private Offline() {
        }
    }

    /**
     * A destination saved as a list is offline once that list is downloaded.
     */
    public static DownloadState create(boolean saved, boolean downloaded) {
        if (!saved) {
            return NotSaved.INSTANCE;
        }
        return downloaded ? Offline.INSTANCE : Saved.INSTANCE;
    }
}
