package com.lanvato.mobile.database;

import android.content.Context;

import com.lanvato.mobile.model.YMMEModel;
import com.lanvato.mobile.model.response.DefaultVehicle;
import com.lanvato.mobile.model.response.ManageMyVehicleModelResponse;
import com.lanvato.mobile.model.response.VehicleInfo;
import com.lanvato.mobile.model.response.YMMESetModelResponse;
import com.lanvato.mobile.model.response.YearMakeModelEngineResponse;

import java.util.HashMap;
import java.util.List;

/**
 * Schema and contract for the "ymme" table. CREATE_TABLE puts UNIQUE on the ID column, and that
 * constraint is what the CONFLICT_REPLACE inserts rely on to overwrite a vehicle. Its format needs
 * exactly thirteen arguments, one for each %s, and columns are read by name, so their order in the
 * schema does not matter.
 */
public interface YMMETableDAO {

    /**
     * Interface fields are static, so every implementation and instance shares this one monitor.
     */
    public static final Object LOCK = new Object();

    // Table name
    public static final String NAME = "ymme";

    // Table fields
    public static final String ID = "uniqueID";
    /**
     * The only INTEGER column. The "1" and "0" strings written to it are stored as numbers, and
     * readers compare against 1.
     */
    public static final String SELECTED = "selected";
    public static final String YEAR = "year";
    public static final String MAKE = "make";
    public static final String MODEL = "model";
    public static final String ENGINE = "engine";
    public static final String REPO_ID = "repo_id";
    public static final String VEHICLE_NAME = "name";
    public static final String MAKE_ID = "make_id";
    public static final String MODEL_ID = "model_id";
    public static final String ENGINE_ID = "engine_id";

    // Table creation query
    public static final String CREATE_TABLE = String.format("CREATE TABLE %s (" +
                    "%s TEXT, " +
                    "%s INTEGER, " +
                    "%s TEXT, " +
                    "%s TEXT, " +
                    "%s TEXT, " +
                    "%s TEXT, " +
                    "%s TEXT," +
                    "%s TEXT, " +
                    "%s TEXT, " +
                    "%s TEXT, " +
                    "%s TEXT, " +
                    "UNIQUE(%s))",
            NAME,
            ID,
            SELECTED,
            YEAR,
            MAKE,
            MODEL,
            REPO_ID,
            ENGINE,
            VEHICLE_NAME,
            MAKE_ID,
            MODEL_ID,
            ENGINE_ID,
            ID);

    /**
     * Delete all the records in the table
     */
    public void clearDB();

    /**
     * Close the database
     */
    public void closeDB();

    /**
     * Builds the list of vehicles from the response, with the default vehicle
     * first and marked as selected
     *
     * @param manageMyVehicleModelResponse is the vehicle list
     * @return The list of vehicles
     */
    public List<YMMEModel> createYMMEmodelList(ManageMyVehicleModelResponse manageMyVehicleModelResponse);

    /**
     * Returns the list of vehicles stored in the table
     *
     * @return the list of vehicles in the table
     */
    public List<YMMEModel> getAllYMME();

    /**
     * Returns vehicles sorted by selected
     *
     * @return the list sorted by selected
     */
    public List<YMMEModel> getAllYMMESortBySelected();

    /**
     * Get the selected vehicle
     *
     * @return the selected vehicle
     */
    public YMMEModel getSelectedYMME();

    /**
     * This method creates a the YMME object from the passed VehicleInfo object
     *
     * @param vehicleInfo is the info to create the object
     * @return the YMME object
     */
    public YMMEModel getYMMEModel(VehicleInfo vehicleInfo);

    /**
     * Insert a new record into the table
     *
     * @param model Vehicle to be inserted
     * @param context
     * @return True if the insert in successful; false otherwise
     */
    public boolean insertYMME(YMMEModel model, Context context);

    /**
     * Stores the vehicle as the only selected row, replacing any row with the same ID.
     */
    public void insertYMME(DefaultVehicle defaultVehicle, Context context);

    /**
     * Insert a new record into the table
     *
     * @param hmymme HashMap that contains the Vehicle to be inserted
     * @return True if the insert in successful; false otherwise
     */
    public boolean insertYMME(HashMap<String, YearMakeModelEngineResponse> hmymme, YMMESetModelResponse setResponse, Context context);

    /**
     * Insert a new record into the table
     *
     * @param list of vehicles to be inserted
     * @param context
     * @return True if the insert in successful; false otherwise
     */
    public boolean insertYMME(List<YMMEModel> list, Context context);

    /**
     * Deletes every row and broadcasts the update.
     */
    boolean removeYmmeData(Context context);

    /**
     * Unselects all records, then sets the selected flag of the record with
     * the same ID as the one passed as parameter
     *
     * @param ymme     is the YMME that will be updated
     * @param selected is the flag that represents if the item will be selected or not
     * @param context
     */
    public void updateYmme(YMMEModel ymme, boolean selected, Context context);
}
