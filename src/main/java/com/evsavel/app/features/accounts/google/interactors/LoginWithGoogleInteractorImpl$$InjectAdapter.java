package com.evsavel.app.features.accounts.google.interactors;

import android.content.Context;

import com.evsavel.app.features.accounts.UserAccountsRepository;
import com.evsavel.app.utils.SharedPreferenceManager;

import dagger.Lazy;
import dagger.internal.Linker;

import java.util.Set;

import unnamed.cyy;
import unnamed.GetRecommendations;
import unnamed.MainThread;
import unnamed.RegisterDeviceForNotifications;
import unnamed.SetRealUserInteractor;
import unnamed.ThreadExecutor;

public final class LoginWithGoogleInteractorImpl$$InjectAdapter extends cyy<LoginWithGoogleInteractorImpl>
        {

private cyy<UserAccountsRepository> userAccountsRepository;
private cyy<SharedPreferenceManager> sharedPreferenceManager;
private cyy<RegisterDeviceForNotifications> registerDeviceForNotifications;
private cyy<SetRealUserInteractor> setRealUserInteractor;
private cyy<Context> context;
private cyy<ThreadExecutor> executor;
private cyy<MainThread> mainThread;
private cyy<Lazy<GetRecommendations>> getRecommendations;

public LoginWithGoogleInteractorImpl$$InjectAdapter(){
        // The second key carries the "members/" prefix, the form used when only fields are
        // injected.
        super("com.evsavel.app.features.accounts.google.interactors.LoginWithGoogleInteractorImpl","members/com.evsavel.app.features.accounts.google.interactors.LoginWithGoogleInteractorImpl",false,LoginWithGoogleInteractorImpl.class);
        }
@Override
public void attach(Linker linker){
        // Dependencies are looked up by string key. Renaming or moving a dependency class means
        // changing its string here too, or linking fails.
        userAccountsRepository=(cyy<UserAccountsRepository>)linker.a("com.evsavel.app.features.accounts.UserAccountsRepository",LoginWithGoogleInteractorImpl.class,getClass().getClassLoader());
        sharedPreferenceManager=(cyy<SharedPreferenceManager>)linker.a("com.evsavel.app.utils.SharedPreferenceManager",LoginWithGoogleInteractorImpl.class,getClass().getClassLoader());
        registerDeviceForNotifications=(cyy<RegisterDeviceForNotifications>)linker.a("com.evsavel.app.features.notifications.RegisterDeviceForNotifications",LoginWithGoogleInteractorImpl.class,getClass().getClassLoader());
        setRealUserInteractor=(cyy<SetRealUserInteractor>)linker.a("com.evsavel.app.features.accounts.SetRealUserInteractor",LoginWithGoogleInteractorImpl.class,getClass().getClassLoader());
        context=(cyy<Context>)linker.a("@javax.inject.Named(value\u003dActivityContext)/android.content.Context",LoginWithGoogleInteractorImpl.class,getClass().getClassLoader());
        executor=(cyy<ThreadExecutor>)linker.a("com.evsavel.app.base.executor.ThreadExecutor",LoginWithGoogleInteractorImpl.class,getClass().getClassLoader());
        mainThread=(cyy<MainThread>)linker.a("com.evsavel.app.base.executor.MainThread",LoginWithGoogleInteractorImpl.class,getClass().getClassLoader());
        // The key is for Lazy<...>, so GetRecommendations is created only when the interactor
        // calls get() on it.
        getRecommendations=(cyy<Lazy<GetRecommendations>>)linker.a("dagger.Lazy<com.evsavel.app.features.discover.interactors.GetRecommendations>",LoginWithGoogleInteractorImpl.class,getClass().getClassLoader());
        }
@Override
public void getDependencies(Set<cyy<?>> getBindings,Set<cyy<?>> injectMembersBindings){
        // Every dependency is a field binding, so getBindings is left empty and only the members
        // set is filled.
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
        // get() and injectMembers must cover the same fields. A field added to the class without a
        // line here stays null.
        LoginWithGoogleInteractorImpl result=new LoginWithGoogleInteractorImpl();
        injectMembers(result);
        return result;
        }
@Override
public void injectMembers(LoginWithGoogleInteractorImpl object){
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
