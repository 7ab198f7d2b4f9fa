/*
 * Holds a small SQLite lookup table that maps a language name and an integer key to a character
 * string and a media name, and answers single-value queries against it. The open helper creates
 * the table and fills it with fixed Hindi and English rows the first time the database is opened,
 * and a version change drops and refills it. insertData adds one row taken from a SetterGetter,
 * while showAlphabet and showMedia both filter on the same DotCount and Description pair and each
 * return one column as a string, or null when nothing matches or the query throws.
 */
package org.synorix.braille;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DBController extends SQLiteOpenHelper {

    Context ctx;
    public DBController(Context ctx)
    {
        // Schema version 2. onCreate runs only when the database file does not exist yet, so
        // changes to the table or its seed rows reach installed copies only if this number is
        // raised, which makes onUpgrade run.
        super(ctx, "Database", null, 2);
        this.ctx = ctx ;

    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // SQLite gives INT(n) columns integer affinity and ignores the length, so the quoted
        // numbers in the inserts below are stored as integers, and VARCHAR sizes are not enforced.
        // The table has no key or unique constraint, so nothing in the schema stops two rows from
        // sharing a DotCount and Description.
        String Create_table = "create table Table1 (" +
                "SNO INT(5) NOT NULL , "+"DotCount INT(2) NOT NULL,"+"Alphabet VARCHAR(4),"+"Description VARCHAR(500),"+"Media VARCHAR(200)"+")" ;
        db.execSQL(Create_table) ;

        // Lookups go by DotCount plus Description ('hindi' or 'english'); the queries in this
        // class never read SNO, and SNO values repeat across the two languages. Within each
        // language every DotCount appears once, and Media is a one-letter language prefix followed
        // by the DotCount padded to three digits, so DotCount 25 gives 'm025' here and 'e025'
        // below.
        db.execSQL("insert into Table1 Values('1','1','अ','hindi','m001');");
        db.execSQL("insert into Table1 Values('2','3','ब','hindi','m003');");
        db.execSQL("insert into Table1 Values('3','9','च','hindi','m009');");
        db.execSQL("insert into Table1 Values('4','25','द','hindi','m025');");
        db.execSQL("insert into Table1 Values('5','17','ए','hindi','m017');");
        db.execSQL("insert into Table1 Values('7','27','ग','hindi','m027');");
        db.execSQL("insert into Table1 Values('8','19','ह','hindi','m019');");
        db.execSQL("insert into Table1 Values('9','10','इ','hindi','m010');");
        db.execSQL("insert into Table1 Values('10','26','ज','hindi','m026');");
        db.execSQL("insert into Table1 Values('11','5','क','hindi','m005');");
        db.execSQL("insert into Table1 Values('12','7','ल','hindi','m007');");
        db.execSQL("insert into Table1 Values('13','13','म','hindi','m013');");
        db.execSQL("insert into Table1 Values('14','29','न','hindi','m029');");
        db.execSQL("insert into Table1 Values('15','21','ओ','hindi','m021');");
        db.execSQL("insert into Table1 Values('16','15','प','hindi','m015');");
        db.execSQL("insert into Table1 Values('17','31','क्ष','hindi','m031');");
        db.execSQL("insert into Table1 Values('18','23','र','hindi','m023');");
        db.execSQL("insert into Table1 Values('19','14','स','hindi','m014');");
        db.execSQL("insert into Table1 Values('20','30','त','hindi','m030');");
        db.execSQL("insert into Table1 Values('21','37','उ','hindi','m037');");
        db.execSQL("insert into Table1 Values('22','39','व','hindi','m039');");
        db.execSQL("insert into Table1 Values('23','58','ठ','hindi','m058');");
        db.execSQL("insert into Table1 Values('25','61','य','hindi','m061');");
        db.execSQL("insert into Table1 Values('26','35','घ','hindi','m035');");
        db.execSQL("insert into Table1 Values('27','28','अा','hindi','m028');");
        db.execSQL("insert into Table1 Values('28','20','ई','hindi','m020');");
        db.execSQL("insert into Table1 Values('29','51','ऊ','hindi','m051');");
        db.execSQL("insert into Table1 Values('30','12','ऐ','hindi','m012');");
        db.execSQL("insert into Table1 Values('31','42','औ','hindi','m042');");
        db.execSQL("insert into Table1 Values('32','4','ँ','hindi','m004');");
        db.execSQL("insert into Table1 Values('33','32','ः','hindi','m032');");
        db.execSQL("insert into Table1 Values('34','48','ं','hindi','m048');");
        db.execSQL("insert into Table1 Values('35','40','ख','hindi','m040');");
        db.execSQL("insert into Table1 Values('36','44','ङ','hindi','m044');");
        db.execSQL("insert into Table1 Values('37','33','छ','hindi','m033');");
        db.execSQL("insert into Table1 Values('38','52','झ','hindi','m052');");
        db.execSQL("insert into Table1 Values('39','18','ञ','hindi','m018');");
        db.execSQL("insert into Table1 Values('40','62','ट','hindi','m062');");
        db.execSQL("insert into Table1 Values('41','43','ड','hindi','m043');");
        db.execSQL("insert into Table1 Values('42','63','ढ','hindi','m063');");
        db.execSQL("insert into Table1 Values('43','60','ण','hindi','m060');");
        db.execSQL("insert into Table1 Values('44','57','थ','hindi','m057');");
        db.execSQL("insert into Table1 Values('45','46','ध','hindi','m046');");
        db.execSQL("insert into Table1 Values('46','22','फ','hindi','m022');");
        db.execSQL("insert into Table1 Values('47','24','भ','hindi','m024');");
        db.execSQL("insert into Table1 Values('48','41','श','hindi','m041');");
        db.execSQL("insert into Table1 Values('49','47','ष','hindi','m047');");
        db.execSQL("insert into Table1 Values('50','49','ज्ञ','hindi','m049');");
        db.execSQL("insert into Table1 Values('51','59','ड़','hindi','m059');");
        db.execSQL("insert into Table1 Values('52','2',',','hindi','m002');");
        db.execSQL("insert into Table1 Values('53','50','|','hindi','m050');");
        db.execSQL("insert into Table1 Values('54','36','-','hindi','m036');");
        db.execSQL("insert into Table1 Values('55','38','?','hindi','m038');");
        db.execSQL("insert into Table1 Values('56','6',';','hindi','m006');");
        db.execSQL("insert into Table1 Values('57','54','(','hindi','m054');");

        // The English rows reuse many of the Hindi DotCount values, so the same key yields a
        // different Alphabet depending on the Description passed. For example, DotCount 50 gives
        // '|' for 'hindi' and '.' for 'english'.
        db.execSQL("insert into Table1 Values('1','1','a','english','e001');");
        db.execSQL("insert into Table1 Values('2','3','b','english','e003');");
        db.execSQL("insert into Table1 Values('3','9','c','english','e009');");
        db.execSQL("insert into Table1 Values('4','25','d','english','e025');");
        db.execSQL("insert into Table1 Values('5','17','e','english','e017');");
        db.execSQL("insert into Table1 Values('6','11','f','english','e011')");
        db.execSQL("insert into Table1 Values('7','27','g','english','e027');");
        db.execSQL("insert into Table1 Values('8','19','h','english','e019');");
        db.execSQL("insert into Table1 Values('9','10','i','english','e010');");
        db.execSQL("insert into Table1 Values('10','26','j','english','e026');");
        db.execSQL("insert into Table1 Values('11','5','k','english','e005');");
        db.execSQL("insert into Table1 Values('12','7','l','english','e007');");
        db.execSQL("insert into Table1 Values('13','13','m','english','e013');");
        db.execSQL("insert into Table1 Values('14','29','n','english','e029');");
        db.execSQL("insert into Table1 Values('15','21','o','english','e021');");
        db.execSQL("insert into Table1 Values('16','15','p','english','e015');");
        db.execSQL("insert into Table1 Values('17','31','q','english','e031');");
        db.execSQL("insert into Table1 Values('18','23','r','english','e023');");
        db.execSQL("insert into Table1 Values('19','14','s','english','e014');");
        db.execSQL("insert into Table1 Values('20','30','t','english','e030');");
        db.execSQL("insert into Table1 Values('21','37','u','english','e037');");
        db.execSQL("insert into Table1 Values('22','39','v','english','e039');");
        db.execSQL("insert into Table1 Values('23','58','w','english','e058');");
        db.execSQL("insert into Table1 Values('24','45','x','english','e045');");
        db.execSQL("insert into Table1 Values('25','61','y','english','e061');");
        db.execSQL("insert into Table1 Values('52','2',',','english','e002');");
        db.execSQL("insert into Table1 Values('53','50','.','english','e050');");
        db.execSQL("insert into Table1 Values('54','36','-','english','e036');");
        db.execSQL("insert into Table1 Values('55','38','?','english','e038');");
        db.execSQL("insert into Table1 Values('56','6',';','english','e006');");
        db.execSQL("insert into Table1 Values('57','54','(','english','e054');");
        db.execSQL("insert into Table1 Values('61','53','z','english','e053');");
        Log.d("createtable","created");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Dropping first is required because onCreate issues a plain create table, which would
        // fail while Table1 still exists. Any rows added at runtime through insertData are lost
        // along with the table.
        db.execSQL("DROP TABLE IF EXISTS Table1") ;
        onCreate(db);

    }

    /**
     * Writes one row through the writable database using the bean's five values. SQLite matches
     * column names case-insensitively, so the keys "SNo" and "Dotcount" land in SNO and DotCount.
     * SQLiteDatabase.insert signals failure by returning -1 rather than throwing, and this method
     * returns nothing to its caller.
     */
    public void insertData( SetterGetter setterGetter ){

        SQLiteDatabase db = getWritableDatabase();

        ContentValues cv = new ContentValues();

        cv.put( "SNo" , setterGetter.getSNo());
        cv.put( "Dotcount" , setterGetter.getDotcount());
        cv.put( "Alphabet" , setterGetter.getAlphabet());
        cv.put( "Description" , setterGetter.getDescription());
        cv.put("Media",setterGetter.getMedia());
        db.insert("Table1", null, cv);
    }


    /**
     * Returns the Alphabet of the row whose DotCount and Description both match. For example,
     * showAlphabet(25, "english") gives "d", while showAlphabet(11, "hindi") gives null because no
     * Hindi row uses 11. A zero dotcount or a null or empty langMedium skips the query and returns
     * null, and any exception while querying also yields null.
     */
    public String showAlphabet(int dotcount,String langMedium)
    {
        String Alphabet = null;
        try
        {
            if(dotcount!=0&&langMedium!=null&&!langMedium.isEmpty()){
                String query = "Select Alphabet from Table1 where Dotcount = ? AND Description = ?";
                SQLiteDatabase sq = getReadableDatabase(); //read the data using cursor
                // The int is bound as text. Because DotCount has integer affinity, SQLite converts
                // a bound "25" to 25 before comparing, so the match still succeeds. Description is
                // compared exactly and case-sensitively, so "English" finds no rows.
                Cursor cursor = sq.rawQuery(query, new String[]{String.valueOf(dotcount), langMedium});
                // Each matching row overwrites Alphabet, so if several rows ever match, the last
                // one the cursor returns wins. With the seed rows, at most one row matches.
                while (cursor.moveToNext()){
                    Alphabet = cursor.getString(0);
                    Log.d("showsAlphabet",Alphabet);
                }
                cursor.close();
            }
        }
        catch (Exception e)
        {
            Alphabet = null;
        }
        return Alphabet;
    }

    /**
     * Same lookup as showAlphabet but returns the Media column; for example, showMedia(25,
     * "hindi") gives "m025". It does not check its arguments first, so dotcount 0 simply matches
     * no seed row and returns null. Any exception raised while running the query is caught and
     * also gives null.
     */
    public String showMedia(int dotcount,String langMedium)
    {
        String media = null;
        try
        {
            String query = "Select Media from Table1 where Dotcount = ? AND Description = ?";
            SQLiteDatabase sq = getReadableDatabase(); //read the data using cursor
            Cursor cursor = sq.rawQuery(query, new String[]{String.valueOf(dotcount), langMedium});
            // As in showAlphabet, a later matching row overwrites an earlier one, so the last row
            // read is the one returned.
            while (cursor.moveToNext()){
                media = cursor.getString(0);
                Log.d("showsMedia",media);
            }
            cursor.close();
        }
        catch (Exception e)
        {
            media = null;
        }
        return media;
    }
}
