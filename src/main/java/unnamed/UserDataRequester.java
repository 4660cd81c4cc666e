package unnamed;

import com.evsavel.app.model.apiresults.getuser.GetUserData;

public interface UserDataRequester {
    /**
     * fromApi and id are passed as given; user data arrives through callback.
     */
    void requestUserData(boolean fromApi, String id, ApiCallback<GetUserData> callback);
}
