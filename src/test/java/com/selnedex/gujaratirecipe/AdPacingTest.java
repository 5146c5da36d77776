/*
 * Drives the app's ad pacing through the AppState singleton under Robolectric. A shared counter is
 * fed by touches on every screen, a cooldown keeps adsEnabled false right after launch, and an
 * interstitial is shown and replaced once an offer acts. Each test first clears the recipe list
 * and runs StartScreenTest.launch, so the start screen and its ads already exist. Time passes only
 * by idling the main looper.
 */
package com.selnedex.gujaratirecipe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AdPacingTest {

	AppState state = AppState.getInstance();
	StartScreenTest start = new StartScreenTest();

	@Before
	public void launch() {
		// AppState outlives each test, so the recipe list is emptied before the start screen loads
		// it again.
		state.recipes.clear();
		start.launch();
	}

	static void release(View view) {
		// Only ACTION_UP is sent, because a down event alone adds nothing to the counter, as the
		// count of 3 below shows.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
	}

	/** Offers interstitials until one acts; each offer acts on a coin flip, so 64 leave a 2^-64 chance. */
	void offerUntilShown(Activity activity) {
		// The loop stops as soon as an offer acts, since acting clears adsEnabled; the assertion
		// fails only if all 64 offers pass.
		for (int i = 0; i < 64 && state.adsEnabled; i++)
			state.showInterstitial(activity, false);
		assertFalse(state.adsEnabled);
	}

	@Test
	public void touchesOnEveryScreenCountTowardOneThreshold() {
		SecondScreen soups = start.openCategory(0);
		state.selectedRecipe = state.filteredRecipes.get(0);
		DetailScreen detail = Robolectric.buildActivity(DetailScreen.class).setup().get();
		View list = soups.findViewById(R.id.listview);
		// The counter is zeroed after the screens are built, so only the touches below are
		// counted.
		state.clickCount = 0;

		release(start.screen.findViewById(R.id.listview));
		// This ACTION_DOWN is not counted: the two releases and the heart click make 3.
		start.screen.findViewById(R.id.listview).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		release(list);
		((android.widget.ListView) list).getAdapter().getView(0, null, (android.view.ViewGroup) list).findViewById(R.id.favorite).performClick();
		assertEquals(3, state.clickCount);
		release(detail.findViewById(R.id.scroll));
		assertEquals(4, state.clickCount);
		// The fifth counted touch brings the counter back to 0.
		release(list);
		assertEquals(0, state.clickCount);
	}

	@Test
	public void cooldownBlocksThenTheLoadedInterstitialShowsAndTheNextLoads() {
		InterstitialAd first = state.interstitialAd;
		assertTrue(first.isLoaded());
		// Right after launch the cooldown is on: the 20 offers below neither show the loaded ad
		// nor replace it.
		assertFalse(state.adsEnabled);
		for (int i = 0; i < 20; i++)
			state.showInterstitial(start.screen, false);
		assertTrue(first.isLoaded());
		assertSame(first, state.interstitialAd);

		// Sixteen seconds of looper time end the cooldown and turn ads back on.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
		assertTrue(state.adsEnabled);
		offerUntilShown(start.screen);
		assertFalse(first.isLoaded());
		// After it is shown, the old ad reports not loaded and a new, already loaded ad takes its
		// place.
		assertNotSame(first, state.interstitialAd);
		assertTrue(state.interstitialAd.isLoaded());
	}

	@Test
	public void withoutALoadedInterstitialANewLoadStarts() {
		// With no interstitial at all, an offer still ends with a loaded ad in place.
		state.interstitialAd = null;
		state.adsEnabled = true;
		offerUntilShown(start.screen);
		assertTrue(state.interstitialAd.isLoaded());
	}

	@Test
	public void loadedBannerRevealsEachScreensAdBar() {
		// DetailScreen is created with a selected recipe set, so one is chosen first.
		state.selectedRecipe = state.recipes.get(0);
		Activity[] screens = {
				Robolectric.buildActivity(StartScreen.class).create().get(),
				Robolectric.buildActivity(SecondScreen.class, new Intent().putExtra("isFav", true)).create().get(),
				Robolectric.buildActivity(DetailScreen.class).create().get(),
				Robolectric.buildActivity(SettingScreen.class).create().get()};
		// Until the main looper runs its pending work, every screen keeps its ad bar hidden; after
		// idle every bar is visible.
		for (Activity screen : screens)
			assertEquals(View.GONE, screen.findViewById(R.id.adbar).getVisibility());
		shadowOf(Looper.getMainLooper()).idle();
		for (Activity screen : screens)
			assertEquals(View.VISIBLE, screen.findViewById(R.id.adbar).getVisibility());
	}
}
