/*
 * Robolectric tests that drive the home activity through the vehicle and service-item screens and
 * check what each refuses, what the server's refusals show, and how the default vehicle is kept.
 * Each test builds its steps from VehicleJobsTest's static helpers (left menu, top fragment, pick,
 * add and open screens) and AppTestSupport's start, wait and alert helpers. The context field they
 * read comes from ServerTestCase. State is shared through the static default vehicle on
 * AZBaseFragment and the app database, and several asserts wait for server answers before
 * checking.
 */
package com.lanvato.mobile.ui.fragment;

import static com.lanvato.mobile.ui.fragment.VehicleJobsTest.CIVIC;
import static com.lanvato.mobile.ui.fragment.VehicleJobsTest.F150;
import static com.lanvato.mobile.ui.fragment.VehicleJobsTest.addVehicle;
import static com.lanvato.mobile.ui.fragment.VehicleJobsTest.chooseVehicle;
import static com.lanvato.mobile.ui.fragment.VehicleJobsTest.leftMenu;
import static com.lanvato.mobile.ui.fragment.VehicleJobsTest.openAddItem;
import static com.lanvato.mobile.ui.fragment.VehicleJobsTest.openManage;
import static com.lanvato.mobile.ui.fragment.VehicleJobsTest.openService;
import static com.lanvato.mobile.ui.fragment.VehicleJobsTest.pick;
import static com.lanvato.mobile.ui.fragment.VehicleJobsTest.text;
import static com.lanvato.mobile.ui.fragment.VehicleJobsTest.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvato.mobile.R;
import com.lanvato.mobile.database.AZDatabase;
import com.lanvato.mobile.database.YMMETable;
import com.lanvato.mobile.preference.AZPreference;
import com.lanvato.mobile.testsupport.AppTestSupport;
import com.lanvato.mobile.testsupport.ServerTestCase;
import com.lanvato.mobile.ui.activity.AZHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The rules and error paths the garage jobs rest on: input checks, the server's form errors, the garage's default. */
@RunWith(RobolectricTestRunner.class)
public class VehicleRulesTest extends ServerTestCase {
    /**
     * Casts to TextView, so the id must name a TextView or subclass such as an EditText; an id
     * absent from root gives a null view and setText then throws NullPointerException.
     */
    private static void type(View root, int id, String value) {
        ((TextView) root.findViewById(id)).setText(value);
    }

    /** YMME: going back to the year step drops the make chosen, and the vehicle added is the one chosen after. */
    @Test
    public void ymmeBackToYearStartsOver() {
        AZHomeActivity home = AppTestSupport.startHome();
        leftMenu(home).findViewById(R.id.vehicleAddRow).performClick();
        AZYMMEFragment ymme = top(home, AZYMMEFragment.class);
        pick(ymme, "2015");
        pick(ymme, "Ford");
        // The second step's view holds the chosen make, which proves year and make were both taken
        // before going back.
        assertEquals("Ford", text(ymme.getView(), R.id.ymmeImageTwo));

        // Tapping the first step goes back to the year list; chooseVehicle then runs a whole new
        // selection, and the asserts below show the earlier Ford choice did not carry into the
        // saved vehicle.
        ymme.getView().findViewById(R.id.ymmeImageOne).performClick();
        chooseVehicle(ymme, CIVIC);
        // The static default on AZBaseFragment is shared by all fragments, so it is the place to
        // read the vehicle the add produced.
        assertEquals("2018", AZBaseFragment.sDefaultVehicle.getmYear());
        assertEquals("Civic", AZBaseFragment.sDefaultVehicle.getmModel());
    }

    /** Edit vehicle: an empty mileage is refused on the screen, also on a vehicle change; a VIN the server refuses shows its message. */
    @Test
    public void editVehicleRefusesBadInput() {
        // Marks the user as signed in before the home starts; manageScreenGuards shows that
        // without it the edit link only raises the sign-up alert.
        AZPreference.writeSharePref(context, "is_logged_in", "yes");
        AZHomeActivity home = AppTestSupport.startHome();
        addVehicle(home, F150);
        // The edit link on the manage screen pushes the edit fragment, which top then finds.
        openManage(home, F150).getView().findViewById(R.id.myvehicle_txt_edit).performClick();
        View edit = top(home, AZEditVehicleInfoFragment.class).getView();
        // Every field but current mileage is filled, so the mileage check is the only one that can
        // fail on screen.
        type(edit, R.id.editTxtVehicleName, "Truck");
        type(edit, R.id.editTxtColor, "Blue");
        type(edit, R.id.editTxtVIN, "ABC123");
        type(edit, R.id.editTxtMileageRate, "1200");

        home.onDefaultVehicleSet(); // a vehicle change goes through the save button's checks
        // The error text is already set by the vehicle change alone, before any tap on save.
        assertEquals(context.getString(R.string.errMsgForValidCurrentMilage), text(edit, R.id.txtError));
        // Saving again with mileage still empty must keep the error visible and unchanged, so
        // nothing reaches the server.
        edit.findViewById(R.id.btnSaveChanges).performClick();
        assertEquals(View.VISIBLE, edit.findViewById(R.id.txtError).getVisibility());
        assertEquals(context.getString(R.string.errMsgForValidCurrentMilage), text(edit, R.id.txtError));

        // With mileage filled the screen's checks pass and the save goes to the server, which
        // refuses the VIN ABC123.
        type(edit, R.id.editTxtCurrentMilege, "52000");
        edit.findViewById(R.id.btnSaveChanges).performClick();
        // The alert joins a fixed title and the server's message with a space and a newline.
        assertEquals("Edit Vehicle Failed \nA VIN has 17 letters and digits (no I, O or Q).",
                AppTestSupport.answerAlert());
        // The same view instance still on top shows a refused save leaves the edit screen open.
        assertSame(edit, top(home, AZEditVehicleInfoFragment.class).getView());
    }

