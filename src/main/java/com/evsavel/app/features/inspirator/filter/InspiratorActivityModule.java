/*
 * Declares an empty Dagger module that allows InspiratorActivity's members to be injected.
 */
package com.evsavel.app.features.inspirator.filter;

import com.evsavel.app.ui.activities.InspiratorActivity;

@dagger.Module(injects = InspiratorActivity.class, complete = false, library = true)
public class InspiratorActivityModule {
}
