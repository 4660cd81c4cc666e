package com.evsavel.app;

import android.content.Context;

import com.evsavel.app.base.executor.MainThread;
import com.evsavel.app.base.executor.ThreadExecutor;
import com.evsavel.app.navigation.ServiceRouter;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The root module: what every graph of the application shares. complete=false and library=true,
 * as the feature modules, because the @Inject classes are bound as they are asked for. Its adapter
 * lists the components that inject themselves from the root graph: PollingService,
 * MetadataExtractorService, LocaleChangeReceiver, PushListenerService and
 * NotificationAlarmReceiver.
 */
@Module(injects = {}, complete = false, library = true)
public class ApplicationModule {

    private final Context application;

    public ApplicationModule(Context application) {
        this.application = application;
    }

    @Provides @Named("ApplicationContext")
    Context provideApplicationContext() {
        return application;
    }

    @Provides
    Context provideContext() {
        return application;
    }

    @Provides @Singleton
    ThreadExecutor provideThreadExecutor() {
        return new ThreadExecutor();
    }

    @Provides @Singleton
    MainThread provideMainThread() {
        return new MainThread();
    }

    @Provides @Singleton
    ServiceRouter provideServiceRouter() {
        return new ServiceRouter(application);
    }

    /**
     * The Retrofit 2 builder of the G2 datasources (RetrofitBuilder): JSON answers, as Singles.
     */
    @Provides
    Retrofit.Builder provideRetrofitBuilder() {
        return new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
    }
}
