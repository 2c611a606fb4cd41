/*
 * Loads a tree of divisions from the bundled area.json asset once and caches it in a static list.
 * get reads the file through readJson and turns each JSON object into a DivisionModel with parse.
 * It keeps level-1 entries as the returned roots and links every other entry under its parent by
 * id. Later calls return the cached list without reading the asset again.
 */
package com.dravedor.laverie.Home.Core.Adapters;

import android.content.Context;
import android.util.SparseArray;

import com.dravedor.laverie.Home.Core.Models.DivisionModel;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class Divisions
{
	public abstract String getText();

	private static List<DivisionModel> divisions;

	/**
	 * Fields are filled in order, so a missing key leaves that field and the ones after it at
	 * their defaults; the entry is still returned, not skipped.
	 */
	private static DivisionModel parse(JSONObject obj)
    {
        DivisionModel model = new DivisionModel();
        try
        {
            model.id = obj.getInt("id");
            model.name = obj.getString("name");
            model.lvl = obj.getInt("lvl");
            model.parentId = obj.getInt("parent");
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        return model;
    }
	
    public static List<DivisionModel> get(Context context)
    {
        if (divisions != null)return divisions;
        // The cache is assigned before parsing, so if parsing throws, whatever was built so far
        // becomes the result of every later call.
        divisions = new ArrayList<>(4000);
        SparseArray<DivisionModel> sparseArray = new SparseArray<>(4000);
        try
        {
            JSONArray array = new JSONArray(readJson(context));
            for (int i = 0; i < array.length(); i++)
            {
                DivisionModel model = parse(array.getJSONObject(i));
                if (model.lvl == 1)divisions.add(model);
                sparseArray.put(model.id, model);
            }
            for (int i = 0; i < sparseArray.size(); i++)
            {
                DivisionModel model = sparseArray.valueAt(i);
                // parentId 0 marks a root. Otherwise the entry is attached to its parent: for
                // example, an entry with parent 2 is appended to the children of the entry with id
                // 2, whose list is created on first use.
                if (model.parentId == 0)continue;
                model.parent = sparseArray.get(model.parentId);
                if (model.parent.children == null)model.parent.children = new ArrayList<>(40);
                model.parent.children.add(model);
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        return divisions;
    }

    private static String readJson(Context context)
    {
        try
        {
            InputStream is = context.getAssets().open("area.json");
            byte[] buffer = new byte[is.available()];
            int result = is.read(buffer);
            is.close();
            return new String(buffer, 0, result);
        }
        catch (IOException ex)
        {
            ex.printStackTrace();
            // An unreadable asset yields an empty JSON array, so get returns an empty list.
            return "[]";
        }

    }
}
