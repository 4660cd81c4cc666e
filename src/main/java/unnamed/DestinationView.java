package unnamed;

import com.evsavel.app.model.DestinationViewModel;

/**
 * The header of a destination's screen, which its pages fill in when their places arrive.
 */
public interface DestinationView {

    void showHeader(String name, String country, String imageUrl);

    void showSaveButton(DestinationViewModel destination);
}
