package com.evsavel.app.features.gamification;

import com.evsavel.app.base.BaseView;

/**
 * The mission progress screens: the user's level, and the awards button once the awards are
 * unlocked (the "new" one while they are still unvisited).
 */
public interface GamificationProgressView extends BaseView {
    void showLevel(String level);

    void showAwardsButton();

    void showNewAwardsButton();
}
