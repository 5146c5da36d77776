/*
 * Exercises FavouriteDbHelper on the Robolectric application. A toggle adds a name that is not
 * stored and removes one that is. isFavourite matches names whatever their letter case, and
 * getFavourites returns them in the order they were added, non-Latin names included.
 */
package com.selnedex.gujaratirecipe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class FavouriteDbHelperTest {

	@Test
	public void toggleAddsThenRemovesAndLookupIgnoresCase() {
		FavouriteDbHelper store = new FavouriteDbHelper(RuntimeEnvironment.getApplication());
		assertTrue(store.getFavourites().isEmpty());
		store.toggleFavourite("Khaman");
		store.toggleFavourite("ઢોકળા");
		assertTrue(store.isFavourite("KHAMAN"));
		assertEquals(Arrays.asList("Khaman", "ઢોકળા"), store.getFavourites());

		store.toggleFavourite("Khaman");
		assertFalse(store.isFavourite("khaman"));
		store.removeFavourite("ઢોકળા");
		assertTrue(store.getFavourites().isEmpty());
	}
}
