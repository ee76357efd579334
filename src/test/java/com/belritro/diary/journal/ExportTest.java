/*
 * A Robolectric test drives the export screen from app launch and checks the TXT, CSV and PDF
 * files it writes for two date ranges. It first registers output streams that turn MediaStore
 * Downloads inserts into real files, and empties the shared database. It then walks launch, main
 * and export screens by feeding each recorded start intent into a new activity. The shadowed
 * PdfDocument writes a minimal PDF and records each finished page's text in a static list, read
 * from the view in `drawnContent`. The test must set that view before the PDF activity's looper
 * runs.
 */
package com.belritro.diary.journal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.pdf.PdfDocument;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import app.tag.DiaryEntry;
import app.tag.DiaryRecord;
import app.tag.DiaryWithMedia;
import com.belritro.diary.launch.LaunchActivity;
import com.belritro.diarybook.main.ui.dialog.SelectDateRangeDialog;
import com.belritro.diarybook.main.ui.main.MainActivity;
import com.belritro.diarybook.main.ui.more.export.ExportActivity;
import com.belritro.diarybook.main.ui.more.export.ExportPdfActivity;
import com.belritro.zandroid.dialog.common.CommonTitleMessageDialog;
import diary.db.ServiceLocator;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import static org.robolectric.util.reflector.Reflector.reflector;

