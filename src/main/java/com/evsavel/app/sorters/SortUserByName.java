/*
 * Orders friend entries alphabetically by their user's NAME, ignoring case; a null USER or NAME
 * throws.
 */
package com.evsavel.app.sorters;

import com.evsavel.app.model.api.response.UsersGetFriends;

import java.util.Comparator;

public class SortUserByName implements Comparator<UsersGetFriends.FollowerUser>
{
	public int compare(UsersGetFriends.FollowerUser left, UsersGetFriends.FollowerUser right) {
		  return left.USER.NAME.compareToIgnoreCase(right.USER.NAME);
	}
}
