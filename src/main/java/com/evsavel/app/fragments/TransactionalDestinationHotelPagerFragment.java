/*
 * Shows one hotel search result as a page of a pager and wires up its two tap targets. The host
 * sets the public fields before the page resumes. onResume reads them to fill in the picture,
 * name, offer count, price, opinion score, user comment and discount. All of that runs inside one
 * try block, so an exception stops the filling at that step. The picture is requested only on the
 * first resume, because hotel_picture doubles as a done flag, while the texts and listeners are
 * set again on every resume. Tapping the hotel opens the POI screen with a bundle of data, and
 * tapping the price opens the first provider's deeplink in a web view.
 */
package com.evsavel.app.fragments;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.evsavel.app.R;
import com.evsavel.app.WebViewActivity;
import com.evsavel.app.activities.MnFragment;
import com.evsavel.app.components.RoundedImageView;
import com.evsavel.app.core.Functions;
import com.evsavel.app.core.Router;
import com.evsavel.app.model.Picture;
import com.evsavel.app.model.api.response.GetLodgesFetch;
import com.evsavel.app.utilities.Utilities;
import com.evsavel.imageloader.ImageWorker;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class TransactionalDestinationHotelPagerFragment extends MnFragment {

    /**
     * Must be set before onResume. If it is null, the first access throws inside the try and the
     * page stays empty.
     */
    public GetLodgesFetch.ResultItem hotelResult;
    /**
     * Null until the first resume. After that, the non-null value is what stops the picture from
     * being requested again.
     */
    private RoundedImageView hotel_picture;
    /**
     * When this is "booking" or "cache", a result with at most one provider shows a "nearby" line
     * with its distance instead of the no-offers text.
     */
    public String from = "";
    public String destinationName = "";
    /**
     * Used only to build the destination deeplink behind the price button.
     */
    public String destinationId = "";
    /**
     * firstDate and lastDate go into getTotalPricePerNight and are also passed on unchanged in the
     * POI bundle.
     */
    public long firstDate = 0;
    public long lastDate = 0;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.layout_transactional_destination_hotel_pager_fragment, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();

        try {
            //fill background image
            if (hotel_picture == null) {
                hotel_picture = (RoundedImageView) findViewById(R.id.hotel_picture);

                // The empty-string check below is how the code tells that no usable picture was
                // found.
                String url = Picture.getBestPictureForHotelResult(getSupportActivity(), hotelResult.IMAGEURL, 624);

                if (url.length() > 0) {
                    // A successful load resets the scale type, padding and tint so the photo fills
                    // the view without the placeholder's look.
                    ImageWorker.getInstance().getImageLoader().displayImage(url, hotel_picture, new ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String s, View view) {

                        }

                        @Override
                        public void onLoadingFailed(String s, View view, FailReason failReason) {

                        }

                        @Override
                        public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                            hotel_picture.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            hotel_picture.setPadding(0, 0, 0, 0);
                            hotel_picture.setColorFilter(null);
                        }

                        @Override
                        public void onLoadingCancelled(String s, View view) {

                        }
                    });
                } else {
                    // The bitmap is cleared before the placeholder is set so that nothing earlier
                    // stays visible. The placeholder is centred and tinted as a disabled image.
                    hotel_picture.setImageBitmap(null);
                    hotel_picture.setImageResource(R.drawable.noimg);
                    hotel_picture.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    hotel_picture.setColorFilter(hotel_picture.getContext().getResources().getColor(R.color.button_image_disabled_tint));
                }
            }

            TextView opinion_score = (TextView) findViewById(R.id.opinion_score);
            ImageView opinion_avatar = (ImageView) findViewById(R.id.opinion_avatar);
            TextView user_opinion = (TextView) findViewById(R.id.user_opinion);
            TextView discount = (TextView) findViewById(R.id.discount);
            TextView hotel_name = (TextView) findViewById(R.id.hotel_name);

            TextView see_more = (TextView) findViewById(R.id.see_more);
            TextView hotel_more_prices = (TextView) findViewById(R.id.hotel_more_prices);
            TextView total_price = (TextView) findViewById(R.id.total_price);
            TextView prefixView = (TextView) findViewById(R.id.prefix);
            TextView sufixView = (TextView) findViewById(R.id.sufix);
            View total_price_layer = findViewById(R.id.total_price_layer);

            hotel_name.setText(hotelResult.NAME);

            // The count leaves out the first provider, whose price is the one shown. For example,
            // 2 providers use the one-offer text with %d replaced by 1, and 4 providers use the
            // more-offers text with %d replaced by 3.
            if (hotelResult.PROVIDERS.size() > 1) {
                if (hotelResult.PROVIDERS.size() == 2) {
                    hotel_more_prices.setText(mContext.getString(R.string.IPadDestinationLandingHotelCarruselCollectionViewManagerOneOffer).replace("%d", "" + (hotelResult.PROVIDERS.size() - 1)));
                } else {
                    hotel_more_prices.setText(mContext.getString(R.string.IPadDestinationLandingHotelCarruselCollectionViewManagerMoreOffers).replace("%d", "" + (hotelResult.PROVIDERS.size() - 1)));
                }
                hotel_more_prices.setVisibility(View.VISIBLE);
            } else {

                // Here PROVIDERS has zero or one entry, and hotel_more_prices keeps whatever
                // visibility the layout gives it.
                if (from != null && (from.equals("booking") || from.equals("cache"))) {
                    hotel_more_prices.setText(mContext.getString(R.string.IPadHotelsViewControllerFilterButtonNearby) + " " + destinationName + ". " + Functions.calculateDistanceUnit(mContext, "" + hotelResult.GEODIST));
                } else {
                    hotel_more_prices.setText(mContext.getString(R.string.IPadDestinationLandingHotelCarruselCollectionViewManagerNoOffers));
                }

            }

            // Shows the first provider's shop name unless there are no providers or the shop is
            // EvsavelSelection. In those cases the generic "see more" text is used.
            if (!hotelResult.PROVIDERS.isEmpty() && !hotelResult.PROVIDERS.get(0).SHOP.equals("EvsavelSelection")) {
                see_more.setText(hotelResult.PROVIDERS.get(0).SHOP);
            } else {
                see_more.setText(getString(R.string.HotelResultsCellSeeMore));
            }

            total_price.setText("" + hotelResult.getTotalPricePerNight(firstDate, lastDate));

            // Each space in the currency prefix is doubled before the length test. So a prefix of
            // one character is drawn at size 30, and any longer prefix is drawn at size 18.
            String prefix = mContext.getString(R.string.currency_prefix).replace(" ", "  ");
            prefixView.setText(prefix);

            if (prefix.length() > 1) {
                prefixView.setTextSize(18);
            } else {
                prefixView.setTextSize(30);
            }

            sufixView.setText(mContext.getString(R.string.currency_sufix).replace(" ", "  "));

            // Results whose own SHOP is EvsavelSelection hide the whole price block, and all other
            // results show it.
            if (hotelResult.SHOP != null && hotelResult.SHOP.equals("EvsavelSelection")) {
                total_price_layer.setVisibility(View.GONE);
            } else {
                total_price_layer.setVisibility(View.VISIBLE);
            }


            // The raw score is divided by ten and shown with a decimal comma, followed by the
            // description. For example, 85 becomes "8,5" plus OPINION_DESC. A score of 0 or any
            // missing part of the chain hides the score block.
            if (hotelResult.OPINION_SCORE > 0.0 && hotelResult.MORE_INFO != null && hotelResult.MORE_INFO.HOTEL != null && hotelResult.MORE_INFO.HOTEL.OPINION_DESC != null) {
                double opinion = hotelResult.OPINION_SCORE / 10.0;
                opinion_score.setText((opinion + "").replace(".", ",") + " " + hotelResult.MORE_INFO.HOTEL.OPINION_DESC);
                findViewById(R.id.opinion_score_layer).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.opinion_score_layer).setVisibility(View.GONE);
            }

            // The comment is shown only when its extracted title is longer than five characters. A
            // title longer than 35 characters is cut to its first 35 characters plus "...".
            if (hotelResult.MORE_INFO != null && hotelResult.MORE_INFO.COMMENT != null && Utilities.getExperienceTitle(hotelResult.MORE_INFO.COMMENT.CONTENT).length() > 5) {
                ImageWorker.getInstance().displayImage(hotelResult.MORE_INFO.COMMENT.AVATAR, opinion_avatar);

                String commentText = Utilities.getExperienceTitle(hotelResult.MORE_INFO.COMMENT.CONTENT);

                if (commentText.length() > 35) {
                    commentText = commentText.substring(0, 35) + "...";
                }

                // Html.fromHtml turns the &quot; entities into quote marks, and any markup in the
                // comment is also interpreted.
                user_opinion.setText(Html.fromHtml("&quot;" + commentText.trim() + "&quot;"));
            } else {
                findViewById(R.id.opinion_user_layer).setVisibility(View.GONE);
            }

            //Discount, only if is > 10
            if (hotelResult.DISCOUNT > 10) {
                Utilities.log("HotelDiscount " + hotelResult.DISCOUNT);
                // For example, a DISCOUNT of 15 displays "-15% DTO.", while 10 or less hides the
                // label.
                discount.setText("-" + hotelResult.DISCOUNT + "% DTO.");
                discount.setVisibility(View.VISIBLE);
            } else {
                discount.setVisibility(View.GONE);
            }

            // Reads hotelResult when tapped, not when the listener is set, so it uses the current
            // field value.
            findViewById(R.id.HotelLayer).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Without a provider there is no price or deeplink to hand on.
                    if (hotelResult.PROVIDERS.isEmpty()) return;

                    String id = "";

                    // POI_ID is preferred, with MORE_INFO.POI.ID as the fallback. The deeplinks
                    // below use the same id.
                    if (hotelResult.POI_ID != null) {
                        id = hotelResult.POI_ID;
                    } else {
                        id = hotelResult.MORE_INFO.POI.ID + "";
                    }

                    // Both the price and the deeplinks come from the first provider only.
                    String price = "" + hotelResult.PROVIDERS.get(0).PRICE;

                    if (from != null && !from.equals("booking") && from.equals("cache")) {
                    }

                    // "id" and "poi_id" hold the same value, and "deeplink" and "url" hold the
                    // same link, built with "hotels-poi" and the path mobile:/poi/<id>.
                    Bundle i = new Bundle();
                    i.putString("id", "" + id);
                    i.putString("poi_id", "" + id);
                    i.putString("deeplink", hotelResult.PROVIDERS.get(0).getDeeplink(getSupportActivity(), id, "hotels-poi", "mobile:/poi/" + id));
                    i.putString("url", hotelResult.PROVIDERS.get(0).getDeeplink(getSupportActivity(), id, "hotels-poi", "mobile:/poi/" + id));
                    i.putString("price", price);
                    // The POI screen always receives "hotel_searcher" here, whatever this
                    // fragment's own from field holds.
                    i.putString("from", "hotel_searcher");
                    i.putLong("firstDate", firstDate);
                    i.putLong("lastDate", lastDate);

                    // The whole result is passed as a Gson JSON string under "hotelInfo".
                    Gson gson = new Gson();
                    String json = gson.toJson(hotelResult);
                    i.putString("hotelInfo", json);

                    Router.startPoiActivity(getSupportActivity(), i, null);
                }
            });

            findViewById(R.id.PriceButton).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Same guard as the hotel tap, because the deeplink needs a first provider.
                    if (hotelResult.PROVIDERS.isEmpty()) return;

                    Intent i = new Intent(view.getContext(), WebViewActivity.class);

                    // Unlike the hotel tap, this uses POI_ID directly with no MORE_INFO fallback,
                    // and links with "hotels-destination" and the path
                    // mobile:/destination/<destinationId>.
                    i.putExtra("url", hotelResult.PROVIDERS.get(0).getDeeplink(getSupportActivity(), hotelResult.POI_ID, "hotels-destination", "mobile:/destination/" + destinationId));

                    startActivity(i);

                }
            });

        } catch (Exception e) {
            // A failure is only printed. Views and listeners after the failing step are left as
            // they were, so the page can be partly filled with no tap handling.
            e.printStackTrace();
        }
    }

}
