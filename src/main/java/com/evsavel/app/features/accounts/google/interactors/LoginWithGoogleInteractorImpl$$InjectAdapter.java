/*
 * Lets the Dagger 1 object graph create and fill a LoginWithGoogleInteractorImpl by direct field
 * assignment. attach resolves eight bindings by their string keys, including an Activity-scoped
 * Context and a Lazy GetRecommendations. getDependencies reports those bindings for linking. get
 * or injectMembers then copies each bound value into the matching field. attach must run first,
 * because every binding field is null until then.
 */
package com.evsavel.app.features.accounts.google.interactors;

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
 * Serves both the unqualified LoginWithGoogleInteractorImpl key and its members key.
 */
public final class LoginWithGoogleInteractorImpl$$InjectAdapter extends Binding<LoginWithGoogleInteractorImpl>
        {

private Binding<UserAccountsRepository> userAccountsRepository;
private Binding<SharedPreferenceManager> sharedPreferenceManager;
private Binding<RegisterDeviceForNotifications> registerDeviceForNotifications;
private Binding<SetRealUserInteractor> setRealUserInteractor;
private Binding<Context> context;
private Binding<ThreadExecutor> executor;
private Binding<MainThread> mainThread;
private Binding<Lazy<GetRecommendations>> getRecommendations;

public LoginWithGoogleInteractorImpl$$InjectAdapter(){
        // The false flag marks the binding as not a singleton, so each get() call returns a new
        // interactor with its own client and callback fields.
        super("com.evsavel.app.features.accounts.google.interactors.LoginWithGoogleInteractorImpl","members/com.evsavel.app.features.accounts.google.interactors.LoginWithGoogleInteractorImpl",false,LoginWithGoogleInteractorImpl.class);
        }
@Override
public void attach(Linker linker){
        userAccountsRepository=(Binding<UserAccountsRepository>)linker.requestBinding("com.evsavel.app.features.accounts.UserAccountsRepository",LoginWithGoogleInteractorImpl.class,getClass().getClassLoader());
        sharedPreferenceManager=(Binding<SharedPreferenceManager>)linker.requestBinding("com.evsavel.app.utils.SharedPreferenceManager",LoginWithGoogleInteractorImpl.class,getClass().getClassLoader());
        registerDeviceForNotifications=(Binding<RegisterDeviceForNotifications>)linker.requestBinding("com.evsavel.app.features.notifications.RegisterDeviceForNotifications",LoginWithGoogleInteractorImpl.class,getClass().getClassLoader());
        setRealUserInteractor=(Binding<SetRealUserInteractor>)linker.requestBinding("com.evsavel.app.features.accounts.SetRealUserInteractor",LoginWithGoogleInteractorImpl.class,getClass().getClassLoader());
        // Requests the Context qualified as ActivityContext, not ApplicationContext. The
        // interactor casts this Context to Activity to start resolution and recovery screens.
        context=(Binding<Context>)linker.requestBinding("@javax.inject.Named(value\u003dActivityContext)/android.content.Context",LoginWithGoogleInteractorImpl.class,getClass().getClassLoader());
        executor=(Binding<ThreadExecutor>)linker.requestBinding("com.evsavel.app.base.executor.ThreadExecutor",LoginWithGoogleInteractorImpl.class,getClass().getClassLoader());
        mainThread=(Binding<MainThread>)linker.requestBinding("com.evsavel.app.base.executor.MainThread",LoginWithGoogleInteractorImpl.class,getClass().getClassLoader());
        // The Lazy key defers building GetRecommendations until the interactor first calls get()
        // on it.
        getRecommendations=(Binding<Lazy<GetRecommendations>>)linker.requestBinding("dagger.Lazy<com.evsavel.app.features.discover.interactors.GetRecommendations>",LoginWithGoogleInteractorImpl.class,getClass().getClassLoader());
        }
@Override
public void getDependencies(Set<Binding<?>> getBindings,Set<Binding<?>> injectMembersBindings){
        // All eight dependencies are field injections, because the target's constructor takes no
        // arguments.
        injectMembersBindings.add(userAccountsRepository);
        injectMembersBindings.add(sharedPreferenceManager);
        injectMembersBindings.add(registerDeviceForNotifications);
        injectMembersBindings.add(setRealUserInteractor);
        injectMembersBindings.add(context);
        injectMembersBindings.add(executor);
        injectMembersBindings.add(mainThread);
        injectMembersBindings.add(getRecommendations);
        }
@Override
public LoginWithGoogleInteractorImpl get(){
        // The constructor runs with no dependencies, and the fields are filled immediately
        // afterwards.
        LoginWithGoogleInteractorImpl result=new LoginWithGoogleInteractorImpl();
        injectMembers(result);
        return result;
        }
@Override
public void injectMembers(LoginWithGoogleInteractorImpl object){
        // Each bound value is read at injection time, so a non-singleton dependency can be a fresh
        // object for each interactor.
        object.userAccountsRepository=userAccountsRepository.get();
        object.sharedPreferenceManager=sharedPreferenceManager.get();
        object.registerDeviceForNotifications=registerDeviceForNotifications.get();
        object.setRealUserInteractor=setRealUserInteractor.get();
        object.context=context.get();
        object.executor=executor.get();
        object.mainThread=mainThread.get();
        object.getRecommendations=getRecommendations.get();
        }
        }
