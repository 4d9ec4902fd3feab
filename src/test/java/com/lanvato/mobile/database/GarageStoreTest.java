/*
 * Checks YMMETable, the vehicle table of the AZDatabase singleton, under Robolectric. A profile's
 * DefaultVehicle becomes the selected vehicle with its fields mapped, and writing another selected
 * vehicle unselects the rest. removeYmmeData empties the table. The garage helper builds a new
 * YMMETable over the same writable database on every call, so rows written through one instance
 * are read through another.
 */
package com.lanvato.mobile.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.lanvato.mobile.model.YMMEModel;
import com.lanvato.mobile.model.response.DefaultVehicle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The garage store: vehicles written through YMMETable, read back from the AZDatabase file. */
@RunWith(RobolectricTestRunner.class)
public class GarageStoreTest {

    private YMMETable garage(Context context) {
        return new YMMETable(AZDatabase.getInstance(context).getWritableDatabase());
    }

    @Test
    public void profileVehicleBecomesTheDefaultVehicle() {
        Context context = RuntimeEnvironment.getApplication();
        DefaultVehicle vehicle = new DefaultVehicle();
        vehicle.setVehicleId("v-1");
        vehicle.setYear("2010");
        vehicle.setMake("Ford");
        vehicle.setModel("Focus");
        vehicle.setVehicleDisplayName("2010 Ford Focus SE");
        vehicle.setEngineId("20");
        vehicle.setEngineCylinder("2.0L I4");
        garage(context).insertYMME(vehicle, context);

        YMMEModel selected = garage(context).getSelectedYMME();
        assertEquals("v-1", selected.getmID());
        assertEquals("2010", selected.getmYear());
        assertEquals("Ford", selected.getmMake());
        assertEquals("Focus", selected.getmModel());
        // The expected engine is what follows year, make and model in the display name, here " SE"
        // with its leading space, not the EngineCylinder text.
        assertEquals(" SE", selected.getmEngine());
        assertEquals("20", selected.getmEngineId());
    }

    @Test
    public void writingAnotherSelectedVehicleUnselectsTheOthers() {
        Context context = RuntimeEnvironment.getApplication();
        YMMETable table = garage(context);
        table.insertYMME(vehicle("a", "Civic"), context);
        table.insertYMME(vehicle("b", "Accord"), context);

        // Both vehicles are written with selected set, yet only the later one, b, stays selected.
        assertEquals("b", table.getSelectedYMME().getmID());
        List<YMMEModel> all = table.getAllYMME();
        assertEquals(2, all.size());
        for (YMMEModel model : all) {
            assertEquals(model.getmID().equals("b"), model.ismSelected());
        }
        table.removeYmmeData(context);
        // After removal getAllYMME answers null, not an empty list.
        assertNull(table.getAllYMME());
    }

    private static YMMEModel vehicle(String id, String model) {
        YMMEModel m = new YMMEModel();
        m.setmID(id);
        m.setmYear("2012");
        m.setmMake("Honda");
        m.setmModel(model);
        m.setmSelected(true);
        return m;
    }
}
