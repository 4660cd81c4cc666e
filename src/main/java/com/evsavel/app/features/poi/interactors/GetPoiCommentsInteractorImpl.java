package com.evsavel.app.features.poi.interactors;

import android.content.Context;

import com.evsavel.app.base.executor.MainThread;
import com.evsavel.app.base.executor.ThreadExecutor;
import com.evsavel.app.base.interactors.Interactor;
import com.evsavel.app.features.accounts.UserAccountsRepository;
import com.evsavel.app.features.poi.PoiMapper;
import com.evsavel.app.features.poi.PoiRepository;
import com.evsavel.app.model.ExperienceItemContent;
import com.evsavel.app.model.NewPoi;
import com.evsavel.app.model.apiresults.PoisGetLikes;
import com.evsavel.app.requests.RetrofitUtils;
import com.evsavel.app.requests.controller.PoisController;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import retrofit.RetrofitError;
import unnamed.AccountException;
import unnamed.ExperiencesException;
import unnamed.ListCallback;
import unnamed.ListUtils;

/**
 * Loads one page of a place's experiences with their likes, on the executor, and answers on the
 * main thread (error 1 when the page cannot be loaded).
 */
public class GetPoiCommentsInteractorImpl implements Interactor, GetPoiCommentsInteractor {
    @Inject @Named("ApplicationContext") Context context;
    @Inject PoiRepository poiRepository;
    @Inject PoiMapper poiMapper;
    @Inject UserAccountsRepository userAccountsRepository;
    @Inject ThreadExecutor executor;
    @Inject MainThread mainThread;

    private String poiId;
    private int page;
    private ListCallback<ExperienceItemContent> callback;

    @Inject
    public GetPoiCommentsInteractorImpl() {
    }

    @Override public void execute(String poiId, int page, ListCallback<ExperienceItemContent> callback) {
        this.poiId = poiId;
        this.page = page;
        this.callback = callback;
        executor.execute(this);
    }

    @Override public void run() {
        try {
            ArrayList<NewPoi.Comment> comments = poiRepository.getPoiExperiences2(poiId, page);
            final ArrayList<ExperienceItemContent> experiences = poiMapper.toExperienceContents(comments, likes(comments));
            mainThread.post(() -> callback.onSuccess(experiences));
        } catch (ExperiencesException | RetrofitError e) {
            mainThread.post(() -> callback.onError(1));
        }
    }

    /**
     * The likes of each comment, in the comments' order.
     */
    private List<PoisGetLikes.LikesItem> likes(List<NewPoi.Comment> comments) {
        List<String> pairs = new ArrayList<String>();
        for (NewPoi.Comment comment : comments) {
            pairs.add(comment.user.id + "-" + poiId);
        }
        String userId = "";
        try {
            userId = userAccountsRepository.getStoredUser().user.id;
        } catch (AccountException e) {
            // nobody logged in: the likes are still asked for
        }
        String[] params = {"user_id=" + userId, "user_poi_pairs=" + ListUtils.join(pairs, ",")};
        return RetrofitUtils.createAdapterForApiV1(context, params).create(PoisController.class).getLikes().response.likes;
    }
}
