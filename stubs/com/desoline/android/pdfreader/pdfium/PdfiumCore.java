// Stand-in for the PdfiumCore fork com.desoline.android.pdfreader.pdfium.PdfiumCore (native library, not served):
// the members the app calls, done with Apache PDFBox (open, password, page sizes, rendering into a Bitmap, links,
// text and character boxes, ink and image annotations tagged by id, removal and saving).
package com.desoline.android.pdfreader.pdfium;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.RectF;
import android.os.ParcelFileDescriptor;

import com.desoline.android.pdfreader.pdfium.util.Size;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDDocumentInformation;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.PDResources;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.encryption.InvalidPasswordException;
import org.apache.pdfbox.pdmodel.graphics.color.PDColor;
import org.apache.pdfbox.pdmodel.graphics.color.PDDeviceRGB;
import org.apache.pdfbox.pdmodel.graphics.image.JPEGFactory;
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject;
import org.apache.pdfbox.pdmodel.interactive.action.PDAction;
import org.apache.pdfbox.pdmodel.interactive.action.PDActionGoTo;
import org.apache.pdfbox.pdmodel.interactive.action.PDActionURI;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotation;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotationInk;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotationLink;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotationRubberStamp;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAppearanceDictionary;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAppearanceStream;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDBorderStyleDictionary;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.destination.PDDestination;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.destination.PDPageDestination;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineItem;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineNode;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.apache.pdfbox.text.PDFTextStripper;
import org.apache.pdfbox.text.TextPosition;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class PdfiumCore {
    static {
        System.setProperty("java.awt.headless", "true");
    }

    private final int densityDpi;

    public PdfiumCore(Context context) {
        this.densityDpi = context.getResources().getDisplayMetrics().densityDpi;
    }

    /** A character of a page's text with its box in page space (top above bottom). */
    static final class TextChar {
        final char ch;
        final RectangleF box;

        TextChar(char ch, RectangleF box) {
            this.ch = ch;
            this.box = box;
        }
    }

    public static class RectangleF {
        public float left;
        public float top;
        public float right;
        public float bottom;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** Opens a document; a missing or wrong password throws PdfPasswordException. */
    public PdfDocument s(ParcelFileDescriptor fd, String password) throws IOException {
        FileInputStream in = new FileInputStream(fd.getFileDescriptor());
        byte[] bytes = readAll(in);
        try {
            PDDocument document = Loader.loadPDF(bytes, password == null ? "" : password);
            document.setAllSecurityToBeRemoved(true);
            return new PdfDocument(document, fd);
        } catch (InvalidPasswordException e) {
            throw new PdfPasswordException(e.getMessage());
        }
    }

    /**
     * Only the PDFBox document is closed here and the descriptor in doc.d stays open, whereas
     * PdfiumCore's closeDocument also closes that descriptor.
     */
    public void d(PdfDocument doc) {
        synchronized (doc) {
            try {
                doc.document.close();
            } catch (IOException ignored) {
            }
        }
    }

    public int getPageCount(PdfDocument doc) {
        synchronized (doc) {
            return doc.document.getNumberOfPages();
        }
    }

    private PDRectangle box(PdfDocument doc, int page) {
        return doc.document.getPage(page).getCropBox();
    }

    /** Page width in points; 0 for a page the document does not have. */
    public float o(PdfDocument doc, int page) {
        synchronized (doc) {
            return page < 0 || page >= doc.document.getNumberOfPages() ? 0 : box(doc, page).getWidth();
        }
    }

    /** Page size in pixels at the screen density. */
    public Size getPageSize(PdfDocument doc, int page) {
        synchronized (doc) {
            PDRectangle r = box(doc, page);
            return new Size((int) (r.getWidth() * densityDpi / 72), (int) (r.getHeight() * densityDpi / 72));
        }
    }

    public PdfDocument.Meta g(PdfDocument doc) {
        synchronized (doc) {
            PDDocumentInformation info = doc.document.getDocumentInformation();
            PdfDocument.Meta meta = new PdfDocument.Meta();
            meta.title = info.getTitle();
            meta.author = info.getAuthor();
            meta.subject = info.getSubject();
            meta.keywords = info.getKeywords();
            meta.creator = info.getCreator();
            meta.producer = info.getProducer();
            return meta;
        }
    }

    public List<PdfDocument.Bookmark> p(PdfDocument doc) {
        synchronized (doc) {
            List<PdfDocument.Bookmark> list = new ArrayList<>();
            addBookmarks(doc, doc.document.getDocumentCatalog().getDocumentOutline(), list);
            return list;
        }
    }

    private void addBookmarks(PdfDocument doc, PDOutlineNode node, List<PdfDocument.Bookmark> list) {
        if (node == null) {
            return;
        }
        for (PDOutlineItem item : node.children()) {
            PdfDocument.Bookmark bookmark = new PdfDocument.Bookmark();
            bookmark.title = item.getTitle();
            try {
                PDPage page = item.findDestinationPage(doc.document);
                bookmark.pageIdx = page == null ? 0 : doc.document.getPages().indexOf(page);
            } catch (IOException e) {
                bookmark.pageIdx = 0;
            }
            addBookmarks(doc, item, bookmark.children);
            list.add(bookmark);
        }
    }

    /** Page point (page space) to device pixels, for a page drawn at (startX, startY) in sizeX x sizeY. */
    public Point r(PdfDocument doc, int page, int startX, int startY, int sizeX, int sizeY, int pageX, int pageY) {
        synchronized (doc) {
            PDRectangle r = box(doc, page);
            int x = (int) (startX + (pageX - r.getLowerLeftX()) * sizeX / r.getWidth());
            int y = (int) (startY + (r.getUpperRightY() - pageY) * sizeY / r.getHeight());
            return new Point(x, y);
        }
    }

    /** Device pixels to a page point (page space), the inverse of r. */
    public Point q(PdfDocument doc, int page, int startX, int startY, int sizeX, int sizeY, double devX, double devY) {
        synchronized (doc) {
            PDRectangle r = box(doc, page);
            int x = (int) (r.getLowerLeftX() + (devX - startX) * r.getWidth() / sizeX);
            int y = (int) (r.getUpperRightY() - (devY - startY) * r.getHeight() / sizeY);
            return new Point(x, y);
        }
    }

    public List<PdfDocument.Link> l(PdfDocument doc, int page) {
        synchronized (doc) {
            List<PdfDocument.Link> links = new ArrayList<>();
            try {
                for (PDAnnotation annotation : doc.document.getPage(page).getAnnotations()) {
                    if (!(annotation instanceof PDAnnotationLink)) {
                        continue;
                    }
                    PDAnnotationLink link = (PDAnnotationLink) annotation;
                    PDRectangle r = link.getRectangle();
                    RectF bounds = new RectF(r.getLowerLeftX(), r.getUpperRightY(), r.getUpperRightX(), r.getLowerLeftY());
                    String uri = null;
                    Integer dest = null;
                    PDAction action = link.getAction();
                    PDDestination destination = link.getDestination();
                    if (action instanceof PDActionURI) {
                        uri = ((PDActionURI) action).getURI();
                    } else if (action instanceof PDActionGoTo) {
                        destination = ((PDActionGoTo) action).getDestination();
                    }
                    if (destination instanceof PDPageDestination) {
                        int index = ((PDPageDestination) destination).retrievePageNumber();
                        dest = index < 0 ? null : index;
                    }
                    links.add(new PdfDocument.Link(bounds, dest, uri));
                }
            } catch (IOException ignored) {
            }
            return links;
        }
    }

    private List<TextChar> chars(PdfDocument doc, int page) {
        List<TextChar> cached = doc.pageText.get(page);
        if (cached != null) {
            return cached;
        }
        final List<TextChar> list = new ArrayList<>();
        final float height = box(doc, page).getHeight();
        final float lowerY = box(doc, page).getLowerLeftY();
        try {
            PDFTextStripper stripper = new PDFTextStripper() {
                @Override
                protected void writeString(String text, List<TextPosition> positions) {
                    for (TextPosition p : positions) {
                        RectangleF box = new RectangleF();
                        box.left = p.getXDirAdj();
                        box.right = p.getXDirAdj() + p.getWidthDirAdj();
                        box.bottom = lowerY + height - p.getYDirAdj();
                        box.top = box.bottom + p.getHeightDir();
                        String unicode = p.getUnicode();
                        for (int i = 0; i < unicode.length(); i++) {
                            list.add(new TextChar(unicode.charAt(i), box));
                        }
                    }
                }

                @Override
                protected void writeWordSeparator() {
                    separator(' ');
                }

                @Override
                protected void writeLineSeparator() {
                    separator('\n');
                }

                private void separator(char ch) {
                    RectangleF box = new RectangleF();
                    if (!list.isEmpty()) {
                        RectangleF last = list.get(list.size() - 1).box;
                        box.left = last.right;
                        box.right = last.right;
                        box.top = last.top;
                        box.bottom = last.bottom;
                    }
                    list.add(new TextChar(ch, box));
                }
            };
            stripper.setStartPage(page + 1);
            stripper.setEndPage(page + 1);
            stripper.getText(doc.document);
        } catch (IOException ignored) {
        }
        doc.pageText.put(page, list);
        return list;
    }

    public String getPageText(PdfDocument doc, int page) {
        synchronized (doc) {
            StringBuilder sb = new StringBuilder();
            for (TextChar c : chars(doc, page)) {
                sb.append(c.ch);
            }
            return sb.toString();
        }
    }

    /** Index of the character whose box holds the page point, or -1. */
    public long z(PdfDocument doc, int page, int x, int y) {
        synchronized (doc) {
            List<TextChar> list = chars(doc, page);
            for (int i = 0; i < list.size(); i++) {
                RectangleF b = list.get(i).box;
                if (x >= b.left && x <= b.right && y >= b.bottom && y <= b.top) {
                    return i;
                }
            }
            return -1L;
        }
    }

    /** Box of one character in page space, or null past the text. */
    public RectangleF c(PdfDocument doc, int page, int charIndex) {
        synchronized (doc) {
            List<TextChar> list = chars(doc, page);
            if (charIndex < 0 || charIndex >= list.size()) {
                return null;
            }
            RectangleF b = list.get(charIndex).box;
            RectangleF copy = new RectangleF();
            copy.left = b.left;
            copy.top = b.top;
            copy.right = b.right;
            copy.bottom = b.bottom;
            return copy;
        }
    }

    /** Opens a page for n, j. */
    public long t(PdfDocument doc, int page) {
        // No page is loaded here: the index is only recorded for n and j and returned as the
        // handle, whereas PdfiumCore's openPage loads the native page and returns a pointer to it.
        doc.openedPage = page;
        return page;
    }

    /** Width in pixels of the opened page. */
    public int n(PdfDocument doc) {
        return getPageSize(doc, doc.openedPage).width;
    }

    /** Height in pixels of the opened page. */
    public int j(PdfDocument doc) {
        return getPageSize(doc, doc.openedPage).height;
    }

    /**
     * Renders a page drawn at (startX, startY) with size sizeX x sizeY into the bitmap; the parts of the page
     * outside the bitmap are left out.
     */
    public void w(PdfDocument doc, Bitmap bitmap, int page, int startX, int startY, int sizeX, int sizeY, boolean annotations) {
        synchronized (doc) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
            Graphics2D graphics = image.createGraphics();
            // The page is cleared with the background colour before it is drawn.
            graphics.setBackground(Color.WHITE);
            graphics.clearRect(0, 0, width, height);
            graphics.translate(startX, startY);
            PDRectangle r = box(doc, page);
            try {
                // The annotations flag is ignored, because PDFRenderer draws a page's annotations
                // in any case, whereas PdfiumCore draws them only when the flag is true.
                new PDFRenderer(doc.document).renderPageToGraphics(page, graphics, sizeX / r.getWidth(), sizeY / r.getHeight());
            } catch (IOException e) {
                throw new IllegalStateException("Cannot render page " + page, e);
            } finally {
                graphics.dispose();
            }
            int[] pixels = image.getRGB(0, 0, width, height, null, 0, width);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        }
    }

    private long add(PdfDocument doc, int page, PDAnnotation annotation) throws IOException {
        PDPage pdPage = doc.document.getPage(page);
        List<PDAnnotation> list = pdPage.getAnnotations();
        list.add(annotation);
        pdPage.setAnnotations(list);
        doc.annotations.add(annotation);
        return doc.annotations.size() - 1;
    }

    /**
     * Adds an ink annotation from strokes "x,y,x,y:..." (y counted down from 1000) drawn from the page point
     * (x, y), the drawing's lowest point, at the given scale. Returns the annotation's handle.
     */
    public long b(PdfDocument doc, int page, float x, float y, float strokeSize, String strokes, float scale) {
        synchronized (doc) {
            String[] parts = strokes.split(":");
            int maxY = 0;
            for (String part : parts) {
                String[] values = part.split(",");
                for (int i = 1; i < values.length; i += 2) {
                    maxY = Math.max(maxY, 1000 - Integer.parseInt(values[i].trim()));
                }
            }
            List<float[]> paths = new ArrayList<>();
            float minX = Float.MAX_VALUE, minPY = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, maxPY = -Float.MAX_VALUE;
            for (String part : parts) {
                String[] values = part.split(",");
                if (values.length < 2) {
                    continue;
                }
                float[] path = new float[values.length / 2 * 2];
                for (int i = 0; i + 1 < values.length; i += 2) {
                    path[i] = x + Integer.parseInt(values[i].trim()) * scale;
                    path[i + 1] = y + (maxY - (1000 - Integer.parseInt(values[i + 1].trim()))) * scale;
                    minX = Math.min(minX, path[i]);
                    maxX = Math.max(maxX, path[i]);
                    minPY = Math.min(minPY, path[i + 1]);
                    maxPY = Math.max(maxPY, path[i + 1]);
                }
                paths.add(path);
            }
            PDAnnotationInk ink = new PDAnnotationInk();
            ink.setInkList(paths.toArray(new float[0][]));
            float pad = strokeSize;
            ink.setRectangle(new PDRectangle(minX - pad, minPY - pad, maxX - minX + 2 * pad, maxPY - minPY + 2 * pad));
            ink.setColor(new PDColor(new float[]{0, 0, 0}, PDDeviceRGB.INSTANCE));
            PDBorderStyleDictionary border = new PDBorderStyleDictionary();
            border.setWidth(strokeSize);
            ink.setBorderStyle(border);
            try {
                ink.constructAppearances(doc.document);
                return add(doc, page, ink);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Adds a stamp annotation at (x, y) sized w x h whose appearance is the JPEG in the descriptor. */
    public long a(PdfDocument doc, ParcelFileDescriptor jpeg, int page, int x, int y, float w, float h, int fontSize, String text, int color) {
        synchronized (doc) {
            try {
                byte[] bytes = readAll(new FileInputStream(jpeg.getFileDescriptor()));
                jpeg.close();
                PDImageXObject image = JPEGFactory.createFromByteArray(doc.document, bytes);
                PDAnnotationRubberStamp stamp = new PDAnnotationRubberStamp();
                stamp.setRectangle(new PDRectangle(x, y, w, h));
                stamp.setContents(text);
                PDAppearanceStream appearance = new PDAppearanceStream(doc.document);
                appearance.setBBox(new PDRectangle(w, h));
                appearance.setResources(new PDResources());
                try (PDPageContentStream content = new PDPageContentStream(doc.document, appearance)) {
                    content.drawImage(image, 0, 0, w, h);
                }
                PDAppearanceDictionary dictionary = new PDAppearanceDictionary();
                dictionary.setNormalAppearance(appearance);
                stamp.setAppearance(dictionary);
                return add(doc, page, stamp);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Tags an annotation with an id, so it can be removed later. */
    public void y(long annotation, PdfDocument doc, String id) {
        synchronized (doc) {
            doc.annotations.get((int) annotation).setAnnotationName(id);
        }
    }

    /** Removes the annotation tagged with id from the page; returns whether it was there. */
    public boolean removeAnnotation(PdfDocument doc, int page, String id) {
        synchronized (doc) {
            try {
                PDPage pdPage = doc.document.getPage(page);
                List<PDAnnotation> list = pdPage.getAnnotations();
                for (PDAnnotation annotation : list) {
                    if (id.equals(annotation.getAnnotationName())) {
                        list.remove(annotation);
                        pdPage.setAnnotations(list);
                        return true;
                    }
                }
            } catch (IOException ignored) {
            }
            return false;
        }
    }

    /** Writes the document with its annotations to path. */
    public void save(PdfDocument doc, String path) {
        synchronized (doc) {
            try {
                doc.document.save(new File(path));
            } catch (IOException e) {
                throw new IllegalStateException("Cannot save " + path, e);
            }
        }
    }
}
