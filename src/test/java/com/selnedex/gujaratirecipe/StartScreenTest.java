/*
 * Drives StartScreen and also serves as a helper for the other screen tests, which call launch,
 * openCategory and openFavourites on their own instance. Launch copies the recipes into AppState,
 * sets the typeface, clears the first-run flag and schedules the reminder, then shows a grid of 26
 * categories. Tapping a cell or the menu icon starts SecondScreen for that category or for the
 * favourites. The back key opens an exit dialog whose buttons close it, rate the app, or finish
 * the screen.
 */
package com.selnedex.gujaratirecipe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {

	AppState state = AppState.getInstance();
	StartScreen screen;

	@Before
	public void launch() {
		// The AppState singleton outlives each test; emptying it means the count after launch is
		// only what launch loaded.
		state.recipes.clear();
		screen = Robolectric.buildActivity(StartScreen.class).setup().get();
	}

	SecondScreen openCategory(int position) {
		GridView grid = screen.findViewById(R.id.listview);
		// A fresh cell is built and its mainLayout clicked; Robolectric records the start request
		// instead of running it.
		grid.getAdapter().getView(position, null, grid).findViewById(R.id.mainLayout).performClick();
		Intent intent = shadowOf(screen).getNextStartedActivity();
		assertEquals(SecondScreen.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(SecondScreen.class, intent).setup().get();
	}

	SecondScreen openFavourites() {
		screen.findViewById(R.id.menu_icon).performClick();
		Intent intent = shadowOf(screen).getNextStartedActivity();
		// The favourites list is told apart by its isFav extra being true.
		assertTrue(intent.getBooleanExtra("isFav", false));
		return Robolectric.buildActivity(SecondScreen.class, intent).setup().get();
	}

	/** Lets only a web browser take the store's http page, as on a device without the store app. */
	static void installBrowserOnly(android.content.Context context) {
		// With unresolved intents failing, the market intent has no handler, so callers fall back
		// to the web page this browser takes.
		shadowOf((android.app.Application) context.getApplicationContext()).checkActivities(true);
		android.content.pm.ResolveInfo browser = new android.content.pm.ResolveInfo();
		browser.activityInfo = new android.content.pm.ActivityInfo();
		browser.activityInfo.packageName = "browser";
		browser.activityInfo.name = "browser.Main";
		shadowOf(context.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW,
				android.net.Uri.parse("http://play.google.com/store/apps/details?id=com.selnedex.gujaratirecipe")), browser);
	}

	static String title(SecondScreen list) {
		return ((TextView) list.findViewById(R.id.title)).getText().toString();
	}

	/**
	 * The empty state needs both the placeholder shown and the list gone.
	 */
	static boolean showsNoData(SecondScreen list) {
		return list.findViewById(R.id.nodata_linear).getVisibility() == View.VISIBLE
				&& list.findViewById(R.id.listview).getVisibility() == View.GONE;
	}

	@Test
	public void launchCopiesRecipesAndShowsTheCategoryGrid() {
		assertEquals(4, state.recipes.size());
		assertNotNull(state.typeface);
		// The default here is true, so false proves launch wrote the flag.
		assertFalse(PreferenceManager.prefs.getBoolean("isFirst", true));
		assertNotNull(shadowOf(screen.getSystemService(android.app.AlarmManager.class)).peekNextScheduledAlarm());
		GridView grid = screen.findViewById(R.id.listview);
		// Idling lets the banner's pending work and the layout finish, after which the bar is
		// visible and the grid has height.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, screen.findViewById(R.id.adbar).getVisibility());
		assertTrue(grid.getHeight() > 0);
		assertEquals(26, grid.getAdapter().getCount());
		for (int i = 0; i < 26; i++) {
			View cell = grid.getAdapter().getView(i, null, grid);
			assertEquals(state.categoryNames[i], ((TextView) cell.findViewById(R.id.title)).getText().toString());
			// Cell i uses the drawable named i_ plus i+1: cell 0 uses i_1 and cell 25 uses i_26.
			assertEquals(screen.getResources().getIdentifier("i_" + (i + 1), "drawable", screen.getPackageName()),
					shadowOf(cell.findViewById(R.id.image).getBackground()).getCreatedFromResId());
		}
	}

	@Test
	public void categoryListsItsRecipesOrShowsNoData() {
		SecondScreen soups = openCategory(0);
		assertEquals(state.categoryNames[0], title(soups));
		ListView list = soups.findViewById(R.id.listview);
		// Two of the four recipes are in the first category; the second category has none and
		// shows the empty state.
		assertEquals(2, list.getAdapter().getCount());
		for (RecipeItem recipe : state.filteredRecipes)
			assertEquals(state.categoryNames[0], recipe.category);
		assertFalse(showsNoData(soups));

		SecondScreen salads = openCategory(1);
		assertEquals(state.categoryNames[1], title(salads));
		assertTrue(showsNoData(salads));
	}

	@Test
	public void favouritesListShowsStoredNamesIgnoringCase() {
		SecondScreen none = openFavourites();
		assertEquals(screen.getString(R.string.your_fav), title(none));
		assertTrue(showsNoData(none));

		state.recipes.add(new RecipeItem("છાશ", "Khaman", "", ""));
		FavouriteDbHelper store = new FavouriteDbHelper(screen);
		// The name is stored in capitals, yet the recipe named Khaman is listed, so the match
		// ignores case.
		store.toggleFavourite("KHAMAN");
		store.toggleFavourite(state.recipes.get(0).name);
		SecondScreen favourites = openFavourites();
		assertFalse(showsNoData(favourites));
		assertEquals(2, state.filteredRecipes.size());
		// Khaman comes first though it was added to the recipes last, so the list follows the
		// order the favourites were stored.
		assertEquals("Khaman", state.filteredRecipes.get(0).name);
		assertEquals(state.recipes.get(0), state.filteredRecipes.get(1));
	}

	@Test
	public void backKeyOpensExitDialog() {
		screen.onBackPressed();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// The dialog cannot be cancelled, so only its buttons close it.
		assertFalse(shadowOf(dialog).isCancelable());
		dialog.findViewById(R.id.close).performClick();
		assertFalse(dialog.isShowing());
		// Close only dismisses the dialog; the screen keeps running.
		assertFalse(screen.isFinishing());

		screen.onBackPressed();
		dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.rate).performClick();
		assertFalse(dialog.isShowing());
		Intent rate = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals("market://details?id=com.selnedex.gujaratirecipe", rate.getDataString());

		// The third round has only a browser available, so rating opens the web page.
		installBrowserOnly(screen);
		screen.onBackPressed();
		ShadowDialog.getLatestDialog().findViewById(R.id.rate).performClick();
		assertEquals("http://play.google.com/store/apps/details?id=com.selnedex.gujaratirecipe",
				shadowOf(screen).getNextStartedActivity().getDataString());
	}

	@Test
	public void exitButtonClosesTheApp() {
		screen.onBackPressed();
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.exit).performClick();
		// The looper is idled before checking that the dialog is gone and the screen is finishing.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertTrue(screen.isFinishing());
	}
}
