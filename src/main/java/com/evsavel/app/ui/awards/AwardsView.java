package com.evsavel.app.ui.awards;

import com.evsavel.app.base.BaseView;
import com.evsavel.app.ui.awards.model.AwardsLockedInfo;
import com.evsavel.app.ui.awards.model.AwardsUnlockedInfo;

/**
 * The awards page: the awards still locked, or the unlocked ones.
 */
public interface AwardsView extends BaseView {
    void showLockedAwards(AwardsLockedInfo info);

    void showUnlockedAwards(AwardsUnlockedInfo info);
}
