/*
 * Sends the user's permission choices, along with the user id and the device info, to the remote
 * API. It then caches the accepted flag and the statuses for ids "3", "5" and "4" from the
 * server's response. Only then is the response passed to the caller's listener. The request is
 * subscribed on the background worker scheduler and observed on the main-thread scheduler. The
 * local saves and callbacks therefore run on the main thread, and a failure skips every local
 * write.
 */
package unnamed;

import com.evsavel.app.data.permissions.model.Permission;
import com.evsavel.app.data.permissions.model.PermissionsResource;
import com.evsavel.app.domain.permissions.PermissionDatasource;
import com.evsavel.app.features.accounts.UserAccountsRepository;
import com.evsavel.app.ui.listener.DataListener;
import com.evsavel.app.utils.EnviromentInfo;

import javax.inject.Inject;

public final class SetUserPermissions {
    
    private final UserAccountsRepository userAccountsRepository;
    
    private final UserPermissionsApiDataSource apiDataSource;
    
    private final PermissionDatasource permissionDatasource;
    
    private final EnviromentInfo enviromentInfo;
    
    public final void setUserPermissions(@org.jetbrains.annotations.NotNull()
    PermissionsResource permissionsResource, @org.jetbrains.annotations.NotNull()
    DataListener<? super PermissionsResource> dataListener) {
        UserPermissionsApiDataSource dataSource = apiDataSource;
        // The user id and device info are captured when this method is called, not when the
        // background request runs.
        String userId = userAccountsRepository.getUserId();
        DeviceInfo deviceInfo = enviromentInfo.getDeviceInfo();
        dataSource.setUserPermissions(userId, deviceInfo, permissionsResource)
                .subscribeOn(WorkerSchedulers.background())
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribe(new ResultObserver() {
                    @Override
                    public void onSuccess(Object o) {
                        // The cast expects the stream to emit a PermissionsResource; any other
                        // type throws before anything is saved.
                        handleResult((PermissionsResource) o);
                    }

                    // Stores the accepted flag and the status of each known permission id locally
                    public void handleResult(PermissionsResource result) {
                        // Local state comes from the server's response, not from the
                        // permissionsResource that was sent, so the server's values win if the two
                        // differ.
                        permissionDatasource.saveAccepted(result.getAccepted());
                        Permission permission = null;
                        // Only the first entry with id "3" counts; if the id is absent, its stored
                        // status is not touched.
                        for (Permission item : result.getPermissions()) {
                            if ("3".equals(item.getId())) {
                                permission = item;
                                break;
                            }
                        }
                        if (permission != null) {
                            permissionDatasource.savePermission3Status(PermissionStatusMapper.map(permission.getStatus()));
                        }
                        Permission permission1 = null;
                        for (Permission item : result.getPermissions()) {
                            if ("5".equals(item.getId())) {
                                permission1 = item;
                                break;
                            }
                        }
                        if (permission1 != null) {
                            permissionDatasource.savePermission5Status(PermissionStatusMapper.map(permission1.getStatus()));
                            // The status of id "5" goes to both slots, so after a successful call
                            // they always hold the same value.
                            permissionDatasource.savePermission5SecondaryStatus(PermissionStatusMapper.map(permission1.getStatus()));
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
                            permissionDatasource.savePermission4Status(PermissionStatusMapper.map(permission2.getStatus()));
                        }
                        // The listener is called after all local writes, so code in onSuccess
                        // reads the updated datasource.
                        dataListener.onSuccess(result);
                    }

                    @Override
                    public void onError(Throwable error) {
                        // The throwable is dropped; the listener only learns that the call failed.
                        dataListener.onError();
                    }
                });
    }
    
    @Inject
    public SetUserPermissions(@org.jetbrains.annotations.NotNull()
    UserAccountsRepository userAccountsRepository, @org.jetbrains.annotations.NotNull()
    UserPermissionsApiDataSource apiDataSource, @org.jetbrains.annotations.NotNull()
    PermissionDatasource permissionDatasource, @org.jetbrains.annotations.NotNull()
    EnviromentInfo enviromentInfo) {
        super();
        this.userAccountsRepository = userAccountsRepository;
        this.apiDataSource = apiDataSource;
        this.permissionDatasource = permissionDatasource;
        this.enviromentInfo = enviromentInfo;
    }
}
