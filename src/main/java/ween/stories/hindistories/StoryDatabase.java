/*
 * Manages a prebuilt SQLite file bundled as an asset. ensureDatabase copies it into the app's
 * databases folder on first use, and openDatabase opens that file directly into db, which every
 * query then uses. Callers run ensureDatabase and then openDatabase before any query, as the
 * screens do in onCreate, and close db when done. Stories sit in tables named by the caller, and a
 * favorite table links story ids to those table names with an image.
 */
package ween.stories.hindistories;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class StoryDatabase extends SQLiteOpenHelper {

    /**
     * Set only by openDatabase and null until then, so a query made before it throws.
     */
    SQLiteDatabase db;
    String databaseDir = "";
    String databaseFile = "";

    public StoryDatabase(Context context){
        super(context, "hindikahani1.0.sqlite", null, 1);
        this.context = context;
        // Both the asset copy and openDatabase use this path in the app's databases folder, the
        // one that getReadableDatabase makes.
        databaseDir = context.getDatabasePath("hindikahani1.0.sqlite").getParent() + "/";
        databaseFile = databaseDir + "hindikahani1.0.sqlite";
    }

    public ArrayList<Story> getStories(String tbl){
        ArrayList<Story> stories = new ArrayList<Story>();
        // The table name is joined into the SQL text because SQLite placeholders bind values, not
        // table names.
        Cursor cursor = db.rawQuery("select id, title from "+tbl, new String[]{});
        if (cursor != null && cursor.moveToFirst()){
            do{
                Story story = new Story();
                story.setId(cursor.getInt(0));
                story.setTitle(cursor.getString(1));
                stories.add(story);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return stories;
    }

    /**
     * If several rows share the id, the last row's title and desc are kept; if none match, the
     * story keeps id 0 and a null title and desc.
     */
    public Story getStory(int id, String tbl){
        Story story = new Story();

        String sql = "select title, desc from " + tbl + " where id = " + id;

        Cursor cursor = db.rawQuery(sql, new String[]{});

        if (cursor != null && cursor.moveToFirst()){
            do{
                story.setId(id);
                story.setTitle(cursor.getString(0));
                story.setDesc(cursor.getString(1));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return story;
    }


    public void copyDatabaseFromAssets() throws IOException {
        InputStream myInput = context.getResources().getAssets().open("hindikahani1.0.sqlite");
        OutputStream myOutput = new FileOutputStream(databaseFile);
        // Copies in chunks of up to the buffer's length; read returns -1 at the end of the stream,
        // which ends the loop.
        byte[] buffer = new byte[1048];
        int length = 0;

        try{
            while ((length = myInput.read(buffer)) > 0){

                myOutput.write(buffer, 0, length);
            }

            myOutput.flush();
        }finally{
            myOutput.close();
            myInput.close();
        }
    }

    /**
     * Each call inserts a new row; duplicates are kept unless the favorite table's schema rejects
     * them.
     */
    public void addFavorite(int id, String table, String image){
        db.execSQL("insert into favorite (tblName,id,img)values(?,?,?)",
                new Object[]{String.valueOf(table), id, String.valueOf(image)});
    }

    /**
     * Runs one getStory per favorite id of the table, in the order the favorite query returns
     * them; an id with no story row yields a Story with id 0.
     */
    public ArrayList<Story> getFavorites(String table) {
        ArrayList<Story> stories = new ArrayList<Story>();
        ArrayList<Integer> favIds = getFavoriteIds(table);

        for(int i = 0; i < favIds.size(); i++) {
            stories.add(getStory(favIds.get(i), table));
        }

        return stories;
    }

    /**
     * Deletes every favorite row that matches both the id and the table.
     */
    public void removeFavorite(int id, String tbl){
        db.execSQL("delete from favorite where id = ? and tblName = ?",
                new Object[]{id, String.valueOf(tbl)});
    }



    Context context;


    public boolean databaseExists(){
        File file = new File(databaseFile);
        return file.exists();
    }

    public ArrayList<Integer> getFavoriteIds(String tbl) {
        ArrayList<Integer> favoriteIds = new ArrayList<Integer>();

        String sql = "select id from favorite where tblName = ?";

        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(tbl)});

        if (cursor != null && cursor.moveToFirst()){
            do{
                favoriteIds.add(cursor.getInt(0));
            } while (cursor.moveToNext());
        }
        cursor.close();

        return favoriteIds;
    }

    public void ensureDatabase(){
        if (!databaseExists()){
            // getReadableDatabase creates the databases folder with an empty file at databaseFile,
            // and close releases the helper's handle before the copy overwrites that file.
            this.getReadableDatabase();
            this.close();

            // A failed copy is deleted, so that the next start copies again, and then thrown.
            try{
                copyDatabaseFromAssets();
            }catch(Exception e){
                new File(databaseFile).delete();
                throw new RuntimeException(e);
            }
        }
    }

    public void openDatabase(){
        // CREATE_IF_NECESSARY turns a missing file into an empty database instead of an error.
        // A handle opened before is closed, as this one replaces it.
        if (db != null) db.close();
        db = SQLiteDatabase.openDatabase(databaseFile, null, SQLiteDatabase.CREATE_IF_NECESSARY);
    }

    /**
     * Returns one Story per distinct table name in favorite, with the image of the first row seen
     * for it. For example, rows (betaal, a), (betaal, b) and (hasya, c) give two stories: betaal
     * with a, and hasya with c.
     */
    public ArrayList<Story> getFavoriteStories(){
        ArrayList<Story> stories = new ArrayList<Story>();
        ArrayList<String> tbls = new ArrayList<String>();
        String sql = "select tblName, img from favorite";

        Cursor cursor = db.rawQuery(sql, new String[]{});

        if (cursor != null && cursor.moveToFirst()){
            do{
                if (!tbls.contains(cursor.getString(0))) {
                    Story story = new Story();
                    tbls.add(cursor.getString(0));
                    story.setTblName(cursor.getString(0));
                    story.setImage(cursor.getString(1));
                    stories.add(story);
                }
            } while (cursor.moveToNext());
        }
        cursor.close();

        return stories;
    }

    public boolean hasFavorites(){
        // Runs the whole open sequence itself, so it works without an earlier openDatabase, and
        // replaces any handle opened before.
        ensureDatabase();
        openDatabase();

        String sql = "select id from favorite";

        Cursor cursor = db.rawQuery(sql, new String[]{});

        boolean hasFavorites = false;

        // Only the first row is checked, since one favorite is enough.
        if (cursor != null && cursor.moveToFirst()){

            hasFavorites = true;
        }
        cursor.close();

        return hasFavorites;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Deletes the file and copies the asset again, dropping any failure; favorites saved in
        // the old file go with it.
        if (oldVersion < newVersion){
            File file = new File(databaseFile);
            if (file.exists()){
                file.delete();

                try{
                    ensureDatabase();
                }catch (Exception e){}
            }
        }
    }
}
