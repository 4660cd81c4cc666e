package com.evsavel.app.domain.banner;

import dagger.internal.Linker;

import java.util.Set;

import com.evsavel.app.data.banner.local.BannerLocalDatasource;
import com.evsavel.app.base.executor.ThreadExecutor;
import com.evsavel.app.domain.banner.UpdateBanner;
import dagger.internal.Binding;

/**
 * Dagger binding that builds {@link UpdateBanner} from its constructor dependencies.
 */
public final class UpdateBanner$$InjectAdapter extends Binding<UpdateBanner> {
  /**
   * There is no MainThread dependency here, unlike GetBanner. Only an executor and the local
   * datasource are linked.
   */
  private Binding<ThreadExecutor> threadExecutor;
  private Binding<BannerLocalDatasource> bannerLocalDatasource;

  public UpdateBanner$$InjectAdapter() {
    super("com.evsavel.app.domain.banner.UpdateBanner", "members/com.evsavel.app.domain.banner.UpdateBanner", false, UpdateBanner.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    // Both fields remain null until this runs, and get depends on it.
    threadExecutor = (Binding<ThreadExecutor>) linker.requestBinding("com.evsavel.app.base.executor.ThreadExecutor", UpdateBanner.class, getClass().getClassLoader());
    bannerLocalDatasource = (Binding<BannerLocalDatasource>) linker.requestBinding("com.evsavel.app.data.banner.local.BannerLocalDatasource", UpdateBanner.class, getClass().getClassLoader());
  }

  /**
   * Used internally retrieve dependent bindings.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(threadExecutor);
    getBindings.add(bannerLocalDatasource);
  }

  /**
   * Creates a new instance from the linked dependencies.
   */
  @Override
  public UpdateBanner get() {
    // This builds a fresh UpdateBanner on each call, and the argument order matches its
    // constructor.
    UpdateBanner result = new UpdateBanner(threadExecutor.get(), bannerLocalDatasource.get());
    return result;
  }
}
