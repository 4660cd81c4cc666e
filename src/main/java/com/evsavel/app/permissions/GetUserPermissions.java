/*
 * Fetches the current user's permissions from the remote API, caches the accepted flag and the
 * statuses for permission ids "3", "5" and "4" in the local permission datasource, then hands the
 * response to the caller's listener. The request is subscribed on the background worker scheduler
 * and observed on the main-thread scheduler, so the local saves and the listener callbacks run
 * there. If the request fails, nothing is written locally and the listener's onError is called.
 */
package com.evsavel.app.permissions;

import com.evsavel.app.data.permissions.model.Permission;
import com.evsavel.app.data.permissions.model.PermissionsResource;
import com.evsavel.app.domain.permissions.PermissionDatasource;
import com.evsavel.app.features.accounts.UserAccountsRepository;

import javax.inject.Inject;

import com.evsavel.app.ui.listener.DataListener;
import unnamed.MainThreadSchedulers;
import unnamed.PermissionStatusMapper;
import unnamed.ResultObserver;
import unnamed.UserPermissionsApiDataSource;
import unnamed.WorkerSchedulers;

public final class GetUserPermissions {
    
    private final UserAccountsRepository userAccountsRepository;
    
    private final UserPermissionsApiDataSource apiDataSource;
    
    private final PermissionDatasource permissionsDatasource;
    
    public final void getUserPermissions(@org.jetbrains.annotations.NotNull()
    DataListener<? super PermissionsResource> dataListener) {
        // The user id is read once, when this method is called, so a request belongs to whichever
        // account was current at that moment.
        apiDataSource.getUserPermissions(userAccountsRepository.getUserId())
                .subscribeOn(WorkerSchedulers.background())
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribe(new ResultObserver() {
                    @Override
                    public void onSuccess(Object o) {
                        // The cast expects the stream to emit a PermissionsResource; any other
                        // type throws here before anything is stored.
                        handleResult((PermissionsResource) o);
                    }

                    // Stores the accepted flag and the status of each known permission id locally
                    public void handleResult(PermissionsResource result) {
                        // The accepted flag is saved first and always, even when none of the three
                        // ids appears in the list.
                        permissionsDatasource.saveAccepted(result.getAccepted());
                        Permission permission = null;
                        // The linear search keeps only the first entry with id "3", so later
                        // duplicates are ignored; if the id is missing, its stored status is left
                        // as it was.
                        for (Permission item : result.getPermissions()) {
                            if ("3".equals(item.getId())) {
                                permission = item;
                                break;
                            }
                        }
                        if (permission != null) {
                            permissionsDatasource.savePermission3Status(PermissionStatusMapper.map(permission.getStatus()));
                        }
                        Permission permission1 = null;
                        for (Permission item : result.getPermissions()) {
                            if ("5".equals(item.getId())) {
                                permission1 = item;
                                break;
                            }
                        }
                        if (permission1 != null) {
                            permissionsDatasource.savePermission5Status(PermissionStatusMapper.map(permission1.getStatus()));
                            // The one mapped status of id "5" is written to both the primary and
                            // the secondary slot, so the two always match after a successful
                            // fetch.
                            permissionsDatasource.savePermission5SecondaryStatus(PermissionStatusMapper.map(permission1.getStatus()));
                        }
                        Permission permission2 = null;
                        for (Permission item : result.getPermissions()) {
                            if ("4".equals(item.getId())) {
                                permission2 = item;
                                break;
                            }
                        }
                        // Ids other than "3", "5" and "4" in the response are never stored.
                        if (permission2 != null) {
                            permissionsDatasource.savePermission4Status(PermissionStatusMapper.map(permission2.getStatus()));
                        }
                        // The listener is told only after every local write, so reading the
                        // datasource from onSuccess gives the new values.
                        dataListener.onSuccess(result);
                    }

                    @Override
                    public void onError(Throwable error) {
                        // The throwable is dropped, so the listener cannot tell one failure from
                        // another.
                        dataListener.onError();
                    }
                });
    }
    
    @Inject
    public GetUserPermissions(@org.jetbrains.annotations.NotNull()
    UserAccountsRepository userAccountsRepository, @org.jetbrains.annotations.NotNull()
    UserPermissionsApiDataSource apiDataSource, @org.jetbrains.annotations.NotNull()
    PermissionDatasource permissionsDatasource) {
        super();
        this.userAccountsRepository = userAccountsRepository;
        this.apiDataSource = apiDataSource;
        this.permissionsDatasource = permissionsDatasource;
    }
}
