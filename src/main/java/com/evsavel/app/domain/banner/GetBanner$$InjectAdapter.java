/*
 * Supplies GetBanner to the Dagger 1 object graph, taking the thread executor, main-thread handle
 * and the banner API and local datasources from other bindings. attach resolves the four bindings
 * by key, getDependencies returns them so the linker can check the graph is complete, and get
 * constructs the use case from their current values. The executor pair comes first here, matching
 * the order of GetBanner's constructor arguments.
 */
package com.evsavel.app.domain.banner;

import dagger.internal.Linker;

import java.util.Set;

import com.evsavel.app.data.banner.api.BannerApiDatasource;
import com.evsavel.app.data.banner.local.BannerLocalDatasource;
import com.evsavel.app.domain.banner.GetBanner;
import com.evsavel.app.base.executor.MainThread;
import com.evsavel.app.base.executor.ThreadExecutor;
import dagger.internal.Binding;

/**
 * Dagger binding that builds {@link GetBanner} from its constructor dependencies.
 */
public final class GetBanner$$InjectAdapter extends Binding<GetBanner> {
  /**
   * All four fields are populated together in attach. get dereferences every one, so an adapter
   * whose attach has not run fails at the first null binding.
   */
  private Binding<ThreadExecutor> threadExecutor;
  private Binding<MainThread> mainThread;
  private Binding<BannerApiDatasource> bannerApiDatasource;
  private Binding<BannerLocalDatasource> bannerLocalDatasource;

  public GetBanner$$InjectAdapter() {
    super("com.evsavel.app.domain.banner.GetBanner", "members/com.evsavel.app.domain.banner.GetBanner", false, GetBanner.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    threadExecutor = (Binding<ThreadExecutor>) linker.requestBinding("com.evsavel.app.base.executor.ThreadExecutor", GetBanner.class, getClass().getClassLoader());
    mainThread = (Binding<MainThread>) linker.requestBinding("com.evsavel.app.base.executor.MainThread", GetBanner.class, getClass().getClassLoader());
    bannerApiDatasource = (Binding<BannerApiDatasource>) linker.requestBinding("com.evsavel.app.data.banner.api.BannerApiDatasource", GetBanner.class, getClass().getClassLoader());
    bannerLocalDatasource = (Binding<BannerLocalDatasource>) linker.requestBinding("com.evsavel.app.data.banner.local.BannerLocalDatasource", GetBanner.class, getClass().getClassLoader());
  }

  /**
   * Used internally retrieve dependent bindings.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(threadExecutor);
    getBindings.add(mainThread);
    getBindings.add(bannerApiDatasource);
    getBindings.add(bannerLocalDatasource);
  }

  /**
   * Creates a new instance from the linked dependencies.
   */
  @Override
  public GetBanner get() {
    // A new GetBanner is created per call because the binding is registered as non-singleton. Its
    // dependencies are read just before construction.
    GetBanner result = new GetBanner(threadExecutor.get(), mainThread.get(), bannerApiDatasource.get(), bannerLocalDatasource.get());
    return result;
  }
}
