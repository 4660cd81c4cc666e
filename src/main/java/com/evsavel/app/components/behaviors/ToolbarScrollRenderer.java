/*
 * Drives collapse effects from the AppBarLayout's scroll position. render casts the toolbar and
 * hands off to applyScrollState, which turns the bar's offset into a fraction, fades a background
 * view with it, and at the halfway mark flips the toolbar's TransitionDrawable, two card
 * elevations and a news element colour. The wasCollapsed flag carries over between calls, so each
 * flip happens once per crossing.
 */
package com.evsavel.app.components.behaviors;

import android.graphics.drawable.TransitionDrawable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.evsavel.app.R;
import com.evsavel.app.ui.components.NewsElement;
import unnamed.DisplayUtils;

import javax.inject.Inject;

public class ToolbarScrollRenderer implements BehaviorRenderer {

	/**
	 * True from the collapse switch until the expand switch; it keeps the 500 ms transition from
	 * restarting on every scroll callback past the threshold.
	 */
	private boolean wasCollapsed = false;

	@Inject
	public ToolbarScrollRenderer() {
	}

	@Override
	public void render(CoordinatorLayout coordinatorLayout, ViewGroup toolbar, View appBarLayout) {
		applyScrollState(coordinatorLayout, (Toolbar) toolbar, appBarLayout);
	}

	public void applyScrollState(CoordinatorLayout coordinatorLayout, Toolbar toolbar,
	                             View appBarLayout) {

		if ((appBarLayout instanceof AppBarLayout)) {
			int maxScroll = ((AppBarLayout) appBarLayout).getTotalScrollRange();
			// The bar's y goes negative as it scrolls up, so a y of -150 over a range of 300 gives
			// 0.5.
			float percentage = Math.abs(appBarLayout.getY() / maxScroll);

			View barBackground = ButterKnife.findById(coordinatorLayout, R.id.barBackground);
			CardView cardInfo = (CardView) ButterKnife.findById(coordinatorLayout, R.id.cardInfo);
			CardView cardNews = (CardView) ButterKnife.findById(coordinatorLayout, R.id.cardNews);
			NewsElement newsElement = (NewsElement) ButterKnife.findById(coordinatorLayout, R
					.id.newsElement);

			// The toolbar background must be a TransitionDrawable, or this cast throws.
			TransitionDrawable transition = (TransitionDrawable) toolbar.getBackground();

			// Alpha lags the fraction by 0.2: a fraction of 0.2 or less hides the view, and full
			// collapse gives 0.8.
			barBackground.setAlpha(percentage - 0.2f);
			if (percentage >= 0.5 && !wasCollapsed) {
				transition.startTransition(500);
				ViewCompat.setElevation(cardInfo, 0);
				ViewCompat.setElevation(cardNews, 0);
				newsElement.setColor(appBarLayout.getContext().getResources().getColor(R.color.mi_news_collapsed));
				wasCollapsed = true;
			} else if (percentage < 0.5 && wasCollapsed) {
				transition.reverseTransition(500);
				ViewCompat.setElevation(cardInfo, DisplayUtils.dpToPx(appBarLayout.getContext(), 2));
				ViewCompat.setElevation(cardNews, DisplayUtils.dpToPx(appBarLayout.getContext(), 2));
				newsElement.setColor(appBarLayout.getContext().getResources().getColor(R.color
						.mi_news_bottom_news_background));
				wasCollapsed = false;
			}
		}
	}

}
