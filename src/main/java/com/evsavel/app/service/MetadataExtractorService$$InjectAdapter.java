/*
 * Dagger 1 binding for MetadataExtractorService. attach requests five bindings from the linker,
 * and getDependencies lists all of them as members-injection dependencies. get constructs the
 * service with its no-argument constructor, and injectMembers fills its five injected fields.
 * attach must run before get or injectMembers, since both read the bindings it stores.
 */
package com.evsavel.app.service;

import android.content.Context;

import com.evsavel.app.base.repository.datasource.GalleryPicturesDataSource;
import com.evsavel.app.base.repository.datasource.PicturesMetadataDataSource;
import com.evsavel.app.utils.SharedPreferenceManager;

import dagger.internal.Linker;

import java.util.Set;

import dagger.internal.Binding;
import com.evsavel.app.service.ServiceControl;

public final class MetadataExtractorService$$InjectAdapter extends Binding<MetadataExtractorService> {
  private Binding<ServiceControl> serviceControl;
  private Binding<PicturesMetadataDataSource> metadataSource;
  private Binding<GalleryPicturesDataSource> galleryPicturesDataSource;
  private Binding<SharedPreferenceManager> sharedPreferenceManager;
  /**
   * Resolved with a qualified key, so only the Context bound under the name ApplicationContext
   * matches, not a plain Context binding.
   */
  private Binding<Context> applicationContext;

  public MetadataExtractorService$$InjectAdapter() {
    super("com.evsavel.app.service.MetadataExtractorService", "members/com.evsavel.app.service.MetadataExtractorService",
        false, MetadataExtractorService.class);
  }

  @Override public void attach(Linker linker) {
    serviceControl = (Binding<ServiceControl>) linker.requestBinding("com.evsavel.app.service.ServiceControl", MetadataExtractorService.class, getClass().getClassLoader());
    metadataSource = (Binding<PicturesMetadataDataSource>) linker.requestBinding("com.evsavel.app.base.repository.datasource.PicturesMetadataDataSource", MetadataExtractorService.class, getClass().getClassLoader());
    galleryPicturesDataSource = (Binding<GalleryPicturesDataSource>) linker.requestBinding("com.evsavel.app.base.repository.datasource.GalleryPicturesDataSource", MetadataExtractorService.class, getClass().getClassLoader());
    sharedPreferenceManager = (Binding<SharedPreferenceManager>) linker.requestBinding("com.evsavel.app.utils.SharedPreferenceManager", MetadataExtractorService.class, getClass().getClassLoader());
    // The key is the qualifier annotation, a slash, then the type; it has to match the
    // @Named("ApplicationContext") field in the service.
    applicationContext = (Binding<Context>) linker.requestBinding("@javax.inject.Named(value=ApplicationContext)/android.content.Context", MetadataExtractorService.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Nothing is added to getBindings because the constructor takes no injected arguments.
    injectMembersBindings.add(serviceControl);
    injectMembersBindings.add(metadataSource);
    injectMembersBindings.add(galleryPicturesDataSource);
    injectMembersBindings.add(sharedPreferenceManager);
    injectMembersBindings.add(applicationContext);
  }

  @Override public MetadataExtractorService get() {
    // Each get call yields a new instance, because the binding was declared non-singleton.
    MetadataExtractorService result = new MetadataExtractorService();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(MetadataExtractorService object) {
    // Each field receives whatever instance its binding returns at injection time.
    object.serviceControl = serviceControl.get();
    object.metadataSource = metadataSource.get();
    object.galleryPicturesDataSource = galleryPicturesDataSource.get();
    object.sharedPreferenceManager = sharedPreferenceManager.get();
    object.applicationContext = applicationContext.get();
  }

}
