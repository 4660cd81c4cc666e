/*
 * Presents the inspirator filter screen and turns user input into presenter calls. onCreateView
 * inflates the layout, binds its views, and then wires three seek bars and two horizontal card
 * lists. Each seek bar reports only when the finger is lifted. Each card tap looks up the tapped
 * card's id and passes it on. The presenter is taken from the object graph, and it reports
 * failures through showMessage as a long Snackbar. onResume puts all three seek bars back to zero
 * every time the screen returns.
 */
package com.evsavel.app.features.inspirator.filter;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import javax.inject.Inject;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evsavel.app.R;
import com.evsavel.app.base.BaseMVPFragment;
import com.evsavel.app.components.ColorSeekbar;
import com.evsavel.app.core.tracking.events.home.InspiratorTrackPageView;
import com.evsavel.app.features.main.modules.InspiratorFilterModule;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import unnamed.InspiratorCard;
import unnamed.OnCardClickListener;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import unnamed.SpacingItemDecoration;

public class InspiratorFilterFragment extends BaseMVPFragment implements InspiratorFilterView {

    /**
     * Its text is set in setupDistanceSeekbar, so it labels the distance slider even though its id
     * names time.
     */
    @Bind(R.id.time_disponibility) TextView firstUnitDistance;
    @Bind(R.id.distance_disponibility) SeekBar distanceSeekbar;
    @Bind(R.id.time_disponibility_slider) SeekBar timeSeekbar;
    @Bind(R.id.colour) ColorSeekbar colorSeekbar;
    @Bind(R.id.continent_location_recycler_view) RecyclerView continentRecyclerView;
    @Bind(R.id.trip_type_recycler_view) RecyclerView tripTypeRecyclerView;

    /**
     * The main screen's FragmentFactory has the graph build its inspirator page.
     */
    @Inject
    public InspiratorFilterFragment() {
    }

    @Override
    public MvpPresenter createPresenter() {
        // Mosby calls this to get the presenter, which is resolved from the object graph rather
        // than constructed here, so the graph's bindings decide which instance is used.
        return getPresenter();
    }

    public InspiratorFilterPresenter getPresenter() {
        return getObjectGraph().get(InspiratorFilterPresenter.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.fragment_inspirator_filter, container, false);
        // Binding has to happen before the setup calls below, because each of them dereferences
        // bound fields and would otherwise throw NullPointerException.
        ButterKnife.bind(this, view);

        setupTimeSeekbar();
        setupDistanceSeekbar();
        setupColorSeekbar();
        setupContinentList();
        setupTripTypeList();

        return view;
    }

    @Override
    protected List<Object> getModules() {
        List<Object> result = new LinkedList<>();
        result.add(new InspiratorFilterModule());
        return result;
    }

    private void setupTripTypeList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        tripTypeRecyclerView.setLayoutManager(layoutManager);
        SpacingItemDecoration itemDecoration = new SpacingItemDecoration(8, false);
        tripTypeRecyclerView.addItemDecoration(itemDecoration);

        List<InspiratorCard> cards = new ArrayList<>();
        // Each card gets a number, an icon and a title. A tap sends the card's id, not its list
        // position, so the order here only sets the display order.
        cards.add(new InspiratorCard(1, R.drawable.ic_landmarks_tip, R.string.item_landmarks));
        cards.add(new InspiratorCard(2, R.drawable.ic_hotel_tip, R.string.item_hotel));
        cards.add(new InspiratorCard(3, R.drawable.ic_beach_tip, R.string.item_sea));
        cards.add(new InspiratorCard(4, R.drawable.ic_mountain_tip, R.string.item_mountain));
        cards.add(new InspiratorCard(5, R.drawable.ic_urban_tip, R.string.item_city));
        cards.add(new InspiratorCard(6, R.drawable.ic_museum_tip, R.string.item_museum));
        cards.add(new InspiratorCard(7, R.drawable.ic_volcano_tip, R.string.item_volcano));
        cards.add(new InspiratorCard(8, R.drawable.ic_hunting_tip, R.string.item_safari));
        cards.add(new InspiratorCard(9, R.drawable.ic_ski_tip, R.string.item_ski));

