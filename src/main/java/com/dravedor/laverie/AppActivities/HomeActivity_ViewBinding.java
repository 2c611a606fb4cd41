/*
 * Connects an activity's window views to the fields of HomeActivity, and clicks on fifteen of them
 * to the activity's single OnClickListener method, using Butter Knife's lookup helpers. The
 * constructor walks the layout once in a fixed order. Plain fields are found and type-checked in
 * one call. Clickable views are found, cast, kept in a private view* field and given a debounced
 * listener. unbind later reverses this: it clears the activity's fields, then detaches each
 * listener through the kept views, so it depends on the constructor having completed.
 */
package com.dravedor.laverie.AppActivities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravedor.laverie.R;
import com.jpeng.jptabbar.JPTabBar;

public class HomeActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; it is non-null from construction until unbind, and unbind treats
     * null as the sign that the bindings were already cleared.
     */
    private HomeActivity target;

    /**
     * Each view* field keeps a view that received a click listener, one per listener set in the
     * constructor, so unbind can still reach that view after the matching target field has been
     * set to null.
     */
    private View viewTabMiddleViewID;

    private View viewConfirmYourRequestButtonID;

    private View viewNewOrderClosePopupIVID;

    private View viewNoLogoutTVID;

    private View viewYesLogoutTVID;

    private View viewCloseLogoutPopupIVID;

    private View viewExpressRL;

    private View viewNormalRL;

    private View viewRatePopupCloseIV;

    private View viewRateOrderSubmitBtn;

    private View viewCloseMoreSliderIV;

    private View viewMoreInfoDealBtn;

    private View viewCloseAnnouncementSliderIV;

    private View viewMoreInfoDoneBtn;

    private View viewEventPopupCloseIV;

    /**
     * Searches from the window's decor view, so it has to run after the activity's content view is
     * set; before that the first lookup, tabbar, finds nothing and throws.
     */
    public HomeActivity_ViewBinding(HomeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup here is required: a missing id or a widget of the wrong class throws
     * IllegalStateException carrying the quoted description, and any fields assigned before the
     * failing step stay set on target.
     */
    public HomeActivity_ViewBinding(final HomeActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType does the lookup and the cast in one step and never returns null,
        // so target.tabbar can be used as soon as construction returns.
        target.tabbar = Utils.findRequiredViewAsType(source, R.id.tabbar, "field 'tabbar'", JPTabBar.class);
        // The view is looked up once and then cast. The same instance is stored both in the target
        // field and in viewTabMiddleViewID for later listener removal.
        view = Utils.findRequiredView(source, R.id.TabMiddleViewID, "field 'TabMiddleViewID' and method 'OnClickListener'");
        target.TabMiddleViewID = Utils.castView(view, R.id.TabMiddleViewID, "field 'TabMiddleViewID'", ImageView.class);
        viewTabMiddleViewID = view;
        // The debouncing listener drops a click that comes in while an earlier debounced click is
        // still being handled, so a quick double tap results in one OnClickListener call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // All fifteen listeners in this constructor forward to this same activity method,
                // which has to tell the sources apart by the clicked view, for example by its id.
                target.OnClickListener(clicked);
            }
        });
        // The popup container gets no listener; only its confirm button and close icon, bound
        // next, react to clicks through this class.
        target.NewOrderPopupRL = Utils.findRequiredViewAsType(source, R.id.NewOrderPopupRLID, "field 'NewOrderPopupRL'", RelativeLayout.class);
        // The description names both a field and a method, so a missing view produces an error
        // message showing that the binding needs this view for a field and for a click handler.
        view = Utils.findRequiredView(source, R.id.ConfirmYourRequestButtonID, "field 'ConfirmYourRequestButton' and method 'OnClickListener'");
        target.ConfirmYourRequestButton = Utils.castView(view, R.id.ConfirmYourRequestButtonID, "field 'ConfirmYourRequestButton'", Button.class);
        viewConfirmYourRequestButtonID = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClickListener(clicked);
            }
        });
        target.ContentOfNewOrderPopupLL = Utils.findRequiredViewAsType(source, R.id.ContentOfNewOrderPopupLLID, "field 'ContentOfNewOrderPopupLL'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.NewOrderClosePopupIVID, "field 'NewOrderClosePopupIV' and method 'OnClickListener'");
        target.NewOrderClosePopupIV = Utils.castView(view, R.id.NewOrderClosePopupIVID, "field 'NewOrderClosePopupIV'", ImageView.class);
        viewNewOrderClosePopupIVID = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClickListener(clicked);
            }
        });
        // The sign-out popup container and its content layout are plain fields, while the No, Yes
        // and close controls that follow each get a listener.
        target.SignOutPopup = Utils.findRequiredViewAsType(source, R.id.SignOutPopupRL, "field 'SignOutPopup'", RelativeLayout.class);
        target.LogoutPopupContentLL = Utils.findRequiredViewAsType(source, R.id.LogoutPopupContentLLID, "field 'LogoutPopupContentLL'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.NoLogoutTVID, "field 'NoLogoutTV' and method 'OnClickListener'");
        target.NoLogoutTV = Utils.castView(view, R.id.NoLogoutTVID, "field 'NoLogoutTV'", TextView.class);
        viewNoLogoutTVID = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClickListener(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.YesLogoutTVID, "field 'YesLogoutTV' and method 'OnClickListener'");
        target.YesLogoutTV = Utils.castView(view, R.id.YesLogoutTVID, "field 'YesLogoutTV'", TextView.class);
        viewYesLogoutTVID = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClickListener(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.CloseLogoutPopupIVID, "field 'CloseLogoutPopupIV' and method 'OnClickListener'");
        target.CloseLogoutPopupIV = Utils.castView(view, R.id.CloseLogoutPopupIVID, "field 'CloseLogoutPopupIV'", ImageView.class);
        viewCloseLogoutPopupIVID = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClickListener(clicked);
            }
        });
        // rateContentPopupRL is checked as a LinearLayout despite its suffix, while ratePopupRL is
        // a RelativeLayout; the check is against the view's real class, so the layout file and
        // these types must change together.
        target.rateContentPopupRL = Utils.findRequiredViewAsType(source, R.id.rateContentPopupRL, "field 'rateContentPopupRL'", LinearLayout.class);
        target.ratePopupRL = Utils.findRequiredViewAsType(source, R.id.ratePopupRL, "field 'ratePopupRL'", RelativeLayout.class);
        // expressRL and normalRL are layouts, not buttons; setting a click listener on them is
        // what makes them clickable.
        view = Utils.findRequiredView(source, R.id.expressRL, "field 'expressRL' and method 'OnClickListener'");
        target.expressRL = Utils.castView(view, R.id.expressRL, "field 'expressRL'", RelativeLayout.class);
        viewExpressRL = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClickListener(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.normalRL, "field 'normalRL' and method 'OnClickListener'");
        target.normalRL = Utils.castView(view, R.id.normalRL, "field 'normalRL'", RelativeLayout.class);
        viewNormalRL = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClickListener(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ratePopupCloseIV, "field 'ratePopupCloseIV' and method 'OnClickListener'");
        target.ratePopupCloseIV = Utils.castView(view, R.id.ratePopupCloseIV, "field 'ratePopupCloseIV'", ImageView.class);
        viewRatePopupCloseIV = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClickListener(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rateOrderSubmitBtn, "field 'rateOrderSubmitBtn' and method 'OnClickListener'");
        target.rateOrderSubmitBtn = Utils.castView(view, R.id.rateOrderSubmitBtn, "field 'rateOrderSubmitBtn'", Button.class);
        viewRateOrderSubmitBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClickListener(clicked);
            }
        });
        // From the comment field through termsMsgTV the views get no listeners; within this block
        // only the close, deal and done controls below receive clicks.
        target.rateOrderCommentET = Utils.findRequiredViewAsType(source, R.id.rateOrderCommentET, "field 'rateOrderCommentET'", EditText.class);
        target.moreInfoContentLLO = Utils.findRequiredViewAsType(source, R.id.moreInfoContentLLO, "field 'moreInfoContentLLO'", RelativeLayout.class);
        target.moreInfoRL = Utils.findRequiredViewAsType(source, R.id.moreInfoRL, "field 'moreInfoRL'", RelativeLayout.class);
        target.infoSliderPromoCodeTV = Utils.findRequiredViewAsType(source, R.id.infoSliderPromoCodeTV, "field 'infoSliderPromoCodeTV'", TextView.class);
        target.termsMsgTV = Utils.findRequiredViewAsType(source, R.id.termsMsgTV, "field 'termsMsgTV'", TextView.class);
        // closeMoreSliderIV and moreInfoDealBtn are the clickable parts of the more-info slider
        // whose containers were bound just above.
        view = Utils.findRequiredView(source, R.id.closeMoreSliderIV, "field 'closeMoreSliderIV' and method 'OnClickListener'");
        target.closeMoreSliderIV = Utils.castView(view, R.id.closeMoreSliderIV, "field 'closeMoreSliderIV'", ImageView.class);
        viewCloseMoreSliderIV = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClickListener(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.moreInfoDealBtn, "field 'moreInfoDealBtn' and method 'OnClickListener'");
        target.moreInfoDealBtn = Utils.castView(view, R.id.moreInfoDealBtn, "field 'moreInfoDealBtn'", Button.class);
        viewMoreInfoDealBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClickListener(clicked);
            }
        });
        // The announcement close icon is bound here, before the announcement container fields that
        // follow; lookups search the whole layout from source, so their order does not depend on
        // nesting.
        view = Utils.findRequiredView(source, R.id.closeAnnouncementSliderIV, "field 'closeAnnouncementSliderIV' and method 'OnClickListener'");
        target.closeAnnouncementSliderIV = Utils.castView(view, R.id.closeAnnouncementSliderIV, "field 'closeAnnouncementSliderIV'", ImageView.class);
        viewCloseAnnouncementSliderIV = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClickListener(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.moreInfoDoneBtn, "field 'moreInfoDoneBtn' and method 'OnClickListener'");
        target.moreInfoDoneBtn = Utils.castView(view, R.id.moreInfoDoneBtn, "field 'moreInfoDoneBtn'", Button.class);
        viewMoreInfoDoneBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClickListener(clicked);
            }
        });
        // The announcement, regular and express fields from here to expressDescTV are bound for
        // display only and get no listener.
        target.announcementMoreInfoContentLLO = Utils.findRequiredViewAsType(source, R.id.announcementMoreInfoContentLLO, "field 'announcementMoreInfoContentLLO'", RelativeLayout.class);
        target.announcementMoreInfoRL = Utils.findRequiredViewAsType(source, R.id.announcementMoreInfoRL, "field 'announcementMoreInfoRL'", RelativeLayout.class);
        target.announcementTitleTV = Utils.findRequiredViewAsType(source, R.id.announcementTitleTV, "field 'announcementTitleTV'", TextView.class);
        target.announcementDescTV = Utils.findRequiredViewAsType(source, R.id.announcementDescTV, "field 'announcementDescTV'", TextView.class);
        target.regularIV = Utils.findRequiredViewAsType(source, R.id.regularIV, "field 'regularIV'", ImageView.class);
        target.regularTV = Utils.findRequiredViewAsType(source, R.id.regularTV, "field 'regularTV'", TextView.class);
        target.regularDescTV = Utils.findRequiredViewAsType(source, R.id.regularDescTV, "field 'regularDescTV'", TextView.class);
        target.expressIV = Utils.findRequiredViewAsType(source, R.id.expressIV, "field 'expressIV'", ImageView.class);
        target.expressTV = Utils.findRequiredViewAsType(source, R.id.expressTV, "field 'expressTV'", TextView.class);
        target.expressDescTV = Utils.findRequiredViewAsType(source, R.id.expressDescTV, "field 'expressDescTV'", TextView.class);
        target.eventsPopupRL = Utils.findRequiredViewAsType(source, R.id.eventsPopupRL, "field 'eventsPopupRL'", RelativeLayout.class);
        target.eventsPopupContentLLO = Utils.findRequiredViewAsType(source, R.id.eventsPopupContentLLO, "field 'eventsPopupContentLLO'", RelativeLayout.class);
        target.eventPopupTitleTV = Utils.findRequiredViewAsType(source, R.id.eventPopupTitleTV, "field 'eventPopupTitleTV'", TextView.class);
        target.eventPopupDescTV = Utils.findRequiredViewAsType(source, R.id.eventPopupDescTV, "field 'eventPopupDescTV'", TextView.class);
        // Unlike the other buttons in this class, eventPopupBtn is bound without a click listener.
        target.eventPopupBtn = Utils.findRequiredViewAsType(source, R.id.eventPopupBtn, "field 'eventPopupBtn'", Button.class);
        // eventPopupCloseIV is the last view given a listener, making fifteen in all, matching the
        // fifteen view* fields.
        view = Utils.findRequiredView(source, R.id.eventPopupCloseIV, "field 'eventPopupCloseIV' and method 'OnClickListener'");
        target.eventPopupCloseIV = Utils.castView(view, R.id.eventPopupCloseIV, "field 'eventPopupCloseIV'", ImageView.class);
        viewEventPopupCloseIV = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClickListener(clicked);
            }
        });
        // The three icon views are plain fields bound last; a failure here still leaves every
        // listener above attached.
        target.eventPopupIV = Utils.findRequiredViewAsType(source, R.id.eventPopupIV, "field 'eventPopupIV'", ImageView.class);
        target.dealIV = Utils.findRequiredViewAsType(source, R.id.dealIV, "field 'dealIV'", ImageView.class);
        target.announcementIV = Utils.findRequiredViewAsType(source, R.id.announcementIV, "field 'announcementIV'", ImageView.class);
    }

    /**
     * Reads and clears target first, so a second call finds null and throws instead of running
     * again; after that, the fields of the activity are set to null so it stops holding the views.
     */
    @Override
    public void unbind() {
        HomeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabbar = null;
        target.TabMiddleViewID = null;
        target.NewOrderPopupRL = null;
        target.ConfirmYourRequestButton = null;
        target.ContentOfNewOrderPopupLL = null;
        target.NewOrderClosePopupIV = null;
        target.SignOutPopup = null;
        target.LogoutPopupContentLL = null;
        target.NoLogoutTV = null;
        target.YesLogoutTV = null;
        target.CloseLogoutPopupIV = null;
        target.rateContentPopupRL = null;
        target.ratePopupRL = null;
        target.expressRL = null;
        target.normalRL = null;
        target.ratePopupCloseIV = null;
        target.rateOrderSubmitBtn = null;
        target.rateOrderCommentET = null;
        target.moreInfoContentLLO = null;
        target.moreInfoRL = null;
        target.infoSliderPromoCodeTV = null;
        target.termsMsgTV = null;
        target.closeMoreSliderIV = null;
        target.moreInfoDealBtn = null;
        target.closeAnnouncementSliderIV = null;
        target.moreInfoDoneBtn = null;
        target.announcementMoreInfoContentLLO = null;
        target.announcementMoreInfoRL = null;
        target.announcementTitleTV = null;
        target.announcementDescTV = null;
        target.regularIV = null;
        target.regularTV = null;
        target.regularDescTV = null;
        target.expressIV = null;
        target.expressTV = null;
        target.expressDescTV = null;
        target.eventsPopupRL = null;
        target.eventsPopupContentLLO = null;
        target.eventPopupTitleTV = null;
        target.eventPopupDescTV = null;
        target.eventPopupBtn = null;
        target.eventPopupCloseIV = null;
        target.eventPopupIV = null;
        target.dealIV = null;
        target.announcementIV = null;

        // Listeners are removed through the kept views because the target fields were just
        // cleared; each anonymous listener holds target, so leaving them attached would let a
        // later click call into the unbound activity.
        viewTabMiddleViewID.setOnClickListener(null);
        viewTabMiddleViewID = null;
        viewConfirmYourRequestButtonID.setOnClickListener(null);
        viewConfirmYourRequestButtonID = null;
        viewNewOrderClosePopupIVID.setOnClickListener(null);
        viewNewOrderClosePopupIVID = null;
        viewNoLogoutTVID.setOnClickListener(null);
        viewNoLogoutTVID = null;
        viewYesLogoutTVID.setOnClickListener(null);
        viewYesLogoutTVID = null;
        viewCloseLogoutPopupIVID.setOnClickListener(null);
        viewCloseLogoutPopupIVID = null;
        viewExpressRL.setOnClickListener(null);
        viewExpressRL = null;
        viewNormalRL.setOnClickListener(null);
        viewNormalRL = null;
        viewRatePopupCloseIV.setOnClickListener(null);
        viewRatePopupCloseIV = null;
        viewRateOrderSubmitBtn.setOnClickListener(null);
        viewRateOrderSubmitBtn = null;
        viewCloseMoreSliderIV.setOnClickListener(null);
        viewCloseMoreSliderIV = null;
        viewMoreInfoDealBtn.setOnClickListener(null);
        viewMoreInfoDealBtn = null;
        viewCloseAnnouncementSliderIV.setOnClickListener(null);
        viewCloseAnnouncementSliderIV = null;
        viewMoreInfoDoneBtn.setOnClickListener(null);
        viewMoreInfoDoneBtn = null;
        // After the last listener is removed, this instance holds neither the target nor any views
        // and cannot bind again; rebinding needs a new instance.
        viewEventPopupCloseIV.setOnClickListener(null);
        viewEventPopupCloseIV = null;
    }
}
