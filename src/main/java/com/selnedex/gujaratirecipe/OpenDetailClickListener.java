/*
 * Opens the detail screen for the recipe row at the given position.
 */
package com.selnedex.gujaratirecipe;

import android.content.Intent;
import android.view.View;

class OpenDetailClickListener implements View.OnClickListener
{
	final SecondScreen.RecipeListAdapter adapter;
	final int position;

	OpenDetailClickListener(SecondScreen.RecipeListAdapter listAdapter, int i)
	{
		adapter=listAdapter;
		position = i;
	}

	@Override
	public void onClick(View view)
	{
		try
		{
			adapter.screen.appData.selectedRecipe=new RecipeItem();
			adapter.screen.appData.selectedRecipe=adapter.screen.appData.filteredRecipes.get(position);

			// No extras are attached; the recipe reaches DetailScreen only through the
			// selectedRecipe field set just above.
			Intent i=new Intent(adapter.screen,DetailScreen.class);
			adapter.screen.startActivity(i);

		}
		catch(Exception ex){ex.printStackTrace();}
	}
}