        InspiratorCardAdapter adapter = new InspiratorCardAdapter();
        // The adapter keeps this list and the method reference. onTripTypeClicked later reads the
        // card back from the same adapter by position.
        adapter.setData(cards, this::onTripTypeClicked);
        tripTypeRecyclerView.setAdapter(adapter);
    }

    /**
     * Uses only position. The card is fetched from the trip-type adapter and its id goes to
     * filterByTripType; the view arguments are ignored.
     */
    private void onTripTypeClicked(final int position, View view, TextView textView) {
        ((InspiratorFilterPresenter) presenter).filterByTripType(((InspiratorCardAdapter) tripTypeRecyclerView.getAdapter()).getItem(position).id);
    }

    private void setupContinentList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        continentRecyclerView.setLayoutManager(layoutManager);
        SpacingItemDecoration itemDecoration = new SpacingItemDecoration(8, false);
        continentRecyclerView.addItemDecoration(itemDecoration);

        List<InspiratorCard> cards = new ArrayList<>();
        // The ids do not follow display order, so tapping the first card, Asia, sends that card's
        // id and not position 0.
        cards.add(new InspiratorCard(2, R.drawable.ic_asia_tip, R.string.item_asia));
        cards.add(new InspiratorCard(1, R.drawable.ic_africa_tip, R.string.item_africa));
        cards.add(new InspiratorCard(4, R.drawable.ic_europe_tip, R.string.item_europe));
        cards.add(new InspiratorCard(8, R.drawable.ic_oceania_tip, R.string.item_oceania));
        cards.add(new InspiratorCard(7, R.drawable.ic_caribe_tip, R.string.item_latinAmerica));
        cards.add(new InspiratorCard(3, R.drawable.ic_americanorte_tip, R.string.item_nortAmerica));

        InspiratorCardAdapter adapter = new InspiratorCardAdapter();
        // Does the same lookup as onTripTypeClicked, but against the continent adapter, and sends
        // the card's id to filterByContinent.
        adapter.setData(cards, new OnCardClickListener() {
            @Override
            public void onCardClick(final int position, View view, TextView textView) {
                ((InspiratorFilterPresenter) presenter).filterByContinent(((InspiratorCardAdapter) continentRecyclerView.getAdapter()).getItem(position).id);
            }
        });
        continentRecyclerView.setAdapter(adapter);
    }

    private void setupDistanceSeekbar() {
        // The label is "1" joined directly to the unit string, with no space between them.
        firstUnitDistance.setText("1" + getActivity().getString(R.string.unit_distance));
        distanceSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {}

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}

            // Only the final position is sent, once per gesture: dragging from 0 to 50 makes one
            // requestDistanceFilter(50) call, not fifty.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                ((InspiratorFilterPresenter) presenter).requestDistanceFilter(seekBar.getProgress());
            }
        });
    }

    private void setupColorSeekbar() {
        colorSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {}

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}

            // Unlike the other two bars, this sends the color that ColorSeekbar reports, not the
            // progress number.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                ((InspiratorFilterPresenter) presenter).filterByColor(colorSeekbar.getCurrentColor());
            }
        });
    }

    private void setupTimeSeekbar() {
        timeSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {}

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}

            // Sends the raw progress, and the presenter then waits for a location before it
            // applies the time filter.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                ((InspiratorFilterPresenter) presenter).filterByTime(seekBar.getProgress());
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A page view is sent only when the fragment becomes visible, so becoming hidden sends
        // nothing.
        if (isVisibleToUser) {
            new InspiratorTrackPageView(getContext()).send();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so a value chosen before leaving is not shown on return.
        // setProgress does not trigger onStopTrackingTouch, so the reset requests no filter.
        timeSeekbar.setProgress(0);
        colorSeekbar.setProgress(0);
        colorSeekbar.initThumb();
        distanceSeekbar.setProgress(0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields so the fragment does not keep the destroyed views.
        ButterKnife.unbind(this);
    }

    @Override
    public void showMessage(int messageResId) {
        // getView() returns null before onCreateView and after onDestroyView, and Snackbar.make
        // needs a view, so this must only be called while the view exists.
        Snackbar.make(getView(), messageResId, Snackbar.LENGTH_LONG).show();
    }
}
