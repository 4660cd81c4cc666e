package com.evsavel.app.ui.downloadSaveAndShare;

import com.evsavel.app.R;

import com.evsavel.app.utils.AndroidResourcesUtils;
import com.evsavel.app.domain.destination.SaveDestination;
import unnamed.SimpleDataListener;
import com.evsavel.app.features.accounts.UserAccountsRepository;
import kotlin.Metadata;

import android.os.Handler;

import com.evsavel.app.core.tracking.events.profile.ClickAutomatedListTrack;
import com.evsavel.app.core.tracking.events.save.ListSavedTrack;
import com.evsavel.app.core.tracking.parameters.InitBy;
import com.evsavel.app.core.tracking.parameters.Section;
import com.evsavel.app.model.WorldLocation;
import com.evsavel.app.model.apiresults.SearcherElement;
import com.evsavel.app.navigation.Router;
import com.evsavel.app.ui.downloadSaveAndShare.ButtonPresenter;
import com.evsavel.app.ui.downloadSaveAndShare.GradientButtonView;
import com.evsavel.app.ui.save.SaveContentNavigator;

import javax.inject.Inject;

@Metadata(d1 = "\0P\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000e\n\u0002\b\u0004\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\u0002\b\t\u0018\u00002\b\u0012\u0004\u0012\u00020\u00020\u0001B?\b\u0007\u0012\u0006\u0010\u0003\u001a\u00020\u0004\u0012\u0006\u0010\u0005\u001a\u00020\u0006\u0012\u0006\u0010\u0007\u001a\u00020\b\u0012\u0006\u0010\t\u001a\u00020\n\u0012\u0006\u0010\u000b\u001a\u00020\f\u0012\u0006\u0010\r\u001a\u00020\u000e\u0012\u0006\u0010\u000f\u001a\u00020\u0010\u00a2\u0006\u0002\u0010\u0011J\b\u0010\u0019\u001a\u00020\u001aH\u0016J\u000e\u0010\u001b\u001a\u00020\u001a2\u0006\u0010\u001c\u001a\u00020\u0013J\u0006\u0010\u001d\u001a\u00020\u001aJ\b\u0010\u001e\u001a\u00020\u001aH\u0002J\u0010\u0010\u001f\u001a\u00020\u001a2\u0006\u0010 \u001a\u00020\u0013H\u0002J0\u0010!\u001a\u00020\u001a2\u0006\u0010\u0012\u001a\u00020\u00132\u0006\u0010\u0015\u001a\u00020\u00132\u0006\u0010\u0014\u001a\u00020\u00132\u0006\u0010\u0016\u001a\u00020\u00132\b\b\u0002\u0010\u0017\u001a\u00020\u0018J\b\u0010\"\u001a\u00020\u001aH\u0016R\u000e\u0010\u000b\u001a\u00020\fX\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\t\u001a\u00020\nX\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u0012\u001a\u00020\u0013X\u0082.\u00a2\u0006\u0002\n\0R\u000e\u0010\u0014\u001a\u00020\u0013X\u0082.\u00a2\u0006\u0002\n\0R\u000e\u0010\u000f\u001a\u00020\u0010X\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u0015\u001a\u00020\u0013X\u0082.\u00a2\u0006\u0002\n\0R\u000e\u0010\u0003\u001a\u00020\u0004X\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\r\u001a\u00020\u000eX\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u0005\u001a\u00020\u0006X\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u0016\u001a\u00020\u0013X\u0082.\u00a2\u0006\u0002\n\0R\u000e\u0010\u0017\u001a\u00020\u0018X\u0082.\u00a2\u0006\u0002\n\0R\u000e\u0010\u0007\u001a\u00020\bX\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006#", d2 = {"Lcom/evsavel/app/ui/downloadSaveAndShare/DownloadButtonPresenter;",
        "Lcom/evsavel/app/ui/downloadSaveAndShare/ButtonPresenter;",
        "Lcom/evsavel/app/ui/downloadSaveAndShare/GradientButtonView;", "router", "Lcom/evsavel/app/navigation/Router;",
        "saveDestination", "Lcom/evsavel/app/domain/destination/SaveDestination;", "userAccountsRepository",
        "Lcom/evsavel/app/data/accounts/UserAccountsRepository;", "clickAutomatedListTrack",
        "Lcom/evsavel/app/core/tracking/events/profile/ClickAutomatedListTrack;", "androidResourcesUtils",
        "Lcom/evsavel/app/utils/AndroidResourcesUtils;", "saveContentNavigator",
        "Lcom/evsavel/app/ui/save/SaveContentNavigator;", "listSavedTrack",
        "Lcom/evsavel/app/core/tracking/events/save/ListSavedTrack;",
        "(Lcom/evsavel/app/navigation/Router;Lcom/evsavel/app/domain/destination/SaveDestination;Lcom/evsavel/app/data/accounts/UserAccountsRepository;Lcom/evsavel/app/core/tracking/events/profile/ClickAutomatedListTrack;Lcom/evsavel/app/utils/AndroidResourcesUtils;Lcom/evsavel/app/ui/save/SaveContentNavigator;Lcom/evsavel/app/core/tracking/events/save/ListSavedTrack;)V",
        "id", "", "level", "name", "section", "state", "Lcom/evsavel/app/ui/downloadSaveAndShare/DownloadState;",
        "onClick", "", "openListDialog", "destination", "openProfile", "save", "setText", "text", "setup",
        "setupViewState", "EvsavelApp_evsavelRelease"})
