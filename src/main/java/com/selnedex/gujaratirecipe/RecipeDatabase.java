/*
 * Reads recipes from recipe_guj.sqlite, a database bundled in assets. openRecipeDatabase copies
 * the asset into the app's databases directory when no file exists there and opens it. Callers
 * open it before loadRecipes, which reads every guj_recpy row through this helper into the shared
 * AppState.recipes. The copy happens once per install, so later runs reuse the stored file.
 */
package com.selnedex.gujaratirecipe;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class RecipeDatabase extends SQLiteOpenHelper
{

	AppState appState=AppState.getInstance();
	/**
	 * Static and overwritten by each constructor call, so the copy and open steps use the most
	 * recently passed context.
	 */
	static Context appContext;

	public RecipeDatabase(Context context)
	{
		super(context, "recipe_guj.sqlite", null, 1);
		appContext=context;
	}

	@Override
	public void onCreate(SQLiteDatabase db)
	{

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		
	}

	public void copyDatabaseFromAssets() throws IOException
	{

		InputStream dbInput =  appContext.getAssets().open("recipe_guj.sqlite");

		String outFileName = appContext.getApplicationInfo().dataDir +"/databases/"+ "recipe_guj.sqlite";

		File directory = new File(appContext.getApplicationInfo().dataDir +"/databases/");

		if (!directory.exists())
		{
			// mkdir creates only the last directory level; dataDir itself must already exist.
			directory.mkdir();
		}

		FileOutputStream dbOutput = new FileOutputStream(outFileName);

		byte[] buffer = new byte[1024];
		int length;
		// Copies in 1 KB chunks until read returns -1 at end of stream.
		while ((length = dbInput.read(buffer)) > 0)
		{
			dbOutput.write(buffer, 0, length);
		}

		dbOutput.flush();
		dbOutput.close();
		dbInput.close();
	}

	/**
	 * Fills AppState.recipes afresh with one RecipeItem per guj_recpy row from columns 1–4 and
	 * skips column 0. Column order must match the constructor's argument order.
	 */
	public void loadRecipes()
	{
		SQLiteDatabase recipeDb=getReadableDatabase();
		Cursor cursor=recipeDb.rawQuery("SELECT * FROM guj_recpy",null);

		if(cursor!=null)
		{
			// The list is cleared only when at least one row exists; an empty table leaves the
			// earlier recipes in place.
			if (cursor.moveToFirst())
			{
				// A later load (a reminder, a relaunch) replaces the list instead of repeating it.
				appState.recipes.clear();
				do{
					RecipeItem recipeItem=new RecipeItem(cursor.getString(1),cursor.getString(2),cursor.getString(3),cursor.getString(4));
					appState.recipes.add(recipeItem);
				}while(cursor.moveToNext());
				cursor.close();
				recipeDb.close();
			}
		}
	}

	public SQLiteDatabase openRecipeDatabase() throws SQLException
	{
		SQLiteDatabase db = null;
		File database = appContext.getDatabasePath("recipe_guj.sqlite");

		// The copy runs only when no file exists, so an existing database file is never
		// overwritten by the asset.
		if (!database.exists())
		{
			// Try to copy database file
			try
			{
				copyDatabaseFromAssets();
			}
			catch (IOException ioe)
			{
				throw new RuntimeException("Error creating source database", ioe);
			}
		}

		db = SQLiteDatabase.openDatabase(database.getPath(), null,
				SQLiteDatabase.NO_LOCALIZED_COLLATORS|SQLiteDatabase.CREATE_IF_NECESSARY);

		return db;
	}
}
