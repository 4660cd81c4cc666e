/*
 * Registers nine providers with the Dagger 1 object graph, each filing the object made by one
 * ListActivityModule method under the fully qualified name of an interface. newModule supplies the
 * module instance, and getBindings creates one adapter per provider, all sharing that instance.
 * Before any value is produced, each adapter's attach asks the linker for the binding of its
 * implementation class, and getDependencies reports that binding so the graph can check and link
 * it. Each get then takes an instance from that binding and passes it through the module method,
 * which returns it as the interface.
 */
package com.evsavel.app.features.lists.listActivity;

import com.evsavel.app.domain.tours.GetToursByLocationId;
import com.evsavel.app.domain.tours.GetToursByLocationIdImpl;
import com.evsavel.app.features.lists.interactors.CheckIfListIsDownloadedImpl;
import com.evsavel.app.features.lists.interactors.DeletePoiFromListInteractorImpl;
import com.evsavel.app.features.lists.interactors.DownloadListInteractorImpl;
import com.evsavel.app.features.lists.interactors.GetListInteractorImpl;
import com.evsavel.app.features.lists.interactors.GetRelatedListInteractorImpl;
import com.evsavel.app.features.lists.interactors.SubscribeListInteractorImpl;
import com.evsavel.app.features.lists.interactors.UnsubscribeListInteractorImpl;
import com.evsavel.app.features.savedtrips.interactors.DeleteDownloadedListInteractorImpl;

import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import com.evsavel.app.features.lists.interactors.CheckIfListIsDownloaded;
import com.evsavel.app.features.savedtrips.interactors.DeleteDownloadedListInteractor;
import com.evsavel.app.features.lists.interactors.DeletePoiFromListInteractor;
import com.evsavel.app.features.lists.interactors.DownloadListInteractor;
import com.evsavel.app.features.lists.interactors.GetListInteractor;
import com.evsavel.app.features.lists.interactors.GetRelatedListInteractor;
import dagger.internal.ModuleAdapter;
import com.evsavel.app.features.lists.interactors.SubscribeListInteractor;
import com.evsavel.app.features.lists.interactors.UnsubscribeListInteractor;

/**
 * A manifest of {@code @Provides} methods for ListActivityModule.
 */
public final class ListActivityModule$$ModuleAdapter extends ModuleAdapter<ListActivityModule> {
  /**
   * Members-injection keys: the "members/" prefix marks a class whose fields are injected rather
   * than a provided type, and the three names repeat the injects list of the module annotation.
   */
  private static final String[] INJECTS = {
      "members/com.evsavel.app.features.lists.listActivity.ListActivityPresenter",
      "members/com.evsavel.app.ui.activities.ListActivity",
      "members/com.evsavel.app.ui.fragments.ListCategoryFragment",
  };

  /**
   * Empty, so the module asks for no static field injection.
   */
  private static final Class<?>[] STATIC_INJECTIONS = new Class<?>[] {
  };

  /**
   * Empty, so no further modules are pulled into the graph through this one.
   */
  private static final Class<?>[] INCLUDES = new Class<?>[] {
  };

