/*
 * Extends the AppCompat radio button with Material theming. The constructor wraps the context in a
 * Material theme overlay, applies any buttonTint from XML and reads the useMaterialThemeColors
 * flag. When the view attaches with that flag set and no tint present, it installs a tint list
 * built from the theme's activated, surface and on-surface colors. That list is computed on first
 * use and then reused.
 */
package app.ui.material;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.widget.CompoundButtonCompat;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.internal.ThemeEnforcement;
import com.google.android.material.resources.MaterialResources;
import com.google.android.material.theme.overlay.MaterialThemeOverlay;

import belrovan.tube.blue_lock_v1.R;

public final class MaterialRadioButton extends AppCompatRadioButton {
    /**
     * Rows are matched in order, and a negative attribute means the state must be off. So index 0
     * is enabled and checked, 1 is enabled and unchecked, and 2 and 3 are disabled.
     */
    public static final int[][] CHECKED_ENABLED_STATES = {
            {android.R.attr.state_enabled, android.R.attr.state_checked},
            {android.R.attr.state_enabled, -android.R.attr.state_checked},
            {-android.R.attr.state_enabled, android.R.attr.state_checked},
            {-android.R.attr.state_enabled, -android.R.attr.state_checked},
    };

    public ColorStateList materialThemeTintList;
    public boolean useMaterialThemeColors;

    public MaterialRadioButton(Context context, AttributeSet attrs) {
        super(
                MaterialThemeOverlay.wrap(
                        context,
                        attrs,
                        R.attr.radioButtonStyle,
                        R.style.Widget_MaterialComponents_CompoundButton_RadioButton),
                attrs);
        // getContext returns the overlay-wrapped context, so the attributes resolve against the
        // Material theme.
        Context context2 = getContext();
        TypedArray a =
                ThemeEnforcement.obtainStyledAttributes(
                        context2,
                        attrs,
                        R.styleable.MaterialRadioButton,
                        R.attr.radioButtonStyle,
                        R.style.Widget_MaterialComponents_CompoundButton_RadioButton);
        if (a.hasValue(R.styleable.MaterialRadioButton_buttonTint)) {
            CompoundButtonCompat.setButtonTintList(this, MaterialResources.getColorStateList(context2, a, R.styleable.MaterialRadioButton_buttonTint));
        }
        useMaterialThemeColors = a.getBoolean(R.styleable.MaterialRadioButton_useMaterialThemeColors, false);
        // The TypedArray is recycled only after both values are read.
        a.recycle();
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        // Theme colors are resolved only once, so later theme changes do not reach the cached
        // list.
        if (materialThemeTintList == null) {
            int colorControlActivated = MaterialColors.getColor(this, R.attr.colorControlActivated);
            int colorOnSurface = MaterialColors.getColor(this, R.attr.colorOnSurface);
            int colorSurface = MaterialColors.getColor(this, R.attr.colorSurface);
            int[] colors = new int[CHECKED_ENABLED_STATES.length];
            // Checked and enabled uses the full activated color; unchecked and enabled blends
            // on-surface at 0.54 alpha over surface, and both disabled states use 0.38.
            colors[0] = MaterialColors.layer(colorSurface, colorControlActivated, 1f);
            colors[1] = MaterialColors.layer(colorSurface, colorOnSurface, 0.54f);
            colors[2] = MaterialColors.layer(colorSurface, colorOnSurface, 0.38f);
            colors[3] = MaterialColors.layer(colorSurface, colorOnSurface, 0.38f);
            materialThemeTintList = new ColorStateList(CHECKED_ENABLED_STATES, colors);
        }
        return materialThemeTintList;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Apply the theme colors only when no tint list is set yet.
        if (useMaterialThemeColors && CompoundButtonCompat.getButtonTintList(this) == null) {
            setUseMaterialThemeColors(true);
        }
    }

    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        // Passing false clears the tint list instead of restoring a previous one.
        CompoundButtonCompat.setButtonTintList(this, useMaterialThemeColors ? getMaterialThemeColorsTintList() : null);
    }
}
