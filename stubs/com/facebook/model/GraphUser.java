/* Stand-in for the Facebook SDK 3 (sign-in service and game server are not rebuilt): a user of the in-memory graph. */
package com.facebook.model;

import org.json.JSONObject;

public class GraphUser extends GraphObject {
	public GraphUser(JSONObject json) { super(json); }

	public String getId() { return getInnerJSONObject().optString("id", null); }

	public String getName() { return getInnerJSONObject().optString("name", null); }
}
