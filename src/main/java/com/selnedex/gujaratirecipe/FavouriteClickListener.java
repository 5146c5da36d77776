/*
 * Handles the favourite button on a recipe row. It checks the in-memory favourites, removes or
 * adds the recipe's name through favoritesStore, reloads the list from the store and redraws the
 * rows.
 */
package com.selnedex.gujaratirecipe;

import android.view.View;

class FavouriteClickListener implements android.view.View.OnClickListener
{
	final SecondScreen.RecipeListAdapter adapter;
	final int position;

	FavouriteClickListener(SecondScreen.RecipeListAdapter recipelistadapter, int i)
	{
		adapter = recipelistadapter;
		position = i;
	}

	@Override
	public void onClick(View view)
	{
		try
		{
			SecondScreen.registerInteraction(adapter.screen);
			// Membership is checked against the in-memory list, by exact match on the recipe's
			// name.
			boolean isFav=false;
			for(int i=0;i<adapter.screen.appData.favourites.size();i++)
			{
				if(adapter.screen.appData.favourites.get(i).equals(adapter.screen.appData.filteredRecipes.get(position).name))
				{
					isFav=true;
					break;
				}
			}
			// Removal deletes by exact name. Otherwise toggleFavourite inserts the name, because
			// its own case-insensitive check finds no match.
			if(isFav)
			{
				adapter.screen.favoritesStore.removeFavourite(adapter.screen.appData.filteredRecipes.get(position).name);
			}
			else
			{
				adapter.screen.favoritesStore.toggleFavourite(adapter.screen.appData.filteredRecipes.get(position).name);
			}
			// Reloading from the store keeps the in-memory list equal to the database after either
			// branch.
			adapter.screen.appData.favourites=adapter.screen.favoritesStore.getFavourites();
			adapter.notifyDataSetChanged();
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}
}
