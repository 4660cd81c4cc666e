/*
 * Plain holder for one entry's position, name, poi id, link, type, price, hotel info and shop.
 */
package com.evsavel.app.model;

public class TransactionElement {
	public int position = 0;
	public String name = "";
	public String poi_id = "";
	public String deeplink = "";
	public String type = "";
	public String price = "";
	public String hotelInfo = "";
	public String shop = "";
}
