/*
 * Stores vehicle year/make/model/engine records in one SQLite table, with one integer column
 * marking which vehicle is selected. The read methods turn cursor rows into YMMEModel objects, and
 * createYMMEmodelList and getYMMEModel build models from server responses by splitting a
 * space-separated vehicle name. Each insertYMME overload and updateYmme first sets every row's
 * selected flag to 0 and then writes rows, so the selection comes only from the rows written last.
 * Most writers then broadcast an Intent whose action is the app package name, with the extra
 * "update_all_db" set to "update_vehicle_db". Writers and getSelectedYMME hold the shared LOCK,
 * while the two list readers lock this instance and the database object instead.
 */
package com.lanvato.mobile.database;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.lanvato.mobile.model.YMMEModel;
import com.lanvato.mobile.model.response.DefaultVehicle;
import com.lanvato.mobile.model.response.ManageMyVehicleModelResponse;
import com.lanvato.mobile.model.response.VehicleInfo;
import com.lanvato.mobile.model.response.YMMESetModelResponse;
import com.lanvato.mobile.model.response.YearMakeModelEngineResponse;
import com.lanvato.mobile.util.AZLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * LOCK, NAME and the column names come from the implemented interface; LOCK is a static field
 * there, so every YMMETable instance shares the same monitor.
 */
public class YMMETable implements YMMETableDAO {

    /**
     * Supplied by the caller and never opened here; closeDB closes it, and the two list readers
     * also use it as their monitor.
     */
    private SQLiteDatabase mDataBase = null;


    public YMMETable(SQLiteDatabase db) {
        mDataBase = db;
        AZLogger.debugLog(getClass().getName(), "Open DB");
    }

    /**
     * Returns the part of the vehicle name according to the part number
     * send in partNumber.
     *
     * @param vehicleName A string containing the vehicle name
     * @param partNumber  0 = year, 1 = make; 2 = model; 3 = engine
     * @return a substring of the vehicleName that belongs to the partNumber searched
     */
    private String getPartFromVehicleName(String vehicleName, int partNumber) {
        // Splits on single spaces after trimming each remainder. For "2015 Ford Focus 2.0L DOHC",
        // year is "2015", make "Ford", model "Focus" and engine "2.0L DOHC". Null or empty input
        // returns "".
        String part = "";

        if (!TextUtils.isEmpty(vehicleName)) {
            switch (partNumber) {
                case 1: // make
                    // The check is "> 0", so a name that starts with a space (index 0) or has no
                    // space at all gives "" for every part.
                    if (vehicleName.indexOf(" ") > 0) {
                        part = vehicleName.substring(vehicleName.indexOf(" "), vehicleName.length()).trim();
                        if (part.indexOf(" ") > 0) {
                            part = part.substring(0, part.indexOf(" "));
                        } else {
                            part = "";
                        }
                    }
                    break;
                case 2: // model
                    if (vehicleName.indexOf(" ") > 0) {
                        // For "2015 Ford Focus", the model step gets "Focus" with no space after
                        // it, so model becomes "". A model is only returned when at least one more
                        // word follows it.
                        part = vehicleName.substring(vehicleName.indexOf(" "), vehicleName.length()).trim();
                        if (part.indexOf(" ") > 0) {
                            part = part.substring(part.indexOf(" "), part.length()).trim();
                            if (part.indexOf(" ") > 0) {
                                part = part.substring(0, part.indexOf(" "));
                            } else {
                                part = "";
                            }
                        } else {
                            part = "";
                        }
                    }
                    break;
                case 3: // engine
                    if (vehicleName.indexOf(" ") > 0) {
                        part = vehicleName.substring(vehicleName.indexOf(" "), vehicleName.length()).trim();
                        if (part.indexOf(" ") > 0) {
                            part = part.substring(part.indexOf(" "), part.length()).trim();
                            if (part.indexOf(" ") > 0) {
                                part = part.substring(part.indexOf(" "), part.length()).trim();
                                // The engine is the whole rest of the name only when that rest has
                                // a space in it. For "2015 Ford Focus 2.0L", the rest "2.0L" is a
                                // single word, so the engine is "".
                                if (part.indexOf(" ") > 0) {
                                    part = part.substring(0, part.length());
                                } else {
                                    part = "";
                                }
                            } else {
                                part = "";
                            }
                        } else {
                            part = "";
                        }
                    }
                    break;
                default: // year
                    // With no space, even a one-word name such as "2015" gives an empty year.
                    if (vehicleName.indexOf(" ") > 0) {
                        part = vehicleName.substring(0, vehicleName.indexOf(" "));
                    }
                    break;
            }
        }

        return part;
    }

