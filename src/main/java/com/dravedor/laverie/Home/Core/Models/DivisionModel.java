/*
 * Node in a tree of named divisions: each node holds its children, a parent link and the int
 * fields lvl, id and parentId. Its name also serves as its Divisions text.
 */
package com.dravedor.laverie.Home.Core.Models;

import com.dravedor.laverie.Home.Core.Adapters.Divisions;

import java.util.List;

public class DivisionModel extends Divisions {

	public String name;
	public List<Divisions> children;
	public DivisionModel parent;
	public int lvl, id,parentId;

	public String getName(){
		return name;
	}

	public List<Divisions> getChildren() {
		return children;
	}

	public DivisionModel getParent() {
		return parent;
	}

	/**
	 * Returns the same value as getName, so it is null until name is assigned.
	 */
	@Override
	public String getText() {
		return name;
	}
}
