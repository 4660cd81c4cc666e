/*
 * Empty Dagger 1 module that only declares the contest page fragments and ContestPagePresenter as
 * injectable, leaving every binding to other modules.
 */
package com.evsavel.app.features.contest;

import com.evsavel.app.ui.fragments.MixedContestPageFragment;
import com.evsavel.app.ui.fragments.TextContestPageFragment;

@dagger.Module(
        complete = false,

        injects = { MixedContestPageFragment.class, ContestPagePresenter.class, TextContestPageFragment.class },

        library = true
)
public class ContestFragmentModule {

}
