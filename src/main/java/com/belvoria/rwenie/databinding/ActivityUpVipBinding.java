/*
 * Base type for the VIP upgrade screen binding. It holds the title, card, scroll view and
 * container layout, plus three included bindings: header, combo and privilege. Each included
 * binding is registered with setContainedBinding, so its rebind requests route through this
 * binding.
 */
package com.belvoria.rwenie.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityUpVipBinding extends ViewDataBinding {

    @NonNull
    public final CardView cardView;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ViewHeaderBinding viewHeader;
    @NonNull
    public final ViewVipComboBinding viewVipCombo;
    @NonNull
    public final ViewVipPrivilegeBinding viewVipPrivilege;
    /**
     * head is the same header binding as viewHeader, since both are assigned from the same
     * parameter.
     */
    @NonNull
    public final ViewHeaderBinding head;
    @NonNull
    public final LinearLayout privilegeContainer;

    public ActivityUpVipBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleText
        , ViewHeaderBinding viewHeader
        , CardView cardView
        , NestedScrollView scrollView
        , TextView descriptionText
        , ViewVipComboBinding viewVipCombo
        , ViewVipPrivilegeBinding viewVipPrivilege
        , LinearLayout privilegeContainer
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.viewHeader = viewHeader;
        setContainedBinding(this.viewHeader);
        this.cardView = cardView;
        this.scrollView = scrollView;
        this.viewVipCombo = viewVipCombo;
        setContainedBinding(this.viewVipCombo);
        this.viewVipPrivilege = viewVipPrivilege;
        setContainedBinding(this.viewVipPrivilege);
        // head needs no second setContainedBinding call, because it is the object already
        // registered above.
        this.head = viewHeader;
        this.privilegeContainer = privilegeContainer;
    }
}
