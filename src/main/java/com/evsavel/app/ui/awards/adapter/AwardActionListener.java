package com.evsavel.app.ui.awards.adapter;

/**
 * Told when a locked award's button or the unlocked awards' button (with its link) is clicked.
 */
public interface AwardActionListener {
    void onLockedAwardItemClick();

    void onAwardsActionClick(String url);
}
