package com.evsavel.app.ui.poi.renderers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evsavel.app.R;
import com.evsavel.app.ui.tours.model.TourMiniViewModel;
import com.pedrogomez.renderers.ListAdapteeCollection;
import com.pedrogomez.renderers.RendererAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** A list of tours shows a star-module tour with its provider, another without, and a tap opens the tour. */
@RunWith(RobolectricTestRunner.class)
public class TourMiniRendererBuilderTest {

    @Test
    public void showsEachTourByItsKindAndATapOpensIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<TourMiniViewModel> tapped = new ArrayList<>();
        List<TourMiniViewModel> tours = new ArrayList<>();
        tours.add(new TourMiniViewModel("7", "Tapas walk", "Civitatis", "open", true));
        tours.add(new TourMiniViewModel("8", "Bike tour", false));
        RendererAdapter<TourMiniViewModel> adapter = new RendererAdapter<>(
                new TourMiniRendererBuilder(tapped::add, true), new ListAdapteeCollection<>(tours));
        FrameLayout parent = new FrameLayout(activity);

        View withProvider = adapter.getView(0, null, parent);
        View plain = adapter.getView(1, null, parent);

        assertEquals("Tapas walk", ((TextView) withProvider.findViewById(R.id.title)).getText().toString());
        assertEquals("Civitatis", ((TextView) withProvider.findViewById(R.id.provider)).getText().toString());
        assertEquals("Bike tour", ((TextView) plain.findViewById(R.id.title)).getText().toString());
        assertNull(plain.findViewById(R.id.provider));
        plain.performClick();
        assertEquals("8", tapped.get(0).getId());
    }
}
