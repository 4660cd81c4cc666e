/*
 * Dagger 1 binding for SimpleContestNotification, which takes GetContestInfo through its
 * constructor and everything else through superclass fields. get resolves GetContestInfo,
 * constructs the object with it, then lets the BaseNotifications members binding fill the
 * inherited fields.
 */
package com.evsavel.app.core.notifications;

import dagger.internal.Linker;

import java.util.Set;

import dagger.internal.Binding;
import com.evsavel.app.domain.contest.use_cases.GetContestInfo;

public final class SimpleContestNotification$$InjectAdapter extends Binding<SimpleContestNotification> {
  private Binding<GetContestInfo> getContestInfo;
  private Binding<BaseNotifications> supertype;

  public SimpleContestNotification$$InjectAdapter() {
    super("com.evsavel.app.core.notifications.SimpleContestNotification", "members/com.evsavel.app.core.notifications.SimpleContestNotification", false, SimpleContestNotification.class);
  }

  @Override
  public void attach(Linker linker) {
    getContestInfo = (Binding<GetContestInfo>) linker.requestBinding("com.evsavel.app.domain.contest.use_cases.GetContestInfo", SimpleContestNotification.class, getClass().getClassLoader());
    supertype = (Binding<BaseNotifications>) linker.requestBinding("members/com.evsavel.app.core.notifications.BaseNotifications", SimpleContestNotification.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // The constructor dependency goes into getBindings because it must exist to build the object.
    // The superclass binding is needed only for field injection.
    getBindings.add(getContestInfo);
    injectMembersBindings.add(supertype);
  }

  @Override
  public SimpleContestNotification get() {
    SimpleContestNotification result = new SimpleContestNotification(getContestInfo.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(SimpleContestNotification object) {
    // Only the superclass members are injected here; the GetContestInfo argument was already
    // supplied in get.
    supertype.injectMembers(object);
  }
}
