/*
 * Returns the "message" string of a JSON object text, or null when the text fails to parse or has
 * no such field.
 */
package com.melreza.d3.util;

import org.json.JSONException;
import org.json.JSONObject;

public class GsonUtil {
	public static String jsonFailReturn0(String json) {
		String mes = null;
		try {
			JSONObject object = new JSONObject(json);
			mes = object.getString("message");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return mes;
	}
}
