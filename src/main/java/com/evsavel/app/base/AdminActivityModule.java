/*
 * Empty Dagger module whose only role is to make AdminActivity injectable.
 */
package com.evsavel.app.base;

import com.evsavel.app.ui.activities.AdminActivity;

import dagger.Module;

@Module(
        complete = false,
        library = true,
        injects = {AdminActivity.class}
)
public class AdminActivityModule {
}