    /** Manage my vehicles: a service row counting 0 opens nothing, and editing needs a signed-in user. */
    @Test
    public void manageScreenGuards() {
        AZHomeActivity home = AppTestSupport.startHome();
        addVehicle(home, CIVIC);
        AZManageMyVehiclesFragment manage = openManage(home, CIVIC);

        // Recall Notices counts 0 here; idling the main looper runs any posted fragment change
        // before checking that manage is still on top.
        openService(manage, "Recall Notices");
        ShadowLooper.idleMainLooper();
        assertSame(manage, top(home, AZManageMyVehiclesFragment.class));

        // No sign-in preference is written in this test, so the edit link answers with the sign-up
        // alert instead of opening the edit screen.
        manage.getView().findViewById(R.id.myvehicle_txt_edit).performClick();
        assertEquals(context.getString(R.string.string_signup), AppTestSupport.answerAlert());
        assertSame(manage, top(home, AZManageMyVehiclesFragment.class));
    }

    /** Removing the last vehicle leaves no default: the garage table empties and the left menu offers to add one. */
    @Test
    public void removingTheLastVehicleClearsTheDefault() {
        AZHomeActivity home = AppTestSupport.startHome();
        addVehicle(home, F150);
        AZManageMyVehiclesFragment manage = openManage(home, F150);

        // Remove asks for confirmation first, which answerAlert accepts.
        manage.getView().findViewById(R.id.myvehicle_txt_remove).performClick();
        AppTestSupport.answerAlert();
        // Waits for the update-in-progress overlay, then for the left menu to change, each with
        // 20000 as the idleUntil limit, since the removal finishes asynchronously.
        AppTestSupport.idleUntil(() -> manage.getView().findViewById(R.id.relativeUpdateInProgress)
                .getVisibility() == View.VISIBLE, 20000);
        AppTestSupport.idleUntil(() -> text(leftMenu(home), R.id.vehicleAddRowDescription)
                .equals(context.getString(R.string.left_menu_vehicle_add_new_select_vehicle_text)), 20000);
        // A null selected YMME means the table keeps no selected vehicle once the last one is
        // gone.
        assertNull(new YMMETable(AZDatabase.getInstance(context).getReadableDatabase()).getSelectedYMME());
    }

    /** Service item: a missing name is refused on the screen; a date the server refuses shows its message. */
    @Test
    public void serviceItemRefusesBadInput() {
        AZHomeActivity home = AppTestSupport.startHome();
        View add = openAddItem(home);
        // All fields but the item name are filled, with an impossible date (month 13, day 45).
        type(add, R.id.ActionEditText, "Replace");
        type(add, R.id.DateEditText, "13/45/2024");
        type(add, R.id.MileageEditText, "53000");

        // The screen checks the name before anything is sent, so the error names the missing item
        // name and the bad date is not yet seen.
        add.findViewById(R.id.SaveButton).performClick();
        assertEquals(context.getString(R.string.item_name), text(add, R.id.txtError));

        // With the name filled, the screen's checks pass and the server refuses the date, whose
        // message comes back as the alert text.
        type(add, R.id.ItemNameEditText, "Wiper blades");
        add.findViewById(R.id.SaveButton).performClick();
        assertEquals("Enter the date completed as MM/DD/YYYY.", AppTestSupport.answerAlert());
        assertSame(add, top(home, AZAddItemFragment.class).getView());
    }

    /** A history row opens its item for editing; saving replaces the item instead of adding one. */
    @Test
    public void editingAServiceItemReplacesIt() {
        AZHomeActivity home = AppTestSupport.startHome();
        View add = openAddItem(home);
        type(add, R.id.ItemNameEditText, "Wiper blades");
        type(add, R.id.ActionEditText, "Replace");
        type(add, R.id.DateEditText, "03/05/2024");
        type(add, R.id.MileageEditText, "53000");
        // A successful save shows the service history screen, whose row container is read next.
        add.findViewById(R.id.SaveButton).performClick();
        ViewGroup rows = (ViewGroup) top(home, AZServiceHistoryFragment.class).getView()
                .findViewById(R.id.ll_az_service_history);
        // Rows are built once the history loads, so the wait precedes any click.
        AppTestSupport.idleUntil(() -> rows.getChildCount() > 0, 20000);

        // Tapping the first row reopens the add-item screen filled with that item, as the name
        // assert shows.
        rows.getChildAt(0).performClick();
        View edit = top(home, AZAddItemFragment.class).getView();
        assertEquals("Wiper blades", text(edit, R.id.ItemNameEditText));
        type(edit, R.id.ActionEditText, "Inspect");
        edit.findViewById(R.id.SaveButton).performClick();

        // The container is looked up again after the second save instead of reusing rows.
        ViewGroup after = (ViewGroup) top(home, AZServiceHistoryFragment.class).getView()
                .findViewById(R.id.ll_az_service_history);
        AppTestSupport.idleUntil(() -> after.getChildCount() > 0, 20000);
        // Two children means one item remains; an edit that added a second item would leave four.
        assertEquals(2, after.getChildCount()); // one row and its divider line
        assertEquals("Inspect", text(after.getChildAt(0), R.id.service_history_row_name));
    }
}
