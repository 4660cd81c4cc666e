/*
 * Reads an IP from the environment info on a background thread and writes it into shared
 * preferences under the key "ip", so the caller returns at once. Both dependencies are
 * null-checked in the constructor and then used only inside the thread's block.
 */
package com.evsavel.app.domain.auth;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.concurrent.ThreadsKt;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import com.evsavel.app.utils.EnviromentInfo;
import com.evsavel.app.utils.SharedPreferenceManager;

import javax.inject.Inject;

public final class SaveIp {
    public static final Companion Companion = new Companion(null);
    private final SharedPreferenceManager sharedPreferenceManager;
    private final EnviromentInfo enviromentInfo;

    @Inject
    public SaveIp(EnviromentInfo enviromentInfo,
                     SharedPreferenceManager sharedPreferenceManager) {
        // Throws at construction if either dependency is null, before any field is assigned.
        Intrinsics.checkParameterIsNotNull(enviromentInfo, "enviromentInfo");
        Intrinsics.checkParameterIsNotNull(sharedPreferenceManager, "sharedPreferenceManager");
        this.enviromentInfo = enviromentInfo;
        this.sharedPreferenceManager = sharedPreferenceManager;
    }

    /**
     * The thread is started at once as a non-daemon thread with default name and priority, and
     * nothing joins it, so the value may be stored after this method returns.
     */
    public final void saveCurrentIp() {
        // Stores the current IP on a new thread
        ThreadsKt.thread(true, false, (ClassLoader) null, (String) null, -1, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                // getIp runs on the new thread, not on the caller's thread.
                sharedPreferenceManager.putString("ip", enviromentInfo.getIp());
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Has no members besides its constructors.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
