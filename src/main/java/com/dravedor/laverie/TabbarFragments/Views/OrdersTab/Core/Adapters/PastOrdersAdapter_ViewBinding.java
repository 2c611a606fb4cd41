/*
 * Connects the three @BindView fields of PastOrdersAdapter to views inside a given row. The
 * constructor finds each required view by id and type and assigns it, and unbind sets the fields
 * back to null. A second unbind throws, because the first one clears the target reference.
 */
package com.dravedor.laverie.TabbarFragments.Views.OrdersTab.Core.Adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravedor.laverie.R;

public class PastOrdersAdapter_ViewBinding implements Unbinder
{
    private PastOrdersAdapter target;

    public PastOrdersAdapter_ViewBinding(PastOrdersAdapter target, View source)
    {
        this.target = target;

        // findRequiredViewAsType throws if the view is missing or has a different type, and the
        // message names the field.
        target.statusBrown = Utils.findRequiredViewAsType(source, R.id.statusBrown, "field 'statusBrown'", TextView.class);
        target.BillTXT = Utils.findRequiredViewAsType(source, R.id.BillTXT, "field 'BillTXT'", TextView.class);
        target.billDetailsLLO = Utils.findRequiredViewAsType(source, R.id.billDetailsLLO, "field 'billDetailsLLO'", LinearLayout.class);
    }

    @Override
    public void unbind()
    {
        PastOrdersAdapter target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.statusBrown = null;
        target.BillTXT = null;
        target.billDetailsLLO = null;

    }
}
