/*
 * Robolectric tests that drive the Repair Help screens by taps and check what each screen then
 * shows, against the server that the ServerTestCase base class holds as `server`. Each test starts
 * the home activity with AppTestSupport.startHome and moves between screens with helpers shared
 * from RepairHelpJobsTest and VehicleJobsTest. It then asserts on the row texts read back from
 * lists and layouts. Loads that finish later are waited for with AppTestSupport.idleUntil, always
 * with the same 20000 limit. The last test stops the server part way through, so the failure falls
 * on one request only.
 */
package com.lanvato.mobile.ui.fragment;

import static com.lanvato.mobile.ui.fragment.RepairHelpJobsTest.GUIDE_TILE;
import static com.lanvato.mobile.ui.fragment.RepairHelpJobsTest.children;
import static com.lanvato.mobile.ui.fragment.RepairHelpJobsTest.list;
import static com.lanvato.mobile.ui.fragment.RepairHelpJobsTest.openRepairHelp;
import static com.lanvato.mobile.ui.fragment.RepairHelpJobsTest.rows;
import static com.lanvato.mobile.ui.fragment.RepairHelpJobsTest.tapChild;
import static com.lanvato.mobile.ui.fragment.RepairHelpJobsTest.tapRow;
import static com.lanvato.mobile.ui.fragment.VehicleJobsTest.F150;
import static com.lanvato.mobile.ui.fragment.VehicleJobsTest.addVehicle;
import static com.lanvato.mobile.ui.fragment.VehicleJobsTest.chooseVehicle;
import static com.lanvato.mobile.ui.fragment.VehicleJobsTest.text;
import static com.lanvato.mobile.ui.fragment.VehicleJobsTest.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvato.mobile.R;
import com.lanvato.mobile.testsupport.AppTestSupport;
import com.lanvato.mobile.testsupport.ServerTestCase;
import com.lanvato.mobile.ui.activity.AZHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.stream.Collectors;

/** The rules and branches the Repair Help jobs rest on: vehicle first, links back, letter index, errors. */
@RunWith(RobolectricTestRunner.class)
public class RepairHelpRulesTest extends ServerTestCase {
    /**
     * Reopens Repair Help on each call and returns the layout whose children are the category rows
     * that tapChild searches by their text.
     */
    private static ViewGroup categoryRows(AZHomeActivity home) {
        return (ViewGroup) openRepairHelp(home).getView().findViewById(R.id.autozone_repair_help_category_layout);
    }

    /** Without a vehicle the guide tile asks for one first; the contents then are those of the chosen vehicle. */
    @Test
    public void repairGuideWithoutAVehicleAsksForOneFirst() {
        AZHomeActivity home = AppTestSupport.startHome();
        // No vehicle was added, so this tap should put the vehicle chooser (AZYMMEFragment) on
        // top, which the next line expects.
        openRepairHelp(home).getView().findViewById(GUIDE_TILE).performClick();

        // The vehicle is picked by the same display string the chooser lists; after the choice the
        // guide contents screen is expected on top.
        chooseVehicle(top(home, AZYMMEFragment.class), "2015 Toyota Camry 2.5L I4");

        // a make without its own guide gets the general one
        AZRepairHelpExpandedFragment contents = top(home, AZRepairHelpExpandedFragment.class);
        // Exact list and order: the chosen Camry's contents, with no brand-specific chapters.
        assertEquals(List.of("General maintenance", "Electrical"), rows(list(contents, R.id.az_table_of_content_options)));
    }

    /** Component locations need a vehicle too: without one the row opens the vehicle choice, then the list. */
    @Test
    public void componentLocationsWithoutAVehicleAskForOneFirst() {
        AZHomeActivity home = AppTestSupport.startHome();
        // Like the guide tile, this row has no vehicle to use yet, so the chooser is expected next
        // rather than the component list.
        tapChild(categoryRows(home), "Component Locations");

        chooseVehicle(top(home, AZYMMEFragment.class), F150);
        AZComponentFragment components = top(home, AZComponentFragment.class);
        // Only the first row is checked, which is enough to show the list was loaded for the
        // chosen F150.
        assertEquals("Air filter", rows(list(components, R.id.list)).get(0));
    }

