/*
 * Seeds the diary with sample content when no preset diary exists yet. It writes three sample
 * entries dated 28, 29 and 30 days before today, picking title and content from the template table
 * that matches the current language and falling back to English. After all three entries are
 * written it generates moods and then inserts tags through PresetSeeder. If a preset already
 * exists the run does nothing, so repeated runs add no duplicates.
 */
package app.reminder;

import com.belritro.diarybook.main.ui.main.MainActivity;

import diary.template.DiaryTemplates;
import diary.template.PresetDiaryCheck;
import diary.template.PresetDiaryWriter;
import diary.template.PresetMoodGenerator;
import diary.template.PresetTagInserter;
import kotlin.jvm.internal.Ref.ObjectRef;
import settings.AppSettings;
import androidx.activity.v_2;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public final class NewsLoader implements Runnable {
    @Override
    public final void run() {
        // forces MainActivity class initialisation
        int marker = MainActivity.staticMarker;
        // reading a table initialises DiaryTemplates
        ArrayList<String> diaryNames = DiaryTemplates.diaryNamesEn;

        // Guards the whole seeding step; once a preset is present, nothing is written again.
        boolean presetExists = PresetSeeder.presetExists();
        if (!presetExists) {
            int dayOffset = 30;

            for (int i = 0; i < 3; ++i) {
                Calendar calendar = Calendar.getInstance();
                // The offset is 2 - i - 30, so i = 0 gives -28, i = 1 gives -29 and i = 2 gives
                // -30 days from now.
                calendar.add(Calendar.DAY_OF_MONTH, 2 - i - dayOffset);
                // The date is formatted as yyyy-MM-dd from the adjusted calendar time.
                String dateStr = v_2.formatDate("yyyy-MM-dd", calendar.getTimeInMillis());

                // ObjectRef holders carry title and content into writeDiary and are filled in
                // below.
                ObjectRef title = new ObjectRef();
                ObjectRef content = new ObjectRef();
                // English is the default; each table is indexed by i, so every language table
                // needs at least three entries.
                title.element = DiaryTemplates.sampleEntriesEn.get(i).get("title");
                content.element = DiaryTemplates.sampleEntriesEn.get(i).get("content");
                // The first matching check wins, so Traditional Chinese is tested before
                // Simplified; a language with no match keeps the English text.
                if (AppSettings.isTraditionalChinese() || AppSettings.usesTraditionalScript()) {
                    title.element = DiaryTemplates.sampleEntriesZhHant.get(i).get("title");
                    content.element = DiaryTemplates.sampleEntriesZhHant.get(i).get("content");
                } else if (AppSettings.isSimplifiedChinese()) {
                    title.element = DiaryTemplates.sampleEntriesZhHans.get(i).get("title");
                    content.element = DiaryTemplates.sampleEntriesZhHans.get(i).get("content");
                } else if (AppSettings.isPortuguese()) {
                    title.element = DiaryTemplates.sampleEntriesPt.get(i).get("title");
                    content.element = DiaryTemplates.sampleEntriesPt.get(i).get("content");
                } else if (AppSettings.isSpanish()) {
                    title.element = DiaryTemplates.sampleEntriesEs.get(i).get("title");
                    content.element = DiaryTemplates.sampleEntriesEs.get(i).get("content");
                } else if ("fr".equals(AppSettings.getLanguage())) {
                    title.element = DiaryTemplates.sampleEntriesFr.get(i).get("title");
                    content.element = DiaryTemplates.sampleEntriesFr.get(i).get("content");
                } else if ("de".equals(AppSettings.getLanguage())) {
                    title.element = DiaryTemplates.sampleEntriesDe.get(i).get("title");
                    content.element = DiaryTemplates.sampleEntriesDe.get(i).get("content");
                } else if (AppSettings.isJapanese()) {
                    title.element = DiaryTemplates.sampleEntriesJa.get(i).get("title");
                    content.element = DiaryTemplates.sampleEntriesJa.get(i).get("content");
                } else if ("ko".equals(AppSettings.getLanguage())) {
                    title.element = DiaryTemplates.sampleEntriesKo.get(i).get("title");
                    content.element = DiaryTemplates.sampleEntriesKo.get(i).get("content");
                } else if ("ru".equals(AppSettings.getLanguage())) {
                    title.element = DiaryTemplates.sampleEntriesRu.get(i).get("title");
                    content.element = DiaryTemplates.sampleEntriesRu.get(i).get("content");
                } else if (AppSettings.isArabic()) {
                    title.element = DiaryTemplates.sampleEntriesAr.get(i).get("title");
                    content.element = DiaryTemplates.sampleEntriesAr.get(i).get("content");
                } else if ("hi".equals(AppSettings.getLanguage())) {
                    title.element = DiaryTemplates.sampleEntriesHi.get(i).get("title");
                    content.element = DiaryTemplates.sampleEntriesHi.get(i).get("content");
                } else if ("it".equals(AppSettings.getLanguage())) {
                    title.element = DiaryTemplates.sampleEntriesIt.get(i).get("title");
                    content.element = DiaryTemplates.sampleEntriesIt.get(i).get("content");
                } else if ("in".equals(AppSettings.getLanguage())) {
                    title.element = DiaryTemplates.sampleEntriesId.get(i).get("title");
                    content.element = DiaryTemplates.sampleEntriesId.get(i).get("content");
                }

                // Receives the formatted date, the calendar, the entry index and both holders for
                // this entry.
                PresetSeeder.writeDiary(dateStr, calendar, i, title, content);
            }

            // Runs only after all three entries are written: moods first, then tags.
            PresetSeeder.generateMoods();
            PresetSeeder.insertTags();
        }
    }
}
