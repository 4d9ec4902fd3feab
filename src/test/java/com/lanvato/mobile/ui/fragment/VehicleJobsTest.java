/*
 * These Robolectric tests cover the garage: adding vehicles through year, make, model and engine,
 * switching and removing the default vehicle, maintenance ranges and their edit, service history,
 * recalls, bulletins and the service history detail screen. The static helpers here (top, text,
 * leftMenu, addVehicle and others) are shared with the shop and store tests. addVehicle opens the
 * vehicle screen from the left menu, and chooseVehicle splits the vehicle string into four
 * choices. pick waits for each choice to appear on the current step before tapping it, then the
 * left menu subtitle is awaited. Results are checked in AZBaseFragment.sDefaultVehicle, the YMME
 * table and the screens.
 */
package com.lanvato.mobile.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.lanvato.mobile.R;
import com.lanvato.mobile.database.AZDatabase;
import com.lanvato.mobile.database.YMMETable;
import com.lanvato.mobile.model.response.YearMakeModelEngineResponse;
import com.lanvato.mobile.testsupport.AppTestSupport;
import com.lanvato.mobile.testsupport.ServerTestCase;
import com.lanvato.mobile.ui.activity.AZHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The garage jobs 28-36 (and the service history detail screen), driven as a user, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class VehicleJobsTest extends ServerTestCase {
    /**
     * Vehicle strings read year, make, model, engine, with spaces between. chooseVehicle and the
     * left menu checks both depend on this format.
     */
    static final String F150 = "2015 Ford F150 5.0L V8";
    static final String CIVIC = "2018 Honda Civic 2.0L I4";

    // ------------------------------------------------------------------ shared steps

    /** The screen on top of the current tab once its view exists. */
    static <T extends Fragment> T top(AZHomeActivity home, Class<T> type) {
        // Both conditions are needed: the fragment can be in the container before its view exists.
        // The fragment is fetched again after the wait and cast to the type asked for.
        AppTestSupport.idleUntil(() -> {
            Fragment f = home.getSupportFragmentManager().findFragmentById(R.id.container);
            return type.isInstance(f) && f.getView() != null;
        }, 20000);
        return type.cast(home.getSupportFragmentManager().findFragmentById(R.id.container));
    }

    static View leftMenu(AZHomeActivity home) {
        return home.getmLeftFlyoutMenu().getView();
    }

    static String text(View root, int id) {
        // String.valueOf turns the view's CharSequence, spans included, into a plain String for
        // equals checks.
        return String.valueOf(((TextView) root.findViewById(id)).getText());
    }

    /** A vehicle as the left menu shows it, spaces evened out. */
    static String menuText(View root, int id) {
        // Collapses every whitespace run to one space and trims, e.g. "2015  Ford\nF150 5.0L V8"
        // becomes "2015 Ford F150 5.0L V8".
        return text(root, id).replaceAll("\\s+", " ").trim();
    }

    /** Waits for the shown YMME step to list the choice and taps it. */
    static void pick(AZYMMEFragment ymme, String choice) {
        // Each step's list loads only after the previous tap, so the choice is awaited before its
        // position is used.
        AppTestSupport.idleUntil(() -> position(stepList(ymme), choice) >= 0, 20000);
        ListView list = stepList(ymme);
        int i = position(list, choice);
        // Passes the child at the item's position, which matches only while the list starts at
        // item 0. The id passed is the position.
        list.performItemClick(list.getChildAt(i), i, i);
    }

    static ListView stepList(AZYMMEFragment ymme) {
        ViewFlipper flipper = (ViewFlipper) ymme.getView().findViewById(R.id.flipper);
        // Every step is a page of the flipper, and each page's list has the id year_list_view, so
        // the current page gives the current step.
        return (ListView) flipper.getCurrentView().findViewById(R.id.year_list_view);
    }

    static int position(ListView list, String choice) {
        // The adapter is rechecked on each pass, so a list without one gives -1. Items that are
        // not YearMakeModelEngineResponse are skipped.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof YearMakeModelEngineResponse) {
                YearMakeModelEngineResponse r = (YearMakeModelEngineResponse) item;
                // A choice matches any of the four fields and the first matching item wins. For
                // "2015", the first item whose year, make, model or engine equals it is picked.
                if (choice.equals(r.getYear()) || choice.equals(r.getMake()) || choice.equals(r.getModel())
                        || choice.equals(r.getEngine())) {
                    return i;
                }
            }
        }
        return -1;
    }

    /** Left menu "add a vehicle", then year, make, model and engine; answers the confirmation. */
    /** Picks the vehicle's year, make, model and engine on the YMME screen and answers "Vehicle Added Successfully". */
    static void chooseVehicle(AZYMMEFragment ymme, String vehicle) {
        // The limit of 4 keeps the engine's own space, so "2015 Ford F150 5.0L V8" yields "2015",
        // "Ford", "F150" and "5.0L V8".
        for (String part : vehicle.split(" ", 4)) {
            pick(ymme, part);
        }
        // The confirmation alert is answered after the engine step. answerAlert returns its
        // message and dismisses it.
        assertEquals("Vehicle Added Successfully", AppTestSupport.answerAlert());
    }

    static void addVehicle(AZHomeActivity home, String vehicle) {
        leftMenu(home).findViewById(R.id.vehicleAddRow).performClick();
        chooseVehicle(top(home, AZYMMEFragment.class), vehicle);
        // The wait compares the evened-out subtitle with the vehicle string itself, so the
        // constants must match the menu's format.
        AppTestSupport.idleUntil(() -> menuText(leftMenu(home), R.id.myVehicleSubTitle).equals(vehicle), 20000);
    }

    /** Left menu "select vehicle" title: the Manage my vehicles screen, once the garage is loaded. */
    static AZManageMyVehiclesFragment openManage(AZHomeActivity home, String current) {
        leftMenu(home).findViewById(R.id.selectVehicleTitleLayout).performClick();
        AZManageMyVehiclesFragment manage = top(home, AZManageMyVehiclesFragment.class);
        // Waits for both the current vehicle label and at least one service row, since openService
        // reads the rows right after.
        AppTestSupport.idleUntil(() -> text(manage.getView(), R.id.txtCurrentVehicle).equals(current)
                && ((ViewGroup) manage.getView().findViewById(R.id.layoutVehicleDetail)).getChildCount() > 0, 20000);
        return manage;
    }

    /** With F150 added, the service history's add button: the item form. */
    static View openAddItem(AZHomeActivity home) {
        // Adds the F150 itself, so callers start from an empty garage.
        addVehicle(home, F150);
        openService(openManage(home, F150), "Service History");
        top(home, AZServiceHistoryFragment.class).getView().findViewById(R.id.add_event_btn).performClick();
        return top(home, AZAddItemFragment.class).getView();
    }

    /** Taps the current vehicle's service row of that name on the Manage screen. */
    static void openService(AZManageMyVehiclesFragment manage, String name) {
        ViewGroup rows = (ViewGroup) manage.getView().findViewById(R.id.layoutVehicleDetail);
        // Taps the first row whose service name matches and stops there. No match throws an
        // AssertionError naming the row.
        for (int i = 0; i < rows.getChildCount(); i++) {
            View label = rows.getChildAt(i).findViewById(R.id.txtServiceName);
            if (label != null && name.equals(String.valueOf(((TextView) label).getText()))) {
                rows.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no service row " + name);
    }

    static List<String> otherVehicles(AZManageMyVehiclesFragment manage) {
        // Names come back in child order, so the list equality checks also check order.
        ViewGroup others = (ViewGroup) manage.getView().findViewById(R.id.vehicle_other_vehicle);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < others.getChildCount(); i++) {
            names.add(text(others.getChildAt(i), R.id.myvehicle_txt_vehicle_name));
        }
        return names;
    }

    static String selectedInTable(Context context) {
        // Reads the selected row of the YMME table from the database, independent of the static
        // default vehicle.
        return new YMMETable(AZDatabase.getInstance(context).getReadableDatabase()).getSelectedYMME().getmModel();
    }

    // ------------------------------------------------------------------ jobs

    /** Year, make, model and engine add the vehicle as the default; the left menu shows it. */
    @Test
    public void choosingYearMakeModelEngineAddsTheDefaultVehicle() {
        AZHomeActivity home = AppTestSupport.startHome();
        // Opens the My Zone tab first, so the vehicle is added from there rather than from the
        // shop.
        home.findViewById(R.id.rlMyZone).performClick();

        addVehicle(home, F150);

        assertEquals("F150", AZBaseFragment.sDefaultVehicle.getmModel());
        assertEquals("F150", selectedInTable(home));
        // After the confirmation, the vehicle screen must have left the container.
        assertFalse(home.getSupportFragmentManager().findFragmentById(R.id.container) instanceof AZYMMEFragment);
        assertEquals(F150, text(openManage(home, F150).getView(), R.id.txtCurrentVehicle));
    }

    /** A vehicle row of the left menu becomes the default vehicle (app and server). */
    @Test
    public void leftMenuVehicleRowSwitchesTheDefault() {
        AZHomeActivity home = AppTestSupport.startHome();
        addVehicle(home, F150);
        addVehicle(home, CIVIC);
        ViewGroup rows = (ViewGroup) leftMenu(home).findViewById(R.id.everyVehicleListLayout);
        // With two vehicles, only the non-default F150 is listed. The newer CIVIC is the default
        // shown in the subtitle.
        assertEquals(1, rows.getChildCount());
        assertEquals(F150, menuText(rows.getChildAt(0), R.id.vehicleNameTV));

        rows.getChildAt(0).performClick();
        AppTestSupport.idleUntil(() -> menuText(leftMenu(home), R.id.myVehicleSubTitle).equals(F150), 20000);

        assertEquals("F150", AZBaseFragment.sDefaultVehicle.getmModel());
        assertEquals("F150", selectedInTable(home));
        // After the switch, the Manage screen's other vehicles must hold only CIVIC.
        assertEquals(List.of(CIVIC), otherVehicles(openManage(home, F150)));
    }

    /** Manage my vehicles lists the garage, switches the default and removes a vehicle. */
    @Test
    public void manageMyVehiclesSwitchesAndRemoves() {
        AZHomeActivity home = AppTestSupport.startHome();
        addVehicle(home, F150);
        addVehicle(home, CIVIC);
        AZManageMyVehiclesFragment manage = openManage(home, CIVIC);
        assertEquals(List.of(F150), otherVehicles(manage));

        ((ViewGroup) manage.getView().findViewById(R.id.vehicle_other_vehicle)).getChildAt(0)
                .findViewById(R.id.myvehicle_txt_default_lite).performClick();
        // The default switch is applied asynchronously. The current vehicle label is awaited
        // before the lists are checked.
        AppTestSupport.idleUntil(() -> text(manage.getView(), R.id.txtCurrentVehicle).equals(F150), 20000);
        assertEquals(List.of(CIVIC), otherVehicles(manage));

        // Removes the current F150 after confirmation. CIVIC then becomes current, the other list
        // empties and the table selects Civic.
        manage.getView().findViewById(R.id.myvehicle_txt_remove).performClick();
        assertTrue(AppTestSupport.answerAlert().startsWith("Do you want to remove this vehicle"));
        AppTestSupport.idleUntil(() -> text(manage.getView(), R.id.txtCurrentVehicle).equals(CIVIC), 20000);
        assertEquals(List.of(), otherVehicles(manage));
        assertEquals("Civic", selectedInTable(home));
    }

    /** The maintenance screen's edit link saves a new mileage and condition, and the ranges shown and their items follow. */
    @Test
    public void editingMileageMovesTheMaintenanceShown() {
        AZHomeActivity home = AppTestSupport.startHome();
        addVehicle(home, F150);
        openService(openManage(home, F150), "Maintenance Info");
        AZMaintenanceIntervalFragment maintenance = top(home, AZMaintenanceIntervalFragment.class);
        AppTestSupport.idleUntil(() -> maintenance.mExpandableListView.getExpandableListAdapter() != null, 20000);
        // Before the edit, the first range shown is "0 - 15000".
        assertEquals("0 - 15000", rangeTitle(maintenance, 0));

        // The preference row showing the normal condition holds the edit link tapped next.
        View editLink = prefRow(maintenance, "Normal driving conditions").findViewById(R.id.vehicle_setup_label);
        editLink.performClick();
        View edit = top(home, AZEditVehicleInfoFragment.class).getView();
        ((TextView) edit.findViewById(R.id.editTxtVehicleName)).setText("Truck");
        ((TextView) edit.findViewById(R.id.editTxtColor)).setText("Blue");
        ((TextView) edit.findViewById(R.id.editTxtVIN)).setText("1FTFW1EF5FKD12345");
        ((TextView) edit.findViewById(R.id.editTxtCurrentMilege)).setText("52000");
        ((TextView) edit.findViewById(R.id.editTxtMileageRate)).setText("1200");
        // Switches the condition to severe before saving, which is what the preference row and oil
        // interval checks below depend on.
        edit.findViewById(R.id.txtSevereDriveCondition).performClick();
        edit.findViewById(R.id.btnSaveChanges).performClick();
        assertEquals("Your vehicle details were saved.", AppTestSupport.answerAlert());

        AZMaintenanceIntervalFragment again = top(home, AZMaintenanceIntervalFragment.class);
        AppTestSupport.idleUntil(() -> again.mExpandableListView.getExpandableListAdapter() != null, 20000);
        // After saving, the first range shown is "45000 - 60000", the band holding the 52000
        // entered.
        assertEquals("45000 - 60000", rangeTitle(again, 0));
        // The preference row now shows the mileage and the condition on two lines of one text.
        assertNotNull(prefRow(again, "Estimated mileage: 52000\nSevere driving conditions"));
        // oil every 3,000 miles when severe, 5,000 when normal
        assertEquals("48,000 miles", text(firstRangeItems(again).getChildAt(0), R.id.maintenance_interval_header_tv));
    }

    /** The first range opened: its blocks of due items, once loaded. */
    static ViewGroup firstRangeItems(AZMaintenanceIntervalFragment maintenance) {
        ExpandableListView list = maintenance.mExpandableListView;
        // Group 0 is expanded before its child is built. The loading container must be gone before
        // the items are read.
        list.expandGroup(0);
        View child = list.getExpandableListAdapter().getChildView(0, 0, true, null, list);
        AppTestSupport.idleUntil(() -> child.findViewById(R.id.loading_container).getVisibility() == View.GONE, 20000);
        return (ViewGroup) child.findViewById(R.id.linear_content_ll);
    }

    /** A range opens its due items, and an item's add link opens the service item form with it. */
    @Test
    public void maintenanceRangeListsDueItems() {
        AZHomeActivity home = AppTestSupport.startHome();
        addVehicle(home, F150);
        openService(openManage(home, F150), "Maintenance Info");
        AZMaintenanceIntervalFragment maintenance = top(home, AZMaintenanceIntervalFragment.class);
        AppTestSupport.idleUntil(() -> maintenance.mExpandableListView.getExpandableListAdapter() != null, 20000);
        ExpandableListView list = maintenance.mExpandableListView;
        // The vehicle's maintenance list has four ranges.
        assertEquals(4, list.getExpandableListAdapter().getGroupCount());

        ViewGroup blocks = firstRangeItems(maintenance);
        assertEquals("5,000 miles", text(blocks.getChildAt(0), R.id.maintenance_interval_header_tv));
        // Child 1 of the item container, not child 0, is the row checked.
        View row = ((ViewGroup) blocks.getChildAt(0).findViewById(R.id.maint_interval_list_container_ll)).getChildAt(1);
        assertEquals("Replace", text(row, R.id.maint_interval_key_tv));
        assertEquals("Engine oil and filter", text(row, R.id.maint_item_value_tv));

        // The row's add link opens the service item form filled with that row's name and action.
        row.findViewById(R.id.maint_interval_add_benefit).performClick();
        View add = top(home, AZAddItemFragment.class).getView();
        assertEquals("Engine oil and filter", text(add, R.id.ItemNameEditText));
        assertEquals("Replace", text(add, R.id.ActionEditText));
    }

    /** The service history's add button stores an item, and the history lists it. */
    @Test
    public void addedServiceItemIsListedInTheHistory() {
        AZHomeActivity home = AppTestSupport.startHome();
        // openAddItem adds the F150 and reaches the form through the Manage and service history
        // screens.
        View add = openAddItem(home);
        ((TextView) add.findViewById(R.id.ItemNameEditText)).setText("Engine oil and filter");
        ((TextView) add.findViewById(R.id.ActionEditText)).setText("Replace");
        ((TextView) add.findViewById(R.id.DateEditText)).setText("03/05/2024");
        ((TextView) add.findViewById(R.id.MileageEditText)).setText("53000");
        ((TextView) add.findViewById(R.id.PartCostEditText)).setText("24.99");
        add.findViewById(R.id.SaveButton).performClick();

        AZServiceHistoryFragment listed = top(home, AZServiceHistoryFragment.class);
        ViewGroup rows = (ViewGroup) listed.getView().findViewById(R.id.ll_az_service_history);
        AppTestSupport.idleUntil(() -> rows.getChildCount() > 0, 20000);
        assertEquals("Replace", text(rows.getChildAt(0), R.id.service_history_row_name));
        // The history row shows the action as its name and " - " followed by the mileage. The date
        // and cost entered are not in the row.
        assertEquals(" - 53000", text(rows.getChildAt(0), R.id.service_history_row_value));
    }

    /** The vehicle's recalls are listed and one opens with its details. */
    @Test
    public void recallsListAndOneOpens() {
        AZHomeActivity home = AppTestSupport.startHome();
        addVehicle(home, F150);
        openService(openManage(home, F150), "Recall Notices");
        AZRecallListFragment recalls = top(home, AZRecallListFragment.class);
        AppTestSupport.idleUntil(() -> recalls.mAZRecallAdapter != null, 20000);
        assertEquals(2, recalls.mAZRecallAdapter.getCount());

        // Item 0 is clicked with no view, which is enough to open its detail.
        recalls.mListView.performItemClick(null, 0, 0);
        View detail = top(home, AZRecallDetailFragment.class).getView();
        assertEquals("19V-011", text(detail, R.id.recall_number));
        assertEquals("01/22/2019", text(detail, R.id.recall_date));
        // The web view's content is loaded after the screen opens, so its last load data is
        // awaited first.
        AppTestSupport.idleUntil(() -> shadowOf((android.webkit.WebView) detail.findViewById(R.id.recall_detail_content))
                .getLastLoadData() != null, 20000);
        assertTrue(shadowOf((android.webkit.WebView) detail.findViewById(R.id.recall_detail_content))
                .getLastLoadData().data.startsWith("<HTML><h3>"));
    }

    /** The bulletins come a page of ten at a time; scrolling to the end loads the rest. */
    @Test
    public void bulletinsPage() {
        AZHomeActivity home = AppTestSupport.startHome();
        addVehicle(home, F150);
        openService(openManage(home, F150), "Technical Service Bulletins");
        AZTechnicalServiceBulletinFragment bulletins = top(home, AZTechnicalServiceBulletinFragment.class);
        AppTestSupport.idleUntil(() -> bulletins.mAdapter != null, 20000);
        assertEquals(10, bulletins.mAdapter.getCount());

        // Calling onScroll with first item 0, ten visible and ten in total reports the end of the
        // list reached, which starts the next page.
        bulletins.mListView.onScroll(bulletins.mListView, 0, 10, 10);
        AppTestSupport.idleUntil(() -> bulletins.mAdapter.getCount() > 10, 20000);
        // The second page adds only two bulletins, giving 12. isLoaded then reports the list
        // complete.
        assertEquals(12, bulletins.mAdapter.getCount());
        assertTrue(bulletins.mListView.isLoaded());
    }

    /** The service history detail screen shows its item, and its link opens the service item form. */
    @Test
    public void serviceHistoryDetailOpensTheItemForm() {
        AZHomeActivity home = AppTestSupport.startHome();
        // The detail screen is pushed straight onto My Zone with ADD_FRAG, without a vehicle or
        // any navigation.
        home.addNewFragment("My Zone", new AZServiceHistoryDetailFragment(),
                com.lanvato.mobile.util.AZConstants.BACKSTACK_STATE.ADD_FRAG);
        View detail = top(home, AZServiceHistoryDetailFragment.class).getView();
        assertEquals("Change Spark Plugs - 45,000 Miles", text(detail, R.id.textViewServiceItemName));

        detail.findViewById(R.id.textViewAddServiceItem).performClick();
        top(home, AZAddItemFragment.class);
    }

    /**
     * Builds the group's header view afresh with no convertView and reads its title, e.g. "0 -
     * 15000" for group 0.
     */
    static String rangeTitle(AZMaintenanceIntervalFragment maintenance, int group) {
        ExpandableListView list = maintenance.mExpandableListView;
        return text(list.getExpandableListAdapter().getGroupView(group, false, null, list),
                R.id.maintenance_interval_header_tv);
    }

    /** The row of the maintenance screen's preference header showing that text. */
    static View prefRow(AZMaintenanceIntervalFragment maintenance, String shown) {
        // Scans the preference header's children for the one whose default_text_v matches exactly.
        // No match throws an AssertionError naming the text.
        ViewGroup pref = (ViewGroup) maintenance.getView().findViewById(R.id.linearLayoutPref);
        for (int i = 0; i < pref.getChildCount(); i++) {
            View textView = pref.getChildAt(i).findViewById(R.id.default_text_v);
            if (textView != null && shown.equals(String.valueOf(((TextView) textView).getText()))) {
                return pref.getChildAt(i);
            }
        }
        throw new AssertionError("no preference row " + shown);
    }
}