    /** The page's table-of-contents row, and the link under a chapter's list, go back to the guide's contents. */
    @Test
    public void aGuidePageLeadsBackToTheContents() {
        AZHomeActivity home = AppTestSupport.startHome();
        // Here a vehicle is added first, so the guide tile leads straight to the contents instead
        // of the chooser.
        addVehicle(home, F150);
        openRepairHelp(home).getView().findViewById(GUIDE_TILE).performClick();
        AZRepairHelpExpandedFragment contents = top(home, AZRepairHelpExpandedFragment.class);
        // Three list levels follow: chapter, then section, then the page itself.
        tapRow(list(contents, R.id.az_table_of_content_options), "Brakes");
        tapRow(list(top(home, AZRepairHelpSecondaryListFragment.class), R.id.categoryListView), "Front disc brakes");
        tapRow(list(top(home, AZRepairHelpTertiaryList.class), R.id.categoryListView), "Replacing the front pads");

        // Clicking the detail page's content layout is the table-of-contents row this test is
        // about.
        top(home, AZRepairHelpDetailFragment.class).getView().findViewById(R.id.az_layout_content).performClick();
        AZRepairHelpExpandedFragment again = top(home, AZRepairHelpExpandedFragment.class);
        // The same two chapters as on the first visit show that the contents were rebuilt for the
        // same vehicle.
        assertEquals(List.of("Maintenance", "Brakes"), rows(list(again, R.id.az_table_of_content_options)));

        // and the link under a chapter's list does the same
        tapRow(list(again, R.id.az_table_of_content_options), "Maintenance");
        // The link is text inside alert_content rather than a view of its own, so the test reaches
        // it through its spans.
        TextView link = (TextView) top(home, AZRepairHelpSecondaryListFragment.class).getView().findViewById(R.id.alert_content);
        ((Spanned) link.getText()).getSpans(0, link.length(), ClickableSpan.class)[0].onClick(link);
        AZRepairHelpExpandedFragment third = top(home, AZRepairHelpExpandedFragment.class);
        assertEquals(List.of("Maintenance", "Brakes"), rows(list(third, R.id.az_table_of_content_options)));
    }

    /** A related part of a how-to screen loads that part's how-to in its place, its sections shown again; its glossary link opens the glossary. */
    @Test
    public void aRelatedPartReplacesTheHowTo() {
        AZHomeActivity home = AppTestSupport.startHome();
        tapChild(categoryRows(home), "Product and How To Info");
        tapRow(list(top(home, AZProductInfoFragment.class), R.id.az_feature_gridview_listing_list), "Brake Pads");
        AZProductInfoSecondaryFragment product = top(home, AZProductInfoSecondaryFragment.class);
        View root = product.getView();
        // The how-to is loaded after the screen appears, so the test waits for the title instead
        // of reading it at once.
        AppTestSupport.idleUntil(() -> text(root, R.id.product_title).equals("Brake Pads"), 20000);

        // Tapping a related row should reload this same screen with the other part.
        tapChild((ViewGroup) root.findViewById(R.id.buy_it_related_list_layout), "Brake Rotor");
        AppTestSupport.idleUntil(() -> text(root, R.id.product_title).equals("Brake Rotor"), 20000);
        // assertSame proves no new screen was pushed: the fragment instance on top is the one
        // first opened.
        assertSame(product, top(home, AZProductInfoSecondaryFragment.class));
        assertEquals(List.of("Inspect / Inspect the rotor surface"),
                children((ViewGroup) root.findViewById(R.id.instruction_layout)));
        assertEquals(View.GONE, root.findViewById(R.id.buy_it_list_layout).getVisibility()); // nothing to buy
        tapChild((ViewGroup) root.findViewById(R.id.buy_it_related_list_layout), "Brake Pads");
        AppTestSupport.idleUntil(() -> text(root, R.id.product_title).equals("Brake Pads"), 20000);
        // Going back to Brake Pads shows its buy list again, so the list's visibility follows the
        // part shown and is not left hidden.
        assertEquals(View.VISIBLE, root.findViewById(R.id.buy_it_list_layout).getVisibility());

        root.findViewById(R.id.glossary_text).performClick();
        // The result is not used; the call stands as the check that a glossary screen is now on
        // top.
        top(home, AZGlossaryFragment.class);
    }

