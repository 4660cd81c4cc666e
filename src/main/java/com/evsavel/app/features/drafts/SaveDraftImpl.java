package com.evsavel.app.features.drafts;

import unnamed.DraftRating;
import unnamed.DraftsDatasource;
import com.evsavel.app.base.interactors.Interactor;
import com.evsavel.app.base.executor.ThreadExecutor;
import kotlin.Metadata;

import javax.inject.Inject;

@Metadata(d1 = "\0*\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\u0002\b\u0003\u0018\u00002\u00020\u00012\u00020\u0002B\u0017\b\u0007\u0012\u0006\u0010\u0003\u001a\u00020\u0004\u0012\u0006\u0010\u0005\u001a\u00020\u0006\u00a2\u0006\u0002\u0010\u0007J\b\u0010\n\u001a\u00020\u000bH\u0016J\u0010\u0010\f\u001a\u00020\u000b2\u0006\u0010\r\u001a\u00020\tH\u0016R\u000e\u0010\u0005\u001a\u00020\u0006X\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\b\u001a\u00020\tX\u0082.\u00a2\u0006\u0002\n\0R\u000e\u0010\u0003\u001a\u00020\u0004X\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006\u000e", d2 = {"Lcom/evsavel/app/features/drafts/SaveDraftImpl;",
        "Lcom/evsavel/app/features/drafts/SaveDraft;", "Lcom/evsavel/app/base/interactors/Interactor;", "executor",
        "Lcom/evsavel/app/base/executor/ThreadExecutor;", "datasource",
        "Lcom/evsavel/app/datasources/drafts/DraftsRealmDatasource;",
        "(Lcom/evsavel/app/base/executor/ThreadExecutor;Lcom/evsavel/app/datasources/drafts/DraftsRealmDatasource;)V",
        "draft", "Lcom/evsavel/app/features/drafts/bundle_model/PoiDraft;", "run", "", "saveDraft", "params",
        "EvsavelApp_evsavelRelease"})
public final class SaveDraftImpl implements Interactor, SaveDraft {
    private DraftRating draft;
    private final ThreadExecutor executor;
    private final DraftsDatasource datasource;

    @Inject()
    public SaveDraftImpl(ThreadExecutor executor, DraftsDatasource datasource) {
        super();
        this.executor = executor;
        this.datasource = datasource;
    }

    @java.lang.Override()
    public void run() {
        datasource.saveDraft(draft);
    }

    @java.lang.Override()
    public void saveDraft(DraftRating params) {
        draft = params;
        final DraftRating toSave = params;
        executor.execute(new Interactor() {
            @java.lang.Override()
            public void run() {
                datasource.saveDraft(toSave);
            }
        });
    }
}
