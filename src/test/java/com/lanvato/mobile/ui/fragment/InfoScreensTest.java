/*
 * Tests the left-menu information screens of the home activity. The FAQ and terms lists open pages
 * in the in-app web view, and the privacy screen shows its own page. The contact form's submission
 * is read back from the test server's info service, and its text links are clicked through their
 * spans. openMenuRow sets up a fresh home activity and hands it to openMenuRowOf, which opens the
 * requested screen. tapRow follows a list row into the web view, loadedUrl reads the URL it was
 * given, and bundledPage turns that URL into the asset's text, so assertions check page content.
 */
package com.lanvato.mobile.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.ListView;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.lanvato.mobile.R;
import com.lanvato.mobile.testsupport.AppTestSupport;
import com.lanvato.mobile.testsupport.ServerTestCase;
import com.lanvato.mobile.ui.activity.AZHomeActivity;

import org.codehaus.jackson.node.ObjectNode;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;

/**
 * The information screens of the left menu (jobs 51-57): FAQ and terms lists opening their pages in the in-app
 * browser, the bundled privacy policy, the contact form against the stand-in server's JiraService, and the
 * form's text links.
 */
@RunWith(RobolectricTestRunner.class)
public class InfoScreensTest extends ServerTestCase {
    /** Starts the home screen, waits for its start-up requests, and opens a left menu row. */
    static Fragment openMenuRow(String rowTag, Class<?> screen) {
        return openMenuRowOf(Robolectric.buildActivity(AZHomeActivity.class).setup().get(), rowTag, screen);
    }

