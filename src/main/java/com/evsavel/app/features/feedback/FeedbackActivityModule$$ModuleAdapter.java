/*
 * Registers the feedback module's only provider with a Dagger 1 graph without reflection. The
 * adapter lists the members-injection keys the module serves, creates the module, and adds a
 * binding under the SendFeedback key. In attach, that binding links to the SendFeedbackImpl
 * binding. On each get, it passes the resolved instance through the module's provider method.
 */
package com.evsavel.app.features.feedback;

import com.evsavel.app.features.preferences.SendFeedbackImpl;

import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import com.evsavel.app.features.preferences.SendFeedback;

public final class FeedbackActivityModule$$ModuleAdapter extends ModuleAdapter<FeedbackActivityModule> {
  /**
   * Keys prefixed with members/ ask for field injection of FeedbackActivity and FeedbackPresenter,
   * and they mirror the injects list on the module annotation.
   */
  private static final String[] INJECTS = { "members/com.evsavel.app.ui.activities.FeedbackActivity", "members/com.evsavel.app.features.feedback.FeedbackPresenter", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public FeedbackActivityModule$$ModuleAdapter() {
    // The trailing false and true match complete = false and library = true on the module, so
    // bindings this module lacks may come from other modules, and an unrequested provider is not
    // reported.
    super(FeedbackActivityModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override
  public FeedbackActivityModule newModule() {
    return new FeedbackActivityModule();
  }

  @Override
  public void getBindings(BindingsGroup registry, FeedbackActivityModule module) {
    registry.contributeProvidesBinding("com.evsavel.app.features.preferences.SendFeedback", new ProvidesSendFeedbackInteractorProvidesAdapter(module));
  }

  /**
   * A {@code dagger.internal.ProvidesBinding} which delegates to {@link FeedbackActivityModule#providesSendFeedbackInteractor}.
   */
  public static final class ProvidesSendFeedbackInteractorProvidesAdapter
      extends ProvidesBinding<SendFeedback> {
    private final FeedbackActivityModule module;
    private Binding<SendFeedbackImpl> sendFeedbackImplBinding;

    public ProvidesSendFeedbackInteractorProvidesAdapter(FeedbackActivityModule module) {
      super("com.evsavel.app.features.preferences.SendFeedback", false, "com.evsavel.app.features.feedback.FeedbackActivityModule", "providesSendFeedbackInteractor");
      this.module = module;
      // Mirrors library = true, so this provider raises no error if nothing in the graph asks for
      // SendFeedback.
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      sendFeedbackImplBinding = (Binding<SendFeedbackImpl>) linker.requestBinding("com.evsavel.app.features.preferences.SendFeedbackImpl", FeedbackActivityModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set getBindings, Set injectMembersBindings) {
      // Listed under getBindings because the implementation is needed as an argument to get, not
      // for field injection.
      getBindings.add(sendFeedbackImplBinding);
    }

    @Override
    public SendFeedback get() {
      return module.providesSendFeedbackInteractor(sendFeedbackImplBinding.get());
    }
  }
}
