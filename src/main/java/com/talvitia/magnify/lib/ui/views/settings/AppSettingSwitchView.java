package com.talvitia.magnify.lib.ui.views.settings;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ProgressBar;

import androidx.appcompat.widget.SwitchCompat;

import com.talvitia.magnify.ui.controller.IdConstants;

import f.r;
import f.w.c.a_2;
import f.w.c.l;
import f.w.d.g;

/**
 * A settings row with a switch and a progress bar. Both are found in onFinishInflate, so every
 * accessor below reaches the throw if called before inflation finishes.
 */
public final class AppSettingSwitchView extends AppSettingItemView {

    public ProgressBar progressBar;
    private l<? super Boolean, r> switchListener;
    private SwitchCompat switcher;

    public AppSettingSwitchView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Starts with a listener that ignores the value, so the change listener always has
        // something to call.
        this.switchListener = EmptySwitchListener.INSTANCE;
    }

    /**
     * Stores the listener and attaches it at once; the switch must already be inflated.
     */
    private final void setSwitchListener(final l<? super Boolean, r> listener) {
        this.switchListener = listener;
        SwitchCompat switchCompat = this.switcher;
        if (switchCompat != null) {
            switchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override // android.widget.CompoundButton.OnCheckedChangeListener
                public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    // Read at change time, so replacing switchListener later takes effect without
                    // reattaching.
                    l currentListener = AppSettingSwitchView.this.switchListener;
                    if (currentListener != null) {
                        currentListener.e(Boolean.valueOf(isChecked));
                    }
                }
            });
        } else {
            g.o("switcher");
            throw null;
        }
    }

    /**
     * Detaching lets code change the checked state without reporting it to switchListener.
     */
    private final void setListenerEnabled(boolean enable) {
        if (enable) {
            SwitchCompat switchCompat = this.switcher;
            if (switchCompat != null) {
                switchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override // android.widget.CompoundButton.OnCheckedChangeListener
                    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                        l currentListener = AppSettingSwitchView.this.switchListener;
                        if (currentListener != null) {
                            currentListener.e(Boolean.valueOf(isChecked));
                        }
                    }
                });
                return;
            } else {
                g.o("switcher");
                throw null;
            }
        }
        SwitchCompat switchCompat2 = this.switcher;
        if (switchCompat2 != null) {
            switchCompat2.setOnCheckedChangeListener(null);
        } else {
            g.o("switcher");
            throw null;
        }
    }

    public final ProgressBar getProgressBar() {
        ProgressBar progressBar = this.progressBar;
        if (progressBar != null) {
            return progressBar;
        }
        g.o("progressBar");
        throw null;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View switcherView = findViewById(IdConstants.switcher);
        g.d(switcherView, "findViewById(R.id.switcher)");
        this.switcher = (SwitchCompat) switcherView;
        View progressBarView = findViewById(IdConstants.progress_bar);
        g.d(progressBarView, "findViewById(R.id.progress_bar)");
        this.progressBar = (ProgressBar) progressBarView;
        SwitchCompat switchCompat = this.switcher;
        if (switchCompat != null) {
            // The switch takes no clicks itself; touches fall through to the row, whose click
            // listener setOnSwitchClick sets.
            switchCompat.setClickable(false);
        } else {
            g.o("switcher");
            throw null;
        }
    }

    /**
     * Sets the state silently: the listener is detached around setChecked, then reattached.
     */
    public final void setIsChecked(boolean checked) {
        setListenerEnabled(false);
        SwitchCompat switchCompat = this.switcher;
        if (switchCompat != null) {
            switchCompat.setChecked(checked);
            setListenerEnabled(true);
        } else {
            g.o("switcher");
            throw null;
        }
    }

    public final void setProgressBar(ProgressBar progressBar) {
        g.e(progressBar, "<set-?>");
        this.progressBar = progressBar;
    }

    public final boolean isChecked() {
        SwitchCompat switchCompat = this.switcher;
        if (switchCompat != null) {
            return switchCompat.isChecked();
        }
        g.o("switcher");
        throw null;
    }

    /**
     * When toggleOnClick is true the switch flips before click runs, so click already sees the new
     * state through isChecked().
     */
    public final void setOnSwitchClick(final boolean toggleOnClick, final kotlin.jvm.functions.Function0<?> click) {
        g.e(click, "click");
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
     * Flips the state without notifying switchListener, as setIsChecked does.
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
            g.o("switcher");
            throw null;
        }
        g.o("switcher");
        throw null;
    }
}