    /**
     * Delete all the records in the table
     */
    public void clearDB() {
        // Errors are logged and swallowed, and no broadcast is sent, unlike removeYmmeData, which
        // also empties the table.
        synchronized (LOCK) {
            try {
                mDataBase.delete(NAME, null, null);
            } catch (Exception e) {
                AZLogger.exceptionLog(e);
                AZLogger.debugLog(getClass().getName(), e.getLocalizedMessage());
            }
        }
    }

    /**
     * Close the database
     */
    public void closeDB() {
        // Takes no lock, so a writer holding LOCK can still be using the handle. Calls made on
        // this instance after this one run against a closed database.
        if (mDataBase != null) {
            mDataBase.close();
            AZLogger.debugLog(getClass().getName(), "DB Close");
        }
    }

    /**
     * Builds the list of vehicles from the response, with the default vehicle
     * first and marked as selected
     *
     * @param manageMyVehicleModelResponse is the vehicle list
     * @return The list of vehicles
     */
    public List<YMMEModel> createYMMEmodelList(ManageMyVehicleModelResponse manageMyVehicleModelResponse) {

        // Returns an empty list, never null, when the response is null.
        List<YMMEModel> list = new ArrayList<YMMEModel>();

        if (manageMyVehicleModelResponse != null) {
            YMMEModel ymme = null;
            // The default vehicle is used only when its profile, its info and a non-empty vehicle
            // id are all present. It is added first with selected set to true.
            if (manageMyVehicleModelResponse.getDefaultVehicleProfile() != null && manageMyVehicleModelResponse.getDefaultVehicleProfile().getVehicleInfo() != null &&
                    !TextUtils.isEmpty(manageMyVehicleModelResponse.getDefaultVehicleProfile().getVehicleInfo().getVehicleId())) {
                ymme = getYMMEModel(manageMyVehicleModelResponse.getDefaultVehicleProfile().getVehicleInfo());
                if (ymme != null) {
                    ymme.setmSelected(true);
                    list.add(ymme);
                }
            }

            if (manageMyVehicleModelResponse.getMyVehicles() != null) {
                Iterator<VehicleInfo> iterator = manageMyVehicleModelResponse.getMyVehicles().iterator();
                while (iterator.hasNext()) {
                    VehicleInfo vi = iterator.next();
                    YMMEModel ymm = getYMMEModel(vi);
                    if (ymm != null) {
                        // Skips entries from the vehicle list whose ID equals the default
                        // vehicle's ID. For example, with default ID "7" and list IDs "7" and "9",
                        // the result holds 7 (selected) and then 9 (unselected).
                        if (ymme == null || !ymm.getmID().equals(ymme.getmID())) {
                            ymm.setmSelected(false);
                            list.add(ymm);
                        }
                    }
                }
            }
        }
        return list;
    }

