/*
 * Turns a list of slider models into pager pages. instantiateItem inflates a page and fills its
 * title, description, image and a deal or announcement section from the model at that position,
 * then wires two clicks that report to the listeners passed in. destroyItem removes that same
 * view, and isViewFromObject matches a page by the view itself. Whether a model has a custom name
 * or a promo code decides which section shows and which listener a click reaches.
 */
package com.dravedor.laverie.TabbarFragments.Views.HomeTab.Core.Adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.dravedor.laverie.R;
import com.dravedor.laverie.TabbarFragments.Views.HomeTab.Core.Listeners.AnnouncementsPopupListener;
import com.dravedor.laverie.TabbarFragments.Views.HomeTab.Core.Listeners.MoreInfoPopupListener;
import com.dravedor.laverie.TabbarFragments.Views.PricingTab.Core.Adapters.DealsAdapter;
import com.dravedor.laverie.TabbarFragments.Views.PricingTab.Core.Listeners.CallingMiddleBtnListener;
import com.dravedor.laverie.Webservices.Home.Models.ImageSliderSliderArrayModel;

import java.util.ArrayList;

/**
 * Slider pages for the home tab: one freshly inflated page per item in slides.
 */
public class DealsImageSliderAdapter extends PagerAdapter {
    int pos = 0;
    //images array to load at slider layout
    private final String[] images;
    //object to get view at adapter from layout
    private final LayoutInflater inflater;
    //pager context
    private final Context context;
    //slider items list
    ArrayList<ImageSliderSliderArrayModel> slides;
    //listener to open middle button popup
    CallingMiddleBtnListener MiddBtnListener;

    public static boolean isFromDealSlider = false;

    MoreInfoPopupListener moreInfoPopupListener;
    AnnouncementsPopupListener announcementsPopupListener;

    /**
     * Keeps the list reference as given, so getCount and later clicks read whatever the list holds
     * at that time.
     */
    public DealsImageSliderAdapter(Context context, ArrayList<ImageSliderSliderArrayModel> SliderArrayList, CallingMiddleBtnListener MiddBtnListener, MoreInfoPopupListener moreInfoPopupListener, AnnouncementsPopupListener announcementsPopupListener, String[] images){
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.slides = SliderArrayList;
        this.MiddBtnListener = MiddBtnListener;
        this.moreInfoPopupListener = moreInfoPopupListener;
        this.announcementsPopupListener = announcementsPopupListener;
        this.images = images;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // instantiateItem returns the page view itself as the key, so the object here is that view
        // and can be removed directly.
        container.removeView((View) object);
    }

    @Override
    public int getCount()
    {
        // slides must not be null; its size is the page count, so an empty list shows no pages.
        return slides.size();
    }

