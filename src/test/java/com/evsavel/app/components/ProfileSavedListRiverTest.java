package com.evsavel.app.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.evsavel.app.R;
import com.evsavel.app.model.viewmodel.ProfileRiverListViewModel;
import com.evsavel.app.model.viewmodel.ProfileRiverMoreViewModel;
import com.evsavel.app.model.viewmodel.ProfileRiverViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.RiverAdapter;

import static org.robolectric.Shadows.shadowOf;

/** The strip of saved lists: placeholders until its content comes, then the lists and "more". */
@RunWith(RobolectricTestRunner.class)
public class ProfileSavedListRiverTest {

    private final List<String> events = new ArrayList<>();

    @Test
    public void showsPlaceholdersThenTheListsWithMoreLastAndReportsTaps() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ProfileSavedListRiver river = new ProfileSavedListRiver(activity);
        activity.setContentView(river);
        RecyclerView list = river.findViewById(R.id.river_list);
        RiverAdapter<ProfileRiverViewModel> adapter = (RiverAdapter<ProfileRiverViewModel>) list.getAdapter();
        assertEquals(8, adapter.getItemCount());
        assertEquals(ProfileRiverViewModel.TYPE_LOAD, adapter.getItem(7).type);

        ProfileRiverListViewModel first = new ProfileRiverListViewModel(), second = new ProfileRiverListViewModel();
        river.setProfileRiverListener(new ProfileSavedListRiver.ProfileRiverListener() {
            @Override public void onMoreClick() { events.add("more"); }
            @Override public void onGridClick() { events.add("grid"); }
            @Override public void onAddListClick() { events.add("add"); }
            @Override public void onListClick(ProfileRiverListViewModel listViewModel) { events.add(listViewModel == second ? "second" : "other"); }
        });
        river.showMore("ana");
        river.setContent(Arrays.asList(first, second));
        assertEquals(3, adapter.getItemCount());
        assertTrue(adapter.getItem(2) instanceof ProfileRiverMoreViewModel);
        ProfileRiverListViewModel added = new ProfileRiverListViewModel();
        river.addList(added, 1);
        river.removeList(first);
        assertSame(added, adapter.getItem(0));

        shadowOf(Looper.getMainLooper()).idle();
        list.measure(0, 0);
        list.layout(0, 0, 1000, 300);
        list.getChildAt(1).performClick();
        list.getChildAt(2).performClick();
        river.findViewById(R.id.river_title).performClick();
        river.findViewById(R.id.river_more_button).performClick();
        // the two buttons take one tap at a time (debounced until the main looper runs)
        shadowOf(Looper.getMainLooper()).idle();
        river.findViewById(R.id.river_add_button).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // enables clicks again for the tests that follow
        assertEquals(Arrays.asList("second", "more", "more", "grid", "add"), events);
        // ButterKnife's debounce is shared: let it re-enable taps for the tests that follow
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clearing the strip takes its cards off the list; none stays behind as a hidden view. */
    @Test
    public void clearingTheStripLeavesNoCardsBehind() {
        ProfileSavedListRiver river = twoListsLaidOut();
        RecyclerView list = river.findViewById(R.id.river_list);
        assertEquals(2, list.getChildCount());

        river.clear();
        layOut(list);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, list.getChildCount());
    }

    /** A changed card is shown once: the card it replaces is taken off the list. */
    @Test
    public void changingACardLeavesNoOldCardBehind() {
        ProfileSavedListRiver river = twoListsLaidOut();
        RecyclerView list = river.findViewById(R.id.river_list);

        list.getAdapter().notifyItemChanged(0);
        layOut(list);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, list.getChildCount());
    }

    /** Ending the animations while a card is still fading in shows it whole and leaves nothing running. */
    @Test
    public void endingTheAnimationsShowsAnAddedCardWhole() {
        ProfileSavedListRiver river = twoListsLaidOut();
        RecyclerView list = river.findViewById(R.id.river_list);

        RiverAdapter<ProfileRiverViewModel> adapter = (RiverAdapter<ProfileRiverViewModel>) list.getAdapter();
        adapter.insert(new ProfileRiverListViewModel(), 1);
        adapter.notifyItemInserted(1);
        layOut(list);
        shadowOf(Looper.getMainLooper()).idle();
        list.draw(new Canvas(Bitmap.createBitmap(1000, 300, Bitmap.Config.ARGB_8888))); // the slide and fade start
        assertTrue(list.getItemAnimator().isRunning());

        list.getItemAnimator().endAnimations();
        assertEquals(1f, list.findViewHolderForAdapterPosition(1).itemView.getAlpha(), 0f);
        assertFalse(list.getItemAnimator().isRunning());
    }

    /** A strip on screen showing two lists, laid out. */
    private ProfileSavedListRiver twoListsLaidOut() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ProfileSavedListRiver river = new ProfileSavedListRiver(activity);
        activity.setContentView(river);
        river.setContent(Arrays.asList(new ProfileRiverListViewModel(), new ProfileRiverListViewModel()));
        shadowOf(Looper.getMainLooper()).idle();
        layOut(river.findViewById(R.id.river_list));
        return river;
    }

    private static void layOut(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 300);
    }
}
