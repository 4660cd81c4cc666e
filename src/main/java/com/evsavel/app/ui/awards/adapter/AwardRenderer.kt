/*
 * Binds one AwardViewModel to an award row. The Renderers library calls inflate to build the row
 * view and setUpView to look up its views once, then calls render for each model shown in that
 * row. render loads the award and sponsor images, sets the offer and button text, and builds the
 * claim line from a string resource, making part of it bold.
 */
package com.evsavel.app.ui.awards.adapter

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.evsavel.app.ui.awards.model.AwardViewModel
import com.pedrogomez.renderers.Renderer
import com.evsavel.app.utils.ImageLoader
import com.evsavel.app.R.id

class AwardRenderer constructor(val listener: AwardActionListener) : Renderer<AwardViewModel>() {
    private val imageLoader = ImageLoader()
    private lateinit var image: ImageView
    private lateinit var logo: ImageView
    private lateinit var claim: TextView
    private lateinit var discount: TextView
    private lateinit var button: TextView

    override fun setUpView(rootView: View) {
        image = rootView.findViewById<View>(id.image) as ImageView
        logo = rootView.findViewById<View>(id.logo) as ImageView
        claim = rootView.findViewById<View>(id.claim) as TextView
        discount = rootView.findViewById<View>(id.discount) as TextView
        button = rootView.findViewById<View>(id.button) as TextView
        // The tap does not pass which row was tapped, so the listener gets the same call from
        // every row.
        button.setOnClickListener {
            listener.onLockedAwardItemClick()
        }
    }

    override fun hookListeners(rootView: View) {

    }

    override fun render() {
        imageLoader.with(context).load(content.image).into(image)
        imageLoader.with(context).load(content.sponsorImage).into(logo)
        discount.text = content.offerTitle
        // The resource must contain at least one _BOLD_ marker, or bodySplitted[1] below is out of
        // range and render throws.
        val claimText = context.getString(com.evsavel.app.R.string.award_claim, content.level)
        // The text between the two _BOLD_ markers is shown in bold
        val bodySplitted = claimText.split("_BOLD_")
        // Example: "Reach _BOLD_level 3_BOLD_ now" splits into "Reach ", "level 3" and " now", so
        // indexStart is 6, indexFinish is 7, and characters 6 to 13 of "Reach level 3 now" become
        // bold.
        val indexStart = bodySplitted[0].length
        val indexFinish = bodySplitted[1].length
        // All markers are removed before the span is set, so the indices counted from the split
        // pieces line up with the shown text.
        val claimFinal = SpannableString(claimText.replace("_BOLD_", ""))
        claimFinal.setSpan(StyleSpan(Typeface.BOLD), indexStart, indexStart + indexFinish, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        claim.text = claimFinal
        button.text = content.buttonText
    }

    override fun inflate(layoutInflater: LayoutInflater, parent: ViewGroup): View {
        return layoutInflater.inflate(com.evsavel.app.R.layout.item_award, parent, false)
    }

}
