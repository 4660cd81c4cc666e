/*
 * Constructs DestinationMapper from a tour mini mapper, an Android resources helper, a geo helper
 * and a lists data source, each fetched through a binding found by its fully qualified class name.
 * The keys span several packages (ui.tours.model, utils, utilities, base.repository.datasource),
 * so renaming or moving any of those classes means updating the matching string in attach.
 */
package com.evsavel.app.domain.destination;

import com.evsavel.app.base.repository.datasource.ListsDataSource;
import com.evsavel.app.utilities.GeoUtils;
import com.evsavel.app.ui.tours.model.TourMiniMapper;

import dagger.internal.Linker;

import java.util.Set;

import com.evsavel.app.utils.AndroidResourcesUtils;
import com.evsavel.app.domain.destination.DestinationMapper;
import dagger.internal.Binding;

public final class DestinationMapper$$InjectAdapter extends Binding {
  private Binding<TourMiniMapper> tourMiniMapper;
  private Binding<AndroidResourcesUtils> androidResourcesUtils;
  private Binding<GeoUtils> geoUtils;
  private Binding<ListsDataSource> listsDataSource;

  public DestinationMapper$$InjectAdapter() {
    super("com.evsavel.app.domain.destination.DestinationMapper", "members/com.evsavel.app.domain.destination.DestinationMapper", false, DestinationMapper.class);
  }

  @Override
  public void attach(Linker linker) {
    tourMiniMapper = (Binding<TourMiniMapper>) linker.requestBinding("com.evsavel.app.ui.tours.model.TourMiniMapper", DestinationMapper.class, getClass().getClassLoader());
    androidResourcesUtils = (Binding<AndroidResourcesUtils>) linker.requestBinding("com.evsavel.app.utils.AndroidResourcesUtils", DestinationMapper.class, getClass().getClassLoader());
    geoUtils = (Binding<GeoUtils>) linker.requestBinding("com.evsavel.app.utilities.GeoUtils", DestinationMapper.class, getClass().getClassLoader());
    listsDataSource = (Binding<ListsDataSource>) linker.requestBinding("com.evsavel.app.base.repository.datasource.ListsDataSource", DestinationMapper.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set injectedBindings, Set nonInjectableBindings) {
    // These four entries mirror the fields set in attach and let the linker check that each
    // dependency can be satisfied.
    injectedBindings.add(tourMiniMapper);
    injectedBindings.add(androidResourcesUtils);
    injectedBindings.add(geoUtils);
    injectedBindings.add(listsDataSource);
  }

  @Override
  public Object get() {
    return provide();
  }

  public DestinationMapper provide() {
    // Reached through get whenever a mapper is needed, for example by the by-text and by-section
    // destination adapters that request it. Each call creates a fresh mapper.
    return new DestinationMapper(tourMiniMapper.get(), androidResourcesUtils.get(), geoUtils.get(), listsDataSource.get());
  }

}
