/*
 * Supplies SendFeedbackImpl to the dependency graph with its context, executor and main-thread
 * poster. attach resolves the three bindings by key, and getDependencies reports them as
 * member-injection dependencies. get constructs the object, then fills its fields through
 * injectMembers. attach has to run before the other methods read the bindings.
 */
package com.evsavel.app.features.preferences;

import android.content.Context;

import dagger.internal.Linker;

import java.util.Set;

import dagger.internal.Binding;
import com.evsavel.app.base.executor.MainThread;
import com.evsavel.app.base.executor.ThreadExecutor;

public final class SendFeedbackImpl$$InjectAdapter extends Binding<SendFeedbackImpl> {
  private Binding<Context> contextProvider;
    private Binding<ThreadExecutor> executorProvider;
    private Binding<MainThread> mainThreadProvider;

  public SendFeedbackImpl$$InjectAdapter() {
    // As a non-singleton binding, each get call builds a separate SendFeedbackImpl, so senders
    // obtained from the graph keep their own sender fields.
    super("com.evsavel.app.features.preferences.SendFeedbackImpl", "members/com.evsavel.app.features.preferences.SendFeedbackImpl", false, SendFeedbackImpl.class);
  }

  @Override public void attach(Linker linker) {
    // Matches only a Context bound under the ApplicationContext name, as the target field's Named
    // annotation requires.
    contextProvider = (Binding<Context>) linker.requestBinding("@javax.inject.Named(value=ApplicationContext)/android.content.Context", SendFeedbackImpl.class, getClass().getClassLoader());
    executorProvider = (Binding<ThreadExecutor>) linker.requestBinding("com.evsavel.app.base.executor.ThreadExecutor", SendFeedbackImpl.class, getClass().getClassLoader());
    mainThreadProvider = (Binding<MainThread>) linker.requestBinding("com.evsavel.app.base.executor.MainThread", SendFeedbackImpl.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(contextProvider);
    injectMembersBindings.add(executorProvider);
    injectMembersBindings.add(mainThreadProvider);
  }

  @Override public SendFeedbackImpl get() {
    SendFeedbackImpl result = new SendFeedbackImpl();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(SendFeedbackImpl object) {
    object.context = contextProvider.get();
    object.executor = executorProvider.get();
    object.mainThread = mainThreadProvider.get();
  }
}
