package com.evsavel.app;

/**
 * The trip page on tablets (Router.getTripViewActivityClass): the same screen as on phones.
 */
public class VisualTabletTripActivity extends VisualTripActivity {
}
