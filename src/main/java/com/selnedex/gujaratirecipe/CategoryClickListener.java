/*
 * Handles a tap on a category row. It rebuilds the shared filtered list with the recipes whose
 * category matches the tapped name, records the position as selectedCategory, and opens
 * SecondScreen with isFav false.
 */
package com.selnedex.gujaratirecipe;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

class CategoryClickListener implements View.OnClickListener
{
	final StartScreen.RecipeAdapter adapter;
	final int position;

	CategoryClickListener(StartScreen.RecipeAdapter recipeAdapter, int i)
	{
		adapter = recipeAdapter;
		position = i;
	}

	@Override
	public void onClick(View view)
	{
		try
		{
			// A new list object is assigned rather than the old one cleared. If the position
			// lookup throws, the list is left empty and no screen opens.
			adapter.screen.appConfig.filteredRecipes=new ArrayList<RecipeItem>();
            for(int i=0;i<adapter.screen.appConfig.recipes.size();i++)
            {
				// Matches the category at position against each recipe's category field, ignoring
				// case.
				if(adapter.screen.appConfig.categoryNames[position].equalsIgnoreCase(adapter.screen.appConfig.recipes.get(i).category))
				{
                    adapter.screen.appConfig.filteredRecipes.add(adapter.screen.appConfig.recipes.get(i));
                }
            }
			adapter.screen.appConfig.selectedCategory=position;
			Intent i=new Intent(adapter.screen,SecondScreen.class);
			i.putExtra("isFav",false);
			adapter.screen.startActivity(i);
		}catch(Exception ex)
        {ex.printStackTrace();}
	}
}
