/*
 * Dagger binding that creates FeedbackActivity instances and fills their injected fields. attach
 * resolves two bindings: a provider for ImageLoader and the members binding of BaseMVPActivity.
 * getDependencies reports both as members-injection dependencies. get and injectMembers then use
 * them to set the activity's imageLoader field and run the superclass's injection. attach has to
 * run before get or injectMembers, because both binding fields stay null until it does.
 */
package com.evsavel.app.ui.activities;

import com.evsavel.app.base.BaseMVPActivity;

import dagger.internal.Linker;

import java.util.Set;

import dagger.internal.Binding;
import com.evsavel.app.utils.ImageLoader;

public final class FeedbackActivity$$InjectAdapter extends Binding<FeedbackActivity> {
  private Binding<ImageLoader> imageLoader;
  private Binding<BaseMVPActivity> baseActivity;

  public FeedbackActivity$$InjectAdapter() {
    // The false flag marks the binding as not a singleton, so every get() call constructs a new
    // activity.
    super("com.evsavel.app.ui.activities.FeedbackActivity", "members/com.evsavel.app.ui.activities.FeedbackActivity", false, FeedbackActivity.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void attach(Linker linker) {
    imageLoader = (Binding<ImageLoader>) linker.requestBinding("com.evsavel.app.utils.ImageLoader", FeedbackActivity.class, getClass().getClassLoader());
    // The "members/" key requests field injection for the superclass rather than a provider. The
    // first false lets the linker accept a superclass with no injectable fields instead of
    // failing.
    baseActivity = (Binding<BaseMVPActivity>) linker.requestBinding("members/com.evsavel.app.base.BaseMVPActivity", FeedbackActivity.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to get dependencies at run time.
   */
  @Override
  public void getDependencies(Set getBindings, Set injectMembersBindings) {
    injectMembersBindings.add(imageLoader);
    injectMembersBindings.add(baseActivity);
  }

  @Override
  public FeedbackActivity get() {
    FeedbackActivity result = new FeedbackActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(FeedbackActivity object) {
    object.imageLoader = imageLoader.get();
    // This class's own field is set first, then the superclass's injected fields are filled.
    baseActivity.injectMembers(object);
  }
}
