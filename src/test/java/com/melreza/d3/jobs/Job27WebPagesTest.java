/*
 * Checks the screens that show web or file content: the agreement page loaded from server HTML, a
 * scanned link passed on to a browser, the live video page, and an invoice PDF downloaded to the
 * cache and shown in a pager. Each test opens the activity with the extras it needs and checks
 * what it loaded, started or toasted. The last test covers a PDF download that fails.
 */
package com.melreza.d3.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.melreza.d3.JobTestBase;
import com.melreza.d3.R;
import com.melreza.d3.activity.FireWebRtcActivity;
import com.melreza.d3.activity.HttpActivity;
import com.melreza.d3.activity.PdfPreviewActivity;
import com.melreza.d3.activity.ScanningWebActivity;
import com.melreza.d3.activity.personcenter.ReceiptHistoryActivity;
import com.melreza.d3.activity.personcenter.ReceiptHistoryDetailsActivity;

import org.junit.Test;

import java.io.File;

public class Job27WebPagesTest extends JobTestBase {

    @Override
    protected String data() {
        return "job27";
    }

    @Test
    public void webPagesShowWhatTheServerAndTheLinkGive() {
        // Type 1 is the privacy policy, which is requested with type=a, and the returned HTML is
        // loaded into the WebView as data with a base URL.
        HttpActivity privacy = open(HttpActivity.class, new Intent().putExtra("type", 1));
        assertTrue(request("user-service-provision").url().endsWith("?type=a"));
        WebView web = privacy.findViewById(R.id.deal_web);
        await("the page", () -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("<h1>Privacy policy</h1>"));
        assertEquals("隐私政策", ((TextView) privacy.findViewById(R.id.tv_title_name)).getText().toString());

        ScanningWebActivity scanned = open(ScanningWebActivity.class, new Intent().putExtra("resultString", "http://c.example/page"));
        // A scanned link is not shown in the app but handed on at once as an ACTION_VIEW intent
        // with the same URL.
        Intent browser = shadowOf(scanned).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://c.example/page", browser.getDataString());

        FireWebRtcActivity video = open(FireWebRtcActivity.class, new Intent().putExtra("name", "Gate camera"));
        assertEquals("Gate camera", ((TextView) video.findViewById(R.id.tv_title_name)).getText().toString());
        // The progress bar hides once the page stops loading, which the test waits for.
        await("the page stop", () -> video.findViewById(R.id.my_progress).getVisibility() == View.GONE);
    }

    @Test
    public void anIssuedInvoiceOpensAsADownloadedPdf() {
        loggedIn("tok27");
        ReceiptHistoryActivity history = open(ReceiptHistoryActivity.class);
        android.support.v7.widget.RecyclerView list = history.findViewById(R.id.rv_receipt_list);
        await("the invoice", () -> list.getAdapter().getItemCount() == 1);
        // Laying the list out gives it a row view to click.
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        list.getChildAt(0).performClick();
        ReceiptHistoryDetailsActivity details = open(ReceiptHistoryDetailsActivity.class, shadowOf(history).getNextStartedActivity());
        // The detail screen asks for invoice 7, the id taken from the clicked row.
        assertTrue(request("get-invoice-detail").url().contains("7"));
        await("the detail", () -> "含1个订单".contentEquals(((TextView) details.findViewById(R.id.tv_receipt_number)).getText()));
        // Tapping the state row opens the PDF viewer with the invoice file's URL.
        click(details, R.id.rl_state);
        Intent toPdf = shadowOf(details).getNextStartedActivity();
        assertEquals("https://c.example/files/invoice7.pdf", toPdf.getStringExtra("url"));

        PdfPreviewActivity pdf = open(PdfPreviewActivity.class, toPdf);
        assertEquals("查看电子发票", ((TextView) pdf.findViewById(R.id.tv_title)).getText().toString());
        request("/files/invoice7.pdf");
        ViewGroup root = pdf.findViewById(R.id.remote_pdf_root);
        await("the pdf pager", () -> root.getChildCount() == 1 && root.getChildAt(0) instanceof ViewPager);
        // The download is saved in the cache dir under the URL's last path segment and must be 310
        // bytes long.
        assertEquals(310, new File(pdf.getCacheDir(), "invoice7.pdf").length());
        assertTrue(((ViewPager) root.getChildAt(0)).getAdapter() != null);
    }

    @Test
    public void aPdfThatCannotBeHadIsReported() {
        // A file that cannot be fetched gives the data-load-error toast and hides the progress bar
        // rather than leaving it showing.
        PdfPreviewActivity pdf = open(PdfPreviewActivity.class, new Intent().putExtra("url", "https://c.example/files/gone.pdf"));
        request("/files/gone.pdf");
        await("the error", () -> "数据加载错误".equals(lastToast()));
        assertEquals(View.GONE, pdf.findViewById(R.id.my_progress).getVisibility());
    }
}
