/*
 * Covers the recipe list and detail screens reached from the first category. Rows open
 * DetailScreen with the recipe's name, ingredients and directions. The heart on a row and the
 * detail screen's favourite button both toggle the stored favourite. Sharing wraps a send intent
 * in a chooser, and back keys or back icons finish each screen. Icons are compared by the drawable
 * resource id Robolectric recorded when each was created.
 */
package com.selnedex.gujaratirecipe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RecipeScreensTest {

	AppState state = AppState.getInstance();
	SecondScreen soups;
	ListView list;

	@Before
	public void openSoups() {
		state.recipes.clear();
		StartScreenTest start = new StartScreenTest();
		start.launch();
		soups = start.openCategory(0);
		list = soups.findViewById(R.id.listview);
	}

	/**
	 * Passing null builds a fresh row each time, so it reflects the current favourites rather than
	 * a recycled view.
	 */
	View row(int position) {
		return list.getAdapter().getView(position, null, list);
	}

	DetailScreen openDetail(int position) {
		// The click only records the start request; the activity is then built from that recorded
		// intent.
		row(position).findViewById(R.id.mainLayout).performClick();
		Intent intent = shadowOf(soups).getNextStartedActivity();
		assertEquals(DetailScreen.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(DetailScreen.class, intent).setup().get();
	}

	static String text(android.app.Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	static int icon(View view, int id) {
		return shadowOf(((ImageView) view.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void rowOpensTheRecipeDetail() {
		// Position 1, not 0, shows that the row's position decides which recipe opens.
		RecipeItem recipe = state.filteredRecipes.get(1);
		DetailScreen detail = openDetail(1);
		assertEquals(recipe.name, text(detail, R.id.title));
		assertEquals(recipe.content, text(detail, R.id.listview_ingredients));
		assertEquals(recipe.details, text(detail, R.id.listview_directions));
		assertEquals(R.drawable.unfavourite, icon(detail.getWindow().getDecorView(), R.id.favourite_btn));

		// The store is changed directly and AppState's list is refreshed by hand; the detail
		// screen opened next then shows the filled heart.
		new FavouriteDbHelper(soups).toggleFavourite(recipe.name);
		state.favourites = new FavouriteDbHelper(soups).getFavourites();
		assertEquals(R.drawable.favourite, icon(openDetail(1).getWindow().getDecorView(), R.id.favourite_btn));
	}

	@Test
	public void heartOnARowAddsAndRemovesTheFavourite() {
		String name = state.filteredRecipes.get(0).name;
		FavouriteDbHelper store = new FavouriteDbHelper(soups);
		assertEquals(R.drawable.unfavourite_list, icon(row(0), R.id.favorite));
		// The counter is zeroed so the check below sees the heart click count as one touch.
		state.clickCount = 0;

		row(0).findViewById(R.id.favorite).performClick();
		assertTrue(store.isFavourite(name));
		assertEquals(R.drawable.favourite_list, icon(row(0), R.id.favorite));
		assertEquals(1, state.clickCount);

		row(0).findViewById(R.id.favorite).performClick();
		assertFalse(store.isFavourite(name));
		assertEquals(R.drawable.unfavourite_list, icon(row(0), R.id.favorite));
	}

	@Test
	public void detailFavouriteButtonTogglesAndRedrawsTheList() {
		String name = state.filteredRecipes.get(0).name;
		FavouriteDbHelper store = new FavouriteDbHelper(soups);
		DetailScreen detail = openDetail(0);
		// A one-element array lets the anonymous observer count redraws.
		final int[] redraws = {0};
		soups.adapter.registerDataSetObserver(new DataSetObserver() {
			@Override
			public void onChanged() {
				redraws[0]++;
			}
		});
		View button = detail.findViewById(R.id.favourite_btn);

		button.performClick();
		// Idling runs posted work, so the list redraw and the icon change have happened before the
		// assertions.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(store.isFavourite(name));
		assertEquals(R.drawable.favourite, icon(detail.getWindow().getDecorView(), R.id.favourite_btn));
		// Each toggle notifies the list's adapter exactly once, and the row then shows the new
		// heart.
		assertEquals(1, redraws[0]);
		assertEquals(R.drawable.favourite_list, icon(row(0), R.id.favorite));

		button.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(store.isFavourite(name));
		assertEquals(R.drawable.unfavourite, icon(detail.getWindow().getDecorView(), R.id.favourite_btn));
		assertEquals(2, redraws[0]);
	}

	@Test
	public void shareSendsTheRecipeNameAndStoreLink() {
		String name = state.filteredRecipes.get(0).name;
		DetailScreen detail = openDetail(0);
		detail.findViewById(R.id.share_icon).performClick();
		Intent chooser = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		String text = send.getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(text.contains(name));
		assertFalse(text.contains("ABCD"));
		// The shared text names the recipe and ends with a newline and the store page address.
		assertTrue(text.endsWith("\nhttp://play.google.com/store/apps/details?id=com.selnedex.gujaratirecipe"));

		// With checkActivities on, an intent no activity resolves fails to start, so sharing falls
		// back to the toast.
		shadowOf(detail.getApplication()).checkActivities(true);
		detail.findViewById(R.id.share_icon).performClick();
		assertEquals("No Application can found", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void backKeysAndBackIconsFinishTheirScreens() {
		soups.onBackPressed();
		assertTrue(soups.isFinishing());
		// The first instance is finishing, so a new one is built from the same intent to test the
		// menu icon.
		SecondScreen again = Robolectric.buildActivity(SecondScreen.class, soups.getIntent()).setup().get();
		again.findViewById(R.id.menu_icon).performClick();
		assertTrue(again.isFinishing());

		DetailScreen detail = openDetail(0);
		detail.onBackPressed();
		assertTrue(detail.isFinishing());
		// The previous detail screen has finished, so a fresh one is opened for the back icon.
		detail = openDetail(0);
		detail.findViewById(R.id.back_icon).performClick();
		assertTrue(detail.isFinishing());
	}
}
