/*
 * Checks the SQLite lookup helper under Robolectric, where each test gets a fresh application and
 * DBController and looks up characters and clip names by dot sum and language. The tests cover the
 * seed data, the rebuilding of an older installed file, null results for bad input, and rows added
 * by insertData. They also check that every clip name used by the seed table or by the app exists
 * as a raw resource.
 */
package org.synorix.braille;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DBControllerTest {

    Context context;
    DBController db;

    @Before
    public void openTheDatabase() {
        context = RuntimeEnvironment.getApplication();
        db = new DBController(context);
    }

    @Test
    public void lookupsKeepEachLanguageApart() {
        // The same sum 1 gives a different character and clip in each language, so the language
        // argument chooses among rows that share a dot count.
        assertEquals("अ", db.showAlphabet(1, "hindi"));
        assertEquals("m001", db.showMedia(1, "hindi"));
        assertEquals("a", db.showAlphabet(1, "english"));
        assertEquals("e001", db.showMedia(1, "english"));
    }

    @Test
    public void englishXAndZHaveTheirStandardDots() {
        // x is dots 1, 3, 4 and 6 (1 + 4 + 8 + 32); z is dots 1, 3, 5 and 6 (1 + 4 + 16 + 32).
        assertEquals("x", db.showAlphabet(45, "english"));
        assertEquals("z", db.showAlphabet(53, "english"));
    }

    @Test
    public void anInstalledVersionOneCopyIsRebuiltWithTheSeedRows() {
        // Writes a version-1 file named Database with an empty Table1 before any lookup runs. The
        // lookups below then expect seed rows, so the helper must not keep this copy as it is.
        SQLiteDatabase installed = context.openOrCreateDatabase("Database", Context.MODE_PRIVATE, null);
        installed.execSQL("create table Table1 (SNO INT(5) NOT NULL, DotCount INT(2) NOT NULL,"
                + " Alphabet VARCHAR(4), Description VARCHAR(500), Media VARCHAR(200))");
        installed.setVersion(1);
        installed.close();

        assertEquals("x", db.showAlphabet(45, "english"));
        assertEquals("अ", db.showAlphabet(1, "hindi"));
    }

    @Test
    public void lookupsGiveNullForBadInputOrNoRow() {
        // Sum 0, an empty or null language, and a sum with no seeded Hindi row all give null
        // instead of throwing.
        assertNull(db.showAlphabet(0, "hindi"));
        assertNull(db.showAlphabet(1, ""));
        assertNull(db.showAlphabet(1, null));
        assertNull(db.showAlphabet(8, "hindi"));
        assertNull(db.showMedia(1, null));
    }

    @Test
    public void insertedRowIsFoundByBothLookups() {
        SetterGetter row = new SetterGetter();
        row.setSNo(58);
        row.setDotcount(8);
        row.setAlphabet("ॐ");
        row.setDescription("hindi");
        row.setMedia("m008");

        db.insertData(row);

        // Sum 8 has no seeded Hindi row, as the null test shows, so finding it here comes from
        // insertData alone.
        assertEquals("ॐ", db.showAlphabet(8, "hindi"));
        assertEquals("m008", db.showMedia(8, "hindi"));
    }

    @Test
    public void everySoundTheAppNamesIsARawClip() {
        try (Cursor seed = db.getReadableDatabase().rawQuery("select Media from Table1", null)) {
            // The seed table holds 87 rows, and each Media value must name a raw clip.
            assertEquals(87, seed.getCount());
            while (seed.moveToNext()) {
                assertRawClip(seed.getString(0));
            }
        }
        for (String language : new String[] {"hindi", "english"}) {
            for (String verdict : new String[] {"right", "wrong"}) {
                // Feedback clips are named by language, verdict and index, so hindi + right + 1
                // gives hindiright1.
                assertRawClip(language + verdict + 1);
                assertRawClip(language + verdict + 2);
            }
        }
        assertRawClip("startup");
    }

    private void assertRawClip(String name) {
        // getIdentifier returns 0 when no raw resource has the name, and the name serves as the
        // failure message.
        assertNotEquals(name, 0, context.getResources().getIdentifier(name, "raw", context.getPackageName()));
    }
}
