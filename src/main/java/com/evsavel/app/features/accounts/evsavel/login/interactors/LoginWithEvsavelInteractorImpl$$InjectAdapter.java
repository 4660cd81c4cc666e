package com.evsavel.app.features.accounts.evsavel.login.interactors;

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

public final class LoginWithEvsavelInteractorImpl$$InjectAdapter extends cyy<LoginWithEvsavelInteractorImpl>
        {

private cyy<SharedPreferenceManager> sharedPreferenceManager;
private cyy<SetRealUserInteractor> setRealUserInteractor;
private cyy<RegisterDeviceForNotifications> registerDeviceForNotifications;
private cyy<ThreadExecutor> executor;
private cyy<MainThread> mainThread;
private cyy<UserAccountsRepository> userAccountsRepository;
private cyy<Context> context;
private cyy<Lazy<GetRecommendations>> getRecommendations;

public LoginWithEvsavelInteractorImpl$$InjectAdapter(){
        // The second key carries the "members/" prefix, the form used when only fields are
        // injected.
        super("com.evsavel.app.features.accounts.evsavel.login.interactors.LoginWithEvsavelInteractorImpl","members/com.evsavel.app.features.accounts.evsavel.login.interactors.LoginWithEvsavelInteractorImpl",false,LoginWithEvsavelInteractorImpl.class);
        }
@Override
public void attach(Linker linker){
        // Dependencies are looked up by string key. Renaming or moving a dependency class means
        // changing its string here too, or linking fails.
        sharedPreferenceManager=(cyy<SharedPreferenceManager>)linker.a("com.evsavel.app.utils.SharedPreferenceManager",LoginWithEvsavelInteractorImpl.class,getClass().getClassLoader());
        setRealUserInteractor=(cyy<SetRealUserInteractor>)linker.a("com.evsavel.app.features.accounts.SetRealUserInteractor",LoginWithEvsavelInteractorImpl.class,getClass().getClassLoader());
        registerDeviceForNotifications=(cyy<RegisterDeviceForNotifications>)linker.a("com.evsavel.app.features.notifications.RegisterDeviceForNotifications",LoginWithEvsavelInteractorImpl.class,getClass().getClassLoader());
        executor=(cyy<ThreadExecutor>)linker.a("com.evsavel.app.base.executor.ThreadExecutor",LoginWithEvsavelInteractorImpl.class,getClass().getClassLoader());
        mainThread=(cyy<MainThread>)linker.a("com.evsavel.app.base.executor.MainThread",LoginWithEvsavelInteractorImpl.class,getClass().getClassLoader());
        userAccountsRepository=(cyy<UserAccountsRepository>)linker.a("com.evsavel.app.features.accounts.UserAccountsRepository",LoginWithEvsavelInteractorImpl.class,getClass().getClassLoader());
        context=(cyy<Context>)linker.a("@javax.inject.Named(value\u003dApplicationContext)/android.content.Context",LoginWithEvsavelInteractorImpl.class,getClass().getClassLoader());
        // Lazy key, so GetRecommendations is created only when the interactor calls get() on it.
        getRecommendations=(cyy<Lazy<GetRecommendations>>)linker.a("dagger.Lazy<com.evsavel.app.features.discover.interactors.GetRecommendations>",LoginWithEvsavelInteractorImpl.class,getClass().getClassLoader());
        }
@Override
public void getDependencies(Set<cyy<?>> getBindings,Set<cyy<?>> injectMembersBindings){
        // Every dependency is a field binding, so getBindings is left empty.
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
        // get() and injectMembers must cover the same fields. A field added to the class without a
        // line here stays null.
        LoginWithEvsavelInteractorImpl result=new LoginWithEvsavelInteractorImpl();
        injectMembers(result);
        return result;
        }
@Override
public void injectMembers(LoginWithEvsavelInteractorImpl object){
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
