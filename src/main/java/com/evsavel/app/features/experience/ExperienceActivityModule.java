package com.evsavel.app.features.experience;

import com.evsavel.app.ui.activities.ExperienceActivity;
import com.evsavel.app.ui.fragments.ExperienceFragment;

import dagger.Module;

/**
 * The graph of one experience's screen: the activity and the fragment it shows.
 */
@Module(
        injects = {ExperienceActivity.class, ExperienceFragment.class},
        library = true,
        complete = false
)
public class ExperienceActivityModule {

    private final ExperienceActivity activity;

    public ExperienceActivityModule(ExperienceActivity activity) {
        this.activity = activity;
    }
}
