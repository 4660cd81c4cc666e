/*
 * Marks AwardsActivity injectable while providing no bindings itself.
 */
package com.evsavel.app.ui.awards;

import dagger.Module;

@Module(
        injects = {
                AwardsActivity.class
        },
        complete = false,
        library = true
)
public final class AwardsModule {
}
