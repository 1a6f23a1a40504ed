package app.material.text;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextPaint;
import android.util.Log;

import app.material.StyleableIds;

/**
 * Reads text-appearance attributes once from a style and resolves the Typeface lazily: font
 * resource first, then the fontFamily name, then the typeface index.
 */
public class TextAppearance {
   /**
    * Set once a load attempt ends, whether or not it succeeded; after that loadFontBlocking
    * returns the cached typeface without retrying.
    */
   private boolean fontResolved = false;
   public final String fontFamily;
   private final int fontId;
   public final boolean hasLetterSpacing;
   public final float letterSpacing;
   public final ColorStateList shadowColor;
   public final float shadowDx;
   public final float shadowDy;
   public final float shadowRadius;
   public float textSize;
   public final ColorStateList textColor;
   public final ColorStateList textColorHint;
   public final ColorStateList textColorLink;
   public final boolean textAllCaps;
   public final int textStyle;
   public final int typefaceIndex;
   private Typeface typeface;

   public TextAppearance(Context context, int id) {
      TypedArray attributes = context.obtainStyledAttributes(id, StyleableIds.TextAppearance);
      this.textSize = attributes.getDimension(StyleableIds.TextAppearance_textSize, 0.0F);
      this.textColor = MaterialResources.getColorStateList(context, attributes, StyleableIds.TextAppearance_textColor);
      this.textColorHint = MaterialResources.getColorStateList(context, attributes, StyleableIds.TextAppearance_textColorHint);
      this.textColorLink = MaterialResources.getColorStateList(context, attributes, StyleableIds.TextAppearance_textColorLink);
      this.textStyle = attributes.getInt(StyleableIds.TextAppearance_textStyle, 0);
      // Default 1 selects SANS_SERIF in ensureTypeface.
      this.typefaceIndex = attributes.getInt(StyleableIds.TextAppearance_typeface, 1);
      int fontFamilyIndex = MaterialResources.getIndexWithValue(attributes, StyleableIds.TextAppearance_fontFamily, StyleableIds.TextAppearance_fontFamilyFallback);
      // fontId and fontFamily come from the same index, so a resource reference and a family name
      // describe the same attribute.
      this.fontId = attributes.getResourceId(fontFamilyIndex, 0);
      this.fontFamily = attributes.getString(fontFamilyIndex);
      this.textAllCaps = attributes.getBoolean(StyleableIds.TextAppearance_textAllCaps, false);
      this.shadowColor = MaterialResources.getColorStateList(context, attributes, StyleableIds.TextAppearance_shadowColor);
      this.shadowDx = attributes.getFloat(StyleableIds.TextAppearance_shadowDx, 0.0F);
      this.shadowDy = attributes.getFloat(StyleableIds.TextAppearance_shadowDy, 0.0F);
      this.shadowRadius = attributes.getFloat(StyleableIds.TextAppearance_shadowRadius, 0.0F);
      attributes.recycle();
      // Below API 21, hasLetterSpacing stays false, so applyFontToPaint never sets letter spacing
      // there.
      if(Build.VERSION.SDK_INT >= 21) {
         attributes = context.obtainStyledAttributes(id, StyleableIds.MaterialTextAppearance);
         int letterSpacingIndex = StyleableIds.MaterialTextAppearance_letterSpacing;
         this.hasLetterSpacing = attributes.hasValue(letterSpacingIndex);
         this.letterSpacing = attributes.getFloat(letterSpacingIndex, 0.0F);
         attributes.recycle();
      } else {
         this.hasLetterSpacing = false;
         this.letterSpacing = 0.0F;
      }
   }

   /**
    * Keeps an existing typeface; otherwise it tries the fontFamily name, then the typeface index,
    * each with textStyle.
    */
   private void ensureTypeface() {
      if(this.typeface == null) {
         String family = this.fontFamily;
         if(family != null) {
            this.typeface = Typeface.create(family, this.textStyle);
         }
      }

      if(this.typeface == null) {
         Typeface fallback = null;
         switch(this.typefaceIndex) {
         case 1:
            fallback = Typeface.SANS_SERIF;
            break;
         case 2:
            fallback = Typeface.SERIF;
            break;
         case 3:
            fallback = Typeface.MONOSPACE;
            break;
         // Any index other than 1 to 3, including 0, falls back to DEFAULT.
         default:
            fallback = Typeface.DEFAULT;
         }

         this.typeface = Typeface.create(fallback, this.textStyle);
      }

   }

   private boolean hasFontAvailable(Context context) {
      boolean available;
      // When fonts load synchronously, this reports available so callers take the blocking path.
      if(FontLoadingUtils.shouldLoadFontSynchronously()) {
         available = true;
      } else {
         int id = this.fontId;
         Typeface cached;
         // fontId 0 means there is no font resource to look up.
         if(id != 0) {
            cached = androidx.core.content.d.f_2.a(context, id);
         } else {
            cached = null;
         }

         if(cached != null) {
            available = true;
         } else {
            available = false;
         }
      }

      return available;
   }

   public Typeface getFont() {
      this.ensureTypeface();
      return this.typeface;
   }