    @Override
    public Object instantiateItem(ViewGroup view, int position) {
        View myImageLayout = inflater.inflate(R.layout.image_slider_for_adapter_layout, view, false);
        ImageView myImage = myImageLayout
                .findViewById(R.id.Background);
        TextView SliderTitleTVID = myImageLayout
                .findViewById(R.id.SliderTitleTVID);
        TextView SliderDescTVID = myImageLayout
                .findViewById(R.id.SliderDescTVID);
        Button getDealSliderBtn = myImageLayout
                .findViewById(R.id.getDealSliderBtn);

        LinearLayout moreInfoLLO = myImageLayout
                .findViewById(R.id.moreInfoLLO);

        // deal
        TextView promoAmountTV = myImageLayout.findViewById(R.id.promoAmountTV);
        ImageView flashIV = myImageLayout.findViewById(R.id.flashIV);
        //feature
        RelativeLayout featuredTitleRL = myImageLayout.findViewById(R.id.featuredTitleRL);
        TextView featuredTitleTV = myImageLayout.findViewById(R.id.featuredTitleTV);
        ImageView featuredPicIV = myImageLayout.findViewById(R.id.featuredPicIV);

        RelativeLayout dealItemRL = myImageLayout.findViewById(R.id.dealItemRL);

        // Name wins over title, and title is used only when name is null and title is set; for
        // example, name null with title "Weekend" shows "Weekend", while name "Promo" shows
        // "Promo" whatever the title.
        if (slides.get(position).getName() == null && slides.get(position).getTitle() != null) {
            SliderTitleTVID.setText(slides.get(position).getTitle());
        }else {
            SliderTitleTVID.setText(slides.get(position).getName());

        }

        // A custom name takes priority over a promo code, so a model with both shows "Donate";
        // with neither, INVISIBLE hides the button but keeps its space in the layout.
        if (slides.get(position).getCustom_name() != null) {
            getDealSliderBtn.setText("Donate");
            getDealSliderBtn.setVisibility(View.VISIBLE);
        }else if (slides.get(position).getPromo_code() != null){
            getDealSliderBtn.setText(context.getResources().getString(R.string.GETDEAL));
            getDealSliderBtn.setVisibility(View.VISIBLE);
        }else {
            getDealSliderBtn.setVisibility(View.INVISIBLE);
        }

        // FROM_HTML_MODE_COMPACT renders the description's HTML tags, and this overload of
        // Html.fromHtml needs API level 24 or higher.
        SliderDescTVID.setText(Html.fromHtml(slides.get(position).getDesc(),Html.FROM_HTML_MODE_COMPACT));
        Glide.with(context).load(slides.get(position).getImg()).into(myImage);
        // The click reads slides at position when it fires, not when the page was built.
        getDealSliderBtn.setOnClickListener(v -> {
            // Same priority as the label: a custom name opens the middle popup with an empty promo
            // code and the custom action, otherwise the promo code is passed and
            // DealsAdapter.isFromPromotions is set after the call.
            if (slides.get(position).getCustom_name() != null){
                MiddBtnListener.openMiddlePopupView("",slides.get(position).getCustom_name(),slides.get(position).getCustom_action());

            }else {
                //promo
                MiddBtnListener.openMiddlePopupView(slides.get(position).getPromo_code(),null,"");
                DealsAdapter.isFromPromotions = true;
            }
        });


        // Without a promo code, GONE hides the amount, flash icon and featured title so they take
        // no space.
        if (slides.get(position).getPromo_code() == null){
            promoAmountTV.setVisibility(View.GONE);
            flashIV.setVisibility(View.GONE);
            featuredTitleRL.setVisibility(View.GONE);
        }else {

            // Amount and currency are joined with a space, so a promo_amount of 50 shows as 50
            // followed by the EGP string resource.
            promoAmountTV.setText(slides.get(position).getPromo_amount() + " " + context.getResources().getString(R.string.EGP));
            featuredTitleTV.setText(slides.get(position).getFeatured_title());
            // Color.parseColor throws IllegalArgumentException unless featured_color is a valid
            // color string such as "#FF6600"; SRC_IN repaints the featured picture's shape in that
            // single color.
            featuredPicIV.setColorFilter(Color.parseColor(slides.get(position).getFeatured_color()), PorterDuff.Mode.SRC_IN);

        }


        moreInfoLLO.setOnClickListener(v -> {
            // Promo slides open the more-info popup with code, terms and image; all others go to
            // the announcements popup with title, description, image, custom name and custom
            // action.
            if (slides.get(position).getPromo_code()!=null){
                moreInfoPopupListener.MoreInfoPopup(slides.get(position).getPromo_code(), slides.get(position).getTerms(), slides.get(position).getImg());
            }else {
                announcementsPopupListener.AnnouncementsPopup(slides.get(position).getTitle(), slides.get(position).getDesc(), slides.get(position).getImg(),slides.get(position).getCustom_name(),slides.get(position).getCustom_action());
            }
        });

        // Index 0 places the page first among the container's children; the pager finds it again
        // through isViewFromObject, not by its index.
        view.addView(myImageLayout, 0);
        return myImageLayout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }
}
