/*
 * Constants for vehicle records served through a content provider: the authority, the content URI
 * built from it, MIME types for a vehicle list and a single vehicle, sort orders and column names,
 * with _ID inherited from BaseColumns.
 */
package com.lanvato.mobile.da;

import android.net.Uri;
import android.provider.BaseColumns;

public interface VehiclesMetaData extends BaseColumns 
{
    public static final String AUTHORITY = "com.lanvato.mobile.provider.Vehicle";
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/vehicles");
    public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.autozone.vehicle";
    public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.autozone.vehicle";

    /**
     * The default sort order for this table
     */
    public static final String DEFAULT_SORT_ORDER = "_id DESC";
    /**
     * Sorts on the column named by YEAR, newest year first; changing YEAR needs this string
     * changed with it.
     */
    public static final String YEAR_SORT_ORDER = "year DESC";

    public static final String YEAR = "year";
    public static final String MODEL_ID = "model_id";
    public static final String MAKE_ID = "make_id";
    /**
     * Several constant names differ from their column strings, such as CREATED_DATE for created,
     * FUEL for fuel_type and CYLINDER_CODE for engine_cyl_code, so queries must go through the
     * constants.
     */
    public static final String CREATED_DATE = "created";
    public static final String MODIFIED_DATE = "modified";
    public static final String AAIA_ID = "aaia_id";
    public static final String SUB_MODEL = "sub_model";
    public static final String ENGINE_LITER = "engine_liter";
    public static final String FUEL = "fuel_type";
    public static final String ENGINE_CYL = "engine_cyl";
    public static final String CYLINDER_CODE = "engine_cyl_code";
    public static final String ENGINE_TYPE = "engine_type";
    public static final String MAKE_DESC = "make_desc";
    public static final String MODEL_DESC = "model_desc";
    public static final String SELECTED = "selected";
    public static final String AZ_VEHICLE_ID = "az_vehicle_id";
}
