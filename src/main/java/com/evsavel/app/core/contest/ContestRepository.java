package com.evsavel.app.core.contest;

import android.content.Context;

import com.evsavel.app.model.apiresults.ContestInfoSuccess;
import com.evsavel.app.model.apiresults.ContestInfoWalkt;
import com.evsavel.app.requests.RetrofitUtils;
import com.evsavel.app.requests.controller.ContestController;

import javax.inject.Inject;
import javax.inject.Named;

import retrofit.RetrofitError;
import unnamed.SignUpException;

/**
 * The contest now running, as the v2 API serves its modules: the walkthrough shown before taking
 * part and the congratulation shown after. No running contest, or no answer, is a SignUpException.
 */
public class ContestRepository {

    private final Context context;

    @Inject
    public ContestRepository(@Named("ApplicationContext") Context context) {
        this.context = context;
    }

    public ContestInfoWalkt getContestWalktInfo() throws SignUpException {
        try {
            ContestInfoWalkt info = controller("walkt").getContestWalktInfo();
            if (info == null || info.response == null || !"ok".equals(info.response.status) || info.response.data == null) {
                throw new SignUpException("No contest walkthrough");
            }
            return info;
        } catch (RetrofitError e) {
            throw new SignUpException(e.getMessage());
        }
    }

    public ContestInfoSuccess getContestSuccessInfo() throws SignUpException {
        try {
            ContestInfoSuccess info = controller("congrats").getContestSuccessInfo();
            if (info == null || info.response == null || !"ok".equals(info.response.status) || info.response.data == null) {
                throw new SignUpException("No contest congratulation");
            }
            return info;
        } catch (RetrofitError e) {
            throw new SignUpException(e.getMessage());
        }
    }

    private ContestController controller(String type) {
        return RetrofitUtils.createAdapterForApiV2(context, new String[] {"type=" + type}).create(ContestController.class);
    }
}