    /**
     * Returns the list of vehicles stored in the table
     *
     * @return the list of vehicles in the table
     */
    public synchronized List<YMMEModel> getAllYMME() {

        // Holds the instance monitor and the database object, which are different monitors from
        // the LOCK used by the write methods.
        synchronized (mDataBase) {
            List<YMMEModel> ymmeList = null;
            Cursor cursor = null;
            try {
                cursor = mDataBase.query(NAME, null, null, null, null, null, null);
                YMMEModel model;
                // Returns null, not an empty list, when the table is empty or the query throws, so
                // callers must check for null.
                if ((cursor != null) && (cursor.getCount() > 0)) {
                    cursor.moveToFirst();
                    ymmeList = new ArrayList<YMMEModel>();
                    // Walks the rows by count, starting at moveToFirst and calling moveToNext at
                    // the end of each pass. With no orderBy, the row order is whatever SQLite
                    // returns.
                    for (int i = 0; i < cursor.getCount(); i++) {
                        model = new YMMEModel();

                        model.setmID(cursor.getString(cursor.getColumnIndex(ID)));
                        model.setmSelected(cursor.getInt(cursor.getColumnIndex(SELECTED)) == 1);
                        model.setmYear(cursor.getString(cursor.getColumnIndex(YEAR)));
                        model.setmMake(cursor.getString(cursor.getColumnIndex(MAKE)));
                        model.setmModel(cursor.getString(cursor.getColumnIndex(MODEL)));
                        model.setmEngine(cursor.getString(cursor.getColumnIndex(ENGINE)));
                        model.setmRepoId(cursor.getString(cursor.getColumnIndex(REPO_ID)));
                        model.setmMakeId(cursor.getString(cursor.getColumnIndex(MAKE_ID)));
                        model.setmModelId(cursor.getString(cursor.getColumnIndex(MODEL_ID)));
                        model.setmEngineId(cursor.getString(cursor.getColumnIndex(ENGINE_ID)));
                        ymmeList.add(model);
                        cursor.moveToNext();
                    }
                }
            } catch (Exception e) {
                AZLogger.exceptionLog(e);
            } finally {
                if (cursor != null)
                    cursor.close();
            }

            return ymmeList;
        }
    }

    /**
     * Returns vehicles sorted by selected
     *
     * @return the list sorted by selected
     */
    public synchronized List<YMMEModel> getAllYMMESortBySelected() {

        synchronized (mDataBase) {
            List<YMMEModel> ymmeList = null;
            Cursor cursor = null;
            try {
                // The orderBy is the bare column name, which SQLite sorts ascending, so rows with
                // selected 0 come first and the selected row (1) comes last.
                cursor = mDataBase.query(NAME, null, null, null, null, null, SELECTED);
                YMMEModel model;
                if ((cursor != null) && (cursor.getCount() > 0)) {
                    cursor.moveToFirst();
                    ymmeList = new ArrayList<YMMEModel>();
                    for (int i = 0; i < cursor.getCount(); i++) {
                        model = new YMMEModel();

                        model.setmID(cursor.getString(cursor.getColumnIndex(ID)));
                        model.setmSelected(cursor.getInt(cursor.getColumnIndex(SELECTED)) == 1);
                        model.setmYear(cursor.getString(cursor.getColumnIndex(YEAR)));
                        model.setmMake(cursor.getString(cursor.getColumnIndex(MAKE)));
                        model.setmModel(cursor.getString(cursor.getColumnIndex(MODEL)));
                        model.setmEngine(cursor.getString(cursor.getColumnIndex(ENGINE)));
                        model.setmRepoId(cursor.getString(cursor.getColumnIndex(REPO_ID)));
                        model.setmMakeId(cursor.getString(cursor.getColumnIndex(MAKE_ID)));
                        model.setmModelId(cursor.getString(cursor.getColumnIndex(MODEL_ID)));
                        model.setmEngineId(cursor.getString(cursor.getColumnIndex(ENGINE_ID)));
                        ymmeList.add(model);
                        cursor.moveToNext();
                    }
                }
            } catch (Exception e) {
                AZLogger.exceptionLog(e);
            } finally {
                if (cursor != null)
                    cursor.close();
            }

            return ymmeList;
        }
    }