    /** A how-to's "buy it here" row opens the shop's shelf of that product's category. */
    @Test
    public void aBuyRowOpensTheShelfOfThatProduct() {
        AZHomeActivity home = AppTestSupport.startHome();
        tapChild(categoryRows(home), "Product and How To Info");
        tapRow(list(top(home, AZProductInfoFragment.class), R.id.az_feature_gridview_listing_list), "Air Filter");
        tapChild((ViewGroup) top(home, AZProductInfoSecondaryFragment.class).getView().findViewById(R.id.buy_it_list_layout),
                "Air filters");

        AZProductShelfFragment shelf = top(home, AZProductShelfFragment.class);
        // The shelf adapter is set only once the first page arrives, so it stays null until then.
        AppTestSupport.idleUntil(() -> shelf.mProductShelfAdapter != null, 20000);
        List<String> names = ShopJobsTest.shelfNames(shelf);
        // Passing the list as the message shows all names on failure; every name must hold "Engine
        // Air Filter", so the shelf holds that category only.
        assertTrue(names.toString(), names.contains("Cleanflow Engine Air Filter")
                && names.stream().allMatch(n -> n.contains("Engine Air Filter")));
    }

    /** Scrolling to the end of the glossary loads the next ten terms below the first ten. */
    @Test
    public void glossaryLoadsTheNextTermsAtTheEnd() {
        AZHomeActivity home = AppTestSupport.startHome();
        tapChild(categoryRows(home), "Glossary");
        AZGlossaryFragment glossary = top(home, AZGlossaryFragment.class);
        List<String> first = rows(list(glossary, R.id.glossary_list));
        // Rows of length one are the letter headers; the first page reaches only A to C.
        assertEquals(List.of("A", "B", "C"), first.stream().filter(r -> r.length() == 1).collect(Collectors.toList()));

        // Calls onScroll directly with the first visible row 0 and both the visible and total
        // counts equal to the row count, so the last row counts as visible, the end-of-list case.
        glossary.mListView.onScroll(glossary.mListView, 0, first.size(), first.size());
        AppTestSupport.idleUntil(() -> rows(list(glossary, R.id.glossary_list)).size() > first.size(), 20000);
        List<String> shown = rows(list(glossary, R.id.glossary_list));
        assertEquals(List.of("A", "B", "C", "D", "E", "F", "G", "I", "O", "R"),
                shown.stream().filter(r -> r.length() == 1).collect(Collectors.toList()));
        // Ten headers plus twenty terms from two pages of ten give 30 rows.
        assertEquals(30, shown.size());
    }

