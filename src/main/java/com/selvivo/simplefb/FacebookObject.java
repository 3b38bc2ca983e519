/*
 * Wraps the Facebook SDK session so an Activity can log in with publish permission, share a feed
 * story, invite friends, check whether the user likes a page, and read or post app scores. Most
 * methods work through the static active Session. login creates a new Session, opens it for
 * publish and registers it as active, and once it is open it fetches the current user with a "me"
 * request. shareAppOnFacebook and submitScore call login first when there is no active session or
 * no cached user, then carry on inside the login callback. Results arrive asynchronously through
 * the nested callback interfaces or the SDK's own callbacks.
 */
package com.selvivo.simplefb;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;

import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.RequestAsyncTask;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionLoginBehavior;
import com.facebook.SessionState;
import com.facebook.model.GraphUser;
import com.facebook.widget.WebDialog;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class FacebookObject{
	private static final String PENDING_PUBLISH_KEY = "pendingPublishReauthorization";
	private boolean pendingPublishReauthorization = false;

	/**
	 * The only permission list handed to the open request in login, so each session opened here
	 * asks for publish rights.
	 */
	private static final List<String> PERMISSIONS =
			Arrays.asList("publish_actions");
	/**
	 * Context for every dialog, for the progress dialog and for each new Session that login
	 * creates.
	 */
	private Activity mActivity;
	/**
	 * Cached current user, set only in submitScore's login callback when a non-null user comes
	 * back; until then getGraphUser returns null.
	 */
	private GraphUser mGraphUser;

	public FacebookObject(Activity activity){
		mActivity = activity;
	}
	
	//interface for login
	public interface OnCompleteLogin { void onComplete(GraphUser user, Response response); }
	
	//interface for loading
	public interface OnCompleteLoading { void onComplete(JSONArray array); }
	
	//interface for action
	public interface OnCompleteAction { void onComplete(); }
	



	/**
	 * Sends an async GET to me/likes/<pageID> and calls complete only when the "data" field is not
	 * an empty array. Nothing happens without an active session, when the response has no graph
	 * object, or on a JSON error, which is printed.
	 */
	public void checkLikeStatus(String pageID, final OnCompleteAction complete){
		Session session = Session.getActiveSession();
		if(session != null){
			Request.Callback callback = new Request.Callback() {
				public void onCompleted(Response response) {
					if(response.getGraphObject() != null){
						try{
							// The "data" value is compared as text, so a user who does not like
							// the page gets "[]" and complete is skipped; any non-empty list
							// triggers it.
							if(!response.getGraphObject().getInnerJSONObject().getString("data").equalsIgnoreCase("[]")){
								complete.onComplete();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}
			};				
			Request request = new Request(session,"me/likes/" + pageID, null, HttpMethod.GET, callback);
			RequestAsyncTask task = new RequestAsyncTask(request);
			task.execute();			
		}
		
	}



	
	/**
	 * Shows a requests dialog with the caller's message on the active session; the listener tells
	 * cancel, error, sent and not sent apart but does nothing in any branch.
	 */
	public void inviteFriends(String message){
		Bundle params = new Bundle();
		params.putString("message", message);
        WebDialog requestsDialog = (
            new WebDialog.RequestsDialogBuilder(mActivity,
                Session.getActiveSession(),
                params))
                .setOnCompleteListener(new WebDialog.OnCompleteListener() {

                    public void onComplete(Bundle values,
                        FacebookException error) {
                        if (error != null) {
                            if (error instanceof FacebookOperationCanceledException) {
                                //"Request cancelled"
                            } else {
                            }
                        } else {
                            // A request id in the result means the invite was sent; without one
                            // the dialog closed with nothing sent.
                            final String requestId = values.getString("request");
                            if (requestId != null) {
                            
                            } else {
                            	
                            }
                        }   
                    }

                })
                .build();
        requestsDialog.show();
	}
	
	
	/**
	 * Builds the feed parameters once; params and doWhenComplete are final so the login callback
	 * can still use them after this method returns.
	 */
	public void shareAppOnFacebook(String action, String caption, String description, final String URL, String thumbURL, final WebDialog.OnCompleteListener doWhenComplete){
		final Bundle params = new Bundle();
	    params.putString("name", action);
	    params.putString("caption", caption);
	    params.putString("description", description);
	    params.putString("link", URL);
	    params.putString("picture", thumbURL);
	    
	    // With no active session the feed dialog is shown only after login has opened a session
	    // and its "me" request has completed; if the session never opens, no dialog appears.
	    if(Session.getActiveSession() == null){
	    	login(new Request.GraphUserCallback(){

				public void onCompleted(GraphUser user, Response response) {
					WebDialog feedDialog = (
			                new WebDialog.FeedDialogBuilder(mActivity,
			                    Session.getActiveSession(),
			                    params))
			                .setOnCompleteListener(doWhenComplete)
			                .build();
			            feedDialog.show();
				}
	    	});
	    }
	    else{
	    	WebDialog feedDialog = (
		                new WebDialog.FeedDialogBuilder(mActivity,
		                    Session.getActiveSession(),
		                    params))
		                .setOnCompleteListener(doWhenComplete)
		                .build();
		            feedDialog.show();
	    }
	}
	
	
	/**
	 * Fetches the app's score list, GET /<appId>/scores/, while a "Loading..." dialog is shown,
	 * and passes the "data" array to doWhenComplete; without an active session nothing is shown or
	 * sent.
	 */
	public void getRank(final OnCompleteLoading doWhenComplete){
		if (Session.getActiveSession() != null) {
			//show loading dialog
			final ProgressDialog progressDialog = ProgressDialog.show(mActivity, "",
        			  "Loading...");
	        // Request the application's scores with an HTTP GET.
	        // The results are received by the
	        // anonymous Request.Callback implementation below
	        Request request = new Request(
	                Session.getActiveSession(),
	            "/" + Session.getActiveSession().getApplicationId() + "/scores/");
	        request.setHttpMethod(HttpMethod.GET);
	        request.setCallback(new Request.Callback() {
	            public void onCompleted(Response response) {
	            	//remember to dismiss dialog
	                // Process the returned response
	                if (response != null) {
	                    try {
							// A response with no graph object throws NullPointerException here; it
							// is caught below so the progress dialog is still dismissed. On
							// success the callback runs before the dismiss.
							JSONArray jsonArray = response.getGraphObject().getInnerJSONObject().getJSONArray("data");
							doWhenComplete.onComplete(jsonArray);
							progressDialog.dismiss();
						} catch (JSONException e) {
							e.printStackTrace();
							progressDialog.dismiss();
						}
	                    catch (NullPointerException e){
	                    	e.printStackTrace();
							progressDialog.dismiss();
	                    }
	                }
	            }
	        });
	        request.executeAsync();
	    }
	}
	
	/**
	 * POSTs the score as the "score" parameter to /<userId>/scores/ and hands the raw response to
	 * doWhenComplete. With no cached user it logs in first and caches the returned user; a null
	 * user from login means nothing is posted.
	 */
	public void submitScore(String score, Request.Callback doWhenComplete){
		if(mGraphUser == null){
			login(new Request.GraphUserCallback() {
	  			 
			         public void onCompleted(GraphUser user, Response response) {
			            if (user != null) {
			            	mGraphUser = user;
			            	Bundle bundle = new Bundle();
			            	bundle.putString("score", score);
			            	 Request request = new Request(
			                         Session.getActiveSession(),
			                     "/" + mGraphUser.getId() + "/scores/",
			                     bundle,
			                     HttpMethod.POST,
			                     doWhenComplete);
			            	 request.executeAsync();
			            }
			        }        
			    } 
			);
		}
		else{
			 Bundle bundle = new Bundle();
			 bundle.putString("score", score);
			 Request request = new Request(
			         Session.getActiveSession(),
			     "/" + mGraphUser.getId() + "/scores/",
			     bundle,
			     HttpMethod.POST,
			     doWhenComplete);
			request.executeAsync();				
		}
	}
	
	 public void logout() {		  
		//get active session
  		Session session = Session.getActiveSession();

  		if(session != null){
  			session.closeAndClearTokenInformation();
  		}   
	 }
	
	 public GraphUser getGraphUser(){
		 return mGraphUser;
	 }
	 
	 /**
	  * Each call builds a new Session rather than reusing the active one. SUPPRESS_SSO makes the
	  * login use a web dialog instead of single sign-on through the installed app.
	  */
	 public void login(final Request.GraphUserCallback doComplete) {

		  //fill up open request, used for open active session		  
	   		Session.OpenRequest open = new Session.OpenRequest(mActivity);
	   		open.setLoginBehavior(SessionLoginBehavior.SUPPRESS_SSO);
	          //add permission to open request
	  		open.setPermissions(PERMISSIONS);
	  		open.setCallback(new Session.StatusCallback(){

	    	 public void call(final Session session, SessionState state,
	                 Exception exception) {
	    		 // States that are not open, such as a failed or closed login, are ignored, so
	    		 // doComplete is never called for them.
	    		 if(session.isOpened()){
	                 Request.executeMeRequestAsync(session,doComplete);
	    		 }
	    	 }
	     });
	     
	      //open active session
	     Session  s = new Session(mActivity);
	     s.openForPublish(open);
	     // The session becomes active before opening finishes, so another method called meanwhile
	     // sees a non-null active session that may not be open yet.
	     Session.setActiveSession(s);
	 }
	 
	 /**
	  * Same invite dialog as inviteFriends(String), with a fixed message.
	  */
	 public void inviteFriends() {

			Bundle params = new Bundle();
			String message = "Learn how to make your Android apps social";
			params.putString("message", message);
				 WebDialog requestsDialog = (
		            new WebDialog.RequestsDialogBuilder(mActivity,
		                Session.getActiveSession(),
		                params))
		                .setOnCompleteListener(new WebDialog.OnCompleteListener() {

		                    public void onComplete(Bundle values,
		                        FacebookException error) {
		                        if (error != null) {
		                            if (error instanceof FacebookOperationCanceledException) {
		                                //"Request cancelled"
		                            } else {
		                            }
		                        } else {
		                            final String requestId = values.getString("request");
		                            if (requestId != null) {
		                                //"Request sent"
		                            } else {
		                                //"Request cancelled"
		                            }
		                        }   
		                    }

		                })
		                .build();
		            requestsDialog.show();
			 
		    }

	
	/**
	 * Returns true when every element of subset is found in superset via contains; an empty subset
	 * gives true, and duplicates in subset make no difference.
	 */
	private boolean isSubsetOf(Collection<String> subset, Collection<String> superset) {
	    for (String string : subset) {
	        if (!superset.contains(string)) {
	            return false;
	        }
	    }
	    return true;
	}

}
