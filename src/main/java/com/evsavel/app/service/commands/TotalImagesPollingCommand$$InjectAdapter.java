/*
 * Dagger binding for TotalImagesPollingCommand that sets the command's own notifier field and then
 * hands the object to BasePollingCommand's members binding for the fields it inherits. attach must
 * run before get or injectMembers, since both reach the adapters through injectFields.
 */
package com.evsavel.app.service.commands;

import com.evsavel.app.service.PollingNotifier;

import dagger.internal.Linker;

import java.util.Set;

import dagger.internal.Binding;

/**
 * A {@link Binding} implementation for {@link TotalImagesPollingCommand}.
 */
public final class TotalImagesPollingCommand$$InjectAdapter extends Binding {
  private Binding<PollingNotifier> notifierAdapter;
  private Binding<BasePollingCommand> basePollingCommandAdapter;
  
  @Override
  public final Object get() {
    return newInstance();
  }

  @Override
  public final void injectMembers(Object target) {
    injectFields((TotalImagesPollingCommand)target);
  }

  public TotalImagesPollingCommand$$InjectAdapter() {
    super("com.evsavel.app.service.commands.TotalImagesPollingCommand", "members/com.evsavel.app.service.commands.TotalImagesPollingCommand", false, TotalImagesPollingCommand.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    notifierAdapter = (Binding<PollingNotifier>)linker.requestBinding("com.evsavel.app.service.PollingNotifier", TotalImagesPollingCommand.class, getClass().getClassLoader());
    // A members key asks only for BasePollingCommand's field injector, not a way to construct it.
    // The false flag lets the base class have no injectable fields.
    basePollingCommandAdapter = (Binding<BasePollingCommand>)linker.requestBinding("members/com.evsavel.app.service.commands.BasePollingCommand", TotalImagesPollingCommand.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set getBindings, Set injectMembersBindings) {
    injectMembersBindings.add(notifierAdapter);
    injectMembersBindings.add(basePollingCommandAdapter);
  }

  public TotalImagesPollingCommand newInstance() {
    TotalImagesPollingCommand result = new TotalImagesPollingCommand();
    injectFields(result);
    return result;
  }

  public void injectFields(TotalImagesPollingCommand object) {
    object.notifier = notifierAdapter.get();
    // The parent's fields are filled after this class's own notifier field.
    basePollingCommandAdapter.injectMembers(object);
  }
}