public final class DownloadButtonPresenter extends ButtonPresenter<GradientButtonView> {
    private final Router router;
    private final SaveDestination saveDestination;
    private final UserAccountsRepository userAccountsRepository;
    private final ClickAutomatedListTrack clickAutomatedListTrack;
    private final AndroidResourcesUtils androidResourcesUtils;
    private final SaveContentNavigator saveContentNavigator;
    private final ListSavedTrack listSavedTrack;
    private DownloadState state;
    private String section;
    private String id;
    private String name;
    private String level;

    public final void setup(String id, String name, String level, String section, DownloadState state) {
        this.state = state;
        this.section = section;
        this.id = id;
        this.name = name;
        this.level = level;
    }

    @Override
    public void setupViewState() {
        if (state instanceof DownloadState.NotSaved) {
            // "list not saved" text
            setText(androidResourcesUtils.getString(R.string.download_button_list_not_saved));
            getView().showDefaultStyle();
        } else if (state instanceof DownloadState.Saved) {
            // "list saved" text
            setText(androidResourcesUtils.getString(R.string.download_button_list_saved));
            getView().showDefaultStyle();
        } else if (state instanceof DownloadState.Offline) {
            // "list offline" text
            setText(androidResourcesUtils.getString(R.string.download_button_list_offline));
            getView().showOfflineStyle();
        }
    }

    private final void setText(String text) {
        getView().setText(text);
    }

    @Override
    public void onClick() {
        if (state instanceof DownloadState.NotSaved) {
            getView().showDefaultStyle();
            save();
        } else if (state instanceof DownloadState.Saved) {
            router.openDestinationDownload(id, name);
            state = DownloadState.Offline.INSTANCE;
            // Switch the button to the offline look once the download has been started
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    getView().showOfflineStyle();
                    setText(androidResourcesUtils.getString(R.string.download_button_list_offline));
                }
            }, 1000L);
        } else if (state instanceof DownloadState.Offline) {
            getView().showOfflineStyle();
            router.openDestination(id, name, "", false);
        }
    }

    private final void save() {
        clickAutomatedListTrack.setData(Section.DESTINATION);
        clickAutomatedListTrack.send();
        if (userAccountsRepository.isLoggedIn()) {
            getView().showLoading();
            saveDestination.execute(id, level, new SimpleDataListener() {
                @Override
                public void onSuccess(Object o) {
                    onSuccess((SearcherElement) o);
                }

                @Override
                public void onError(int error) {
                    state = DownloadState.NotSaved.INSTANCE;
                    getView().hideLoading();
                    setText(androidResourcesUtils.getString(R.string.download_button_list_not_saved));
                    getView().showDefaultStyle();
                }

                public void onSuccess(SearcherElement searcherElement) {
                    listSavedTrack
                            .setParameters(new WorldLocation(), section, searcherElement.elementId,
                            Section.DESTINATION).send();
                    state = DownloadState.Saved.INSTANCE;
                    getView().hideLoading();
                    getView().showDefaultStyle();
                    setText(androidResourcesUtils.getString(R.string.download_button_list_saved));
                    openListDialog(name);
                    id = searcherElement.elementId;
                }

                @Override
                public void onFinnish() {
                    SimpleDataListener.DefaultImpls.onFinnish(this);
                }
            });
        } else {
            // Not logged in: ask the user to log in first
            router.openLogin(1037, R.string.login_subtitle_save_destination, InitBy.SAVE_DESTINATION, Section.SAVED_TRIPS);
        }
    }

    public final void openListDialog(String destination) {
        saveContentNavigator.openSaveContentDialog(destination);
    }

    @Inject
    public DownloadButtonPresenter(Router router, SaveDestination saveDestination,
            UserAccountsRepository userAccountsRepository, ClickAutomatedListTrack clickAutomatedListTrack,
            AndroidResourcesUtils androidResourcesUtils, SaveContentNavigator saveContentNavigator,
            ListSavedTrack listSavedTrack) {
        super();
        this.router = router;
        this.saveDestination = saveDestination;
        this.userAccountsRepository = userAccountsRepository;
        this.clickAutomatedListTrack = clickAutomatedListTrack;
        this.androidResourcesUtils = androidResourcesUtils;
        this.saveContentNavigator = saveContentNavigator;
        this.listSavedTrack = listSavedTrack;
    }
}
