/* Stand-in for Facebook's game server (not rebuilt): an in-memory graph shared by the process.
   POST {score} to "<userId>/scores" sets that user's score; GET "<appId>/scores" answers
   {"data":[{"score":..,"user":{"id":..,"name":..}},..]} highest first ("<userId>/scores": that user's only);
   GET "me" or "<userId>" answers the user; any other path answers {"data":[..what was POSTed there..]}.
   "me" stands for the session's player; leading and trailing slashes do not matter. */
package com.facebook;

import android.os.Bundle;

import com.facebook.model.GraphObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class GraphStore {
	private static final Map<String, Long> sScores = new LinkedHashMap<String, Long>();
	private static final Map<String, String> sNames = new HashMap<String, String>();
	private static final Map<String, List<JSONObject>> sPosts = new HashMap<String, List<JSONObject>>();
	private static long sNextId = 1000;

	private GraphStore() {}

	/** Forgets everything posted (for tests). */
	public static synchronized void reset() {
		sScores.clear();
		sNames.clear();
		sPosts.clear();
	}

	static synchronized void signIn(String id, String name) { sNames.put(id, name); }

	static synchronized String newId() { return String.valueOf(sNextId++); }

	static Response error(String message) { return new Response(null, new FacebookException(message)); }

	/** Resolves a path for a session: no leading/trailing slashes, a leading "me" becomes the player's id. */
	static String resolve(Session session, String path) {
		String p = path == null ? "" : path.trim();
		while (p.startsWith("/")) p = p.substring(1);
		while (p.endsWith("/")) p = p.substring(0, p.length() - 1);
		if (p.equals("me") || p.startsWith("me/")) p = session.mUserId + p.substring(2);
		return p;
	}

	/** Stores a post at a path and gives its new id. */
	static synchronized String publish(String path, Bundle params) {
		String id = newId();
		List<JSONObject> list = sPosts.get(path);
		if (list == null) sPosts.put(path, list = new ArrayList<JSONObject>());
		list.add(toJson(params));
		return id;
	}

	/** Publishes params at a path of an open session ("me/feed", "me/apprequests") and gives the new id. */
	public static synchronized String publishAs(Session session, String path, Bundle params) {
		return publish(resolve(session, path), params);
	}

	static synchronized Response answer(Session session, String graphPath, Bundle params, HttpMethod method) {
		if (session == null || !session.isOpened()) return error("Session is not open");
		try {
			String path = resolve(session, graphPath);
			String[] seg = path.split("/");
			if (seg.length == 2 && seg[1].equals("scores")) return scores(session, seg[0], params, method);
			if (seg.length == 1 && method == HttpMethod.GET && !path.isEmpty()) {
				String name = sNames.containsKey(path) ? sNames.get(path) : path;
				return ok(new JSONObject().put("id", path).put("name", name));
			}
			switch (method) {
			case POST:
				return ok(new JSONObject().put("id", publish(path, params)));
			default:
				List<JSONObject> list = sPosts.get(path);
				return ok(new JSONObject().put("data", new JSONArray(list == null ? new ArrayList<JSONObject>() : list)));
			}
		} catch (JSONException e) {
			return new Response(null, new FacebookException(e.getMessage(), e));
		}
	}

	private static Response scores(Session session, String owner, Bundle params, HttpMethod method) throws JSONException {
		if (method == HttpMethod.POST) {
			Object value = params == null ? null : params.get("score");
			long score;
			try {
				score = Long.parseLong(String.valueOf(value).trim());
			} catch (NumberFormatException e) {
				return error("(#100) score must be an integer: " + value);
			}
			sScores.put(owner, score);
			if (owner.equals(session.mUserId)) sNames.put(owner, session.mUserName);
			return ok(new JSONObject().put("success", true));
		}
		boolean all = owner.equals(String.valueOf(session.getApplicationId()));
		List<Map.Entry<String, Long>> entries = new ArrayList<Map.Entry<String, Long>>();
		for (Map.Entry<String, Long> e : sScores.entrySet()) {
			if (all || e.getKey().equals(owner)) entries.add(e);
		}
		entries.sort((a, b) -> Long.compare(b.getValue(), a.getValue())); // stable: ties keep posting order
		JSONArray data = new JSONArray();
		for (Map.Entry<String, Long> e : entries) {
			String name = sNames.containsKey(e.getKey()) ? sNames.get(e.getKey()) : e.getKey();
			data.put(new JSONObject().put("score", e.getValue())
					.put("user", new JSONObject().put("id", e.getKey()).put("name", name)));
		}
		return ok(new JSONObject().put("data", data));
	}

	private static Response ok(JSONObject json) { return new Response(new GraphObject(json), null); }

	private static JSONObject toJson(Bundle params) {
		JSONObject json = new JSONObject();
		if (params == null) return json;
		for (String key : params.keySet()) {
			try {
				Object v = params.get(key);
				json.put(key, v == null ? JSONObject.NULL : JSONObject.wrap(v));
			} catch (JSONException ignored) {
				// not representable in JSON: left out
			}
		}
		return json;
	}
}
