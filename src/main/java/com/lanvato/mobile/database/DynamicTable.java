/*
 * Persists screen content (banners, slider and fixed images, text styles) in one SQLite table,
 * dynamic_content, where each row is keyed by the ordinals of a root type and a sub type from the
 * nested enums. Every row reuses three generic columns: pos_size holds a position or font size (-1
 * when unused), color_action an action or color, and location a URL or font file name. Writers
 * copy model objects into rows through a reused ContentValues, and readers query by type and sub
 * type and map the columns back, returning empty lists or empty objects when nothing matches or a
 * query fails. Styles are replaced as a block while banner rows accumulate, and font icons go to
 * shared preferences instead of the table.
 */
package com.lanvato.mobile.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.lanvato.mobile.asynctask.AZFileDownloaderTask;
import com.lanvato.mobile.model.response.BannerListModelResponse;
import com.lanvato.mobile.model.response.BannersModelResponse;
import com.lanvato.mobile.model.response.DynamicContent;
import com.lanvato.mobile.model.response.DynamicContents;
import com.lanvato.mobile.model.response.FontIcon;
import com.lanvato.mobile.model.response.ShopScreen;
import com.lanvato.mobile.model.response.SliderListModelResponse;
import com.lanvato.mobile.preference.AZPreference;
import com.lanvato.mobile.util.AZLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class DynamicTable implements DynamicTableDAO {
    /**
     * The ordinal of each constant is what the type column stores, so inserting or reordering
     * constants makes existing rows read back under a different root type; e.g. HOME is written as
     * 1 because DEALS takes 0.
     */
    public static enum AZ_DYNAMIC_ROOT_TYPE {
        DEALS, HOME, RECALLS, REPAIR_HELP, SPLASH, STYLES, TSB, YMME
    }

    /**
     * Ordinals fill the sub_type column the same way, so the order must stay fixed; e.g. BANNER is
     * 1 and SLIDER is 11.
     */
    public static enum AZ_DYNAMIC_SUB_TYPE {
        APP_DEFAULT, BANNER, BODY, DEFAULT_BUTTON, DISABLE_BUTTON, FIXED, HEADING, LABEL, LINK, LIST, SHOP, SLIDER, TEXT
    }

    /**
     * Handle supplied by the caller and used by every read and write; once closeDB has closed it,
     * the queries here fail and reads return empty results from their catch blocks.
     */
    private SQLiteDatabase mDataBase = null;

    /**
     * Only keeps the handle; the dynamic_content table with columns type, sub_type, pos_size,
     * location and color_action must already exist on db.
     */
    public DynamicTable(SQLiteDatabase db) {
        this.mDataBase = db;
    }

    @Override
    public void closeDB() {
        AZLogger.infoLog("DB", " Dynamic Content closeDB");
        SQLiteDatabase db = this.mDataBase;
        // A null handle is skipped, and a failing close is logged and not rethrown, so callers get
        // no signal.
        if (db != null) {
            try {
                db.close();
            } catch (Exception e) {
                AZLogger.exceptionLog(e);
            }
        }
    }

    @Override
    public void clearTableContent(AZ_DYNAMIC_ROOT_TYPE type) {
        synchronized (LOCK) {
            try {
                AZLogger.infoLog("DB", "clearTableContent");
                // Removes every row of this root type across all its sub types. Errors are only
                // logged, so a caller cannot tell whether rows were removed.
                this.mDataBase.delete("dynamic_content", "type= ? ", new String[]{"" + type.ordinal()});
            } catch (Exception e) {
                AZLogger.debugLog(getClass().getName(), e.getLocalizedMessage());
            }
        }
    }

    @Override
    public BannersModelResponse getBannerModel(AZ_DYNAMIC_ROOT_TYPE type) {
        AZLogger.infoLog("DB", "getBannerModel");
        BannersModelResponse bannersList = new BannersModelResponse();
        // Banners come only from BANNER rows; sliders and fixed images are read by separate
        // queries, and each list is empty rather than null when its rows are missing.
        bannersList.setBanners(getBannerList(type, AZ_DYNAMIC_SUB_TYPE.BANNER));
        bannersList.setSliderList(getSliderList(type));
        bannersList.setFixedImageList(getFixedList(type));
        bannersList.setType(type);
        return bannersList;
    }

    @Override
    public List<BannerListModelResponse> getBannerList(AZ_DYNAMIC_ROOT_TYPE type) {
        List<BannerListModelResponse> bannerList = new ArrayList<>();
        AZLogger.infoLog("DB", "getBannerList");
        Cursor cur = null;
        try {
            // No sub_type filter here, unlike the overload below: every row of the root type
            // becomes a banner, so a SLIDER row, written with pos_size -1, comes back with
            // position "-1".
            cur = this.mDataBase.query("dynamic_content", null, "type = ? ", new String[]{"" + type.ordinal()}, null, null, null);
            if (cur != null && cur.getCount() > 0) {
                while (cur.moveToNext()) {
                    BannerListModelResponse response = new BannerListModelResponse();
                    // A missing column gives getColumnIndex -1, and getString then throws; the
                    // catch returns the entries read before the failure.
                    response.setPosition(cur.getString(cur.getColumnIndex("pos_size")));
                    response.setAction(cur.getString(cur.getColumnIndex("color_action")));
                    response.setUrl(cur.getString(cur.getColumnIndex("location")));
                    bannerList.add(response);
                }
            }
        } catch (Exception e) {
            AZLogger.exceptionLog(e);
        } finally {
            // Closing in finally frees the cursor on both the normal and the failing path.
            if (cur != null) {
                cur.close();
            }
        }
        return bannerList;
    }

    @Override
    public List<BannerListModelResponse> getBannerList(AZ_DYNAMIC_ROOT_TYPE type, AZ_DYNAMIC_SUB_TYPE subType) {
        List<BannerListModelResponse> bannerList = new ArrayList<>();
        AZLogger.infoLog("DB", "getBannerList");
        Cursor cur = null;
        try {
            // Both ordinals are passed as string arguments; for HOME and BANNER the arguments are
            // "1" and "1".
            cur = this.mDataBase.query("dynamic_content", null, "type = ?  AND sub_type = ? ", new String[]{type.ordinal() + "", subType.ordinal() + ""}, null, null, null);
            if (cur != null && cur.getCount() > 0) {
                while (cur.moveToNext()) {
                    BannerListModelResponse response = new BannerListModelResponse();
                    response.setPosition(cur.getString(cur.getColumnIndex("pos_size")));
                    response.setAction(cur.getString(cur.getColumnIndex("color_action")));
                    response.setUrl(cur.getString(cur.getColumnIndex("location")));
                    bannerList.add(response);
                }
            }
        } catch (Exception e) {
            AZLogger.exceptionLog(e);
            AZLogger.debugLog(getClass().getName(), e.getLocalizedMessage());
        } finally {
            if (cur != null) {
                cur.close();
            }
        }
        return bannerList;
    }

    @Override
    public List<SliderListModelResponse> getSliderList(AZ_DYNAMIC_ROOT_TYPE type) {
        AZLogger.infoLog("DB", "getSliderList");
        // Slider and fixed lists share one mapping and differ only in the sub type they query.
        return getSliderEntries(type, AZ_DYNAMIC_SUB_TYPE.SLIDER);
    }

    @Override
    public List<SliderListModelResponse> getFixedList(AZ_DYNAMIC_ROOT_TYPE type) {
        AZLogger.infoLog("DB", "getFixedList");
        return getSliderEntries(type, AZ_DYNAMIC_SUB_TYPE.FIXED);
    }

    /**
     * Reads the rows of one type and sub type as slider entries (action and URL only). Returns an
     * empty list when there are no rows or the query fails.
     */
    private List<SliderListModelResponse> getSliderEntries(AZ_DYNAMIC_ROOT_TYPE type, AZ_DYNAMIC_SUB_TYPE subType) {
        List<SliderListModelResponse> sliderList = new ArrayList<>();
        Cursor cur = null;
        try {
            // pos_size is not read, which matches the -1 that insertBanners writes for these sub
            // types.
            cur = this.mDataBase.query("dynamic_content", null, "type = ? AND sub_type = ? ", new String[]{"" + type.ordinal(), "" + subType.ordinal()}, null, null, null);
            if (cur != null && cur.getCount() > 0) {
                while (cur.moveToNext()) {
                    SliderListModelResponse response = new SliderListModelResponse();
                    response.setAction(cur.getString(cur.getColumnIndex("color_action")));
                    response.setUrl(cur.getString(cur.getColumnIndex("location")));
                    sliderList.add(response);
                }
            }
        } catch (Exception e) {
            AZLogger.exceptionLog(e);
        } finally {
            if (cur != null) {
                cur.close();
            }
        }
        return sliderList;
    }

    @Override
    public boolean insertBanners(BannersModelResponse banners) {
        synchronized (LOCK) {
            AZLogger.infoLog("DB", "insertBanners");
            boolean result = false;
            if (banners != null) {
                // One ContentValues serves every row: each iteration overwrites all five keys
                // before inserting, so nothing from the previous row leaks into the next.
                ContentValues cv = new ContentValues();
                List<BannerListModelResponse> bannersLists = banners.getBanners();
                List<SliderListModelResponse> sliderLists = banners.getSliderList();
                List<SliderListModelResponse> fixedLists = banners.getFixedImageList();
                // A null list skips that kind. Nothing is deleted first, so new rows join those
                // already stored, and only a row that hits a table constraint is dropped.
                if (bannersLists != null) {
                    for (int i = 0; i < bannersLists.size(); i++) {
                        // getType() must be non-null whenever a list has entries; otherwise
                        // ordinal() throws out of this method, which has no catch.
                        cv.put("type", banners.getType().ordinal());
                        cv.put("sub_type", AZ_DYNAMIC_SUB_TYPE.BANNER.ordinal());
                        cv.put("pos_size", bannersLists.get(i).getPosition());
                        cv.put("location", bannersLists.get(i).getUrl());
                        cv.put("color_action", bannersLists.get(i).getAction());
                        // SQLiteDatabase.CONFLICT_IGNORE: a row that violates a table constraint is
                        // skipped, and the existing row is kept.
                        this.mDataBase.insertWithOnConflict("dynamic_content", null, cv, SQLiteDatabase.CONFLICT_IGNORE);
                    }
                }
                if (sliderLists != null) {
                    for (int i = 0; i < sliderLists.size(); i++) {
                        cv.put("type", banners.getType().ordinal());
                        cv.put("sub_type", AZ_DYNAMIC_SUB_TYPE.SLIDER.ordinal());
                        // -1 fills the unused position column; getSliderEntries never reads it.
                        cv.put("pos_size", -1);
                        cv.put("location", sliderLists.get(i).getUrl());
                        cv.put("color_action", sliderLists.get(i).getAction());
                        this.mDataBase.insertWithOnConflict("dynamic_content", null, cv, SQLiteDatabase.CONFLICT_IGNORE);
                    }
                }
                if (fixedLists != null) {
                    for (int i = 0; i < fixedLists.size(); i++) {
                        cv.put("type", banners.getType().ordinal());
                        cv.put("sub_type", AZ_DYNAMIC_SUB_TYPE.FIXED.ordinal());
                        cv.put("pos_size", -1);
                        cv.put("location", fixedLists.get(i).getUrl());
                        cv.put("color_action", fixedLists.get(i).getAction());
                        this.mDataBase.insertWithOnConflict("dynamic_content", null, cv, SQLiteDatabase.CONFLICT_IGNORE);
                    }
                }
                // true only says banners was non-null; the row IDs returned by the inserts are not
                // checked.
                result = true;
            }
            return result;
        }
    }

    @Override
    public boolean insertBannerList(BannerListModelResponse banner, AZ_DYNAMIC_ROOT_TYPE type) {
        // Writes one BANNER row under the given root type; type must be non-null when banner is,
        // and true only reflects that banner was non-null.
        boolean result = false;
        if (banner != null) {
            AZLogger.infoLog("DB", "insertBannerList");
            ContentValues cv = new ContentValues();
            cv.put("type", type.ordinal());
            cv.put("sub_type", AZ_DYNAMIC_SUB_TYPE.BANNER.ordinal());
            cv.put("pos_size", banner.getPosition());
            cv.put("location", banner.getUrl());
            cv.put("color_action", banner.getAction());
            this.mDataBase.insertWithOnConflict("dynamic_content", null, cv, SQLiteDatabase.CONFLICT_IGNORE);
            result = true;
        }
        return result;
    }

    @Override
    public boolean insertBannerList(List<BannerListModelResponse> bannerList, AZ_DYNAMIC_ROOT_TYPE type, AZ_DYNAMIC_SUB_TYPE subType) {
        boolean result = false;
        if (bannerList != null) {
            AZLogger.infoLog("DB", "insertBannerList");
            ContentValues cv = new ContentValues();
            // An empty list inserts nothing yet still returns true.
            for (int i = 0; i < bannerList.size(); i++) {
                cv.put("type", type.ordinal());
                cv.put("sub_type", subType.ordinal());
                cv.put("pos_size", bannerList.get(i).getPosition());
                cv.put("location", bannerList.get(i).getUrl());
                cv.put("color_action", bannerList.get(i).getAction());
                this.mDataBase.insertWithOnConflict("dynamic_content", null, cv, SQLiteDatabase.CONFLICT_IGNORE);
            }
            result = true;
        }
        return result;
    }

    @Override
    public boolean insertFontStyles(Context context, FontIcon rs) {
        AZLogger.infoLog("DB", "insertFontStyles");
        // Stores rs.toString() under the font_style preference, so rs must be non-null.
        // getFontIcon rebuilds the icon by splitting that string on "+", so the two round-trip
        // only if FontIcon's toString joins its parts with "+".
        return AZPreference.writeSharePref(context, "font_style", rs.toString());
    }

    @Override
    public FontIcon getFontIcon(Context context) {
        AZLogger.infoLog("DB", "getFontIcon");
        String tiles = AZPreference.readSharedPref(context, "font_style");
        // A null or empty stored value returns null, so callers must handle a missing font icon.
        if (TextUtils.isEmpty(tiles)) {
            return null;
        }
        // Pattern.quote is needed because "+" alone is a regex quantifier and split would throw
        // PatternSyntaxException; "a+b+c" yields ["a", "b", "c"], and trailing empty parts, as in
        // "a+b+", are dropped.
        return new FontIcon(tiles.split(Pattern.quote("+")));
    }

    @Override
    public DynamicContents getStyles() {
        DynamicContents styles = new DynamicContents();
        AZLogger.infoLog("DB", "getStyles");
        // Each style is its own single-row lookup under STYLES; a missing row yields an empty
        // DynamicContent, never null, so every setter below receives an object.
        DynamicContent headings = getStyle(AZ_DYNAMIC_ROOT_TYPE.STYLES.ordinal(), AZ_DYNAMIC_SUB_TYPE.HEADING.ordinal());
        DynamicContent labelText = getStyle(AZ_DYNAMIC_ROOT_TYPE.STYLES.ordinal(), AZ_DYNAMIC_SUB_TYPE.LABEL.ordinal());
        DynamicContent listView = getStyle(AZ_DYNAMIC_ROOT_TYPE.STYLES.ordinal(), AZ_DYNAMIC_SUB_TYPE.LIST.ordinal());
        DynamicContent default_button = getStyle(AZ_DYNAMIC_ROOT_TYPE.STYLES.ordinal(), AZ_DYNAMIC_SUB_TYPE.DEFAULT_BUTTON.ordinal());
        DynamicContent disable_button = getStyle(AZ_DYNAMIC_ROOT_TYPE.STYLES.ordinal(), AZ_DYNAMIC_SUB_TYPE.DISABLE_BUTTON.ordinal());
        DynamicContent bodyText = getStyle(AZ_DYNAMIC_ROOT_TYPE.STYLES.ordinal(), AZ_DYNAMIC_SUB_TYPE.BODY.ordinal());
        DynamicContent linkText = getStyle(AZ_DYNAMIC_ROOT_TYPE.STYLES.ordinal(), AZ_DYNAMIC_SUB_TYPE.LINK.ordinal());
        DynamicContent appDefault = getStyle(AZ_DYNAMIC_ROOT_TYPE.STYLES.ordinal(), AZ_DYNAMIC_SUB_TYPE.APP_DEFAULT.ordinal());
        // SHOP needs its own reader because its color column packs three colors.
        ShopScreen shopScreen = getShopStyle(AZ_DYNAMIC_ROOT_TYPE.STYLES.ordinal(), AZ_DYNAMIC_SUB_TYPE.SHOP.ordinal());
        styles.setHeadings(headings);
        styles.setLabelText(labelText);
        styles.setListView(listView);
        styles.setDefault_button(default_button);
        styles.setDisable_button(disable_button);
        styles.setBodyText(bodyText);
        styles.setLinkText(linkText);
        styles.setAppDefault(appDefault);
        styles.setShopScreen(shopScreen);
        return styles;
    }

    private DynamicContent getStyle(int type, int subType) {
        Cursor cursor = null;
        DynamicContent content = new DynamicContent();
        AZLogger.infoLog("DB", "getStyle");
        try {
            cursor = this.mDataBase.query("dynamic_content", null, "type = ? AND sub_type = ? ", new String[]{"" + type, "" + subType}, null, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                // Only the first matching row is read if several share the type and sub type.
                cursor.moveToFirst();
                // The size is read as an int and turned back into text, so the -1 written for
                // buttons, body, link and app default comes back as "-1".
                content.setFont_size(String.valueOf(cursor.getInt(cursor.getColumnIndex("pos_size"))));
                content.setColor(cursor.getString(cursor.getColumnIndex("color_action")));
                // location holds what insertStyles stored for the font, not the full URL, or ""
                // for rows without a font.
                content.setFont_family(cursor.getString(cursor.getColumnIndex("location")));
                AZLogger.infoLog("DB", "getStyle " + content.getColor());
            }
        } catch (Exception ex) {
            AZLogger.exceptionLog(ex);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return content;
    }

    private ShopScreen getShopStyle(int type, int subType) {
        Cursor cursor = null;
        ShopScreen shopScreen = new ShopScreen();
        AZLogger.infoLog("DB", "getShopStyle");
        try {
            cursor = this.mDataBase.query("dynamic_content", null, "type = ? AND sub_type = ? ", new String[]{"" + type, subType + ""}, null, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                shopScreen.setFont_size(String.valueOf(cursor.getInt(cursor.getColumnIndex("pos_size"))));
                // Stored as "titleColor;subtitleColor;fontColor"
                String css = cursor.getString(cursor.getColumnIndex("color_action"));
                String[] splited = null;
                if (!TextUtils.isEmpty(css)) {
                    // E.g. "#111;#222;#333" sets title, subtitle and font colors in that order;
                    // "#111;#222" leaves the font color unset, and "#111;;#333" sets an empty
                    // subtitle color.
                    splited = css.split(";");
                }
                // The length check matters: ";" splits to an empty array because trailing empty
                // parts are dropped, so no color is set.
                if (splited != null && splited.length > 0) {
                    shopScreen.setTiteleColor(splited[0]);
                    if (splited.length > 1) {
                        shopScreen.setSubtitleColor(splited[1]);
                    }
                    if (splited.length > 2) {
                        shopScreen.setFont_color(splited[2]);
                    }
                }
                shopScreen.setFont_family(cursor.getString(cursor.getColumnIndex("location")));
            }
        } catch (Exception ex) {
            AZLogger.exceptionLog(ex);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return shopScreen;
    }

    @Override
    public boolean insertStyles(DynamicContents styles) {
        synchronized (LOCK) {
            AZLogger.infoLog("DB", "insertStyles");
            boolean result = false;
            // Every STYLES row is deleted first, so the table ends up holding exactly this set;
            // the delete runs even when styles is null, which leaves no stored styles and returns
            // false. clearTableContent locks LOCK again, which works because Java monitors are
            // reentrant.
            clearTableContent(AZ_DYNAMIC_ROOT_TYPE.STYLES);
            AZLogger.infoLog(getClass().getName(), "inserting styles");
            if (styles != null) {
                // Each part must be non-null: a null one throws NullPointerException at its first
                // use, after the clear and any rows already written.
                DynamicContent headings = styles.getHeadings();
                DynamicContent labelText = styles.getLabelText();
                DynamicContent listView = styles.getListView();
                DynamicContent bodyText = styles.getBodyText();
                DynamicContent linkText = styles.getLinkText();
                DynamicContent disable_button = styles.getDisable_button();
                DynamicContent default_button = styles.getDefault_button();
                DynamicContent appDefault = styles.getAppDefault();
                ShopScreen shopScreen = styles.getShopScreen();
                ContentValues cv = new ContentValues();
                cv.put("type", AZ_DYNAMIC_ROOT_TYPE.STYLES.ordinal());
                cv.put("sub_type", AZ_DYNAMIC_SUB_TYPE.HEADING.ordinal());
                // pos_size takes the font size as given; getStyle reads it back with getInt.
                cv.put("pos_size", headings.getFont_size());
                // location stores what getLastBitFromUrl returns for the font URL, and getStyle
                // hands that value back as the font family.
                cv.put("location", AZFileDownloaderTask.getLastBitFromUrl(headings.getFont_family()));
                cv.put("color_action", headings.getColor());
                // SQLiteDatabase.CONFLICT_REPLACE: a row that clashes on a constraint is deleted
                // and this one is written.
                this.mDataBase.insertWithOnConflict("dynamic_content", null, cv, SQLiteDatabase.CONFLICT_REPLACE);
                cv.put("type", AZ_DYNAMIC_ROOT_TYPE.STYLES.ordinal());
                cv.put("sub_type", AZ_DYNAMIC_SUB_TYPE.LABEL.ordinal());
                cv.put("pos_size", labelText.getFont_size());
                cv.put("location", AZFileDownloaderTask.getLastBitFromUrl(labelText.getFont_family()));
                cv.put("color_action", labelText.getColor());
                this.mDataBase.insertWithOnConflict("dynamic_content", null, cv, SQLiteDatabase.CONFLICT_REPLACE);
                cv.put("type", AZ_DYNAMIC_ROOT_TYPE.STYLES.ordinal());
                cv.put("sub_type", AZ_DYNAMIC_SUB_TYPE.LIST.ordinal());
                cv.put("pos_size", listView.getFont_size());
                cv.put("location", AZFileDownloaderTask.getLastBitFromUrl(listView.getFont_family()));
                cv.put("color_action", listView.getColor());
                this.mDataBase.insertWithOnConflict("dynamic_content", null, cv, SQLiteDatabase.CONFLICT_REPLACE);
                cv.put("type", AZ_DYNAMIC_ROOT_TYPE.STYLES.ordinal());
                cv.put("sub_type", AZ_DYNAMIC_SUB_TYPE.DEFAULT_BUTTON.ordinal());
                // Buttons, body and link carry only a color; -1 and "" overwrite the previous
                // row's size and font, which the reused ContentValues would otherwise repeat.
                cv.put("pos_size", -1);
                cv.put("location", "");
                cv.put("color_action", default_button.getColor());
                this.mDataBase.insertWithOnConflict("dynamic_content", null, cv, SQLiteDatabase.CONFLICT_REPLACE);
                cv.put("type", AZ_DYNAMIC_ROOT_TYPE.STYLES.ordinal());
                cv.put("sub_type", AZ_DYNAMIC_SUB_TYPE.DISABLE_BUTTON.ordinal());
                cv.put("pos_size", -1);
                cv.put("location", "");
                cv.put("color_action", disable_button.getColor());
                this.mDataBase.insertWithOnConflict("dynamic_content", null, cv, SQLiteDatabase.CONFLICT_REPLACE);
                cv.put("type", AZ_DYNAMIC_ROOT_TYPE.STYLES.ordinal());
                cv.put("sub_type", AZ_DYNAMIC_SUB_TYPE.BODY.ordinal());
                cv.put("pos_size", -1);
                cv.put("location", "");
                cv.put("color_action", bodyText.getColor());
                this.mDataBase.insertWithOnConflict("dynamic_content", null, cv, SQLiteDatabase.CONFLICT_REPLACE);
                cv.put("type", AZ_DYNAMIC_ROOT_TYPE.STYLES.ordinal());
                cv.put("sub_type", AZ_DYNAMIC_SUB_TYPE.LINK.ordinal());
                cv.put("pos_size", -1);
                cv.put("location", "");
                cv.put("color_action", linkText.getColor());
                this.mDataBase.insertWithOnConflict("dynamic_content", null, cv, SQLiteDatabase.CONFLICT_REPLACE);
                cv.put("type", AZ_DYNAMIC_ROOT_TYPE.STYLES.ordinal());
                cv.put("sub_type", AZ_DYNAMIC_SUB_TYPE.SHOP.ordinal());
                cv.put("pos_size", shopScreen.getFont_size());
                cv.put("location", AZFileDownloaderTask.getLastBitFromUrl(shopScreen.getFont_family()));
                // The shop colors go in as one combined value from createCombinedFont;
                // getShopStyle splits that value on ";".
                cv.put("color_action", shopScreen.createCombinedFont(shopScreen));
                this.mDataBase.insertWithOnConflict("dynamic_content", null, cv, SQLiteDatabase.CONFLICT_REPLACE);
                cv.put("type", AZ_DYNAMIC_ROOT_TYPE.STYLES.ordinal());
                cv.put("sub_type", AZ_DYNAMIC_SUB_TYPE.APP_DEFAULT.ordinal());
                // The app default keeps a font file and color but no size.
                cv.put("pos_size", -1);
                cv.put("location", AZFileDownloaderTask.getLastBitFromUrl(appDefault.getFont_family()));
                cv.put("color_action", appDefault.getColor());
                this.mDataBase.insertWithOnConflict("dynamic_content", null, cv, SQLiteDatabase.CONFLICT_REPLACE);
                // true means all nine rows were attempted; the row IDs returned by the inserts are
                // not checked.
                result = true;
            }
            return result;
        }
    }
}
