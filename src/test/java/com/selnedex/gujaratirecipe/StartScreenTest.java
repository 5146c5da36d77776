package com.selnedex.gujaratirecipe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.widget.GridView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {

	@Before
	public void freshState() {
		AppState.instance = null;
	}

	@Test
	public void launchCopiesRecipesAndShowsTheCategoryGrid() {
		StartScreen screen = Robolectric.buildActivity(StartScreen.class).setup().get();
		AppState state = AppState.getInstance();

		assertEquals(4, state.recipes.size());
		assertNotNull(state.typeface);
		assertFalse(PreferenceManager.prefs.getBoolean("isFirst", true));
		GridView grid = screen.findViewById(R.id.listview);
		assertEquals(26, grid.getAdapter().getCount());
		TextView title = grid.getAdapter().getView(3, null, grid).findViewById(R.id.title);
		assertEquals(state.categoryNames[3], title.getText().toString());
	}
}