  public ListActivityModule$$ModuleAdapter() {
    // After STATIC_INJECTIONS the flags are, in order, overrides false, includes, complete false
    // and library true, matching the module annotation; complete false means the Impl classes this
    // module requests but does not provide itself are not reported as missing.
    super(ListActivityModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override
  public ListActivityModule newModule() {
    // The module has no fields, so a fresh instance carries no state; every adapter created in
    // getBindings keeps a reference to the one instance passed there.
    return new ListActivityModule();
  }

  @Override
  public void getBindings(BindingsGroup map, ListActivityModule module) {
    // Nine bindings are registered, one per @Provides method. Each key string is the name that
    // injection sites look the type up by, so it must equal the key of the requested interface.
    map.contributeProvidesBinding("com.evsavel.app.features.lists.interactors.GetListInteractor", new ProvideGetListInteractorProvidesAdapter(module));
    map.contributeProvidesBinding("com.evsavel.app.features.lists.interactors.GetRelatedListInteractor", new ProvideGetRelatedListInteractorProvidesAdapter(module));
    map.contributeProvidesBinding("com.evsavel.app.features.lists.interactors.SubscribeListInteractor", new ProvideSubscribeListInteractorProvidesAdapter(module));
    map.contributeProvidesBinding("com.evsavel.app.features.lists.interactors.UnsubscribeListInteractor", new ProvideUnsubscribeListInteractorProvidesAdapter(module));
    // The adapter and module method speak of list state, but the key this binding is filed under,
    // and the one injection sites ask for, is CheckIfListIsDownloaded.
    map.contributeProvidesBinding("com.evsavel.app.features.lists.interactors.CheckIfListIsDownloaded", new ProvideGetListStateInteractorProvidesAdapter(module));
    // Filed under DownloadListInteractor; "Save" appears only in the adapter and method names,
    // never in a key.
    map.contributeProvidesBinding("com.evsavel.app.features.lists.interactors.DownloadListInteractor", new ProvideSaveListInteractorProvidesAdapter(module));
    // This key is in the savedtrips package, unlike the lists keys around it, so the string must
    // carry that package name for lookups to match.
    map.contributeProvidesBinding("com.evsavel.app.features.savedtrips.interactors.DeleteDownloadedListInteractor", new ProvidesDeleteDownloadedListInteractorProvidesAdapter(module));
    map.contributeProvidesBinding("com.evsavel.app.features.lists.interactors.DeletePoiFromListInteractor", new ProvidesDeletePoiFromListInteractorProvidesAdapter(module));
    // Registered last although its adapter class is declared first below; each key appears once in
    // this method.
    map.contributeProvidesBinding("com.evsavel.app.domain.tours.GetToursByLocationId", new ProvidesGetToursByLocationIdProvidesAdapter(module));
  }

  /**
   * The tours of a place, which the category pages' presenter asks for.
   */
  public static final class ProvidesGetToursByLocationIdProvidesAdapter extends ProvidesBinding<GetToursByLocationId> {
    /**
     * The module whose method shapes the value; the same instance is shared by all nine adapters
     * from one getBindings call.
     */
    private final ListActivityModule module;
    /**
     * Null until attach runs, and get dereferences it, so get must not be called before attach.
     */
    private Binding<GetToursByLocationIdImpl> interactor;

    public ProvidesGetToursByLocationIdProvidesAdapter(ListActivityModule module) {
      // Arguments are the key this binding is filed under, false to mark it not singleton, and the
      // module class and method name that identify where the value comes from.
      super("com.evsavel.app.domain.tours.GetToursByLocationId", false, "com.evsavel.app.features.lists.listActivity.ListActivityModule", "providesGetToursByLocationId");
      this.module = module;
      // Marks the binding as part of a library module, in line with library = true, so it is not
      // reported when nothing in the graph uses it.
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      // Asks for the implementation by its fully qualified class name, naming ListActivityModule
      // as the class that needs it and using this adapter's class loader to load it.
      interactor = (Binding<GetToursByLocationIdImpl>) linker.requestBinding("com.evsavel.app.domain.tours.GetToursByLocationIdImpl", ListActivityModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set getBindings, Set injectMembersBindings) {
      // Reports the single dependency so graph checks and linking see it; injectMembersBindings is
      // left untouched because this binding fills no fields.
      getBindings.add(interactor);
    }

    @Override
    public GetToursByLocationId get() {
      // Takes an instance from the implementation binding and passes it through the module method,
      // which returns it unchanged as the interface; nothing is cached here, so whether callers
      // share an instance depends on the implementation binding.
      return module.providesGetToursByLocationId(interactor.get());
    }
  }

  /**
   * Provides this module's contribution to the object graph and the {@code Binding}'s
   * dependencies.
   */
  public static final class ProvideGetListInteractorProvidesAdapter extends ProvidesBinding<GetListInteractor> {
    private final ListActivityModule module;
    /**
     * Set in attach and read in get, like the field of the tours adapter; the same lifecycle holds
     * for every adapter below.
     */
    private Binding<GetListInteractorImpl> interactorProvider;

    public ProvideGetListInteractorProvidesAdapter(ListActivityModule module) {
      // The method name string matches provideGetListInteractor, the module method that get calls.
      super("com.evsavel.app.features.lists.interactors.GetListInteractor", false, "com.evsavel.app.features.lists.listActivity.ListActivityModule", "provideGetListInteractor");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      // The requested key names the Impl class while the key given to super names the interface;
      // if the two were equal the binding would depend on itself.
      interactorProvider = (Binding<GetListInteractorImpl>) linker.requestBinding("com.evsavel.app.features.lists.interactors.GetListInteractorImpl", ListActivityModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set getBindings, Set injectMembersBindings) {
      getBindings.add(interactorProvider);
    }

    @Override
    public GetListInteractor get() {
      // When an injection site asks for GetListInteractor, the graph finds this adapter by its
      // key, get fetches a GetListInteractorImpl from the binding linked in attach, and the module
      // hands back that same object.
      return module.provideGetListInteractor(interactorProvider.get());
    }
  }

  /**
   * Provides this module's contribution to the object graph and the {@code Binding}'s
   * dependencies.
   */
  public static final class ProvideGetRelatedListInteractorProvidesAdapter extends ProvidesBinding<GetRelatedListInteractor> {
    private final ListActivityModule module;
    private Binding<GetRelatedListInteractorImpl> interactorProvider;

    public ProvideGetRelatedListInteractorProvidesAdapter(ListActivityModule module) {
      // Not singleton, so each get call goes back through the module instead of returning a stored
      // value.
      super("com.evsavel.app.features.lists.interactors.GetRelatedListInteractor", false, "com.evsavel.app.features.lists.listActivity.ListActivityModule", "provideGetRelatedListInteractor");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      // Resolved once during linking; later get calls reuse this binding rather than looking it up
      // again.
      interactorProvider = (Binding<GetRelatedListInteractorImpl>) linker.requestBinding("com.evsavel.app.features.lists.interactors.GetRelatedListInteractorImpl", ListActivityModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set getBindings, Set injectMembersBindings) {
      getBindings.add(interactorProvider);
    }

    @Override
    public GetRelatedListInteractor get() {
      // Returns whatever the related-list binding yields, typed as the interface.
      return module.provideGetRelatedListInteractor(interactorProvider.get());
    }
  }

  /**
   * Provides this module's contribution to the object graph and the {@code Binding}'s
   * dependencies.
   */
  public static final class ProvideSubscribeListInteractorProvidesAdapter extends ProvidesBinding<SubscribeListInteractor> {
    private final ListActivityModule module;
    private Binding<SubscribeListInteractorImpl> interactorProvider;

    public ProvideSubscribeListInteractorProvidesAdapter(ListActivityModule module) {
      // Key and method name both name the subscribe interactor; only the key string decides which
      // injection sites receive this value.
      super("com.evsavel.app.features.lists.interactors.SubscribeListInteractor", false, "com.evsavel.app.features.lists.listActivity.ListActivityModule", "provideSubscribeListInteractor");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      // The cast matches the generic type of the field; requestBinding's return carries no type
      // argument, hence the unchecked suppression.
      interactorProvider = (Binding<SubscribeListInteractorImpl>) linker.requestBinding("com.evsavel.app.features.lists.interactors.SubscribeListInteractorImpl", ListActivityModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set getBindings, Set injectMembersBindings) {
      getBindings.add(interactorProvider);
    }

    @Override
    public SubscribeListInteractor get() {
      // Each call produces a value through the module again; this adapter keeps no instance of its
      // own.
      return module.provideSubscribeListInteractor(interactorProvider.get());
    }
  }

  /**
   * Provides this module's contribution to the object graph and the {@code Binding}'s
   * dependencies.
   */
  public static final class ProvideUnsubscribeListInteractorProvidesAdapter extends ProvidesBinding<UnsubscribeListInteractor> {
    private final ListActivityModule module;
    private Binding<UnsubscribeListInteractorImpl> interactorProvider;

    public ProvideUnsubscribeListInteractorProvidesAdapter(ListActivityModule module) {
      // Paired with the subscribe adapter above but filed under its own key, so the two are linked
      // and checked separately.
      super("com.evsavel.app.features.lists.interactors.UnsubscribeListInteractor", false, "com.evsavel.app.features.lists.listActivity.ListActivityModule", "provideUnsubscribeListInteractor");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      // Same lookup as the other adapters, for the unsubscribe Impl class.
      interactorProvider = (Binding<UnsubscribeListInteractorImpl>) linker.requestBinding("com.evsavel.app.features.lists.interactors.UnsubscribeListInteractorImpl", ListActivityModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set getBindings, Set injectMembersBindings) {
      getBindings.add(interactorProvider);
    }

    @Override
    public UnsubscribeListInteractor get() {
      // Delegates to the module, which returns the argument as is.
      return module.provideUnsubscribeListInteractor(interactorProvider.get());
    }
  }

  /**
   * Provides this module's contribution to the object graph and the {@code Binding}'s
   * dependencies.
   */
  public static final class ProvideGetListStateInteractorProvidesAdapter extends ProvidesBinding<CheckIfListIsDownloaded> {
    private final ListActivityModule module;
    private Binding<CheckIfListIsDownloadedImpl> interactorProvider;

    public ProvideGetListStateInteractorProvidesAdapter(ListActivityModule module) {
      // Filed under CheckIfListIsDownloaded; provideGetListStateInteractor is only the method name
      // recorded for identification.
      super("com.evsavel.app.features.lists.interactors.CheckIfListIsDownloaded", false, "com.evsavel.app.features.lists.listActivity.ListActivityModule", "provideGetListStateInteractor");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      // The Impl class is CheckIfListIsDownloadedImpl, whose name matches the key, not the
      // adapter.
      interactorProvider = (Binding<CheckIfListIsDownloadedImpl>) linker.requestBinding("com.evsavel.app.features.lists.interactors.CheckIfListIsDownloadedImpl", ListActivityModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set getBindings, Set injectMembersBindings) {
      getBindings.add(interactorProvider);
    }

    @Override
    public CheckIfListIsDownloaded get() {
      // Calls the module method named for list state, which returns the check-if-downloaded
      // implementation.
      return module.provideGetListStateInteractor(interactorProvider.get());
    }
  }

  /**
   * Provides this module's contribution to the object graph and the {@code Binding}'s
   * dependencies.
   */
  public static final class ProvideSaveListInteractorProvidesAdapter extends ProvidesBinding<DownloadListInteractor> {
    private final ListActivityModule module;
    private Binding<DownloadListInteractorImpl> interactorProvider;

    public ProvideSaveListInteractorProvidesAdapter(ListActivityModule module) {
      // The key is DownloadListInteractor while the recorded method name is
      // provideSaveListInteractor; both must stay as the module declares them.
      super("com.evsavel.app.features.lists.interactors.DownloadListInteractor", false, "com.evsavel.app.features.lists.listActivity.ListActivityModule", "provideSaveListInteractor");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      // Links to DownloadListInteractorImpl, the same object the interface key hands out.
      interactorProvider = (Binding<DownloadListInteractorImpl>) linker.requestBinding("com.evsavel.app.features.lists.interactors.DownloadListInteractorImpl", ListActivityModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set getBindings, Set injectMembersBindings) {
      getBindings.add(interactorProvider);
    }

    @Override
    public DownloadListInteractor get() {
      // Goes through provideSaveListInteractor, the module method behind the download interactor.
      return module.provideSaveListInteractor(interactorProvider.get());
    }
  }

  /**
   * Provides this module's contribution to the object graph and the {@code Binding}'s
   * dependencies.
   */
  public static final class ProvidesDeleteDownloadedListInteractorProvidesAdapter extends ProvidesBinding<DeleteDownloadedListInteractor> {
    private final ListActivityModule module;
    private Binding<DeleteDownloadedListInteractorImpl> interactorProvider;

    public ProvidesDeleteDownloadedListInteractorProvidesAdapter(ListActivityModule module) {
      // Both this key and the Impl requested in attach live in the savedtrips package while the
      // module lives in listActivity; only these strings connect them.
      super("com.evsavel.app.features.savedtrips.interactors.DeleteDownloadedListInteractor", false, "com.evsavel.app.features.lists.listActivity.ListActivityModule", "providesDeleteDownloadedListInteractor");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      // Requests the savedtrips Impl with the list module named as the class that needs it.
      interactorProvider = (Binding<DeleteDownloadedListInteractorImpl>) linker.requestBinding("com.evsavel.app.features.savedtrips.interactors.DeleteDownloadedListInteractorImpl", ListActivityModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set getBindings, Set injectMembersBindings) {
      getBindings.add(interactorProvider);
    }

    @Override
    public DeleteDownloadedListInteractor get() {
      // The value comes from the savedtrips Impl binding and is returned unchanged.
      return module.providesDeleteDownloadedListInteractor(interactorProvider.get());
    }
  }

  /**
   * Provides this module's contribution to the object graph and the {@code Binding}'s
   * dependencies.
   */
  public static final class ProvidesDeletePoiFromListInteractorProvidesAdapter extends ProvidesBinding<DeletePoiFromListInteractor> {
    private final ListActivityModule module;
    private Binding<DeletePoiFromListInteractorImpl> interactorProvider;

    public ProvidesDeletePoiFromListInteractorProvidesAdapter(ListActivityModule module) {
      // The last of the nine keys registered by name in getBindings to point at a lists
      // interactor.
      super("com.evsavel.app.features.lists.interactors.DeletePoiFromListInteractor", false, "com.evsavel.app.features.lists.listActivity.ListActivityModule", "providesDeletePoiFromListInteractor");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      // Requested like the others; without this call the field stays null and get fails.
      interactorProvider = (Binding<DeletePoiFromListInteractorImpl>) linker.requestBinding("com.evsavel.app.features.lists.interactors.DeletePoiFromListInteractorImpl", ListActivityModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set getBindings, Set injectMembersBindings) {
      getBindings.add(interactorProvider);
    }

    @Override
    public DeletePoiFromListInteractor get() {
      // Returns the POI-deletion Impl instance as its interface, unchanged by the module method.
      return module.providesDeletePoiFromListInteractor(interactorProvider.get());
    }
  }
}
