/*
 * Lets the Dagger 1 object graph create and fill a RenewGCMTokenImpl by direct field assignment.
 * attach resolves six bindings by their string keys, and getDependencies reports them for linking.
 * get or injectMembers then copies each bound value into the matching field of the target. attach
 * must run before the other methods, since the binding fields start out null.
 */
package com.evsavel.app.features.accounts.evsavel.login.interactors;

import android.content.Context;

import com.evsavel.app.features.accounts.UserAccountsRepository;
import com.evsavel.app.requests.datasources.UsersApiDatasource;
import com.evsavel.app.utils.SharedPreferenceManager;

import dagger.internal.Linker;

import java.util.Set;

import dagger.internal.Binding;
import com.evsavel.app.base.executor.MainThread;
import com.evsavel.app.base.executor.ThreadExecutor;

/**
 * Binds both the unqualified RenewGCMTokenImpl key and its members key.
 */
public final class RenewGCMTokenImpl$$InjectAdapter extends Binding<RenewGCMTokenImpl>
        {

private Binding<SharedPreferenceManager> sharedPreferenceManager;
private Binding<ThreadExecutor> executor;
private Binding<MainThread> mainThread;
private Binding<UserAccountsRepository> userAccountsRepository;
private Binding<Context> context;
private Binding<UsersApiDatasource> usersApiDatasource;

public RenewGCMTokenImpl$$InjectAdapter(){
        // The false flag marks the binding as not a singleton, so every get() call builds a new
        // RenewGCMTokenImpl.
        super("com.evsavel.app.features.accounts.evsavel.login.interactors.RenewGCMTokenImpl","members/com.evsavel.app.features.accounts.evsavel.login.interactors.RenewGCMTokenImpl",false,RenewGCMTokenImpl.class);
        }
@Override
public void attach(Linker linker){
        sharedPreferenceManager=(Binding<SharedPreferenceManager>)linker.requestBinding("com.evsavel.app.utils.SharedPreferenceManager",RenewGCMTokenImpl.class,getClass().getClassLoader());
        executor=(Binding<ThreadExecutor>)linker.requestBinding("com.evsavel.app.base.executor.ThreadExecutor",RenewGCMTokenImpl.class,getClass().getClassLoader());
        mainThread=(Binding<MainThread>)linker.requestBinding("com.evsavel.app.base.executor.MainThread",RenewGCMTokenImpl.class,getClass().getClassLoader());
        userAccountsRepository=(Binding<UserAccountsRepository>)linker.requestBinding("com.evsavel.app.features.accounts.UserAccountsRepository",RenewGCMTokenImpl.class,getClass().getClassLoader());
        // Only a Context qualified as ApplicationContext satisfies this key, matching the Named
        // annotation on the target field.
        context=(Binding<Context>)linker.requestBinding("@javax.inject.Named(value\u003dApplicationContext)/android.content.Context",RenewGCMTokenImpl.class,getClass().getClassLoader());
        usersApiDatasource=(Binding<UsersApiDatasource>)linker.requestBinding("com.evsavel.app.requests.datasources.UsersApiDatasource",RenewGCMTokenImpl.class,getClass().getClassLoader());
        }
@Override
public void getDependencies(Set<Binding<?>> getBindings,Set<Binding<?>> injectMembersBindings){
        // All six dependencies are member injections, since the target's constructor takes no
        // arguments.
        injectMembersBindings.add(sharedPreferenceManager);
        injectMembersBindings.add(executor);
        injectMembersBindings.add(mainThread);
        injectMembersBindings.add(userAccountsRepository);
        injectMembersBindings.add(context);
        injectMembersBindings.add(usersApiDatasource);
        }
@Override
public RenewGCMTokenImpl get(){
        // The no-argument constructor runs first and the fields are filled afterwards, so the
        // constructor cannot use them.
        RenewGCMTokenImpl result=new RenewGCMTokenImpl();
        injectMembers(result);
        return result;
        }
@Override
public void injectMembers(RenewGCMTokenImpl object){
        // Each field receives whatever its binding currently provides at the moment of injection.
        object.sharedPreferenceManager=sharedPreferenceManager.get();
        object.executor=executor.get();
        object.mainThread=mainThread.get();
        object.userAccountsRepository=userAccountsRepository.get();
        object.context=context.get();
        object.usersApiDatasource=usersApiDatasource.get();
        }
        }