    /** Touching a letter of the index that isn't loaded asks the server for the terms from that letter on. */
    @Test
    public void glossaryLetterIndexLoadsThatLetter() {
        AZHomeActivity home = AppTestSupport.startHome();
        tapChild(categoryRows(home), "Glossary");
        AZGlossaryFragment glossary = top(home, AZGlossaryFragment.class);
        assertEquals("A", rows(list(glossary, R.id.glossary_list)).get(0));

        View index = glossary.getView().findViewById(R.id.fl_alphabetList);
        // The index is split into 27 equal bands, "#" then A to Z; T is band 20 from zero, so
        // 20.5/27 aims at its middle, e.g. y = 410 on a 540-high index.
        float y = index.getHeight() * 20.5f / 27; // "T" is the 21st of "#A..Z"
        long now = SystemClock.uptimeMillis();
        // Only a down event is sent, at x 5 and meta state 0; it goes to the index view itself,
        // not to the activity.
        index.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, y, 0));
        // The reloaded list starts at the T header instead of A.
        AppTestSupport.idleUntil(() -> rows(list(glossary, R.id.glossary_list)).get(0).equals("T"), 20000);

        List<String> shown = rows(list(glossary, R.id.glossary_list));
        assertEquals("Thermostat / Valve that keeps coolant in the engine until it reaches working temperature.",
                shown.get(1));
        // The T header plus two further rows: the server's terms from T on.
        assertEquals(3, shown.size());
    }

    /** The diagnosis's "change" link for when goes back to that step, keeping the category and symptom. */
    @Test
    public void troubleshootingChangeLinkGoesBackToTheWhenStep() {
        AZHomeActivity home = AppTestSupport.startHome();
        openRepairHelp(home).getView().findViewById(RepairHelpJobsTest.TROUBLESHOOTING_TILE).performClick();
        // The sounds-like image chooses the category that later shows as "Sounds Like".
        top(home, AZTroubleshootLandingFragment.class).getView().findViewById(R.id.sounds_like_imageView).performClick();
        tapChild((ViewGroup) top(home, AZTroubleShootSymptomFragment.class).getView().findViewById(R.id.symptom_list), "Squeal");
        tapChild((ViewGroup) top(home, AZTroubleShootWhenFragment.class).getView().findViewById(R.id.when_list_layout),
                "When braking");
        // The where step reuses the R.id.when_list_layout id for its list.
        tapChild((ViewGroup) top(home, AZTroubleShootWhereFragment.class).getView().findViewById(R.id.when_list_layout),
                "Engine bay");
        View diagnosis = top(home, AZTroubleshootDiagnosisFragment.class).getView();
        ViewGroup causes = (ViewGroup) diagnosis.findViewById(R.id.diagnosis_result_linearLayout);
        // Causes come from the server, so the test waits until at least one cause row exists.
        AppTestSupport.idleUntil(() -> causes.getChildCount() > 0, 20000);
        assertEquals("Brake pad wear indicators", text(causes.getChildAt(0), R.id.textView_cause));

        // The change link for the when step should go back to the when screen, not restart the
        // flow.
        diagnosis.findViewById(R.id.change_when_textview).performClick();
        View when = top(home, AZTroubleShootWhenFragment.class).getView();
        assertEquals("Sounds Like", text(when, R.id.troubleshoot_landing_category));
        // The category and the symptom chosen earlier are still shown on the when screen.
        assertEquals("Squeal", text(when, R.id.troubleshoot_landing_text_view_issues_laebl));
        tapChild((ViewGroup) when.findViewById(R.id.when_list_layout), "When starting");
        tapChild((ViewGroup) top(home, AZTroubleShootWhereFragment.class).getView().findViewById(R.id.when_list_layout),
                "Engine bay");
        ViewGroup again = (ViewGroup) top(home, AZTroubleshootDiagnosisFragment.class).getView()
                .findViewById(R.id.diagnosis_result_linearLayout);
        AppTestSupport.idleUntil(() -> again.getChildCount() > 0, 20000);
        // A different top cause after choosing another when shows the diagnosis was requested
        // again with the new step.
        assertEquals("Slipping drive belt", text(again.getChildAt(0), R.id.textView_cause));
    }

    /** A Repair Help screen whose request can't reach the server shows the network error, and no list. */
    @Test
    public void anUnreachableServerShowsTheNetworkError() {
        AZHomeActivity home = AppTestSupport.startHome();
        // The rows are taken while the server still answers; only the Glossary tap comes after
        // server.stop().
        ViewGroup rows = categoryRows(home);
        server.stop();
        tapChild(rows, "Glossary");

        // The alert text, as AppTestSupport.answerAlert returns it, must be the app's network
        // error string.
        assertEquals(home.getString(R.string.string_network_error_msg), AppTestSupport.answerAlert());
        // No adapter was set on the glossary list, so no rows were shown.
        assertNull(list(top(home, AZGlossaryFragment.class), R.id.glossary_list).getAdapter());
    }
}
