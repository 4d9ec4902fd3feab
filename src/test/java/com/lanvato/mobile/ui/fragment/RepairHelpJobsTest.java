/*
 * Drives the Repair Help tab of the home activity down each of its branches: guide contents,
 * component locations, how-to product info, glossary, specifications and troubleshooting. The
 * tests check screen text and the HTML given to web views. The helpers find entries by what they
 * show rather than by id. texts collects visible, non-empty TextView texts depth-first, rows and
 * children join each entry's texts with " / ", and tapRow and tapChild click the entry whose text
 * matches. openRepairHelp opens the tab and waits for the tile links, and page waits for HTML in a
 * web view. List and layout helpers poll with AppTestSupport.idleUntil because contents arrive
 * after server requests.
 */
package com.lanvato.mobile.ui.fragment;

import static com.lanvato.mobile.ui.fragment.VehicleJobsTest.F150;
import static com.lanvato.mobile.ui.fragment.VehicleJobsTest.addVehicle;
import static com.lanvato.mobile.ui.fragment.VehicleJobsTest.text;
import static com.lanvato.mobile.ui.fragment.VehicleJobsTest.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvato.mobile.R;
import com.lanvato.mobile.testsupport.AppTestSupport;
import com.lanvato.mobile.testsupport.ServerTestCase;
import com.lanvato.mobile.ui.activity.AZHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The Repair Help jobs 44-50, driven as a user from the Repair Help tab, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class RepairHelpJobsTest extends ServerTestCase {
    /**
     * The landing's three promotional tiles: guide, troubleshooting and specifications, in the
     * order the landing test checks their tags.
     */
    static final int GUIDE_TILE = R.id.autozone_repair_help_dynamic_image_content_one;
    static final int TROUBLESHOOTING_TILE = R.id.autozone_repair_help_dynamic_image_content_two;
    static final int SPECIFICATIONS_TILE = R.id.autozone_repair_help_dynamic_image_content_three;

    // ------------------------------------------------------------------ shared steps

    /** The Repair Help tab, once its promotional tiles have their links. */
    static AZRepairHelpFragment openRepairHelp(AZHomeActivity home) {
        home.findViewById(R.id.rlRepairHelp).performClick();
        AZRepairHelpFragment landing = top(home, AZRepairHelpFragment.class);
        // The specifications tile getting its imageUrl tag is taken as the sign that the tiles
        // have their links.
        AppTestSupport.idleUntil(() -> landing.getView().findViewById(SPECIFICATIONS_TILE).getTag(R.id.imageUrl) != null,
                20000);
        return landing;
    }

    /** The texts each row of the list shows, joined by " / ", once the list has rows. */
    static List<String> rows(ListView list) {
        // Waits for a non-empty adapter, then builds each row view anew with getView(i, null,
        // list), so rows that are not on screen are read too. Null items are skipped.
        AppTestSupport.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0, 20000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) != null) {
                rows.add(String.join(" / ", texts(list.getAdapter().getView(i, null, list))));
            }
        }
        return rows;
    }

    /** Taps the row of the list that shows that text. */
    static void tapRow(ListView list, String shown) {
        // The index in rows is used as the adapter position, which holds only while no adapter
        // item before it is null. A missing text fails with the whole list shown.
        int i = rows(list).indexOf(shown);
        assertTrue("no row " + shown + " in " + rows(list), i >= 0);
        // No view is passed, and the list's item click handling receives position and id i.
        list.performItemClick(null, i, i);
    }

    /** Taps the child of the layout that shows that text, once the layout has children. */
    static void tapChild(ViewGroup layout, String shown) {
        // Clicks the first child whose visible texts include the text exactly, and fails with
        // every child's texts when none does. Example: a child showing Inspect and Inspect the air
        // filter matches Inspect the air filter.
        AppTestSupport.idleUntil(() -> layout.getChildCount() > 0, 20000);
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (texts(layout.getChildAt(i)).contains(shown)) {
                layout.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no child " + shown + " in " + children(layout));
    }

    /** The texts each child of the layout shows, joined by " / ". */
    static List<String> children(ViewGroup layout) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < layout.getChildCount(); i++) {
            out.add(String.join(" / ", texts(layout.getChildAt(i))));
        }
        return out;
    }

    /**
     * Visibility is checked on the TextView itself and not on its parents, and empty texts are
     * left out. Example: a child holding a title Inspect and a line Inspect the air filter yields
     * both, which children joins as Inspect / Inspect the air filter.
     */
    static List<String> texts(View view) {
        List<String> found = new ArrayList<>();
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE && ((TextView) view).getText().length() > 0) {
            found.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return found;
    }

    /** The HTML the web view of that screen was given, once it has some. */
    static String page(View root, int webViewId) {
        WebView web = (WebView) root.findViewById(webViewId);
        // Robolectric's WebView shadow records the last loadData call, and its data field holds
        // the HTML string.
        AppTestSupport.idleUntil(() -> shadowOf(web).getLastLoadData() != null, 20000);
        return shadowOf(web).getLastLoadData().data;
    }

    static ListView list(AZBaseFragment screen, int id) {
        return (ListView) screen.getView().findViewById(id);
    }

    // ------------------------------------------------------------------ jobs

    /** The landing shows the server's three promotional tiles and the three category rows. */
    @Test
    public void landingShowsTheTilesOfTheServerAndTheCategoryRows() {
        AZHomeActivity home = AppTestSupport.startHome();
        View landing = openRepairHelp(home).getView();

        // The first two tiles carry app-scheme links in their imageUrl tag, while the third tile's
        // plain tag holds an image URL on the server's base URL.
        assertEquals("autozone://view:repairHelp;screen:vehicleRepairGuide",
                landing.findViewById(GUIDE_TILE).getTag(R.id.imageUrl));
        assertEquals("autozone://view:repairHelp;screen:troubleShooting",
                landing.findViewById(TROUBLESHOOTING_TILE).getTag(R.id.imageUrl));
        assertEquals(server.getBaseUrl() + "/static/img/repair_howto.png", landing.findViewById(SPECIFICATIONS_TILE).getTag());
        assertEquals(List.of("Component Locations", "Product and How To Info", "Glossary"),
                children((ViewGroup) landing.findViewById(R.id.autozone_repair_help_category_layout)));
    }

    /** With a default vehicle the guide tile opens its table of contents; chapter, section, topic open its page. */
    @Test
    public void repairGuideDrillsFromTheContentsToAPageOfTheDefaultVehicle() {
        AZHomeActivity home = AppTestSupport.startHome();
        addVehicle(home, F150);
        openRepairHelp(home).getView().findViewById(GUIDE_TILE).performClick();

        AZRepairHelpExpandedFragment contents = top(home, AZRepairHelpExpandedFragment.class);
        // Each level of the guide is a list screen (contents, chapter, section), and the topic
        // opens HTML that starts with its heading.
        assertEquals(List.of("Maintenance", "Brakes"), rows(list(contents, R.id.az_table_of_content_options)));
        tapRow(list(contents, R.id.az_table_of_content_options), "Maintenance");
        AZRepairHelpSecondaryListFragment chapter = top(home, AZRepairHelpSecondaryListFragment.class);
        assertEquals("Maintenance", text(chapter.getView(), R.id.repaircategoryLabel));
        assertEquals(List.of("Engine oil", "Cooling system"), rows(list(chapter, R.id.categoryListView)));
        tapRow(list(chapter, R.id.categoryListView), "Engine oil");
        AZRepairHelpTertiaryList section = top(home, AZRepairHelpTertiaryList.class);
        assertEquals(List.of("Checking the oil level", "Changing oil and filter"), rows(list(section, R.id.categoryListView)));
        tapRow(list(section, R.id.categoryListView), "Changing oil and filter");

        String html = page(top(home, AZRepairHelpDetailFragment.class).getView(), R.id.az_detail_fragment_webview);
        assertTrue(html, html.startsWith("<HTML><h3>Changing oil and filter</h3>"));
    }

    /** A component of the default vehicle's list opens where it sits on that vehicle. */
    @Test
    public void componentLocationOpens() {
        AZHomeActivity home = AppTestSupport.startHome();
        addVehicle(home, F150);
        tapChild((ViewGroup) openRepairHelp(home).getView().findViewById(R.id.autozone_repair_help_category_layout),
                "Component Locations");

        AZComponentFragment components = top(home, AZComponentFragment.class);
        List<String> shown = rows(list(components, R.id.list));
        // Ten components are listed for this vehicle, with Air filter first.
        assertEquals(10, shown.size());
        assertEquals("Air filter", shown.get(0));
        tapRow(list(components, R.id.list), "Engine oil dipstick");

        View detail = top(home, AZComponentDetailFragment.class).getView();
        assertEquals("Engine oil dipstick", text(detail, R.id.text_category));
        // The category text is checked at once, but the location title arrives later. So the wait
        // is on the title starting with Front before its full text is compared.
        AppTestSupport.idleUntil(() -> text(detail, R.id.text_title).startsWith("Front"), 20000);
        assertEquals("Front of the 5.0L V8 engine, yellow loop handle.", text(detail, R.id.text_title));
    }

    /** A product of the how-to list shows what it does, and an instruction opens its page. */
    @Test
    public void howToInfoOpensItsInstructions() {
        AZHomeActivity home = AppTestSupport.startHome();
        // No vehicle is added, so the how-to branch is reached without one.
        tapChild((ViewGroup) openRepairHelp(home).getView().findViewById(R.id.autozone_repair_help_category_layout),
                "Product and How To Info");

        AZProductInfoFragment products = top(home, AZProductInfoFragment.class);
        tapRow(list(products, R.id.az_feature_gridview_listing_list), "Air Filter");
        View product = top(home, AZProductInfoSecondaryFragment.class).getView();
        ViewGroup instructions = (ViewGroup) product.findViewById(R.id.instruction_layout);
        // The product's instructions are added as children later, so the wait on them comes before
        // any assertion.
        AppTestSupport.idleUntil(() -> instructions.getChildCount() > 0, 20000);
        assertEquals("Air Filter", text(product, R.id.product_title));
        assertEquals(List.of("Inspect / Inspect the air filter", "Service / Service the air filter housing"),
                children(instructions));
        tapChild(instructions, "Inspect the air filter");

        String html = page(top(home, AZProductHowToDetailFragment.class).getView(), R.id.product_info_detail_web);
        assertTrue(html, html.startsWith("<HTML><h3>Inspect the air filter</h3>"));
    }

    /** The glossary lists its terms under their letters, with the letter index beside. */
    @Test
    public void glossaryListsItsLettersAndTerms() {
        AZHomeActivity home = AppTestSupport.startHome();
        tapChild((ViewGroup) openRepairHelp(home).getView().findViewById(R.id.autozone_repair_help_category_layout),
                "Glossary");

        AZGlossaryFragment glossary = top(home, AZGlossaryFragment.class);
        List<String> shown = rows(list(glossary, R.id.glossary_list));
        // Letter headers are rows of their own, so row 0 is A and row 1 is a term shown as term /
        // definition.
        assertEquals("A", shown.get(0));
        assertEquals("ABS / Anti-lock braking system: keeps the wheels from locking under hard braking.", shown.get(1));
        assertTrue(shown.toString(), shown.contains("B") && shown.contains("C"));
        // the letter index beside the list: as many letters of "#A..Z" as its height holds, "#" first
        List<String> index = children((ViewGroup) glossary.getView().findViewById(R.id.fl_alphabetList));
        assertEquals("#", index.get(0));
        // Each child's joined text must be a single character from A to Z or #, so a child showing
        // two texts would fail.
        assertTrue(index.toString(), index.size() > 1 && index.stream().allMatch(l -> l.matches("[A-Z#]")));
    }

    /** The specifications tile lists the categories; a specification shows its value for the vehicle. */
    @Test
    public void specificationOpensItsDetailForTheDefaultVehicle() {
        AZHomeActivity home = AppTestSupport.startHome();
        addVehicle(home, F150);
        openRepairHelp(home).getView().findViewById(SPECIFICATIONS_TILE).performClick();

        AZSpecCategoriesFragment categories = top(home, AZSpecCategoriesFragment.class);
        assertEquals(List.of("Engine", "Wheels and tyres", "Fluids"), rows(list(categories, R.id.fragment_spec_categories)));
        tapRow(list(categories, R.id.fragment_spec_categories), "Engine");
        AZSpecSubCategoriesFragment engine = top(home, AZSpecSubCategoriesFragment.class);
        assertEquals(List.of("Oil capacity", "Spark plugs"), rows(list(engine, R.id.lstview_spec_sub_category)));
        tapRow(list(engine, R.id.lstview_spec_sub_category), "Oil capacity");

        AZSpecDetailsFragment details = top(home, AZSpecDetailsFragment.class);
        List<String> shown = rows(list(details, R.id.spec_details_list));
        assertEquals("Oil capacity", text(details.getView(), R.id.specification_name));
        // contains rather than equals, because the detail row may show more than the value for
        // that engine.
        assertTrue(shown.toString(), shown.get(0).contains("5.0L V8: 7.7 qt with filter"));
    }

    /** Troubleshooting walks category, symptom, when and where to the causes, most likely first. */
    @Test
    public void troubleshootingWalksToADiagnosis() {
        AZHomeActivity home = AppTestSupport.startHome();
        openRepairHelp(home).getView().findViewById(TROUBLESHOOTING_TILE).performClick();

        // The feels-like image opens the symptom list. The where step below reuses the
        // when_list_layout id inside its own screen.
        top(home, AZTroubleshootLandingFragment.class).getView().findViewById(R.id.feels_like_imageView).performClick();
        ViewGroup symptoms = (ViewGroup) top(home, AZTroubleShootSymptomFragment.class).getView().findViewById(R.id.symptom_list);
        tapChild(symptoms, "Vibration");
        ViewGroup when = (ViewGroup) top(home, AZTroubleShootWhenFragment.class).getView().findViewById(R.id.when_list_layout);
        AppTestSupport.idleUntil(() -> when.getChildCount() > 0, 20000);
        assertEquals(List.of("When braking", "At highway speed"), children(when));
        tapChild(when, "When braking");
        ViewGroup where = (ViewGroup) top(home, AZTroubleShootWhereFragment.class).getView().findViewById(R.id.when_list_layout);
        tapChild(where, "Front of the vehicle");

        View diagnosis = top(home, AZTroubleshootDiagnosisFragment.class).getView();
        ViewGroup causes = (ViewGroup) diagnosis.findViewById(R.id.diagnosis_result_linearLayout);
        AppTestSupport.idleUntil(() -> causes.getChildCount() > 0, 20000);
        assertEquals("Vibration", text(diagnosis, R.id.troubleSymptom_textview));
        assertEquals("Front of the vehicle", text(diagnosis, R.id.troubleWhere_textview));
        // Two causes are expected, in this order, most likely first.
        assertEquals(2, causes.getChildCount());
        assertEquals("Warped brake rotors", text(causes.getChildAt(0), R.id.textView_cause));
        assertEquals("Sticking front caliper", text(causes.getChildAt(1), R.id.textView_cause));
    }
}