    /** Waits for the home screen's start-up requests, then opens a left menu row. */
    public static Fragment openMenuRowOf(AZHomeActivity home, String rowTag, Class<?> screen) {
        // Before clicking, both the menu row (found by its tag) and a first fragment in the
        // container must exist, with up to 20000 ms allowed. After the click, up to 5000 ms are
        // allowed for the container to hold the requested screen class, and that fragment is
        // returned.
        AppTestSupport.idleUntil(() -> home.findViewById(R.id.menu_frame).findViewWithTag(rowTag) != null
                && home.getSupportFragmentManager().findFragmentById(R.id.container) != null, 20000);
        home.findViewById(R.id.menu_frame).findViewWithTag(rowTag).performClick();
        AppTestSupport.idleUntil(() -> screen.isInstance(
                home.getSupportFragmentManager().findFragmentById(R.id.container)), 5000);
        return home.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /**
     * Sets the text of the EditText with that id under root; a view of another type with that id
     * fails the cast.
     */
    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    @Test
    public void contactFormSendsTopicMessageAndErrorLog() throws Exception {
        View root = openMenuRow("contactAutoZone", AZContactFormFragment.class).getView();
        type(root, R.id.contactNameAuto, "Dana");
        type(root, R.id.edEmail, "dana@example.com");
        type(root, R.id.edConfirmEmail, "dana@example.com");
        type(root, R.id.etTypeMessage, "The store list does not load");
        Spinner topics = (Spinner) root.findViewById(R.id.spinnerTopic);
        // Selects the last entry of the arr_topic array. The assertions below expect that entry to
        // be sent as the Report Error topic.
        topics.setSelection(context.getResources().getStringArray(R.array.arr_topic).length - 1);

        // Clicking vtMainLayout submits the form, and the wait then polls the server's stored
        // issues until the first one arrives.
        root.findViewById(R.id.vtMainLayout).performClick();
        AppTestSupport.idleUntil(() -> !server.info.getIssues().isEmpty(), 20000);

        ObjectNode issue = server.info.getIssues().get(0);
        assertEquals("Report Error", issue.get("topicType").getTextValue());
        assertEquals("Dana", issue.get("firstName").getTextValue());
        // The check is startsWith with a trailing space because the sent message carries more text
        // after what was typed.
        assertTrue(issue.get("message").getTextValue().startsWith("The store list does not load "));
        // "Report Error" attaches the zipped error log that AZFileHandler builds.
        assertTrue(issue.get("attachmentName").getTextValue().endsWith("errorlog.zip"));
        byte[] zip = issue.get("attachment").getBinaryValue();
        // A zip archive begins with the bytes P and K, so a length over 4 and those two bytes show
        // that the attachment is zip data.
        assertTrue(zip.length > 4 && zip[0] == 'P' && zip[1] == 'K');
    }

    private static Fragment tapRow(Fragment screen, int listId, int position) {
        ListView list = (ListView) screen.getView().findViewById(listId);
        // The row view is built fresh from the adapter rather than taken from the list's children,
        // so a row that is not laid out can still be tapped. The wait then expects the in-app web
        // view fragment in the container.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        AZHomeActivity home = (AZHomeActivity) screen.getActivity();
        AppTestSupport.idleUntil(() -> home.getSupportFragmentManager().findFragmentById(R.id.container)
                instanceof AZInAppWebViewFragment, 5000);
        return home.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static String loadedUrl(Fragment screen, int webViewId) {
        // Robolectric's WebView shadow records the last URL given to loadUrl, which is what this
        // returns.
        return shadowOf((WebView) screen.getView().findViewById(webViewId)).getLastLoadedUrl();
    }

    /** The text of the page bundled with the app that the URL names. */
    private String bundledPage(String url) throws Exception {
        // Only asset URLs are accepted, and the URL doubles as the failure message. The prefix is
        // stripped to get the asset path for AssetManager.open, and try-with-resources closes the
        // stream.
        assertTrue(url, url.startsWith("file:///android_asset/"));
        try (InputStream page = context.getAssets().open(url.substring("file:///android_asset/".length()))) {
            return new String(page.readAllBytes(), "UTF-8");
        }
    }

    @Test
    public void faqRowOpensItsPageInTheInAppBrowser() throws Exception {
        Fragment faq = openMenuRow("faq", AZFAQFragment.class);
        Fragment page = tapRow(faq, R.id.list_faqs, 2);
        assertTrue(bundledPage(loadedUrl(page, R.id.InAppWebView)).contains("<h1>Store pickup</h1>"));
    }

    @Test
    public void termsShowTheExclusionsAndOpenTheChosenTerms() throws Exception {
        Fragment terms = openMenuRow("tac", AZTNCFragment.class);
        TextView exclusions = (TextView) terms.getView().findViewById(R.id.textPolicy);
        assertTrue(exclusions.getText().toString().startsWith("Some offers exclude commercial accounts."));
        Fragment page = tapRow(terms, R.id.tnc_list_view, 1);
        assertTrue(bundledPage(loadedUrl(page, R.id.InAppWebView)).contains("<h1>Rewards program terms</h1>"));
    }

    @Test
    public void privacyPolicyShowsTheBundledPage() throws Exception {
        Fragment privacy = openMenuRow("privacyPolicy", AZPrivacyFragment.class);
        assertTrue(bundledPage(loadedUrl(privacy, R.id.az_privacy_web_view)).contains("<h2>Privacy Policy</h2>"));
    }

    @Test
    public void contactFormLinksCallTheNumberAndOpenTheFaq() {
        Fragment form = openMenuRow("contactAutoZone", AZContactFormFragment.class);
        AZHomeActivity home = (AZHomeActivity) form.getActivity();

        TextView callLink = (TextView) form.getView().findViewById(R.id.tvHeaderQuestionCommentTwo);
        Spanned text = (Spanned) callLink.getText();
        // Takes the clickable spans overlapping characters 76 to 92 of the header and clicks the
        // last one. The activity's shadow then records the started intent, which must be a call to
        // the tel: URI checked below.
        ClickableSpan[] callSpans = text.getSpans(76, 92, ClickableSpan.class);
        callSpans[callSpans.length - 1].onClick(callLink);
        Intent call = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:8005550199", call.getData().toString());

        TextView faqLink = (TextView) form.getView().findViewById(R.id.tvHeaderQuestionComment);
        ClickableSpan[] faqSpans = ((Spanned) faqLink.getText()).getSpans(0, faqLink.length(), ClickableSpan.class);
        // The text covered by the first clickable span must read visit our FAQ section, so the
        // link sits on those words before it is clicked and must lead to the FAQ screen.
        assertEquals("visit our FAQ section", faqLink.getText().subSequence(
                ((Spanned) faqLink.getText()).getSpanStart(faqSpans[0]),
                ((Spanned) faqLink.getText()).getSpanEnd(faqSpans[0])).toString());
        faqSpans[0].onClick(faqLink);
        AppTestSupport.idleUntil(() -> home.getSupportFragmentManager().findFragmentById(R.id.container)
                instanceof AZFAQFragment, 5000);
    }

    @Test
    public void contactFormRefusesAnEmptyMessage() {
        View root = openMenuRow("contactAutoZone", AZContactFormFragment.class).getView();
        type(root, R.id.edEmail, "dana@example.com");
        type(root, R.id.edConfirmEmail, "dana@example.com");

        // Name and message are left empty. Submitting must show txtError with the
        // missing-information string and send no issue to the server.
        root.findViewById(R.id.vtMainLayout).performClick();

        TextView error = (TextView) root.findViewById(R.id.txtError);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertTrue(error.getText().toString().contains(context.getString(R.string.msg_alert_missing_information)));
        assertTrue(server.info.getIssues().isEmpty());
    }
}
