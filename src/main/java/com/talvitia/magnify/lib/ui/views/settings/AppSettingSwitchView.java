/*
 * A settings row that shows a switch and a progress bar, both looked up by id once inflation
 * finishes. The switch itself is made non-clickable, so its state changes through toggle or
 * setIsChecked, usually driven by the row click listener that setOnSwitchClick installs. Both of
 * those detach the checked-change listener, set the state, then reattach it, so the stored switch
 * callback does not fire for them. onFinishInflate must run before any method that reads the
 * switch, or that method throws an uninitialized-property exception.
 */
package com.talvitia.magnify.lib.ui.views.settings;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ProgressBar;

import androidx.appcompat.widget.SwitchCompat;

import com.talvitia.magnify.ui.controller.IdConstants;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class AppSettingSwitchView extends AppSettingItemView {

    public ProgressBar progressBar;
    /**
     * Receives the new checked state boxed as a Boolean; the attached checked-change listener
     * reads this field at event time rather than capturing it.
     */
    private Function1<? super Boolean, Unit> switchListener;
    private SwitchCompat switcher;

    public AppSettingSwitchView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Starts as a shared no-op, so a reattached listener has something to call before any real
        // callback is stored.
        this.switchListener = EmptySwitchListener.INSTANCE;
    }

    /**
     * Stores the callback and attaches a listener that looks up the field on each change, so a
     * later replacement takes effect without reattaching.
     */
    private final void setSwitchListener(final Function1<? super Boolean, Unit> listener) {
        this.switchListener = listener;
        SwitchCompat switchCompat = this.switcher;
        if (switchCompat != null) {
            switchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override // android.widget.CompoundButton.OnCheckedChangeListener
                public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    Function1 currentListener = AppSettingSwitchView.this.switchListener;
                    if (currentListener != null) {
                        currentListener.invoke(Boolean.valueOf(isChecked));
                    }
                }
            });
        } else {
            // The switch is only assigned in onFinishInflate, so calling this earlier ends here
            // with an exception.
            Intrinsics.throwUninitializedPropertyAccessException("switcher");
            throw null;
        }
    }

    /**
     * True attaches a listener that forwards to switchListener; false removes it so that a
     * following setChecked runs without invoking the callback.
     */
    private final void setListenerEnabled(boolean enable) {
        if (enable) {
            SwitchCompat switchCompat = this.switcher;
            if (switchCompat != null) {
                switchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override // android.widget.CompoundButton.OnCheckedChangeListener
                    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                        Function1 currentListener = AppSettingSwitchView.this.switchListener;
                        if (currentListener != null) {
                            currentListener.invoke(Boolean.valueOf(isChecked));
                        }
                    }
                });
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("switcher");
                throw null;
            }
        }
        SwitchCompat switchCompat2 = this.switcher;
        if (switchCompat2 != null) {
            switchCompat2.setOnCheckedChangeListener(null);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("switcher");
            throw null;
        }
    }

    /**
     * Throws if neither onFinishInflate nor setProgressBar has assigned the bar yet.
     */
    public final ProgressBar getProgressBar() {
        ProgressBar progressBar = this.progressBar;
        if (progressBar != null) {
            return progressBar;
        }
        Intrinsics.throwUninitializedPropertyAccessException("progressBar");
        throw null;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The casts assume the inflated layout holds views with these ids of these types; a
        // missing id fails the not-null check.
        View switcherView = findViewById(IdConstants.switcher);
        Intrinsics.checkNotNullExpressionValue(switcherView, "findViewById(R.id.switcher)");
        this.switcher = (SwitchCompat) switcherView;
        View progressBarView = findViewById(IdConstants.progress_bar);
        Intrinsics.checkNotNullExpressionValue(progressBarView, "findViewById(R.id.progress_bar)");
        this.progressBar = (ProgressBar) progressBarView;
        SwitchCompat switchCompat = this.switcher;
        if (switchCompat != null) {
            // With the switch not clickable, taps on it do not flip it directly; state changes go
            // through toggle and setIsChecked.
            switchCompat.setClickable(false);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("switcher");
            throw null;
        }
    }

    /**
     * For example, setIsChecked(true) on an unchecked switch detaches the listener, checks the
     * switch and reattaches, so the callback is not called.
     */
    public final void setIsChecked(boolean checked) {
        setListenerEnabled(false);
        SwitchCompat switchCompat = this.switcher;
        if (switchCompat != null) {
            switchCompat.setChecked(checked);
            setListenerEnabled(true);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("switcher");
            throw null;
        }
    }

    public final void setProgressBar(ProgressBar progressBar) {
        Intrinsics.checkNotNullParameter(progressBar, "<set-?>");
        this.progressBar = progressBar;
    }

    public final boolean isChecked() {
        SwitchCompat switchCompat = this.switcher;
        if (switchCompat != null) {
            return switchCompat.isChecked();
        }
        Intrinsics.throwUninitializedPropertyAccessException("switcher");
        throw null;
    }

    /**
     * Replaces the row's click listener; with toggleOnClick true a tap first flips the switch
     * silently and then runs click, so click can read the new value from isChecked().
     */
    public final void setOnSwitchClick(final boolean toggleOnClick, final kotlin.jvm.functions.Function0<?> click) {
        Intrinsics.checkNotNullParameter(click, "click");
        super.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                if (toggleOnClick) {
                    AppSettingSwitchView.this.toggle();
                }
                click.invoke();
            }
        });
    }

    /**
     * Inverts the current state with the listener detached, e.g. checked becomes unchecked without
     * invoking switchListener.
     */
    public final void toggle() {
        setListenerEnabled(false);
        SwitchCompat switchCompat = this.switcher;
        if (switchCompat != null) {
            if (switchCompat != null) {
                switchCompat.setChecked(!switchCompat.isChecked());
                setListenerEnabled(true);
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("switcher");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("switcher");
        throw null;
    }
}
