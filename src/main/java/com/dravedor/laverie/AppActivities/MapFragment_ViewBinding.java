/*
 * Connects MapFragment to the views of its inflated layout and later undoes that connection. The
 * constructor looks up each id under source, casts the view to the field's declared type and
 * stores it in the fragment. Nine of those views also get a debouncing click listener that
 * forwards to target.onViewClicked, and this object keeps those nine in its own fields. unbind
 * nulls all nineteen fragment fields, detaches the nine listeners and drops the fragment
 * reference. The binding should be made once after the layout exists and unbound once before the
 * views go away, because a second unbind throws.
 */
package com.dravedor.laverie.AppActivities;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravedor.laverie.R;

public class MapFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being filled in; unbind sets it to null, which also marks the binding as
     * already cleared.
     */
    private MapFragment target;

    /**
     * Each of these fields keeps one view that was given a click listener, so unbind can remove
     * that listener later; views bound without a listener are not kept here.
     */
    private View closeIVBoundView;
    private View closeSaveLocationIVBoundView;
    private View saveLocationBtnBoundView;
    private View closeInviteUsIVBoundView;
    private View inviteUsBtnBoundView;
    private View laverieOperLocationsRLBoundView;
    private View closeLaverieOperatingIVBoundView;
    private View howItWorksBtnBoundView;
    private View currentBtnBoundView;

    /**
     * Every id must exist under source with a compatible type, or a lookup throws
     * IllegalStateException naming the field. Fields assigned before the failing lookup stay set,
     * since nothing is rolled back.
     */
    public MapFragment_ViewBinding(final MapFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails on a missing id, and castView then checks the type separately, so
        // the two failures carry their own descriptions.
        view = Utils.findRequiredView(source, R.id.closeIV, "field 'closeIV' and method 'onViewClicked'");
        target.closeIV = Utils.castView(view, R.id.closeIV, "field 'closeIV'", ImageView.class);
        closeIVBoundView = view;
        // The debouncing listener drops clicks until a re-enable task it posts to the main thread
        // has run, so a fast double tap normally reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // Every handler goes to the same onViewClicked, so that method has to tell the
                // views apart by clicked's id.
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.closeSaveLocationIV, "field 'closeSaveLocationIV' and method 'onViewClicked'");
        target.closeSaveLocationIV = Utils.castView(view, R.id.closeSaveLocationIV, "field 'closeSaveLocationIV'", ImageView.class);
        closeSaveLocationIVBoundView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.saveLocationBtn, "field 'saveLocationBtn' and method 'onViewClicked'");
        target.saveLocationBtn = Utils.castView(view, R.id.saveLocationBtn, "field 'saveLocationBtn'", Button.class);
        saveLocationBtnBoundView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // These lookups find and cast in one call and attach no listener, so for them unbind only
        // has to clear the fragment field.
        target.SaveLocationContentLLO = Utils.findRequiredViewAsType(source, R.id.SaveLocationContentLLO, "field 'SaveLocationContentLLO'", LinearLayout.class);
        target.SaveLocationRL = Utils.findRequiredViewAsType(source, R.id.SaveLocationRL, "field 'SaveLocationRL'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.closeInviteUsIV, "field 'closeInviteUsIV' and method 'onViewClicked'");
        target.closeInviteUsIV = Utils.castView(view, R.id.closeInviteUsIV, "field 'closeInviteUsIV'", ImageView.class);
        closeInviteUsIVBoundView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.inviteUsBtn, "field 'inviteUsBtn' and method 'onViewClicked'");
        target.inviteUsBtn = Utils.castView(view, R.id.inviteUsBtn, "field 'inviteUsBtn'", Button.class);
        inviteUsBtnBoundView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.inviteUsContentLLO = Utils.findRequiredViewAsType(source, R.id.inviteUsContentLLO, "field 'inviteUsContentLLO'", LinearLayout.class);
        target.inviteUsRL = Utils.findRequiredViewAsType(source, R.id.inviteUsRL, "field 'inviteUsRL'", RelativeLayout.class);
        target.laverieOperatingContentRL = Utils.findRequiredViewAsType(source, R.id.laverieOperatingContentRL, "field 'laverieOperatingContentRL'", RelativeLayout.class);
        target.laverieOperatingRL = Utils.findRequiredViewAsType(source, R.id.laverieOperatingRL, "field 'laverieOperatingRL'", RelativeLayout.class);
        // Unlike the other RelativeLayouts, this one gets a click listener, so a tap anywhere
        // inside it reaches onViewClicked.
        view = Utils.findRequiredView(source, R.id.LaverieOperLocationsRL, "field 'LaverieOperLocationsRL' and method 'onViewClicked'");
        target.LaverieOperLocationsRL = Utils.castView(view, R.id.LaverieOperLocationsRL, "field 'LaverieOperLocationsRL'", RelativeLayout.class);
        laverieOperLocationsRLBoundView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.closeLaverieOperatingIV, "field 'closeLaverieOperatingIV' and method 'onViewClicked'");
        target.closeLaverieOperatingIV = Utils.castView(view, R.id.closeLaverieOperatingIV, "field 'closeLaverieOperatingIV'", ImageView.class);
        closeLaverieOperatingIVBoundView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.laverieOperatingGV = Utils.findRequiredViewAsType(source, R.id.laverieOperatingGV, "field 'laverieOperatingGV'", GridView.class);
        view = Utils.findRequiredView(source, R.id.howItWorksBtn, "field 'howItWorksBtn' and method 'onViewClicked'");
        // howItWorksBtn is typed as TextView, so castView accepts any TextView subclass at this
        // id, a Button included.
        target.howItWorksBtn = Utils.castView(view, R.id.howItWorksBtn, "field 'howItWorksBtn'", TextView.class);
        howItWorksBtnBoundView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.laverieOperatingProfileNameTV = Utils.findRequiredViewAsType(source, R.id.laverieOperatingProfileNameTV, "field 'laverieOperatingProfileNameTV'", TextView.class);
        target.PICKUPBARGrey = Utils.findRequiredViewAsType(source, R.id.PICKUPBARGrey, "field 'PICKUPBARGrey'", TextView.class);
        target.giveGetTV = Utils.findRequiredViewAsType(source, R.id.giveGetTV, "field 'giveGetTV'", TextView.class);
        // The id is currentBtn but the field is currentlocBtn; the description strings use the
        // field name, so a failure here reports 'currentlocBtn'.
        view = Utils.findRequiredView(source, R.id.currentBtn, "field 'currentlocBtn' and method 'onViewClicked'");
        target.currentlocBtn = Utils.castView(view, R.id.currentBtn, "field 'currentlocBtn'", TextView.class);
        currentBtnBoundView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        // Copied into a local before the field is cleared, so the rest of the method can still
        // reach the fragment.
        MapFragment target = this.target;
        // A second unbind finds target already null and throws here instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the fragment's references to the old views; any later use of these fields before a
        // new binding fails with a NullPointerException.
        target.closeIV = null;
        target.closeSaveLocationIV = null;
        target.saveLocationBtn = null;
        target.SaveLocationContentLLO = null;
        target.SaveLocationRL = null;
        target.closeInviteUsIV = null;
        target.inviteUsBtn = null;
        target.inviteUsContentLLO = null;
        target.inviteUsRL = null;
        target.laverieOperatingContentRL = null;
        target.laverieOperatingRL = null;
        target.LaverieOperLocationsRL = null;
        target.closeLaverieOperatingIV = null;
        target.laverieOperatingGV = null;
        target.howItWorksBtn = null;
        target.laverieOperatingProfileNameTV = null;
        target.PICKUPBARGrey = null;
        target.giveGetTV = null;
        target.currentlocBtn = null;

        // Each listener is an anonymous class that holds target. Removing the listeners stops the
        // views from keeping the fragment reachable, and stops late clicks from reaching a
        // fragment whose fields are now null.
        closeIVBoundView.setOnClickListener(null);
        closeIVBoundView = null;
        closeSaveLocationIVBoundView.setOnClickListener(null);
        closeSaveLocationIVBoundView = null;
        saveLocationBtnBoundView.setOnClickListener(null);
        saveLocationBtnBoundView = null;
        closeInviteUsIVBoundView.setOnClickListener(null);
        closeInviteUsIVBoundView = null;
        inviteUsBtnBoundView.setOnClickListener(null);
        inviteUsBtnBoundView = null;
        laverieOperLocationsRLBoundView.setOnClickListener(null);
        laverieOperLocationsRLBoundView = null;
        closeLaverieOperatingIVBoundView.setOnClickListener(null);
        closeLaverieOperatingIVBoundView = null;
        howItWorksBtnBoundView.setOnClickListener(null);
        howItWorksBtnBoundView = null;
        currentBtnBoundView.setOnClickListener(null);
        currentBtnBoundView = null;
    }
}
