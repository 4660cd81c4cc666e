/*
 * An empty Dagger module whose only job is to let AroundMeActivity be member-injected.
 */
package com.evsavel.app.features.main.modules;

import com.evsavel.app.features.aroundme.AroundMeActivity;

import dagger.Module;

@Module(injects = {
	AroundMeActivity.class },
		library = true,
		complete = false
)
public class AroundMeModule {
	public AroundMeModule() {
	}
}
