/*
 * Plain holder for one recipe's category, name, content and details strings, filled through the
 * four-argument constructor.
 */
package com.selnedex.gujaratirecipe;

public class RecipeItem {

	String category, name, content, details;

	public RecipeItem() {
	}

	public String getContent() {
		return content;
	}

	public RecipeItem(String category, String name, String content, String details) {
		super();
		this.category = category;
		this.name = name;
		this.content = content;
		this.details = details;
	}
}
