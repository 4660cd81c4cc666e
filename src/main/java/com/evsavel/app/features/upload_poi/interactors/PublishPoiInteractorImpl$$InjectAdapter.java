/*
 * Builds PublishPoiInteractorImpl objects and fills their fields for the injector. The constructor
 * registers both the provide key and the members key, and the object is not a singleton. attach
 * looks up the six dependency bindings by key, and getDependencies reports them as
 * members-injection needs. get creates the object with its no-argument constructor and then sets
 * the fields through injectMembers. attach has to run before get or injectMembers, because every
 * binding field is null until then.
 */
package com.evsavel.app.features.upload_poi.interactors;

import android.content.Context;

import com.evsavel.app.core.notifications.PoiNotifications;
import com.evsavel.app.features.accounts.UserAccountsRepository;
import com.evsavel.app.requests.datasources.PoisApiDatasource;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import com.evsavel.app.base.executor.MainThread;
import com.evsavel.app.base.executor.ThreadExecutor;

public final class PublishPoiInteractorImpl$$InjectAdapter extends Binding<PublishPoiInteractorImpl> {
    private Binding<ThreadExecutor> executor;
    private Binding<UserAccountsRepository> userAccountsRepository;
    private Binding<PoiNotifications> poiNotifications;
    private Binding<Context> context;
    private Binding<MainThread> mainThread;
    private Binding<PoisApiDatasource> poisApiDatasource;

    public PublishPoiInteractorImpl$$InjectAdapter() {
        // The false argument means get returns a new interactor on each call. The members key lets
        // the same adapter also fill the fields of an instance that already exists.
        super("com.evsavel.app.features.upload_poi.interactors.PublishPoiInteractorImpl", "members/com.evsavel.app.features.upload_poi.interactors.PublishPoiInteractorImpl", false, PublishPoiInteractorImpl.class);
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependency graph.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void attach(Linker linker) {
        // Each key is the type's fully qualified name, which must match the key some module
        // provides that type under.
        executor = (Binding<ThreadExecutor>) linker.requestBinding("com.evsavel.app.base.executor.ThreadExecutor", PublishPoiInteractorImpl.class, getClass().getClassLoader());
        userAccountsRepository = (Binding<UserAccountsRepository>) linker.requestBinding("com.evsavel.app.features.accounts.UserAccountsRepository", PublishPoiInteractorImpl.class, getClass().getClassLoader());
        poiNotifications = (Binding<PoiNotifications>) linker.requestBinding("com.evsavel.app.core.notifications.PoiNotifications", PublishPoiInteractorImpl.class, getClass().getClassLoader());
        // This key carries the Named qualifier, so only a Context bound under the name
        // ApplicationContext satisfies it, which matches the annotation on the field it fills.
        context = (Binding<Context>) linker.requestBinding("@javax.inject.Named(value=ApplicationContext)/android.content.Context", PublishPoiInteractorImpl.class, getClass().getClassLoader());
        mainThread = (Binding<MainThread>) linker.requestBinding("com.evsavel.app.base.executor.MainThread", PublishPoiInteractorImpl.class, getClass().getClassLoader());
        poisApiDatasource = (Binding<PoisApiDatasource>) linker.requestBinding("com.evsavel.app.requests.datasources.PoisApiDatasource", PublishPoiInteractorImpl.class, getClass().getClassLoader());
    }

    /**
     * Reports the bindings needed to inject the members.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // All six go in the members-injection set, not the get set, because the interactor
        // receives them by field assignment after construction rather than as constructor
        // arguments.
        injectMembersBindings.add(executor);
        injectMembersBindings.add(userAccountsRepository);
        injectMembersBindings.add(poiNotifications);
        injectMembersBindings.add(context);
        injectMembersBindings.add(mainThread);
        injectMembersBindings.add(poisApiDatasource);
    }

    @Override
    public PublishPoiInteractorImpl get() {
        // The fields stay null until injectMembers runs on the next line.
        PublishPoiInteractorImpl result = new PublishPoiInteractorImpl();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(PublishPoiInteractorImpl object) {
        // Each value comes from the binding resolved in attach at the moment of injection.
        object.executor = executor.get();
        object.userAccountsRepository = userAccountsRepository.get();
        object.poiNotifications = poiNotifications.get();
        object.context = context.get();
        object.mainThread = mainThread.get();
        object.poisApiDatasource = poisApiDatasource.get();
    }

}