/**
 * More → export: with no diary there is nothing to export; with three diaries (today, 10 and 40
 * days ago) the default week range exports only today's one as TXT, and the "all" range exports
 * all three as TXT, CSV and PDF, each file holding every entry's date, title and text.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi", shadows = ExportTest.ShadowPdfDocument.class)
public class ExportTest {

    /**
     * Milliseconds in a day, 86,400,000. The leading 24L makes the arithmetic long, which matters
     * at 40 * DAY = 3,456,000,000, past the int maximum of 2,147,483,647.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    @Test
    public void exportsTxtCsvAndPdfForTheChosenRange() throws Exception {
        // This has to run before any export, because the export's stream for an inserted Downloads
        // item exists only once a supplier for that uri is registered.
        emulateDownloadsCollection();
        // The database outlives a test in this JVM: start as a new user, with no entries.
        Thread clear = new Thread(() -> ServiceLocator.getInstance().getDb().clearAllTables());
        // Room refuses clearAllTables on the main thread, which is the test thread under
        // Robolectric, so the call runs on its own thread and join waits for it before the app
        // starts.
        clear.start();
        clear.join();

        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // Moves the paused main looper's clock 15 s ahead so the launch screen's delayed work runs
        // and it starts the next activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        // Robolectric records started activities without creating them; each recorded intent is
        // built into the next activity by hand.
        Intent next = shadowOf(launch).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.sv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.uz).performClick();
        // getNextStartedActivity consumes the recorded intent, so it is read once, right after the
        // tap that should start the export screen.
        Intent exportIntent = shadowOf(main).getNextStartedActivity();
        assertNotNull("the export item opened nothing", exportIntent);
        assertEquals(ExportActivity.class.getName(), exportIntent.getComponent().getClassName());
        ExportActivity export = Robolectric.buildActivity(ExportActivity.class, exportIntent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // Nothing written yet: the export says so and saves nothing.
        export.findViewById(R.id.export_txt_btn).performClick();
        // The export works off the main thread, so the toast appears only after some looper
        // rounds.
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(export.getString(R.string.no_diary_to_export), ShadowToast.getTextOfLatestToast());
        // An export with nothing in range posts no path, so the saved-path value stays null.
        assertEquals(null, export.getViewModel().getTxtSavedPath().getValue());

        long now = System.currentTimeMillis();
        // One hour back keeps this entry before the current moment and inside the last week. The
        // 10- and 40-day entries fall outside it.
        DiaryEntry today = save(now - 60 * 60 * 1000, "Morning walk", "Saw the river, it was frozen");
        DiaryEntry tenDays = save(now - 10 * DAY, "Exam day", "Passed the maths exam");
        DiaryEntry fortyDays = save(now - 40 * DAY, "Old friend", "Met Anna at the station");

        // The default range is the last week: only today's diary is exported.
        export.findViewById(R.id.export_txt_btn).performClick();
        // The path is posted from background work, so the test polls until it is set.
        waitFor(() -> export.getViewModel().getTxtSavedPath().getValue() != null);
        String weekPath = export.getViewModel().getTxtSavedPath().getValue();
        assertShownAsSaved(export, weekPath);
        String weekTxt = read(weekPath);
        assertTxtHolds(weekTxt, today);
        // Passing the whole text as the message shows what was exported if an older diary slipped
        // into the week range.
        assertFalse(weekTxt, weekTxt.contains(tenDays.getTitle()) || weekTxt.contains(fortyDays.getTitle()));

        // Pick "all" in the date range dialog.
        export.findViewById(R.id.select_export_period_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SelectDateRangeDialog dialog = null;
        // If several date range dialogs are present, the last one in the fragment list is used.
        for (Fragment f : export.getSupportFragmentManager().getFragments()) {
            if (f instanceof SelectDateRangeDialog) dialog = (SelectDateRangeDialog) f;
        }
        assertNotNull("no date range dialog", dialog);
        SelectDateRangeDialog rangeDialog = dialog;
        rangeDialog.mDataBinding.getRoot().findViewById(R.id.h5).performClick();
        // The dialog fills in its start time asynchronously. For "all" it becomes the oldest
        // diary's time, so the test waits for exactly that value.
        waitFor(() -> rangeDialog.getFromTime() == fortyDays.getTime());
        rangeDialog.binding.confirmButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming hands the dialog's choice to the export screen, checked through its period
        // type.
        assertEquals(1, export.getExportPeriodType());

        List<String> txtSaves = new ArrayList<>();
        // observeForever first delivers the value already held, the week path, so the list has
        // size 1. The new export makes it 2, which is why the wait is on the count and not on
        // non-null.
        export.getViewModel().getTxtSavedPath().observeForever(txtSaves::add);
        export.findViewById(R.id.export_txt_btn).performClick();
        waitFor(() -> txtSaves.size() == 2);
        String allTxt = read(export.getViewModel().getTxtSavedPath().getValue());
        assertShownAsSaved(export, export.getViewModel().getTxtSavedPath().getValue());
        for (DiaryEntry e : new DiaryEntry[] {today, tenDays, fortyDays}) assertTxtHolds(allTxt, e);

        export.findViewById(R.id.export_csv_btn).performClick();
        waitFor(() -> export.getViewModel().getCsvSavedPath().getValue() != null);
        String csvPath = export.getViewModel().getCsvSavedPath().getValue();
        assertShownAsSaved(export, csvPath);
        assertTrue(csvPath, csvPath.endsWith(".csv"));
        String csv = read(csvPath);
        // The header is the first line, written with a bare "\n" line ending.
        assertTrue(csv, csv.startsWith("date,time,tag,mood(0-9),title,content\n"));
        for (DiaryEntry e : new DiaryEntry[] {today, tenDays, fortyDays}) {
            // Each row starts with the entry's day string and its HH:mm time, e.g.
            // "2024-…,09:15,". The title and content are written quoted further along the row.
            assertTrue(csv, csv.contains(e.getDDate() + "," + hhmm(e.getTime()) + ","));
            assertTrue(csv, csv.contains("\"" + e.getTitle() + "\",\"" + e.getContent() + "\""));
        }
        // Header plus three rows gives 4. String.split drops trailing empty strings, so a final
        // newline does not add a fifth piece.
        assertEquals(4, csv.split("\n").length);

        // PDF: a page per diary, drawn by ExportPdfActivity, which hands back the saved file.
        ShadowPdfDocument.pageTexts.clear();
        export.findViewById(R.id.export_pdf_btn).performClick();
        Intent[] started = new Intent[1];
        waitFor(() -> {
            // Started activities are kept app-wide: skip what others started (a permission prompt).
            for (Intent i = shadowOf(export).getNextStartedActivity(); i != null; i = shadowOf(export).getNextStartedActivity()) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(ExportPdfActivity.class.getName())) {
                    started[0] = i;
                }
            }
            return started[0] != null;
        });
        Intent pdfIntent = started[0];
        // The PDF request carries the start of the chosen range, which for "all" is the oldest
        // diary's time.
        assertEquals(fortyDays.getTime(), pdfIntent.getLongExtra("time_start", 0));
        ExportPdfActivity pdf = Robolectric.buildActivity(ExportPdfActivity.class, pdfIntent).setup().get();
        // finishPage reads the page text from this view, so it must be set before the activity's
        // drawing runs on the looper.
        ShadowPdfDocument.drawnContent = pdf.findViewById(R.id.diary_edit_content_framelayout);
        // At most 200 rounds of 250 ms simulated time, 50 s in all, with a short real sleep so
        // background work can progress.
        for (int i = 0; i < 200 && !pdf.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            Thread.sleep(20);
        }
        assertTrue("PDF export did not finish", pdf.isFinishing());
        String pdfPath = shadowOf(pdf).getResultIntent().getStringExtra("savedFilePath");
        assertNotNull(pdfPath);
        byte[] pdfBytes = Files.readAllBytes(new File(pdfPath).toPath());
        // ISO-8859-1 maps every byte to one char, so ASCII markers are found whatever other bytes
        // the file holds.
        String pdfText = new String(pdfBytes, StandardCharsets.ISO_8859_1);
        assertTrue(pdfText.startsWith("%PDF-"));
        // The trailing newline keeps "/Type /Pages /Kids" from counting: only the three page
        // objects match.
        assertEquals(3, count(pdfText, "/Type /Page\n"));
        // Oldest first, one diary a page.
        DiaryEntry[] order = {fortyDays, tenDays, today};
        for (int i = 0; i < 3; i++) {
            String page = ShadowPdfDocument.pageTexts.get(i);
            assertTrue(page, page.contains(order[i].getTitle()));
            assertTrue(page, page.contains(order[i].getContent()));
            assertTrue(pdfText.contains(order[i].getTitle()));
        }
        // Back on the export screen, the saved PDF is shown like the other formats.
        shadowOf(export).receiveResult(pdfIntent, android.app.Activity.RESULT_OK, shadowOf(pdf).getResultIntent());
        assertShownAsSaved(export, pdfPath);
    }

    private static DiaryEntry save(long time, String title, String text) throws Exception {
        // The day string uses the default locale's calendar, as the export rows compare it through
        // getDDate.
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(time));
        DiaryEntry entry = DiaryEntry.create(day, time, 3, title, text, 0);
        // As the editor stores it: the text is also the diary's first text part.
        DiaryRecord part = DiaryRecord.Companion.create(0, text);
        part.setDiaryId(entry.getId());
        DiaryWithMedia diary = new DiaryWithMedia(entry, Collections.emptyList(), Collections.singletonList(part),
                Collections.emptyList(), Collections.emptyList());
        // runBlocking lets Java call the suspending DAO method. The lambda receives the
        // continuation and passes it on as the last argument.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> ServiceLocator.getInstance().getDb().diaryDao().insertDiaryWithMedia(diary, cont));
        return entry;
    }

    private static String hhmm(long time) {
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(time));
    }

    private static void assertTxtHolds(String txt, DiaryEntry e) {
        // Each diary starts with its date and time, then its title and text.
        int at = txt.indexOf(e.getTitle() + "\n\n" + e.getContent() + "\n\n");
        assertTrue(txt, at > 0);
        // The backward search starts three chars before the title so a blank line directly before
        // it is skipped, reaching the previous blank line. If none exists, -1 + 1 makes the head
        // start at 0.
        String head = txt.substring(txt.lastIndexOf("\n\n", at - 3) + 1, at);
        // Pattern "d" gives the unpadded day, e.g. "5", which is also found inside "05".
        String day = new SimpleDateFormat("d", Locale.getDefault()).format(new Date(e.getTime()));
        assertTrue(head, head.contains(hhmm(e.getTime())) && head.contains(day));
    }

    private static void assertShownAsSaved(ExportActivity export, String path) {
        // An empty path is what the screen posts when writing the file did not succeed.
        assertFalse("export failed", path.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        CommonTitleMessageDialog shown = null;
        for (Fragment f : export.getSupportFragmentManager().getFragments()) {
            if (f instanceof CommonTitleMessageDialog) shown = (CommonTitleMessageDialog) f;
        }
        assertNotNull("no saved dialog", shown);
        // The saved dialog's message must contain the full path the view model posted.
        assertTrue(String.valueOf(shown.messageText), String.valueOf(shown.messageText).contains(path));
        // Dismissing it keeps this dialog from satisfying the next export's check.
        shown.dismissAllowingStateLoss();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String read(String path) throws IOException {
        // When the file is absent, the error lists every recorded insert and every file under the
        // shared storage root, to show where the bytes went instead.
        if (!new File(path).exists()) {
            StringBuilder seen = new StringBuilder();
            for (ShadowContentResolver.InsertStatement st : shadowOf(
                    org.robolectric.RuntimeEnvironment.getApplication().getContentResolver()).getInsertStatements()) {
                seen.append(st.getUri()).append(' ').append(st.getContentValues()).append('\n');
            }
            StringBuilder files = new StringBuilder();
            try (java.util.stream.Stream<java.nio.file.Path> all = Files.walk(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getParentFile().toPath())) {
                all.forEach(x -> files.append(x).append('\n'));
            }
            throw new AssertionError(path + " missing; inserts: " + seen + " files " + files);
        }
        return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
    }

    private static int count(String s, String part) {
        int n = 0;
        // Each search restarts one char after the last match, so overlapping occurrences count
        // too.
        for (int i = s.indexOf(part); i >= 0; i = s.indexOf(part, i + 1)) n++;
        return n;
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 300 rounds of a main-looper idle and a 20 ms real sleep, about 6 s. Each idle runs
        // what background work posted back to the main thread.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // One last idle and check after the loop, so a result posted during the final sleep still
        // counts.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", done.getAsBoolean());
    }

    /**
     * The Downloads collection as MediaStore keeps it: an inserted item's bytes land in shared
     * storage under its RELATIVE_PATH and DISPLAY_NAME.
     */
    private static void emulateDownloadsCollection() {
        ShadowContentResolver resolver = shadowOf(
                org.robolectric.RuntimeEnvironment.getApplication().getContentResolver());
        // With the counter reset, the uris the shadow returns for inserts line up with the ids 1
        // to 40 registered below. More than 40 inserts in one test would get no stream.
        resolver.setNextDatabaseIdForInserts(0);
        for (int id = 1; id <= 40; id++) {
            resolver.registerOutputStreamSupplier(
                    ContentUris.withAppendedId(MediaStore.Downloads.EXTERNAL_CONTENT_URI, id), () -> {
                        // The supplier reads the latest insert's values, so each inserted item
                        // must be opened before the next insert happens.
                        List<ShadowContentResolver.InsertStatement> inserts = resolver.getInsertStatements();
                        ContentValues values = inserts.get(inserts.size() - 1).getContentValues();
                        // the shared storage root, where the public folders are
                        File root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getParentFile();
                        File dir = new File(root,
                                values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
                        dir.mkdirs();
                        try {
                            File target = new File(dir, values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
                            return new FileOutputStream(target);
                        } catch (IOException e) {
                            // The supplier cannot throw checked exceptions, so a failed open is
                            // rethrown unchecked.
                            throw new UncheckedIOException(e);
                        }
                    });
        }
    }

    /**
     * Android's PDF writer is native (Skia) and the test host has none: this writes a plain PDF
     * with one page per finished page, carrying the text shown on that page.
     */
    @Implements(PdfDocument.class)
    public static class ShadowPdfDocument {
        /**
         * Shared by all documents and read by the test, one entry per finished page in finishing
         * order.
         */
        static final List<String> pageTexts = new ArrayList<>();
        static android.view.View drawnContent;
        /**
         * This document's own page texts, written out by nativeWriteTo.
         */
        private final List<String> mine = new ArrayList<>();
        @RealObject PdfDocument real;

        @Implementation
        protected long nativeCreateDocument() {
            // Returns a fixed handle: no native document exists, and the other shadowed native
            // calls ignore the handle.
            return 1L;
        }

        /**
         * Holds every page canvas so the native handle returned for it keeps referring to a live
         * canvas while the page is drawn.
         */
        private static final List<Canvas> canvases = new ArrayList<>();

        /** A page draws on a plain canvas of the host's graphics. */
        @Implementation
        protected static long nativeStartPage(long doc, int w, int h, int l, int t, int r, int b) {
            Canvas canvas = new Canvas();
            canvases.add(canvas);
            // The real PdfDocument builds its page Canvas on this handle, so page drawing goes
            // into the host canvas.
            return org.robolectric.util.ReflectionHelpers.callInstanceMethod(canvas, "getNativeCanvasWrapper");
        }

        @Implementation
        protected void finishPage(PdfDocument.Page page) {
            // The host's canvas does not keep text drawn through text runs: the page's text is
            // read from the text views of the content being drawn.
            StringBuilder text = new StringBuilder();
            // Reads drawnContent at finish time, so the text is whatever the view shows when the
            // page is done.
            collectText(drawnContent, text);
            mine.add(text.toString());
            pageTexts.add(text.toString());
            // The @Direct reflector runs PdfDocument's own finishPage, keeping its page-state
            // bookkeeping that the shadow would otherwise replace.
            reflector(PdfDocumentReflector.class, real).finishPage(page);
        }

        private static void collectText(android.view.View view, StringBuilder text) {
            // Views that are GONE or INVISIBLE are skipped with their whole subtree, so hidden
            // text never reaches a page.
            if (view.getVisibility() != android.view.View.VISIBLE) return;
            if (view instanceof android.widget.TextView) {
                text.append(((android.widget.TextView) view).getText()).append('\n');
            } else if (view instanceof android.view.ViewGroup) {
                android.view.ViewGroup group = (android.view.ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) collectText(group.getChildAt(i), text);
            }
        }

        @Implementation
        protected void nativeFinishPage(long doc) {}

        @Implementation
        protected void nativeClose(long doc) {}

        @Implementation
        protected void nativeWriteTo(long doc, OutputStream out, byte[] chunk) throws IOException {
            // Objects are numbered catalog 1, page tree 2, then page i as 3 + 2i with its contents
            // as 4 + 2i. Three pages give page objects 3, 5 and 7 with contents 4, 6 and 8.
            StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
            int n = mine.size();
            pdf.append("1 0 obj\n<< /Type /Catalog /Pages 2 0 R >>\nendobj\n");
            StringBuilder kids = new StringBuilder();
            for (int i = 0; i < n; i++) kids.append(3 + 2 * i).append(" 0 R ");
            pdf.append("2 0 obj\n<< /Type /Pages /Kids [").append(kids).append("] /Count ").append(n).append(" >>\nendobj\n");
            for (int i = 0; i < n; i++) {
                // Backslashes are escaped first so the backslashes added for parentheses are not
                // doubled. Each newline closes one string and opens the next: "T\n" becomes "BT
                // (T) Tj () Tj ET".
                String stream = "BT (" + mine.get(i).replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")
                        .replace("\n", ") Tj (") + ") Tj ET";
                pdf.append(3 + 2 * i).append(" 0 obj\n<< /Type /Page\n/Parent 2 0 R /Contents ")
                        .append(4 + 2 * i).append(" 0 R >>\nendobj\n");
                pdf.append(4 + 2 * i).append(" 0 obj\n<< /Length ").append(stream.length())
                        .append(" >>\nstream\n").append(stream).append("\nendstream\nendobj\n");
            }
            pdf.append("trailer\n<< /Root 1 0 R >>\n%%EOF\n");
            out.write(pdf.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    @ForType(PdfDocument.class)
    interface PdfDocumentReflector {
        @Direct
        void finishPage(PdfDocument.Page page);
    }
}
