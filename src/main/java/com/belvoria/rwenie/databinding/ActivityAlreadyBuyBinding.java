/*
 * Holds view references for a screen with a card, an included header binding, a middle button
 * text, a result container and an included VIP combo binding. Three of them are also exposed under
 * a second name (head, midBtn, viewVipCombo) that points at the same object. Both included
 * bindings are registered as contained, so they are invalidated and rebound with this binding.
 */
package com.belvoria.rwenie.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityAlreadyBuyBinding extends ViewDataBinding {
    @NonNull
    public final CardView comboCard;
    @NonNull
    public final ViewHeaderBinding header;
    @NonNull
    public final TextView midButton;
    @NonNull
    public final FrameLayout resultContainer;
    @NonNull
    public final ViewVipComboBinding vipCombo;
    @NonNull
    public final ViewHeaderBinding head;
    @NonNull
    public final TextView midBtn;
    @NonNull
    public final ViewVipComboBinding viewVipCombo;

    public ActivityAlreadyBuyBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView comboCard, ViewHeaderBinding header, TextView midButton, FrameLayout resultContainer, ViewVipComboBinding vipCombo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.comboCard = comboCard;
        this.header = header;
        // Each included binding is registered right after it is stored.
        setContainedBinding(this.header);
        this.midButton = midButton;
        this.resultContainer = resultContainer;
        this.vipCombo = vipCombo;
        setContainedBinding(this.vipCombo);
        // These three aliases are final and share their object with header, midButton and
        // vipCombo.
        this.head = header;
        this.midBtn = midButton;
        this.viewVipCombo = vipCombo;
    }
}
