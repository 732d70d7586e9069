/*
 * Stand-in for PdfViewPager's remote PDF pager, written from the project's caller
 * (PdfPreviewActivity): a ViewPager that, when made, downloads the URL into the app's cache folder
 * under the URL's file name (FileUtil.extractFileNameFromURL) and reports to the listener (see
 * DownloadFile). The caller then sets a PDFPagerAdapter for that file.
 */
package es.voghdev.pdfviewpager.library;

import android.content.Context;
import android.support.v4.view.ViewPager;

import es.voghdev.pdfviewpager.library.remote.DownloadFile;
import es.voghdev.pdfviewpager.library.util.FileUtil;

import java.io.File;

public class RemotePDFViewPager extends ViewPager {

    public RemotePDFViewPager(Context context, String url, DownloadFile.Listener listener) {
        super(context);
        File destination = new File(context.getCacheDir(), FileUtil.extractFileNameFromURL(url));
        new DownloadFile(listener).download(url, destination.getAbsolutePath());
    }
}
