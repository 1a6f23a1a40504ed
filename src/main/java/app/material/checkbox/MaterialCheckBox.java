package app.material.checkbox;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.q;

import app.material.AttrIds;
import app.material.StyleIds;
import app.material.StyleableIds;
import app.material.color.ThemeColorUtils;
import app.material.text.MaterialResources;

import com.google.android.material.internal.j;

/**
 * Button tint comes from the buttonTint attribute, or, when useMaterialThemeColors is on, from a
 * list built out of three theme colors.
 */
public class MaterialCheckBox extends q {
   // enabled/checked state combinations, in the same order as the colors built for them
   private static final int[][] colorStates = new int[][]{{16842910, 16842912}, {16842910, -16842912}, {-16842910, 16842912}, {-16842910, -16842912}};
   private static final int defStyleRes;
   private ColorStateList tintList;
   private boolean useMaterialThemeColors;

   static {
       int styleRes = StyleIds.checkBoxWidgetStyle;

      defStyleRes = styleRes;
   }

   public MaterialCheckBox(Context context, AttributeSet attrs) {
      this(context, attrs, AttrIds.checkboxStyle);
   }

   public MaterialCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
      // After super, getContext() returns the context made by a_2.c, not the one passed in, so the
      // attributes below are read against it.
      super(com.google.android.material.theme.a.a_2.c(context, attrs, defStyleAttr, defStyleRes), attrs, defStyleAttr);
      Context themedContext = this.getContext();
      TypedArray attributes = j.h(themedContext, attrs, StyleableIds.MaterialCheckBox, defStyleAttr, defStyleRes);
      int buttonTintIndex = StyleableIds.MaterialCheckBox_buttonTint;
      if(attributes.hasValue(buttonTintIndex)) {
         androidx.core.widget.c_2.c(this, MaterialResources.getColorStateList(themedContext, attributes, buttonTintIndex));
      }

      this.useMaterialThemeColors = attributes.getBoolean(StyleableIds.MaterialCheckBox_useMaterialThemeColors, false);
      // Recycled after the last read; the TypedArray must not be touched after this.
      attributes.recycle();
   }

   private ColorStateList getMaterialThemeColorsTintList() {
      // Built once and cached, so later theme changes do not rebuild it.
      if(this.tintList == null) {
         int checkedColor = ThemeColorUtils.getColor(this, AttrIds.checkedColor);
         int uncheckedColor = ThemeColorUtils.getColor(this, AttrIds.uncheckedColor);
         int backgroundColor = ThemeColorUtils.getColor(this, AttrIds.backgroundColor);
         int[][] states = colorStates;
         int[] colors = new int[states.length];
         // Entry i pairs with row i of colorStates: checked at full strength, unchecked at 0.54,
         // and both disabled rows at 0.38.
         colors[0] = ThemeColorUtils.layer(backgroundColor, checkedColor, 1.0F);
         colors[1] = ThemeColorUtils.layer(backgroundColor, uncheckedColor, 0.54F);
         colors[2] = ThemeColorUtils.layer(backgroundColor, uncheckedColor, 0.38F);
         colors[3] = ThemeColorUtils.layer(backgroundColor, uncheckedColor, 0.38F);
         this.tintList = new ColorStateList(states, colors);
      }

      return this.tintList;
   }

   @Override
   protected void onAttachedToWindow() {
      super.onAttachedToWindow();
      // The flag only takes effect here on attach, and only while c_2.b(this) returns null.
      if(this.useMaterialThemeColors && androidx.core.widget.c_2.b(this) == null) {
         this.setUseMaterialThemeColors(true);
      }

   }

   public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
      this.useMaterialThemeColors = useMaterialThemeColors;
      ColorStateList buttonTint;
      if(useMaterialThemeColors) {
         buttonTint = this.getMaterialThemeColorsTintList();
      } else {
         // Turning the flag off passes null rather than the theme list.
         buttonTint = null;
      }

      androidx.core.widget.c_2.c(this, buttonTint);
   }
}
