/*
 * Builds RatingPoiImpl instances for the Dagger 1 object graph. attach resolves the thread
 * executor, the pois API datasource and the user accounts repository. All three are reported as
 * field dependencies, because the target is created with its no-argument constructor and then
 * filled by inject. attach must run before create or inject, or the Binding fields are still null.
 */
package com.evsavel.app.features.my_pois.detail;

import com.evsavel.app.features.accounts.UserAccountsRepository;
import com.evsavel.app.requests.datasources.PoisApiDatasource;

import dagger.internal.Linker;

import java.util.Set;

import dagger.internal.Binding;
import com.evsavel.app.base.executor.ThreadExecutor;

public final class RatingPoiImpl$$InjectAdapter extends Binding
{

    private Binding<ThreadExecutor> threadExecutor;
    private Binding<PoisApiDatasource> apiDatasource;
    private Binding<UserAccountsRepository> repository;

    public RatingPoiImpl$$InjectAdapter()
    {
        super("com.evsavel.app.features.my_pois.detail.RatingPoiImpl", "members/com.evsavel.app.features.my_pois.detail.RatingPoiImpl", false, RatingPoiImpl.class);
    }

    @Override
    public void attach(Linker linker)
    {
        threadExecutor = (Binding<ThreadExecutor>)linker.requestBinding("com.evsavel.app.base.executor.ThreadExecutor", RatingPoiImpl.class, getClass().getClassLoader());
        apiDatasource = (Binding<PoisApiDatasource>)linker.requestBinding("com.evsavel.app.requests.datasources.PoisApiDatasource", RatingPoiImpl.class, getClass().getClassLoader());
        repository = (Binding<UserAccountsRepository>)linker.requestBinding("com.evsavel.app.features.accounts.UserAccountsRepository", RatingPoiImpl.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set set, Set set1)
    {
        // The second set holds field dependencies; the constructor set gets nothing because the
        // constructor takes no arguments.
        set1.add(threadExecutor);
        set1.add(apiDatasource);
        set1.add(repository);
    }

    @Override
    public Object get()
    {
        return create();
    }

    public RatingPoiImpl create()
    {
        // The fields are null until inject runs on the next line.
        RatingPoiImpl ratingpoiimpl = new RatingPoiImpl();
        inject(ratingpoiimpl);
        return ratingpoiimpl;
    }

    @Override
    public void injectMembers(Object object)
    {
        inject((RatingPoiImpl)object);
    }

    public void inject(RatingPoiImpl ratingpoiimpl)
    {
        // These are the same three references that rate later copies into each task it creates.
        ratingpoiimpl.threadExecutor = threadExecutor.get();
        ratingpoiimpl.apiDatasource = apiDatasource.get();
        ratingpoiimpl.repository = repository.get();
    }
}
