/*
 * Styles a text view from server-provided dynamic content: setDynamicStyle picks a style record by
 * level, applies its text size and color, then loads a typeface. Typeface loading is a chain of
 * fallbacks: a font file in the app's internal storage, then the app-default family named in the
 * same content (also from internal storage), then a bundled asset under fonts/. Every constructor
 * calls init after the matching super constructor. dynamicContents, linkColor and fontName are
 * inherited fields that this code reads or sets but does not declare.
 */
package com.lanvato.mobile.ui.control;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.lanvato.mobile.R;
import com.lanvato.mobile.model.response.DynamicContent;
import com.lanvato.mobile.model.response.ShopScreen;
import com.lanvato.mobile.util.AZLogger;
import com.lanvato.mobile.util.AZUtils;

public class AZRobotoRegularTextView extends BaseTextView{

    public AZRobotoRegularTextView(Context context){
        super(context);
        init(context, null);
    }

    public AZRobotoRegularTextView(Context context, AttributeSet attrs){
        super(context, attrs);
        init(context, attrs);
    }

    public AZRobotoRegularTextView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        init(context, attrs);
    }


    /**
     * Setting  custom font file from the internal app storage,
     * falling back to the bundled font if it cannot be loaded
     * @param defaultFont
     */
    private void applyAppDefaultTypeFace(String defaultFont) {
        // The path is the app's internal files directory plus the file name; any exception while
        // loading, such as a missing file, falls through to the bundled asset font.
        try {

            setTypeface(Typeface.createFromFile(getContext().getFilesDir() + "/" + defaultFont));
        }catch(Exception exception) {
            applyInbuilt();
        }
    }
    
    /**
     * Setting  the bundled font file from the assets
     */
    private void applyInbuilt() {
        // Last step of the fallback chain, reading fonts/ plus fontName from the APK assets; there
        // is no try here, so a failure propagates to the caller.
        setTypeface(                
            Typeface.createFromAsset(getContext().getAssets(),   "fonts/"+fontName )
            );    
    }
    
    /**
     * Apply custom font file from the internal app storage.
     * If it cannot be loaded, the app default font given in the dynamic content is applied.
     * 
     * @param tf
     * @param defaultFont font file to load
     */
    private void applyTypeFace(String tf, String defaultFont) {
        // Only defaultFont is used to build the path; if it fails, the family from
        // dynamicContents.getAppDefault() is tried next, and that in turn falls back to the
        // bundled asset.
        try {

            setTypeface(Typeface.createFromFile(getContext().getFilesDir() + "/" + defaultFont));
        }catch(Exception exception) {
            applyAppDefaultTypeFace(dynamicContents.getAppDefault().getFont_family());
        }
    }


    /**
     * * Method to set font type on the views from the assets
     * * @param  fmFile
     */

    private void applyTypeFaceFromAssets(String fmFile) {
        // Failures are printed and swallowed, so the view keeps whatever typeface it already had.
        try {            
            setTypeface(
                Typeface.createFromAsset(getContext().getAssets(), "fonts/"+ fmFile)
                );

        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void setDynamicStyle(int level, String ffmily) {
        AZLogger.debugLog("control", "inside setDynamicStyle of "
            + AZRobotoRegularTextView.class.getName());
        DynamicContent obj;
        // The level selects the style record. Cases 3, 5, 13, 15 and 16 finish their own work and
        // return, while the others break out to the shared size, color and typeface code below.
        switch(level) {
            case 0:
                obj = dynamicContents.getHeadings();
                break;
            case 2:
                obj = dynamicContents.getBodyText();
                break;
            case 3:
                // The link level only records the link color; no size, color or typeface is
                // applied to this view.
                linkColor =dynamicContents.getLinkText().getColor();
                return;
            case 1:
                obj =dynamicContents.getListView();
                break;
            case 4:
                obj =dynamicContents.getLabelText();
                break;
            case 5:
                ShopScreen shopObj = dynamicContents.getShopScreen();
                String tf = ffmily;
                Float size = -1.0f;
                String color = "";
                // Each shop-screen value replaces its default only when non-empty, so a blank
                // family keeps the ffmily passed in.
                if(!TextUtils.isEmpty(shopObj.getFont_family())) {
                    tf = shopObj.getFont_family();
                }
                if(!TextUtils.isEmpty(shopObj.getFont_size())) {
                    // Float.valueOf throws NumberFormatException for a non-numeric size, and that
                    // exception leaves this method.
                    size = Float.valueOf(shopObj.getFont_size());
                }
                if(!TextUtils.isEmpty(shopObj.getTiteleColor())) {
                    color = shopObj.getTiteleColor();
                }
                // Sizes of 1 or less are ignored, including the -1 left when no size was given; a
                // size of "1" is therefore not applied.
                if(size > 1)
                    setTextSize(size);
                if(!TextUtils.isEmpty(color))
                    setTextColor(Color.parseColor(color));


               if(AZUtils.isNotNull(tf)){
                    // The match ignores case, so "urbano-boldcond.ttf" also loads the bundled
                    // asset named by R.string.font_urbano_boldcond instead of a file from internal
                    // storage.
                    if(tf.equalsIgnoreCase("Urbano-BoldCond.ttf")){
                        applyTypeFaceFromAssets(getContext().getResources().getString(R.string.font_urbano_boldcond));
                    }else{
                        applyTypeFace(ffmily, tf);
                    }
                }else{
                    applyTypeFaceFromAssets(getContext().getResources().getString(R.string.font_urbano_boldcond));
                }

            return;

            case 16:
                ShopScreen shopObject =dynamicContents.getShopScreen();
                String fontFamily = ffmily;
                String fontSizeStr ;
                Float fontSize = -1.0f;
                String fontColor = "";
                if(!TextUtils.isEmpty(shopObject.getFont_family())) {
                    fontFamily = shopObject.getFont_family();
                }
                if(!TextUtils.isEmpty(shopObject.getFont_size())) {
                   fontSizeStr = shopObject.getFont_size();
                   // The subtitle is scaled to 45% of the shop font size: "40" gives 18.0 and is
                   // applied, while "2" gives 0.9 and is skipped by the check below.
                   fontSize = Float.valueOf(fontSizeStr) * 0.45f;
                }

                if(!TextUtils.isEmpty(shopObject.getSubtitleColor())) {
                    fontColor = shopObject.getSubtitleColor();
                }
                if(fontSize > 1)
                    setTextSize(fontSize);
                if(!TextUtils.isEmpty(fontColor))
                    setTextColor(Color.parseColor(fontColor));


               if(AZUtils.isNotNull(fontFamily)){
                    if(fontFamily.equalsIgnoreCase("Urbano-BoldCond.ttf")){
                        applyTypeFaceFromAssets(getContext().getResources().getString(R.string.font_urbano_boldcond));
                    }else{
                        applyTypeFace(ffmily, fontFamily);
                    }
                }else{
                    applyTypeFaceFromAssets(getContext().getResources().getString(R.string.font_urbano_boldcond));
                }

            return;

            case 14:
                obj =dynamicContents.getDefault_button();
                 
                // Writes a color resource's string form into the default-button record before the
                // shared code reads it, so this color replaces the one from the content.
                obj.setColor(""+getContext().getResources().getString(R.color.search_icon_color));
                // The asset font is applied here, which is why the final applyTypeFace is skipped
                // for level 14.
                applyTypeFaceFromAssets(getContext().getResources().getString(R.string.font_urbano_boldcond));
                break;
            case 13:
            case 15:
                 // String concatenation turns null into the file name "null"; if that does not
                 // load, the app-default family is used instead.
                 applyTypeFace(ffmily, null);
                 return;
                
            default:
                // Unknown levels get a fixed style: an empty family (so ffmily is kept), size 30
                // and a fixed color.
                obj = new DynamicContent();
                obj.setFont_family("");
                obj.setColor("#ff004f");
                obj.setFont_size("30");
                break;
        }

        String tf = ffmily;
        Float size = -1.0f;
        String color = "";

        // When the chosen getter returned null, size and color are left as they are and only the
        // typeface step runs.
        if(obj != null) {
            if(!TextUtils.isEmpty(obj.getFont_family())) {
                    tf = obj.getFont_family();
            }
            if(!TextUtils.isEmpty(obj.getFont_size())) {
                size = Float.valueOf(obj.getFont_size());
            }
            if(!TextUtils.isEmpty(obj.getColor())) {
                color = obj.getColor();
            }
            if(size > 1){
                setTextSize(size);
            }
            if(!TextUtils.isEmpty(color)) {
                setTextColor(Color.parseColor(color));
            }
        }
        
        if(!(level==14))
        applyTypeFace(ffmily, tf);
    }    
}