    /**
     * Get the selected vehicle
     *
     * @return the selected vehicle
     */
    public YMMEModel getSelectedYMME() {
        synchronized (LOCK) {
        YMMEModel model = null;
        Cursor mCursor = null;

        try {
            // Runs under LOCK and reads only the first matching row. It returns null when no
            // row is selected. The column has INTEGER affinity, so the text argument "1" is
            // compared as the number 1.
            mCursor = mDataBase.query(NAME, null, SELECTED + " = ? ", new String[]{"1"}, null, null, null);
            if ((mCursor != null) && (mCursor.getCount() > 0)) {
                mCursor.moveToFirst();
                model = new YMMEModel();

                model.setmID(mCursor.getString(mCursor.getColumnIndex(ID)));
                model.setmSelected(mCursor.getInt(mCursor.getColumnIndex(SELECTED)) == 1);
                model.setmYear(mCursor.getString(mCursor.getColumnIndex(YEAR)));
                model.setmMake(mCursor.getString(mCursor.getColumnIndex(MAKE)));
                model.setmModel(mCursor.getString(mCursor.getColumnIndex(MODEL)));
                model.setmEngine(mCursor.getString(mCursor.getColumnIndex(ENGINE)));
                model.setmRepoId(mCursor.getString(mCursor.getColumnIndex(REPO_ID)));
                model.setmMakeId(mCursor.getString(mCursor.getColumnIndex(MAKE_ID)));
                model.setmModelId(mCursor.getString(mCursor.getColumnIndex(MODEL_ID)));
                model.setmEngineId(mCursor.getString(mCursor.getColumnIndex(ENGINE_ID)));
            }
        } catch (Exception e) {
            AZLogger.exceptionLog(e);
        } finally {
            if (mCursor != null) {
                mCursor.close();
            }
        }
        return model;
        }
    }

    /**
     * This method creates a the YMME object from the passed VehicleInfo object
     *
     * @param vehicleInfo is the info to create the object
     * @return the YMME object
     */
    public YMMEModel getYMMEModel(VehicleInfo vehicleInfo) {
        // Only year, make, model, engine, ID and repository id are set; the make, model and engine
        // ids stay unset. vehicleInfo must not be null because it is dereferenced at once.
        YMMEModel ymm = new YMMEModel();

        ymm.setmYear(getPartFromVehicleName(vehicleInfo.getVehicleName(), 0));
        ymm.setmMake(getPartFromVehicleName(vehicleInfo.getVehicleName(), 1));
        ymm.setmModel(getPartFromVehicleName(vehicleInfo.getVehicleName(), 2));
        ymm.setmEngine(getPartFromVehicleName(vehicleInfo.getVehicleName(), 3));
        ymm.setmID(vehicleInfo.getVehicleId());
        ymm.setmRepoId(vehicleInfo.getRepositoryId());

        return ymm;
    }

    /**
     * Insert a new record into the table as the selected vehicle
     *
     * @param defaultVehicle Vehicle to be inserted
     */
    public void insertYMME(DefaultVehicle defaultVehicle, Context context) {
        synchronized (LOCK) {
            AZLogger.debugLog("control", "inside insertYMME of com.lanvato.mobile.database.YMMETable");
            String vehicleDisplayName = defaultVehicle.getVehicleDisplayName();
            YMMEModel ymmeModel = new YMMEModel();
            // The engine is whatever follows the first occurrence of the model text in the display
            // name, without trimming. For "2015 Ford Focus 2.0L" with model "Focus", index 10 plus
            // length 5 gives substring(15), which is " 2.0L" with its leading space.
            if (!TextUtils.isEmpty(vehicleDisplayName) && !TextUtils.isEmpty(defaultVehicle.getModel())
                    && vehicleDisplayName.contains(defaultVehicle.getModel())) {
                ymmeModel.setmEngine(vehicleDisplayName.substring(vehicleDisplayName.indexOf(defaultVehicle.getModel()) + defaultVehicle.getModel().length()));
            }
            ymmeModel.setmYear(defaultVehicle.getYear());
            ymmeModel.setmModel(defaultVehicle.getModel());
            ymmeModel.setmMake(defaultVehicle.getMake());
            ymmeModel.setmID(defaultVehicle.getVehicleId());
            ymmeModel.setmModelId(defaultVehicle.getModelId());
            ymmeModel.setmMakeId(defaultVehicle.getMakeId());
            ymmeModel.setmEngineId(defaultVehicle.getEngineId());
            ymmeModel.setmRepoId(defaultVehicle.getRepositoryId());
            ymmeModel.setmSelected(true);
            List<YMMEModel> list = new ArrayList<YMMEModel>();
            list.add(ymmeModel);

            // Delegates to the list overload while still holding LOCK. Java monitors are
            // reentrant, so taking LOCK again there does not block, and the unselect, insert and
            // broadcast all happen in one locked section.
            insertYMME(list, context);
        }
    }


