/*
 * Lets the Dagger 1 object graph create and fill a LoginWithEvsavelInteractorImpl by direct field
 * assignment. The linker calls attach first, which resolves eight bindings by their string keys.
 * getDependencies then reports those bindings so the graph can link and check them. After that,
 * get or injectMembers reads each binding and stores the value in the matching field of the
 * target. Until attach has run, every binding field is null, so get and injectMembers depend on
 * that order.
 */
package com.evsavel.app.features.accounts.evsavel.login.interactors;

import android.content.Context;

import com.evsavel.app.features.accounts.UserAccountsRepository;
import com.evsavel.app.utils.SharedPreferenceManager;

import dagger.Lazy;
import dagger.internal.Linker;

import java.util.Set;

import dagger.internal.Binding;
import com.evsavel.app.features.discover.interactors.GetRecommendations;
import com.evsavel.app.base.executor.MainThread;
import com.evsavel.app.features.notifications.RegisterDeviceForNotifications;
import com.evsavel.app.features.accounts.SetRealUserInteractor;
import com.evsavel.app.base.executor.ThreadExecutor;

/**
 * Binds the unqualified LoginWithEvsavelInteractorImpl key and its members key, so the same
 * adapter serves both provision and later field injection.
 */
public final class LoginWithEvsavelInteractorImpl$$InjectAdapter extends Binding<LoginWithEvsavelInteractorImpl>
        {

private Binding<SharedPreferenceManager> sharedPreferenceManager;
private Binding<SetRealUserInteractor> setRealUserInteractor;
private Binding<RegisterDeviceForNotifications> registerDeviceForNotifications;
private Binding<ThreadExecutor> executor;
private Binding<MainThread> mainThread;
private Binding<UserAccountsRepository> userAccountsRepository;
private Binding<Context> context;
private Binding<Lazy<GetRecommendations>> getRecommendations;

public LoginWithEvsavelInteractorImpl$$InjectAdapter(){
        // The first two strings are the provide key and the members key. The false flag marks the
        // binding as not a singleton, so each get() call builds a new interactor.
        super("com.evsavel.app.features.accounts.evsavel.login.interactors.LoginWithEvsavelInteractorImpl","members/com.evsavel.app.features.accounts.evsavel.login.interactors.LoginWithEvsavelInteractorImpl",false,LoginWithEvsavelInteractorImpl.class);
        }
@Override
public void attach(Linker linker){
        sharedPreferenceManager=(Binding<SharedPreferenceManager>)linker.requestBinding("com.evsavel.app.utils.SharedPreferenceManager",LoginWithEvsavelInteractorImpl.class,getClass().getClassLoader());
        setRealUserInteractor=(Binding<SetRealUserInteractor>)linker.requestBinding("com.evsavel.app.features.accounts.SetRealUserInteractor",LoginWithEvsavelInteractorImpl.class,getClass().getClassLoader());
        registerDeviceForNotifications=(Binding<RegisterDeviceForNotifications>)linker.requestBinding("com.evsavel.app.features.notifications.RegisterDeviceForNotifications",LoginWithEvsavelInteractorImpl.class,getClass().getClassLoader());
        executor=(Binding<ThreadExecutor>)linker.requestBinding("com.evsavel.app.base.executor.ThreadExecutor",LoginWithEvsavelInteractorImpl.class,getClass().getClassLoader());
        mainThread=(Binding<MainThread>)linker.requestBinding("com.evsavel.app.base.executor.MainThread",LoginWithEvsavelInteractorImpl.class,getClass().getClassLoader());
        userAccountsRepository=(Binding<UserAccountsRepository>)linker.requestBinding("com.evsavel.app.features.accounts.UserAccountsRepository",LoginWithEvsavelInteractorImpl.class,getClass().getClassLoader());
        // The key carries the Named qualifier, so only a Context bound as ApplicationContext
        // satisfies it. This matches the annotation on the target field; an unqualified Context
        // binding is a different key.
        context=(Binding<Context>)linker.requestBinding("@javax.inject.Named(value\u003dApplicationContext)/android.content.Context",LoginWithEvsavelInteractorImpl.class,getClass().getClassLoader());
        // Asks for the Lazy wrapper rather than GetRecommendations itself, so the recommendations
        // object is built only when the interactor first calls get() on it.
        getRecommendations=(Binding<Lazy<GetRecommendations>>)linker.requestBinding("dagger.Lazy<com.evsavel.app.features.discover.interactors.GetRecommendations>",LoginWithEvsavelInteractorImpl.class,getClass().getClassLoader());
        }
@Override
public void getDependencies(Set<Binding<?>> getBindings,Set<Binding<?>> injectMembersBindings){
        // Every dependency goes into injectMembersBindings and none into getBindings, because the
        // interactor has a no-argument constructor and receives everything through fields.
        injectMembersBindings.add(sharedPreferenceManager);
        injectMembersBindings.add(setRealUserInteractor);
        injectMembersBindings.add(registerDeviceForNotifications);
        injectMembersBindings.add(executor);
        injectMembersBindings.add(mainThread);
        injectMembersBindings.add(userAccountsRepository);
        injectMembersBindings.add(context);
        injectMembersBindings.add(getRecommendations);
        }
@Override
public LoginWithEvsavelInteractorImpl get(){
        // Construction and injection are separate steps. The constructor takes nothing, and the
        // fields are filled right after it returns.
        LoginWithEvsavelInteractorImpl result=new LoginWithEvsavelInteractorImpl();
        injectMembers(result);
        return result;
        }
@Override
public void injectMembers(LoginWithEvsavelInteractorImpl object){
        // Each binding is read on every injection, so a non-singleton dependency may be a fresh
        // object for each interactor.
        object.sharedPreferenceManager=sharedPreferenceManager.get();
        object.setRealUserInteractor=setRealUserInteractor.get();
        object.registerDeviceForNotifications=registerDeviceForNotifications.get();
        object.executor=executor.get();
        object.mainThread=mainThread.get();
        object.userAccountsRepository=userAccountsRepository.get();
        object.context=context.get();
        object.getRecommendations=getRecommendations.get();
        }
        }
