// Stand-in for the MuPDF library's MuPDFCore: opens a PDF file and counts its pages (the page
// objects in the file; when they sit in compressed object streams, the platform's
// android.graphics.pdf.PdfRenderer counts them). A file that cannot be read as a PDF has 0 pages.
// It renders nothing: drawPage gives a blank page.
package com.artifex.mupdfdemo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MuPDFCore {
    private static final Pattern PAGE_OBJECT = Pattern.compile("/Type\\s*/Page(?![A-Za-z])");
    private int pageCount;

    /**
     * MuPDF throws when it cannot open the document; here only an unreadable file throws, and
     * other content gives 0 pages.
     */
    public MuPDFCore(Context context, String filePath) throws Exception {
        setGlobals(filePath);
    }

    /** Opens another file in this core. */
    public void setGlobals(String filePath) throws IOException {
        RandomAccessFile in = new RandomAccessFile(filePath, "r");
        byte[] content = new byte[(int) in.length()];
        in.readFully(content);
        in.close();
        Matcher matcher = PAGE_OBJECT.matcher(new String(content, "ISO-8859-1"));
        pageCount = 0;
        while (matcher.find()) {
            pageCount++;
        }
        if (pageCount == 0) {
            try {
                PdfRenderer renderer = new PdfRenderer(ParcelFileDescriptor.open(new File(filePath), ParcelFileDescriptor.MODE_READ_ONLY));
                pageCount = renderer.getPageCount();
                renderer.close();
            } catch (IOException | RuntimeException e) {
                pageCount = 0;
            }
        }
    }

    public int countPages() {
        return pageCount;
    }

    /** Releases the document; this stand-in holds nothing open after setGlobals. */
    public void onDestroy() {
    }

    /**
     * MuPDF draws the page patch; here only patchW and patchH are used.
     */
    public Bitmap drawPage(int page, int pageW, int pageH, int patchX, int patchY, int patchW, int patchH) {
        Bitmap bitmap = Bitmap.createBitmap(patchW, patchH, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        return bitmap;
    }
}
