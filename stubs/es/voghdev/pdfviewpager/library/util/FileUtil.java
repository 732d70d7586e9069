/*
 * Stand-in for PdfViewPager's file helper, written from the project's caller (PdfPreviewActivity).
 */
package es.voghdev.pdfviewpager.library.util;

public class FileUtil {

    private FileUtil() {
    }

    /** The last path segment of the URL, without query or fragment: the downloaded file's name. */
    public static String extractFileNameFromURL(String url) {
        String name = url.substring(url.lastIndexOf('/') + 1);
        int end = name.length();
        for (char c : new char[]{'?', '#'}) {
            int i = name.indexOf(c);
            if (i >= 0) {
                end = Math.min(end, i);
            }
        }
        return name.substring(0, end);
    }
}
