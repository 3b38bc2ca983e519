/* Stand-in for the Facebook SDK 3 (sign-in service and game server are not rebuilt): the answer of a Request;
   on failure the graph object is null and getError() says why. */
package com.facebook;

import com.facebook.model.GraphObject;

public class Response {
	private final GraphObject mGraphObject;
	private final FacebookException mError;

	Response(GraphObject graphObject, FacebookException error) {
		mGraphObject = graphObject;
		mError = error;
	}

	public GraphObject getGraphObject() { return mGraphObject; }

	public FacebookException getError() { return mError; }
}
