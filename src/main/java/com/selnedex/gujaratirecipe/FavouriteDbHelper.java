/*
 * Stores favourite recipe names in the SQLite table favourite of recipes_gujarati.db.
 * toggleFavourite inserts a name when isFavourite finds no match and deletes it otherwise.
 * isFavourite scans every row, comparing without regard to case, while removeFavourite deletes by
 * exact name. getFavourites returns all stored names in cursor order.
 */
package com.selnedex.gujaratirecipe;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class FavouriteDbHelper extends SQLiteOpenHelper
{

	private static final String DATABASE_NAME = "recipes_gujarati.db";
	private static final int DATABASE_VERSION = 1;

	public FavouriteDbHelper(Context context)
	{
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db)
	{
		// The columns are id, name and type, so getString(1) elsewhere reads the name; only name
		// is ever written.
		db.execSQL("create table favourite(id integer primary key autoincrement, name text, type text)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{

	}

	public void toggleFavourite(String recipeName)
	{

		if(!isFavourite(recipeName))
		{
			SQLiteDatabase favouriteDB = getWritableDatabase();
			ContentValues contentValues = new ContentValues();
			contentValues.put("name", recipeName);

			favouriteDB.insert("favourite", null, contentValues);
		}
		else if(isFavourite(recipeName))
		{
			removeFavourite(recipeName);
		}
	}

	public boolean isFavourite(String recipeName)
	{
		SQLiteDatabase favouriteDbReader = getReadableDatabase();

		Cursor favCursor = favouriteDbReader.rawQuery("SELECT * FROM favourite", null);

		if(favCursor.getCount()>0)
		{
			if (favCursor.moveToFirst())
			{
				do {
					// A linear scan over all rows: "Dal" matches a stored "dal", so duplicate
					// names differing only in case are not inserted.
					if(favCursor.getString(1).equalsIgnoreCase(recipeName))
					{
						favCursor.close();
						return true;
					}
				} while (favCursor.moveToNext());
            }
		}
		favCursor.close();

		return false;
	}

	public void removeFavourite(String recipeName)
	{
		try
		{
			SQLiteDatabase favouriteDB = this.getWritableDatabase();
			// The match is exact and case-sensitive, and every row with that name is removed;
			// errors are only printed.
			favouriteDB.delete("favourite", "name=?", new String[]{recipeName});
		}
		catch(Exception ex){ex.printStackTrace();}
    }

    public ArrayList<String> getFavourites()
    {
        ArrayList<String> favouritesList = new ArrayList<String>();

        String selectQuery = "SELECT * FROM favourite";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

		if(cursor.getCount()>0)
		{
			if (cursor.moveToFirst())
			{
				do {
					favouritesList.add(cursor.getString(1));
				} while (cursor.moveToNext());
			}
		}

        cursor.close();
        return favouritesList;
    }
}