    public boolean insertYMME(YMMEModel model, Context context) {
        synchronized (LOCK) {
            ContentValues values = null;

            // unselect all
            values = new ContentValues();
            // Clears the selected flag on every row first. If the model passed in is not selected,
            // or is null, no row is selected afterwards.
            values.put(SELECTED, "0");
            mDataBase.update(NAME, values, null, null);

            // insert non-existing and update existing
            values = null;
            if (model != null) {
                values = new ContentValues();

                values.put(ID, model.getmID());
                values.put(SELECTED, model.ismSelected() ? "1" : "0");
                values.put(YEAR, model.getmYear());
                values.put(MAKE, model.getmMake());
                values.put(MODEL, model.getmModel());
                values.put(ENGINE, model.getmEngine());
                values.put(REPO_ID, model.getmRepoId());
                values.put(MAKE_ID, model.getmMakeId());
                values.put(MODEL_ID, model.getmModelId());
                values.put(ENGINE_ID, model.getmEngineId());

                // ID has a UNIQUE constraint, so CONFLICT_REPLACE deletes any row with the same ID
                // and inserts this one. Columns not put here, such as VEHICLE_NAME, come back
                // empty on the new row.
                mDataBase.insertWithOnConflict(NAME, null, values, SQLiteDatabase.CONFLICT_REPLACE);

            }
            // Sent even when model is null, and the method returns true in every case where it
            // returns normally.
            Intent intent = new Intent(context.getPackageName());
            intent.putExtra("update_all_db", "update_vehicle_db");
            context.sendBroadcast(intent);
            return true;
        }
    }

    /**
     * Insert a new record into the table
     *
     * @param hmymme HashMap that contains the Vehicle to be inserted
     * @return True if the insert in successful; false otherwise
     */
    public boolean insertYMME(HashMap<String, YearMakeModelEngineResponse> hmymme, YMMESetModelResponse setResponse, Context context) {
        synchronized (LOCK) {

            ContentValues values = null;
            boolean result = false;

            // The unselect and the insert happen only when both arguments are non-null; otherwise
            // nothing is written, nothing is broadcast and false is returned.
            if ((hmymme != null) && (setResponse != null)) {

                long rowId = 0;
                // unselect all
                values = new ContentValues();
                values.put(SELECTED, "0");
                mDataBase.update(NAME, values, null, null);

                // insert non-existing and update existing
                values = new ContentValues();
                values.put(ID, setResponse.getmYmmeID());


                values.put(SELECTED, "1");
                // Each of the four service-path keys must be present in the map, or get returns
                // null and the dereference throws. By that point every row has already been
                // unselected. REPO_ID is not written, so a replaced row loses it.
                values.put(YEAR, hmymme.get("/GetYears.svc").getYear());
                values.put(MAKE, hmymme.get("/GetMakes.svc").getMake());
                values.put(MODEL, hmymme.get("/GetModels.svc").getModel());
                values.put(ENGINE, hmymme.get("/GetEngines.svc").getEngine());
                values.put(MAKE_ID, hmymme.get("/GetMakes.svc").getMakeId());
                values.put(MODEL_ID, hmymme.get("/GetModels.svc").getModelId());
                values.put(ENGINE_ID, hmymme.get("/GetEngines.svc").getEngineId());

                // insertWithOnConflict returns -1 on failure. That value only suppresses the
                // broadcast, because result is already true once both inputs were non-null.
                rowId = mDataBase.insertWithOnConflict(NAME, null, values, SQLiteDatabase.CONFLICT_REPLACE);
                result = true;
                if (rowId > -1) {
                    Intent intent = new Intent(context.getPackageName());
                    intent.putExtra("update_all_db", "update_vehicle_db");
                    context.sendBroadcast(intent);
                }
            }

            return result;
        }
    }

