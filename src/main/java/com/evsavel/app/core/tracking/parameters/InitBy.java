package com.evsavel.app.core.tracking.parameters;

/**
 * What started a screen or an action, sent with the tracking events and passed on as the init_by
 * extra.
 */
public enum InitBy {
    BOTTOM_BAR, BRICK, CHALLENGE_CONTEST, DRAWER_MENU, EDIT_PROFILE, FOLLOW, HOME_BUTTON,
    HOME_STREAM, LIKE, LIST, MAP, MISSION_DETAIL, POI_SECTION, PUBLISH_POI, RIVER,
    SAVE_DESTINATION, SAVE_LIST, SAVE_POI, SEARCH, SUBSCRIBE_LIST, USER_ACTIVITY, USER_INBOX,
    VIEW_CREATE_LIST, VIEW_SAVED_LISTS
}
