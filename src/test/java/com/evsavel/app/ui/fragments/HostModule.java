package com.evsavel.app.ui.fragments;

import dagger.Module;

/** Lets the test host activity be injected, as each screen's own module does. */
@Module(injects = UserPoisFragmentTest.Host.class, complete = false, library = true)
public class HostModule {
}