    /**
     * Insert a new record into the table
     *
     * @param list of vehicles to be inserted
     * @return True if the insert in successful; false otherwise
     */
    public boolean insertYMME(List<YMMEModel> ymmeList, Context context) {
        synchronized (LOCK) {
            ContentValues values = null;

            // unselect all
            values = new ContentValues();
            values.put(SELECTED, "0");
            // The unselect runs before the loop, so an empty list still leaves every row
            // unselected and still triggers the broadcast. ymmeList itself must not be null.
            mDataBase.update(NAME, values, null, null);

            // insert non-existing and update existing
            for (YMMEModel model : ymmeList) {
                values = null;
                if (model != null) {
                    values = new ContentValues();

                    values.put(ID, model.getmID());
                    // Each row keeps the model's own flag, so if several models are marked
                    // selected, several rows end up with 1. getSelectedYMME then returns only the
                    // first of them.
                    values.put(SELECTED, model.ismSelected() ? "1" : "0");
                    values.put(YEAR, model.getmYear());
                    values.put(MAKE, model.getmMake());
                    values.put(MODEL, model.getmModel());
                    values.put(ENGINE, model.getmEngine());
                    values.put(REPO_ID, model.getmRepoId());
                    values.put(MAKE_ID, model.getmMakeId());
                    values.put(MODEL_ID, model.getmModelId());
                    values.put(ENGINE_ID, model.getmEngineId());

                    mDataBase.insertWithOnConflict(NAME, null, values, SQLiteDatabase.CONFLICT_REPLACE);
                }
            }
            Intent intent = new Intent(context.getPackageName());
            intent.putExtra("update_all_db", "update_vehicle_db");
            context.sendBroadcast(intent);
            return true;
        }
    }


    public boolean removeYmmeData(Context context) {
        // Takes no LOCK and sends the broadcast only when a database handle exists.
        if (mDataBase != null) {
            mDataBase.delete(NAME, null, null);
            Intent intent = new Intent(context.getPackageName());
            intent.putExtra("update_all_db", "update_vehicle_db");
            context.sendBroadcast(intent);
        }
        // Returns false in every case, including after a successful delete.
        return false;
    }

    /**
     * Unselects all records, then sets the selected flag of the record with
     * the same ID as the one passed as parameter
     *
     * @param ymme     is the YMME that will be updated
     * @param selected is the flag that represents if the item will be selected or not
     * @param context
     */
    public void updateYmme(YMMEModel ymme, boolean selected, Context context) {
        synchronized (LOCK) {
            ContentValues values = null;

            // unselect all
            values = new ContentValues();
            // Unselects everything first, so passing selected as false leaves no row selected. An
            // ID that matches no row has the same result.
            values.put(SELECTED, "0");
            mDataBase.update(NAME, values, null, null);

            values = new ContentValues();

            values.put(SELECTED, selected ? "1" : "0");

            // The where clause becomes "uniqueID= ?" with the model's ID bound as the argument.
            // ymme must not be null.
            mDataBase.update(NAME, values, "" + ID + "= ?", new String[]{ymme.getmID()});

            Intent intent = new Intent(context.getPackageName());
            intent.putExtra("update_all_db", "update_vehicle_db");
            context.sendBroadcast(intent);
        }
    }
}