   public Typeface loadFontBlocking(Context context) {
      if(this.fontResolved) {
         return this.typeface;
      } else {
         // In a restricted context the resource load is skipped and only the fallbacks apply.
         if(!context.isRestricted()) {
            try {
               Typeface font = androidx.core.content.d.f_2.c(context, this.fontId);
               this.typeface = font;
               if(font != null) {
                  // Re-created with textStyle so the appearance's bold or italic is requested from
                  // the loaded font.
                  this.typeface = Typeface.create(font, this.textStyle);
               }
            } catch (UnsupportedOperationException | Resources.NotFoundException ignored) {
               // falls back to the family or typeface attributes below
            } catch (Exception e) {
               StringBuilder message = new StringBuilder();
               message.append("Error loading font ");
               message.append(this.fontFamily);
               Log.d("TextAppearance", message.toString(), e);
            }
         }

         // Only fills typeface if it is still null. fontResolved is set even after a failure so
         // the load is not retried.
         this.ensureTypeface();
         this.fontResolved = true;
         return this.typeface;
      }
   }

   public void updateMeasureState(final Context context, final TextPaint paint, final FontCallback callback) {
      // The paint gets the current fallback typeface now; the fetched font replaces it when the
      // callback fires, which may be later.
      this.applyFontToPaint(paint, this.getFont());
      this.fetchFont(context, new FontCallback() {
         public void onFontRetrievalFailed(int reason) {
            callback.onFontRetrievalFailed(reason);
         }

         public void onFontRetrieved(Typeface font, boolean synchronous) {
            TextAppearance.this.applyFontToPaint(paint, font);
            callback.onFontRetrieved(font, synchronous);
         }
      });
   }

   public void fetchFont(Context context, final FontCallback callback) {
      if(this.hasFontAvailable(context)) {
         this.loadFontBlocking(context);
      } else {
         this.ensureTypeface();
      }

      int id = this.fontId;
      boolean resolved = true;
      // With no font resource there is nothing to fetch, so the current typeface is delivered
      // synchronously.
      if(id == 0) {
         this.fontResolved = true;
      }

      if(this.fontResolved) {
         callback.onFontRetrieved(this.typeface, true);
      } else {
         try {
            // Both outcomes set fontResolved, so later calls reuse the result instead of fetching
            // again.
            androidx.core.content.d.f_2.a_2 fontCallback = new androidx.core.content.d.f_2.a_2() {
               @Override
               public void d(int reason) {
                  TextAppearance.this.fontResolved = true;
                  callback.onFontRetrievalFailed(reason);
               }

               @Override
               public void e(Typeface font) {
                  TextAppearance.this.typeface = Typeface.create(font, TextAppearance.this.textStyle);
                  TextAppearance.this.fontResolved = true;
                  callback.onFontRetrieved(TextAppearance.this.typeface, false);
               }
            };
            androidx.core.content.d.f_2.e(context, id, fontCallback, null);
         } catch (Resources.NotFoundException e) {
            // resolved is always true here, so a failed request is marked done and not retried.
            this.fontResolved = resolved;
            callback.onFontRetrievalFailed(1);
         } catch (Exception e) {
            StringBuilder message = new StringBuilder();
            message.append("Error loading font ");
            message.append(this.fontFamily);
            Log.d("TextAppearance", message.toString(), e);
            this.fontResolved = resolved;
            callback.onFontRetrievalFailed(-3);
         }
      }

   }

   public void updateDrawState(Context context, TextPaint paint, FontCallback callback) {
      this.updatePaintState(context, paint, callback);
      int noShadowColor = 0;
      ColorStateList colors = this.textColor;
      int color;
      if(colors != null) {
         // Picks the color for the paint's current drawableState, or the default color when no
         // state matches.
         color = colors.getColorForState(paint.drawableState, colors.getDefaultColor());
      } else {
         // opaque black
         color = -16777216;
      }

      paint.setColor(color);
      float radius = this.shadowRadius;
      float dx = this.shadowDx;
      float dy = this.shadowDy;
      // With no shadowColor, 0 is passed as the shadow color.
      colors = this.shadowColor;
      color = noShadowColor;
      if(colors != null) {
         color = colors.getColorForState(paint.drawableState, colors.getDefaultColor());
      }

      paint.setShadowLayer(radius, dx, dy, color);
   }

   public void updatePaintState(Context context, TextPaint paint, FontCallback callback) {
      // An available font is applied synchronously; otherwise the fallback is applied now and the
      // fetched font later through the callback.
      if(this.hasFontAvailable(context)) {
         this.applyFontToPaint(paint, this.loadFontBlocking(context));
      } else {
         this.updateMeasureState(context, paint, callback);
      }

   }

   public void applyFontToPaint(TextPaint paint, Typeface font) {
      paint.setTypeface(font);
      // style bits requested but not provided by the typeface itself are faked
      int fakeStyle = this.textStyle & ~font.getStyle();
      boolean fakeBold;
      if((fakeStyle & 1) != 0) {
         fakeBold = true;
      } else {
         fakeBold = false;
      }

      paint.setFakeBoldText(fakeBold);
      float skew;
      if((fakeStyle & 2) != 0) {
         // A negative skew slants glyphs to imitate italic.
         skew = -0.25F;
      } else {
         skew = 0.0F;
      }

      paint.setTextSkewX(skew);
      // Overwrites whatever text size the paint already had.
      paint.setTextSize(this.textSize);
      if(Build.VERSION.SDK_INT >= 21 && this.hasLetterSpacing) {
         paint.setLetterSpacing(this.letterSpacing);
      }

   }
}
